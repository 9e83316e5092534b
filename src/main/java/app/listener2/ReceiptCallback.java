/*
 * Finishes saving a sample order. It turns the server's answer into a toast and, on success, opens
 * the saved order's receipt page in WebView_Activity and closes the order screen. onResult2 builds
 * the receipt address prefix in activity.reportUrl, and onSuccess2 appends the new order id to it.
 * The prefix must therefore be in place before the save answer arrives; otherwise the id is
 * appended to whatever reportUrl held.
 */
package app.listener2;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.dialog.ErrorDialog;
import app.data.ListCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.request.RequestParams;
import app.text.UrlBuilder;

import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReceiptCallback implements ListCallback, ResultCallback {

    public final M20_Add_Sample_Order_Activity activity;

    public ReceiptCallback(M20_Add_Sample_Order_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String str) {
        M20_Add_Sample_Order_Activity activity = this.activity;
        int resultId = RequestParams.parseResultId(activity.progressDialog, "=", str, "ResultOrder", str);
        String message = StringUtils.safeString(AppUtils.getMessage(str));
        // A result id of zero or less is a failure. The server message is shown, or a fallback
        // string resource when the message is empty, and the screen stays open.
        if (resultId <= 0) {
            if (message.equals("")) {
                message = activity.getResources().getString(2131886844);
            }
            AppUtils.showToast(1, activity.getApplicationContext(), message);
            return;
        }
        if (message.equals("")) {
            message = activity.getResources().getString(2131887239);
        }
        AppUtils.showToast(1, activity.getApplicationContext(), message);
        // Example: with the prefix built below for employee 42 and result id 105, the page opened
        // ends in FrmSingleOrder.aspx?empid=42&oid=105.
        String receiptUrl = activity.reportUrl + resultId;
        Intent intent = new Intent(activity, WebView_Activity.class);
        intent.putExtra("PAGEURL", receiptUrl);
        intent.putExtra("TITLE", "Sample Order Receipt");
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        // An empty list leaves reportUrl unchanged, and only the first row's WebsiteURL is used.
        if (arrayList.size() > 0) {
            String websiteUrl = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
            M20_Add_Sample_Order_Activity activity = this.activity;
            activity.reportUrl = websiteUrl;
            Log.e("sReportURL", "=" + activity.reportUrl);
            String employeeId = "" + AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID");
            activity.reportUrl = UrlBuilder.concat(new StringBuilder(), activity.reportUrl, "/Arpt/FrmSingleOrder.aspx?empid=", employeeId, "&oid=");
        }
    }

    @Override
    public void onError(int i, String str) {
        M20_Add_Sample_Order_Activity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.close();
        }
        // The progress dialog is closed first so the error dialog does not sit over it; the error
        // dialog's buttons read Cancel and Retry.
        new ErrorDialog(activity, i, str, "Cancel", "Retry", new ResultHandler(this, 3)).show();
    }
}
