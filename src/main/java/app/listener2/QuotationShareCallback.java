/*
 * Both replies write into fields of the quotation list activity, and the list reply redraws
 * through the activity's filter step. Errors close the loading dialog and offer a retry through
 * VehicleCallbacks mode 3.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.M20_Quotation_List_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles two quotation-screen replies. The quotation list reply fills the list. The company list
 * reply sets the approval flag and the share report URL prefix.
 */
public final class QuotationShareCallback implements ResultCallback, ListCallback {
    public final M20_Quotation_List_Activity listActivity;

    public QuotationShareCallback(M20_Quotation_List_Activity list) {
        this.listActivity = list;
    }

    @Override
    public final void onError(int code, String errorMessage) {
        // The null and isShowing checks let an error arrive whether or not the loading dialog
        // exists.
        Dialog dialog = this.listActivity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.listActivity.loadingDialog.close();
        }
        new ErrorDialog(this.listActivity, code, errorMessage, "Cancel", "Retry", new VehicleCallbacks(this, 3)).show();
    }

    @Override
    public final void onSuccess2(String result) {
        RequestParams.logResult("=", result, "Result");
        this.listActivity.loadingDialog.close();
        if (AppUtils.isSuccess(result)) {
            String text = StringUtils.clean(AppUtils.getResultText(result));
            // Rows parsed from the cleaned text replace rowItems.
            this.listActivity.rowItems = RequestParams.parseResponseList("=", text, "Result", text);
        }
        // The list is filtered again whether or not the reply succeeded. On failure rowItems keeps
        // its previous value.
        this.listActivity.runFilter();
    }

    @Override
    public final void onResult2(ArrayList list) {
        // An empty list leaves approvalSystem and reportUrl unchanged.
        if (list.size() > 0) {
            HashMap hashMap = (HashMap) list.get(0);
            this.listActivity.approvalSystem = StringUtils.toText(hashMap.get("IsApprovalSystem"));
            M20_Quotation_List_Activity activity = this.listActivity;
            // Any value containing "true" in any letter case becomes "1". For example, "True"
            // lowers to "true" and matches, while "0" or "False" is kept as read. Locale.ROOT
            // keeps the lowercasing independent of the device language.
            if (activity.approvalSystem.toLowerCase(Locale.ROOT).contains("true")) {
                this.listActivity.approvalSystem = "1";
            }
            // reportUrl becomes the website address followed by the share page path and the stored
            // employee id. It ends in "&QuoteID=", so an id appended to it fills that parameter.
            activity.reportUrl = StringUtils.toText(hashMap.get("WebsiteURL"));
            Log.e("sReportURL", "=" + this.listActivity.reportUrl);
            activity.reportUrl = activity.reportUrl + "/Arpt/FrmShareQuotationPrint.aspx?empid=" + AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID") + "&QuoteID=";
        }
    }
}
