/*
 * Handles the clicks on the expense list screen, chosen by the action given at construction.
 * Actions 0 to 2 open an employee search, a date range picker seeded with the current from and to
 * dates, and a type list. Action 3 opens the add expense screen. Action 4, action 5 and any other
 * value select the type whose ID is 1, 2 or 3 and reload the data.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.expense.Expense_Add_Activity_New;
import com.employee.tracker.Expense_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ExpenseClickListener implements View.OnClickListener {
  public final Expense_Activity activity;
  public final int action;

  public ExpenseClickListener(Expense_Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Expense_Activity activity;
    ArrayList months;
    switch (action) {
      case 0:
        activity = this.activity;
        months = activity.filteredItems;
        // The chosen employee comes back through ActionDispatcher action 28.
        ActionDispatcher cacheInvalidate = new ActionDispatcher(this, 28);
        new SearchDialog(activity, 2131886587, "EmployeeName", "", "",
            months, cacheInvalidate).show();
        return;
      case 1:
        activity = this.activity;
        Date startdate = activity.fromDate;
        Date enddate = activity.toDate;
        // The new range returns through CallbackRouter2 action 3.
        CallbackRouter2 dateRangeCallback = new CallbackRouter2(this, 3);
        new DateRangeDialog(activity, true, startdate, enddate, dateRangeCallback).show();
        return;
      case 2:
        activity = this.activity;
        months = activity.childItems;
        // The chosen type returns through CallbackRouter action 8.
        CallbackRouter filterCallback = new CallbackRouter(this, 8);
        new ListDialog(activity, R.string.select_type, "Text", months, filterCallback).show();
        return;
      case 3:
        activity = this.activity;
        // Started with startActivity rather than for a result, so this screen is not told when the
        // add screen closes.
        activity.startActivity(new Intent(activity, Expense_Add_Activity_New.class));
        return;
      case 4:
        activity = this.activity;
        // Each entry's ID must be an Integer for the unboxing cast. The first entry with ID 1
        // becomes the selection; if none matches, the selection and data stay as they were.
        for (HashMap m : (ArrayList<HashMap>) activity.childItems) {
          if ((int) m.get("ID") == 1) {
            activity.childDetails = m;
            activity.refreshData();
            return;
          }
        }
        return;
      case 5:
        activity = this.activity;
        for (HashMap m : (ArrayList<HashMap>) activity.childItems) {
          if ((int) m.get("ID") == 2) {
            activity.childDetails = m;
            activity.refreshData();
            return;
          }
        }
        return;
      default:
        activity = this.activity;
        // Same search for ID 3. Here break ends the loop just as return does in the cases above.
        for (HashMap m : (ArrayList<HashMap>) activity.childItems) {
          if ((int) m.get("ID") == 3) {
            activity.childDetails = m;
            activity.refreshData();
            break;
          }
        }
    }
  }
}
