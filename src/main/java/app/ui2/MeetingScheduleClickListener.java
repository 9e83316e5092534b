/*
 * Handles clicks on Meeting_Schedule_Activity. Kind 0 opens a date range dialog seeded with the
 * activity's current from and to dates, kind 1 opens the add-meeting screen, and any other kind
 * opens an employee search dialog.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.SearchDialog;

import com.employee.tracker.Meeting_Schedule_Activity;
import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.R;

/**
 * Click handler for Meeting_Schedule_Activity; {@code kind} selects the action.
 */
public final class MeetingScheduleClickListener implements View.OnClickListener {

    public final int kind;
    public final Meeting_Schedule_Activity activity;
    public MeetingScheduleClickListener(Meeting_Schedule_Activity activity, int variant) { this.activity = activity; this.kind = variant; }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // date range dialog
                new DateRangeDialog(activity, true, activity.fromDate, activity.toDate, new MultiCallback(this, 4)).show(); break;
            case 1:
                Intent intent = new Intent(activity, Meeting_Schedule_Add_Activity.class);
                activity.startActivity(intent); break;
            default: // employee search dialog
                // The dialog receives the activity's selectedItems list, and its result goes to
                // EventDispatcher kind 7 with this listener as owner.
                SearchDialog searchDialog = new SearchDialog(activity, R.string.SelectEmployee, "EmployeeName", "", "", activity.selectedItems, new EventDispatcher(this, 7));
                searchDialog.show(); break;
        }
    }

}
