/*
 * Handles every button on DealerOrder_Activity through one listener class, with the action number
 * given at construction choosing the branch. Branches either open another screen, open a search,
 * date-range or list dialog whose result comes back through a callback built on this listener, or
 * change the activity's lastQuery or page fields and reload. Three actions share lastQuery as a
 * single filter that can be switched on and off.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import com.employee.m20.M20_Add_Order_Activity;
import com.employee.order.Add_Order_Activity_4;
import com.employee.order.Add_Order_Activity_5;
import com.employee.order.Add_Order_Activity_6;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.DealerOrder_Activity;

// ═══════════════════════════════════════════════════════════════════
//  SHARED click listener for DealerOrder_Activity
//  Uses `action` to dispatch to the correct handler logic
// ═══════════════════════════════════════════════════════════════════
public final class DealerOrderClickListener implements View.OnClickListener {
    public final int action;
    public final DealerOrder_Activity activity;

    public DealerOrderClickListener(DealerOrder_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // orderScreenMode picks the add-order screen: "2" through "6" each map to their
                // own class, and any other value, "1" or an empty string included, opens
                // Add_Order_Activity.
                activity.startActivity(
                        activity.orderScreenMode.equals("2") ? new Intent(activity, Add_Order_Activity_2.class) :
                        activity.orderScreenMode.equals("3") ? new Intent(activity, M20_Add_Order_Activity.class) :
                        activity.orderScreenMode.equals("4") ? new Intent(activity, Add_Order_Activity_4.class) :
                        activity.orderScreenMode.equals("5") ? new Intent(activity, Add_Order_Activity_5.class) :
                        activity.orderScreenMode.equals("6") ? new Intent(activity, Add_Order_Activity_6.class) :
                        new Intent(activity, Add_Order_Activity.class));

                break;

            case 1:
                // The search runs over cachedOrders by EmployeeName, and the choice comes back
                // through ActionCallback selector 17.
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "",
                        activity.cachedOrders,
                        new ActionCallback(this, 17)).show();
                break;

            case 2:
                // The dialog opens on the activity's current fromDate and toDate, and its result
                // goes to ActionDispatcher selector 15.
                new DateRangeDialog(activity, true, activity.fromDate,
                        activity.toDate, new ActionDispatcher(this, 15)).show();
                break;

            case 3:
                // Actions 3, 4 and 5 share lastQuery: pressing the same one twice clears the
                // filter, and pressing another replaces it. For example, with "2" set, action 3
                // sets "1".
                if (activity.lastQuery.equals("1")) {
                    activity.lastQuery = "";
                } else {
                    activity.lastQuery = "1";
                }
                activity.loadEmployees();
                break;

            case 4:
                if (activity.lastQuery.equals("2")) {
                    activity.lastQuery = "";
                } else {
                    activity.lastQuery = "2";
                }
                activity.loadEmployees();
                break;

            case 5:
                if (activity.lastQuery.equals("3")) {
                    activity.lastQuery = "";
                } else {
                    activity.lastQuery = "3";
                }
                activity.loadEmployees();
                break;

            case 6:
                // Orders reload from the first page.
                activity.pageIndex = 1;
                activity.loadOrders();
                break;

            // Every action outside 0 to 6 opens the list of pendingItems.
            default:
                new ListDialog(activity, 2131886542, "Text",
                        activity.pendingItems,
                        new DispatchListener(this, 23)).show();
                break;
        }
    }
}
