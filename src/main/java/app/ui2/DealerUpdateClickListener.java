/*
 * Dispatches clicks on Dealer_Update_Activity by the kind fixed at construction. Kind 0 opens an
 * EmployeeSelectDialog with a fresh empty list and parameter map, handing the choice to a
 * DealerUpdateCallback, and kind 1 saves the additional info directly. Every other kind opens a
 * VisitMenuPanel and differs only in the callback object and sub-kind passed to it, so a new menu
 * action needs its own case with its own callback pairing.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Dealer_Update_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Click listener for Dealer_Update_Activity; {@code kind} selects the action.
 */
public final class DealerUpdateClickListener implements View.OnClickListener {

    public final int kind;
    public final Dealer_Update_Activity activity;
    public DealerUpdateClickListener(Dealer_Update_Activity activity, int kind) { this.activity = activity; this.kind = kind; }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The list and map are created on each click, so nothing selected earlier is
                // carried into the dialog.
                ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                HashMap<String, Object> params = new HashMap<>();
                EmployeeSelectDialog dialog = new EmployeeSelectDialog(activity, false, false, list, params, new DealerUpdateCallback(activity));
                dialog.show();
                break;
            }
            case 1: {
                activity.saveAdditionalInfo(); break;
            }
            case 2: {
                // Each panel is only constructed here, with no show() call, and receives this
                // listener as the owner of its callback.
                new VisitMenuPanel(activity, new CallbackRouter(this, 2));
                break;
            }
            case 3: {
                new VisitMenuPanel(activity, new CallbackRouter(this, 4));
                break;
            }
            case 4: {
                new VisitMenuPanel(activity, new ActionDispatcher(this, 25));
                break;
            }
            case 5: {
                new VisitMenuPanel(activity, new ActionCallback(this, 29));
                break;
            }
            case 6: {
                new VisitMenuPanel(activity, new CallbackRouter2(this, 1));
                break;
            }
            case 7: {
                new VisitMenuPanel(activity, new TrackerCallbacks(this, 0));
                break;
            }
            case 8: {
                new VisitMenuPanel(activity, new ActionDispatcher(this, 26));
                break;
            }
            case 9: {
                new VisitMenuPanel(activity, new CallbackRouter(this, 5));
                break;
            }
            default: {
                new VisitMenuPanel(activity, new CallbackRouter2(this, 2));
                break;
            }
        }
    }

}
