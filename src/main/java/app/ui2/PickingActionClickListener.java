/*
 * Runs one click action on the picking and drying add screen, chosen by mode. Modes 0 and 1 build
 * a VisitMenuPanel with different callbacks, mode 2 saves the picking record, and any other mode
 * opens a crop search.
 */
package app.ui2;

import android.view.View;

import app.data.SharedState;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Farmer_PickingDrying_Add_Activity;

import java.util.ArrayList;

public final class PickingActionClickListener implements View.OnClickListener {


    public final int mode;
    public final Farmer_PickingDrying_Add_Activity activity;

    public PickingActionClickListener(Farmer_PickingDrying_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final ActivityCallback callback = new ActivityCallback(this, 9);
                new VisitMenuPanel(activity, callback);
                break;
            }
            case 1: {
                // Same panel as mode 0; only the callback, CallbackRouter case 23, differs.
                final CallbackRouter callback2 = new CallbackRouter(this, 23);
                new VisitMenuPanel(activity, callback2);
                break;
            }
            case 2: {
                activity.savePickingRecord();
                break;
            }
            default: {
                final Farmer_PickingDrying_Add_Activity pickingActivity = activity;
                // SharedState.items is a static list, so the search shows whatever it holds at
                // click time, with CropName, HybridCode and Season as its columns.
                final ArrayList list = SharedState.items;
                // Unlike modes 0 and 1, this callback is built from the activity rather than from
                // the listener.
                final CallbackRouter2 callback3 = new CallbackRouter2(pickingActivity, 18);
                new SearchDialog(pickingActivity, 2131886497, "CropName", "HybridCode", "Season", list, callback3).show();
                break;
            }
        }
    }
}
