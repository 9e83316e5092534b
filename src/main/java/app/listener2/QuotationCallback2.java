/*
 * Serves the quotation screen as both a list callback and a save-result callback, keyed by mode.
 * onResult2 stores fetched lists in portList or unusedItems10 for modes 0 and 1. In any other mode
 * it builds a share-print URL base into unusedText from the first row's WebsiteURL. onSuccess2
 * parses the save response for an order id; a positive id is appended to whatever unusedText holds
 * and opened in WebView_Activity. onError closes the loading dialog and shows an ErrorDialog whose
 * retry goes through a VehicleCallbacks built on this object.
 */
package app.listener2;

import android.content.Intent;
import android.util.Log;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.M20_Quotation_activity;
import com.employee.tracker.R;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Multi-mode callback used for the quotation screen. It combines:
 *  - list results (ListCallback): mode 0 and 1 store the list, other modes build
 *    the report URL
 *  - save response handling (ResultCallback)
 *  - error dialogs with retry
 */
public final class QuotationCallback2 implements ListCallback, ResultCallback {
    public final int mode;
    public final M20_Quotation_activity activity;

    public QuotationCallback2(M20_Quotation_activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String reason) {
        M20_Quotation_activity a = activity;
        // loadingDialog may be null or already hidden, so it is checked before hiding.
        if (a.loadingDialog != null && a.loadingDialog.isShowing()) {
            a.loadingDialog.hideLoading();
        }

        // The dialog offers Cancel and Retry, and its callback is VehicleCallbacks with code 9
        // wrapping this object.
        new ErrorDialog(a, code, reason, "Cancel", "Retry",
                new VehicleCallbacks(this, 9)).show();
    }

    @Override
    public void onSuccess2(String status) {
        M20_Quotation_activity a = activity;
        // An id above zero counts as a saved quotation; zero or below takes the failure path.
        int orderId = RequestParams.extractId(a.loadingDialog, "=", status, "ResultOrder", status);
        String msg = StringUtils.cleanText(AppUtils.extractMessage(status));
        if (orderId > 0) {
            // An empty server message falls back to a string resource in both outcomes.
            if (msg.equals("")) {
                msg = a.getResources().getString(R.string.alert_order_created);
            }
            AppUtils.showToast(1, a.getApplicationContext(), msg);

            // For example, if unusedText ends in "&QuoteID=" and orderId is 57, the URL ends in
            // "&QuoteID=57".
            String url = a.unusedText + orderId;

            // Navigate to receipt webview
            Intent intent = new Intent(a, WebView_Activity.class);
            intent.putExtra("PAGEURL", url);
            intent.putExtra("TITLE", "Quotation Receipt");
            a.startActivity(intent);
            // Finishing removes the quotation screen from the back stack, so leaving the receipt
            // does not return to the submitted form.
            a.finish();
        } else {
            if (msg.equals("")) {
                msg = a.getResources().getString(R.string.alert_insert_failed);
            }
            AppUtils.showToast(1, a.getApplicationContext(), msg);
        }
    }

    @Override
    public void onResult2(ArrayList items) {
        switch (mode) {
            case 0:
                activity.portList = items;
                break;
            case 1:
                activity.unusedItems10 = items;
                break;
            default:
                // An empty list leaves unusedText unchanged. Only the first row's WebsiteURL is
                // used.
                if (items.size() > 0) {
                    String sReportURL = StringUtils.toStr(((HashMap) items.get(0)).get("WebsiteURL"));
                    M20_Quotation_activity a = activity;
                    a.unusedText = sReportURL;
                    Log.e("sReportURL", "=" + a.unusedText);

                    String empId = "" + AppUtils.getPreference(a.getApplicationContext(), "EmployeeID");
                    // The base, print path, employee id and QuoteID parameter are passed to
                    // UrlBuilder.buildUrl. onSuccess2 later appends the order id directly to this
                    // result.
                    a.unusedText = UrlBuilder.buildUrl(new StringBuilder(), a.unusedText,
                            "/Arpt/FrmShareQuotationPrint.aspx?empid=", empId, "&QuoteID=");
                }
                break;
        }
    }
}
