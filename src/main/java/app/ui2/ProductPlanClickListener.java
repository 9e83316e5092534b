/*
 * Handles the buttons of ProductPlan_Activity, choosing the branch by the kind given at
 * construction. The picker branches open a search dialog, a month-and-year date picker or a list
 * dialog, and each sends its choice back through a callback object built on this listener with its
 * own selector. The remaining branch reloads plans after the same reset used by
 * ActivityTextWatcher kind 10.
 */
package app.ui2;

import android.view.View;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.util.DatePickerFragment;
import com.employee.tracker.ProductPlan_Activity;

import java.util.Calendar;

// ═══════════════════════════════════════════════════════════════════
//  SHARED click listener for ProductPlan_Activity (5 buttons)
// ═══════════════════════════════════════════════════════════════════
public final class ProductPlanClickListener implements View.OnClickListener {
    /**
     * Kind 0 picks an employee, 1 a month and year, 2 the product type and 3 the plan type.
     * Any other value reloads the plan list from page 1.
     */
    public final int kind;
    public final ProductPlan_Activity activity;

    public ProductPlanClickListener(ProductPlan_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "",
                        activity.employeeList, new CallbackDispatcher(this, 16)).show();
                break;

            case 1:
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // Calendar.MONTH counts from 0, so one is added; for example, March gives 2 + 1 =
                // 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                // The arguments are passed in the order month, day, year, followed by true.
                DatePickerFragment picker = DatePickerFragment.newInstance(
                        month,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.YEAR), true);
                // The listener is set before show so the chosen date reaches DatePickerHandler
                // selector 3.
                picker.onDateSetListener = new DatePickerHandler(this, 3);
                picker.show(activity.getSupportFragmentManager(), "MonthYearPickerDialog");
                break;

            case 2:
                new ListDialog(activity, 2131887096, "Typename", activity.optionList,
                        new CallbackDispatcher(this, 17)).show();
                break;

            case 3:
                new ListDialog(activity, 2131886940, "Typename", activity.planTypes,
                        new ActivityResultHandler(this, 7)).show();
                break;

            default:
                // resetList is set before loadPlans runs.
                activity.resetList = true;
                activity.pageIndex = 1;
                activity.loadPlans();
                break;
        }
    }
}
