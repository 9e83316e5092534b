/*
 * Click handler for MyTour_Activity whose mode picks the action: 0 opens a date-range dialog on
 * the screen's current dates, 1 starts MyTour_Add_Activity, and any other mode opens a search list
 * over pendingTours keyed by EmployeeName.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.SearchDialog;
import com.employee.tracker.MyTour_Activity;
import com.employee.tracker.MyTour_Add_Activity;

public final class TourClickListener implements View.OnClickListener {
    public final int mode;
    public final MyTour_Activity activity;

    public TourClickListener(MyTour_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The picked range is delivered to a CallbackHandler built on this listener with
                // code 1, not written back here.
                DateRangeDialog tourDateDialog = new DateRangeDialog(
                        activity,
                        true,
                        activity.fromDate,
                        activity.toDate,
                        new CallbackHandler(this, 1));
                tourDateDialog.show();
                break;
            case 1:
                Intent addIntent = new Intent(activity, MyTour_Add_Activity.class);
                activity.startActivity(addIntent);
                break;
            default:
                // pendingTours is read at click time, so the dialog lists whatever the screen
                // holds then; the pick goes to a ClickHandler with code 15.
                SearchDialog searchDialog = new SearchDialog(
                        activity,
                        2131886587,
                        "EmployeeName",
                        "",
                        "",
                        activity.pendingTours,
                        new ClickHandler(this, 15));
                searchDialog.show();
                break;
        }
    }
}
