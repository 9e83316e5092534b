/*
 * Stores a list result in the activity's productResults field, replacing whatever list was there.
 */
package app.order.ui;

import app.data.ListCallback;

import com.employee.order.Add_Order_Activity_5;

import java.util.ArrayList;

public final class OrderListCallback implements ListCallback {
    public final Add_Order_Activity_5 activity;

    public OrderListCallback(Add_Order_Activity_5 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList data) {
        activity.productResults = data;
    }
}
