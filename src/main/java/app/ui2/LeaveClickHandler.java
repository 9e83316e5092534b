/*
 * Routes clicks on the leave screen by the mode given at construction. Mode 0 opens a date range
 * dialog seeded with the screen's from and to dates, mode 1 opens the add-leave screen, and any
 * other mode opens a searchable employee dialog over selectedLeaves. The listeners passed to the
 * dialogs wrap this handler together with a fixed tag.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.SearchDialog;
import com.employee.tracker.LeaveActivity;
import com.employee.tracker.Leave_Add_Activity;

import java.util.ArrayList;
import java.util.Date;

public final class LeaveClickHandler implements View.OnClickListener {
    public final int mode;
    public final LeaveActivity activity;

    public LeaveClickHandler(LeaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Only 0 and 1 are matched; every other mode, negative ones included, falls through to
            // the employee search.
            case 0: {
                LeaveActivity activity = this.activity;
                Date date = activity.fromDate;
                Date date2 = activity.toDate;
                TrackerCallbacks listener = new TrackerCallbacks(this, 21);
                new DateRangeDialog(activity, true, date, date2, listener).show();
                return;
            }
            case 1: {
                LeaveActivity activity = this.activity;
                activity.startActivity(new Intent(activity, Leave_Add_Activity.class));
                return;
            }
            default: {
                LeaveActivity activity = this.activity;
                ArrayList items = activity.selectedLeaves;
                ActivityCallback listener = new ActivityCallback(this, 14);
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "", items, listener).show();
                return;
            }
        }
    }
}
