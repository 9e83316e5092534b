/*
 * Handles the reply to saving an order on the second order activity. A positive order ID in the
 * reply starts a MyOrders request for that order, whose result goes to a TaggedDelegate carrying
 * the ID, and a toast is shown. Any other value hides the loader and shows the server's message.
 * As a list callback it stores the tables in productItems, and transport errors show a retry
 * dialog handled by OrderCallbackHandler.
 */
package app.order.ui;

import android.util.Log;

import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.listener2.OrderCallbackHandler;
import app.dialog.ErrorDialog;
import app.data.ListCallback;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_5;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderResultCallback implements ResultCallback, ListCallback {
    public final Add_Order_Activity_5 activity;

    public OrderResultCallback(Add_Order_Activity_5 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String info) {
        String log = "ResultOrder";

        int result = RequestParams.logAndParseInt("=", info, log, info);

        // Zero or a negative value means the save failed. On success the loader is left showing
        // while the follow-up request runs.
        if (result > 0) {
            String res2 = "" + result;

            // Fetch the order from the MyOrders endpoint.
            HashMap params = RequestParams.createHeaders("AuthKey", "");
            params.put("EMPLOYEEID", StringUtils.toIntSafe(AppUtils.getSavedValue(activity.getApplicationContext(), "EmployeeID")));

            params.put("DealerID", 0);
            // The order ID is sent as text, for example "1052", while EMPLOYEEID is sent as an
            // int.
            params.put("OrderID", res2);
            params.put("EmployeeIDToGetMyDealers", 0);
            params.put("FromDate", null);
            params.put("ToDate", null);

            Log.e("Header", "=" + params.toString());

            ApiRequest request = new ApiRequest(activity.getApplicationContext(), "WSRest/KCaller.svc/MyOrders", params, new TaggedDelegate(activity, res2, 22, false));
            request.execute();
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886857));
        } else {

            activity.dialogHelper.hideLoading();

            String msg = StringUtils.clean(AppUtils.getResponseMessage(info));

            AppUtils.showToast(1, activity.getApplicationContext(), msg);
        }
    }

    @Override
    public void onResult2(ArrayList tables) {
        activity.productItems = tables;
    }

    @Override
    public void onError(int err, String error) {
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.hideLoading();
        }

        (new ErrorDialog(activity, err, error, "Cancel", "Retry", new OrderCallbackHandler(this, 24))).show();
    }

}
