/*
 * Handles the replies around saving an order from the add-order screen. onResult2 builds a receipt
 * URL prefix from the company website address and the stored employee id. onSuccess2 appends the
 * saved order id to that prefix, opens the receipt in a web view and closes the screen. The
 * company reply must therefore arrive before the save reply, or the receipt link lacks its prefix.
 * Errors close the progress dialog and offer a retry.
 */
package app.listener2;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.callbacks.CallbackRouter;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.M20_Add_Order_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderSubmitCallback implements ListCallback, ResultCallback {
    public final M20_Add_Order_Activity addOrderActivity;

    public OrderSubmitCallback(M20_Add_Order_Activity activity) {
        this.addOrderActivity = activity;
    }

    @Override
    public final void onError(int code, String errorMessage) {
        M20_Add_Order_Activity activity = this.addOrderActivity;
        Dialog dialog = activity.helper;
        if (dialog != null && dialog.isShowing()) {
            this.addOrderActivity.helper.close();
        }
        // Retry is routed through CallbackRouter mode 24 with this callback.
        new ErrorDialog(this.addOrderActivity, code, errorMessage, "Cancel", "Retry", new CallbackRouter(this, 24)).show();
    }

    @Override
    public final void onSuccess2(String result) {
        M20_Add_Order_Activity activity = this.addOrderActivity;
        int resultId = RequestParams.parseResultId(activity.helper, "=", result, "ResultOrder", result);
        // A positive id means the order was saved. Zero or a negative value counts as failure:
        // only the server's error text is shown and the screen stays open.
        if (resultId > 0) {
            AppUtils.showToast(1, this.addOrderActivity.getApplicationContext(), this.addOrderActivity.getResources().getString(2131886857));
            // For example, an id of 57 turns a prefix ending in "&oid=" into one ending in
            // "&oid=57".
            String pageUrl = this.addOrderActivity.pendingText + resultId;
            Intent intent = new Intent(this.addOrderActivity, WebView_Activity.class);
            intent.putExtra("PAGEURL", pageUrl);
            intent.putExtra("TITLE", "Order Receipt");
            this.addOrderActivity.startActivity(intent);
            this.addOrderActivity.finish();
            return;
        }
        AppUtils.showToast(1, this.addOrderActivity.getApplicationContext(), StringUtils.clean(AppUtils.getErrorText(result)));
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        // An empty list leaves pendingText as it was.
        if (arrayList.size() > 0) {
            this.addOrderActivity.pendingText = StringUtils.toText(((HashMap) arrayList.get(0)).get("WebsiteURL"));
            Log.e("sReportURL", "=" + this.addOrderActivity.pendingText);
            M20_Add_Order_Activity activity = this.addOrderActivity;
            activity.pendingText = activity.pendingText + "/Arpt/FrmSingleOrder.aspx?empid=" + AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID") + "&oid=";
        }
    }
}
