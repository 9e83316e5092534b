/*
 * Handles three clicks on the reminder screen, chosen by mode. Mode 0 opens a list dialog of
 * selectedReminders labelled by "Text", and mode 1 opens a date range dialog seeded with the
 * current from and to dates. Any other mode opens Add_Reminder_Activity.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.employee.tracker.Add_Reminder_Activity;
import com.employee.tracker.R;
import com.employee.tracker.Reminder_Activity;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;

public final class ReminderClickListener2
    implements View.OnClickListener {
    public final int mode;
    public final Reminder_Activity activity;
    public ReminderClickListener2(Reminder_Activity a, int b) {mode = b; activity = a;}
    @Override public final void onClick(View v) {
        switch (mode) {
        case 0:
            new ListDialog(activity, R.string.service_reminder,
                "Text", activity.selectedReminders,
                new CallbackDispatcher(this, 27)).show();
            break;
        case 1:
            new DateRangeDialog(activity, true,
                activity.fromDate, activity.toDate, new ActivityResultHandler(this, 16)).show();
            break;
        default:
            activity.startActivity(new Intent(activity, Add_Reminder_Activity.class)); break;
        }
    }

}
