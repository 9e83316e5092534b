/*
 * Routes clicks on the order return screen by action: choosing an employee, choosing a date range
 * seeded with the activity's fromDate and toDate, choosing from itemList, opening
 * Order_Return_Add_Activity for the current dealer, or searching filteredReturns by employee name.
 * Each dialog gets a newly built callback object.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.tracker.Order_Return_Activity;
import com.employee.tracker.Order_Return_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderReturnClickListener implements View.OnClickListener {

    public final Order_Return_Activity activity;
    /**
     * Selects the branch: 0 to 3 each have a case, and any other value opens the employee search.
     */
    public final int action;

    public OrderReturnClickListener(Order_Return_Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Order_Return_Activity activity = this.activity;
                ArrayList emptyList = new ArrayList();
                HashMap emptyMap = new HashMap();
                // The employee dialog starts from an empty list and an empty map, with both
                // boolean options false.
                EmployeeSelectDialog employeeSelectDialog = new EmployeeSelectDialog( activity, false, false, emptyList, emptyMap, new ClickHandler(activity,  25));
                employeeSelectDialog.show();
                break;
            }
            case 1: {
                Order_Return_Activity activity2 = this.activity;
                // Passing the current fromDate and toDate lets the dialog show the range already
                // in use.
                DateRangeDialog dateRangeDialog = new DateRangeDialog(activity2, true, activity2.fromDate, activity2.toDate, new CallbackHandler(this,  11));
                dateRangeDialog.show();
                break;
            }

            case 2: {
                Order_Return_Activity activity = this.activity;
                ListDialog listDialog = new ListDialog(activity, 2131886856, "Text", activity.itemList, new ClickHandler(this,  26));
                listDialog.show();
                break;
            }

            case 3: {
                Order_Return_Activity activity = this.activity;
                Intent intent = new Intent(activity, (Class<?>) Order_Return_Add_Activity.class);

                // The dealer's id and name travel to the add screen as the ID and NAME extras,
                // taken from the activity's fields when the click happens.
                intent.putExtra("ID", activity.dealerId);
                intent.putExtra("NAME", activity.dealerName);

                activity.startActivity(intent);
                break;
            }

            default: {
                Order_Return_Activity activity = this.activity;
                // Searches filteredReturns, not a full list, matching on each entry's
                // "EmployeeName" value.
                SearchDialog searchDialog = new SearchDialog(activity, 2131886587, "EmployeeName", "", "", activity.filteredReturns, new MultiCallback(this,  15));
                searchDialog.show();
                break;
            }
        }
    }
}
