/*
 * Routes five report screen controls by kind. Kinds 0 and 1 print the report with true or false
 * once the storage permission check passes. Kind 2 opens the visit menu panel. Kind 3 opens a
 * month-year date picker seeded with today. Any other kind opens a date range dialog over the
 * current from and to dates.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Report_View_Activity;

import java.util.Calendar;
import java.util.Date;

import app.dialog.DateRangeDialog;
import app.menu.VisitMenuPanel;
import app.util.DatePickerFragment;

// Click handling for the report screen: the two print actions, the menu, the month picker and the date range
public final class ReportViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Report_View_Activity activity;

    public ReportViewClickListener(Report_View_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Nothing prints on this click unless requestStoragePermissions returns true.
                if (activity.requestStoragePermissions()) {
                    activity.printReport(true);
                }
                break;
            }
            case 1: {
                if (activity.requestStoragePermissions()) {
                    activity.printReport(false);
                }
                break;
            }
            case 2: {
                new VisitMenuPanel(activity, new PickerAction(this, 9));
                break;
            }
            case 3: {
                Calendar today = Calendar.getInstance();
                // Calendar fields 2, 5 and 1 are MONTH, DAY_OF_MONTH and YEAR. MONTH starts at 0,
                // so March gives 2 + 1 = 3.
                DatePickerFragment dialogFragment = DatePickerFragment.newInstance(
                        today.get(2) + 1,
                        today.get(5),
                        today.get(1),
                        true
                );
                dialogFragment.onDateSetListener = new DatePickerHandler(this, 4);
                dialogFragment.show(activity.getSupportFragmentManager(), "MonthYearPickerDialog");
                break;
            }
            default: {
                Date from = activity.fromDate;
                Date to = activity.toDate;
                new DateRangeDialog(activity, true, from, to, new MultiTaskHandler(this, 6)).show();
            }
        }
    }
}
