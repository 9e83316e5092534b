/*
 * Receives the employee search dialog's outcome for the order screen: a selection replaces the
 * activity's employeeMap, and a confirmation finishes the activity.
 */
package app.order.ui;

import app.dialog.ConfirmCallback;
import app.dialog.SelectionCallback2;
import com.employee.order.Add_Order_Activity_5;

import java.util.HashMap;

public final class OrderCallback2 implements SelectionCallback2, ConfirmCallback {
    public final Add_Order_Activity_5 activity;

    @Override
    public void onConfirm() {
        activity.finish();
    }
    @Override
    public void onCancel() {
        activity.employeeMap.size();
    }

    @Override
    public void onResult(HashMap result) {
        // The map is stored as given, replacing any earlier employee selection.
        activity.employeeMap = result;
    }
    public OrderCallback2(Add_Order_Activity_5 activity){
        super();
        this.activity = activity;
    }
}
