/*
 * Receives loaded lists for the expense screen. Position 0 stores the vehicle-type list, and any
 * other position stores the service-type list. When the list has entries, the first becomes the
 * selection and its 'Text' value is written to thirdInput or tollInput. An empty list still
 * replaces the stored list, but the previous selection and field text are kept.
 */
package app.expense.handlers;

import app.listener.FormUtils;

import app.data.ListCallback;

import com.employee.expense.Expense_Add_Activity_New;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpenseTextListCallback implements ListCallback {

    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseTextListCallback(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                activity.vehicleTypeList = arrayList;
                if (!activity.vehicleTypeList.isEmpty()) {
                    activity.selectedVehicleType = (HashMap) activity.vehicleTypeList
                            .get(0);
                    TextInputEditText textInputEditText = activity.thirdInput;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    FormUtils.appendAndSetText(activity.selectedVehicleType, "Text", sb, textInputEditText);
                }
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                // Service-type text goes into tollInput, and the click listener's service-type
                // search reads this same serviceTypeList.
                activity.serviceTypeList = arrayList;
                if (!activity.serviceTypeList.isEmpty()) {
                    activity.selectedServiceType = (HashMap) activity.serviceTypeList
                            .get(0);
                    TextInputEditText textInputEditText = activity.tollInput;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    FormUtils.appendAndSetText(activity.selectedServiceType, "Text", sb, textInputEditText);
                }
                return;
            }
        }
    }
}
