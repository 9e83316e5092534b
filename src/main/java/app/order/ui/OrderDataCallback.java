/*
 * One class serves several requests on the second order activity, and the type number fixed at
 * construction picks the branch. Type 0 handles a scheme lookup; any other type handles a dealer
 * auto-fill reply. The dealer reply copies the first row into both dealerInfo and shipToInfo,
 * fills the dealer and ship-to fields and hides both suggestion lists. As a list callback, it
 * builds the order report link from the first row's WebsiteURL and the saved employee ID.
 */
package app.order.ui;

import android.util.Log;
import android.view.View;

import app.listener2.ResultHandler;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.data.ListCallback;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_5;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderDataCallback implements ResultCallback, ListCallback {
    public final Add_Order_Activity_5 activity;
    public final int type;

    public OrderDataCallback(Add_Order_Activity_5 activity2, int i) {
        type = i;
        activity = activity2;
    }

    @Override
    public void onError(int err, String error) {

        switch (type) {
            default:

                activity.dialogHelper.hideLoading();
                break;
            // Only type 0 offers a retry dialog, handled by a ResultHandler with code 23 that
            // wraps this callback.
            case 0:

                if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
                    activity.dialogHelper.hideLoading();
                }

                (new ErrorDialog(activity, err, error, "Cancel", "Retry", new ResultHandler(this, 23))).show();
                break;
        }
    }

    @Override
    public void onSuccess2(String info) {

        switch (type) {
            default:
                RequestParams.logTagged("=", info, "DealerAuto");

                activity.dialogHelper.hideLoading();

                String content = StringUtils.clean(AppUtils.getResponseData(info));

                ArrayList items = AppUtils.parseList(content);

                // An empty list leaves the dealer and ship-to fields and panels as they were.
                if (items.size() > 0) {

                    activity.dealerInfo = (HashMap) items.get(0);

                    FormUtils.setText(activity.dealerSearchInput, "COMPANYNAME", activity.dealerInfo);
                    RequestParams.setTextFromMap(activity.dealerInfo, "ADDRESS_DETAILS", activity.dealerNameLabel);

                    activity.dealerNameLabel.setVisibility(View.VISIBLE);
                    activity.dealerList.setVisibility(View.GONE);
                    activity.dealerPanel.setVisibility(View.VISIBLE);

                    // The same first row serves as both dealer and ship-to, so both fields show
                    // the same company name and address.
                    activity.shipToInfo = (HashMap) items.get(0);
                    FormUtils.setText(activity.productSearchInput, "COMPANYNAME", activity.shipToInfo);
                    RequestParams.setTextFromMap(activity.shipToInfo, "ADDRESS_DETAILS", activity.shipToLabel);

                    activity.shipToLabel.setVisibility(View.VISIBLE);
                    activity.productList.setVisibility(View.GONE);
                }
                break;
            case 0:

                if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
                    activity.dialogHelper.hideLoading();
                }

                if (FormUtils.logAndCheck("=", info, "Scheme", info)) {

                    String res = StringUtils.clean(AppUtils.getResponseData(info));

                    // When the check fails, nothing is stored and dealerResults keeps its earlier
                    // value.
                    activity.dealerResults = RequestParams.logAndGetValue("=", res, "SchemeData", res, "");
                    break;
                }
        }
    }

    @Override
    public void onResult2(ArrayList tables) {
        // An empty list leaves orderNote unchanged.
        if (tables.size() > 0) {

            HashMap data = (HashMap) tables.get(0);

            String WebsiteURL = StringUtils.toStringSafe(data.get("WebsiteURL"));

            activity.orderNote = WebsiteURL;

            Log.e("sReportURL", "=" + activity.orderNote);

            String EmpID = AppUtils.getSavedString(activity.getApplicationContext(), "EmployeeID");

            // The site URL, the report path, the employee ID and a trailing "&oid=" are joined, so
            // the order ID has to be appended later.
            activity.orderNote = UrlBuilder.join(new StringBuilder(), activity.orderNote, "/Arpt/FrmSingleOrder.aspx?empid=", EmpID, "&oid=");
        }
    }
}
