/*
 * Routes clicks on the activity list screen to one of four actions, chosen by the mode fixed at
 * construction. The actions are a date range dialog seeded with the screen's current from and to
 * dates, a list dialog over the screen's states, opening the add-activity screen, and a searchable
 * employee dialog. Each dialog receives a listener built from this handler plus a fixed numeric
 * tag.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.data.ListenerDispatcher;
import app.data.ResultHandler;
import app.data.ResultRouter;
import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Activity_Add_Activity;

import java.util.ArrayList;
import java.util.Date;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int mode;
    public final Activity_Activity activity;

    public ActivityClickHandler(Activity_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 0 opens the date range dialog, 1 the state list and 2 the add screen. Every other
     * value, not only 3, falls through to the employee search.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Activity_Activity activity = this.activity;
                Date date = activity.fromDate;
                Date date2 = activity.toDate;
                ResultHandler listener = new ResultHandler(this, 18);
                new DateRangeDialog(activity, true, date, date2, listener).show();
                return;
            }
            case 1: {
                Activity_Activity activity = this.activity;
                ArrayList items = activity.states;
                ListenerDispatcher listener = new ListenerDispatcher(this, 23);
                new ListDialog(activity, 2131886340, "Text", items, listener).show();
                return;
            }
            case 2: {
                Activity_Activity activity = this.activity;
                activity.startActivity(new Intent(activity, Activity_Add_Activity.class));
                return;
            }
            default: {
                Activity_Activity activity = this.activity;
                ArrayList items = activity.employees;
                ResultRouter listener = new ResultRouter(this, 18);
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "", items, listener).show();
                return;
            }
        }
    }
}
