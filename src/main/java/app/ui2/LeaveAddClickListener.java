/*
 * Handles clicks on the leave request screen, with action choosing the branch. The branches submit
 * the leave, switch leaveMode between 1, 2 and 3 and redraw, build a VisitMenuPanel or
 * ErrorDialogFactory with a callback built on this listener, or list leave types in a ListDialog.
 */
package app.ui2;

import android.view.View;

import app.dialog.ListDialog;
import app.dialog.ErrorDialogFactory;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Leave_Add_Activity;

import java.util.ArrayList;

public final class LeaveAddClickListener implements
        View.OnClickListener {

    /**
     * 0 submits, 1 to 3 set the matching leaveMode, 4 to 6 build a VisitMenuPanel, 7 and 8 build
     * an ErrorDialogFactory, and any other value shows the leave type list.
     */
    public final int action;
    public final Leave_Add_Activity activity;

    public LeaveAddClickListener(Leave_Add_Activity activity, int id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                this.activity.submitLeave();
                break;
            }
            case 1: {
                Leave_Add_Activity activity2 = this.activity;
                // leaveMode is assigned before refreshModeView so the refresh runs with the new
                // mode; the next two cases keep the same order.
                activity2.leaveMode = 1;
                activity2.refreshModeView();
                break;
            }
            case 2: {
                Leave_Add_Activity activity3 = this.activity;
                activity3.leaveMode = 2;
                activity3.refreshModeView();
                break;
            }
            case 3: {
                Leave_Add_Activity activity4 = this.activity;
                activity4.leaveMode = 3;
                activity4.refreshModeView();
                break;
            }
            case 4: {
                CallbackRouter2 actionListener = new CallbackRouter2(this, 26);
                Leave_Add_Activity leaveAddActivity = this.activity;
                new VisitMenuPanel( leaveAddActivity, actionListener);
                break;
            }
            case 5: {
                TrackerCallbacks actionListener2 = new TrackerCallbacks(this, 24);
                Leave_Add_Activity leaveAddActivity = this.activity;
                new VisitMenuPanel( leaveAddActivity, actionListener2 );
                break;
            }
            case 6: {
                ActivityCallback dialogListener = new ActivityCallback(this, 17);
                Leave_Add_Activity leaveAddActivity = this.activity;
                new VisitMenuPanel( leaveAddActivity, dialogListener);
                break;
            }
            case 7: {
                // ErrorDialogFactory is built with the activity and a ClickHandler on this
                // listener; no further call is made on it here.
                ClickHandler actionListener = new ClickHandler(this, 1);
                Leave_Add_Activity leaveAddActivity = this.activity;
                new ErrorDialogFactory(leaveAddActivity, actionListener );
                break;
            }
            case 8: {
                CallbackRouter2 actionListener = new CallbackRouter2(this, 27);
                Leave_Add_Activity leaveAddActivity = this.activity;
                new ErrorDialogFactory(leaveAddActivity, actionListener );
                break;
            }
            default:
                ArrayList leaveTypes = this.activity.leaveTypes;

                // The chosen leave type goes to a TrackerCallbacks built on this listener, while
                // the list shows each entry's "LeaveTypeName" value.
                TrackerCallbacks actionListener2 = new TrackerCallbacks(this, 25);
                Leave_Add_Activity leaveAddActivity = this.activity;
                ListDialog listDialog = new ListDialog(leaveAddActivity, 2131886717, "LeaveTypeName", leaveTypes, actionListener2 );
                listDialog.show();
                break;

        }
    }
}
