/*
 * Dispatches clicks on the meeting scheduling screen using the action code given at construction.
 * Codes 0 and 1 open a searchable list of the activity's states or districts. Codes 2 to 5 build a
 * VisitMenuPanel or an ErrorDialogFactory for the activity, each with its own callback object. Any
 * other code submits the meeting.
 */
package app.ui2;

import android.view.View;

import app.dialog.SearchDialog;
import app.dialog.ErrorDialogFactory;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;

public final class MeetingAddClickListener implements View.OnClickListener {
    public final int action;
    public final Meeting_Schedule_Add_Activity activity;

    public MeetingAddClickListener(Meeting_Schedule_Add_Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Meeting_Schedule_Add_Activity meetingActivity = activity;
                // The list is read from the activity when the click happens, so the dialog shows
                // whatever stateList holds at that moment.
                ArrayList list = meetingActivity.stateList;
                ActivityCallback listener = new ActivityCallback(MeetingAddClickListener.this, 28);
                // The dialog receives the list, the key each entry is read by, and a callback
                // built with this listener and code 28.
                SearchDialog dialog = new SearchDialog(meetingActivity, R.string.picked_state, "StateName", "", "", list, listener);
                dialog.show();
                return;
            }
            case 1: {
                Meeting_Schedule_Add_Activity meetingActivity = activity;
                ArrayList list = meetingActivity.districtList;
                EventDispatcher listener = new EventDispatcher(MeetingAddClickListener.this, 9);
                SearchDialog dialog = new SearchDialog(meetingActivity, R.string.list_title_district, "DistcrictName", "", "", list, listener);
                dialog.show();
                return;
            }

            case 2:
                MultiCallback listener2 = new MultiCallback(this, 6);
                // The panel is built and not kept here; this listener does nothing further after
                // constructing it.
                new VisitMenuPanel(this.activity, listener2);
                return;
            case 3:
                CallbackHandler listener3 = new CallbackHandler(this, 0);
                new ErrorDialogFactory(this.activity, listener3);
                return;
            case 4:
                ClickHandler listener4 = new ClickHandler(this, 14);
                new VisitMenuPanel(this.activity, listener4);
                return;
            case 5:
                EventDispatcher listener5 = new EventDispatcher(this, 10);
                new ErrorDialogFactory(this.activity, listener5);
                return;
            default:
                // Every code other than 0 to 5 ends up here and submits the meeting through the
                // activity.
                Meeting_Schedule_Add_Activity meetingActivity = this.activity;
                meetingActivity.submitMeeting();
        }
    }
}
