package handler;

import app.dialog.SelectionCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dealer picked in the picker that Add_Order_Activity_4 opens when it starts without a dealer
 * (kind 23, the only kind): the dealer becomes the order's, and its details are loaded.
 */
public final class SelectCallback implements SelectionCallback {
    public final Add_Order_Activity_4 activity;
    public final int kind;

    public SelectCallback(Add_Order_Activity_4 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDetailsLoaded(HashMap selectedMap, HashMap originalMap) {
        // DealerID must hold a non-null Integer, or unboxing throws.
        activity.dealerId = (Integer) selectedMap.get("DealerID");
        activity.dealerName = StringUtils.asString(selectedMap.get("DealerCompanyName"));
        activity.dealerNameText.setText(activity.dealerName);
        activity.loadDealerDetails();
    }

    @Override
    public final void onEmployeesSelected(ArrayList selectedEmployees) {
    }
}
