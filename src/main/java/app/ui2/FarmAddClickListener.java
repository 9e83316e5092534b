/*
 * Handles the three buttons of Farm_Add_Activity by action number: action 0 submits the first crop
 * step, and every other action opens a CaptureDialog once permissions are granted. The two capture
 * actions set the activity's initialized flag to opposite values and route the dialog's result
 * through different callback classes.
 */
package app.ui2;

import android.view.View;

import app.dialog.CaptureDialog;
import com.employee.tracker.Farm_Add_Activity;

// ═══════════════════════════════════════════════════════════════════
//  Shared click listener for Farm_Add_Activity (3 buttons)
// ═══════════════════════════════════════════════════════════════════
public final class FarmAddClickListener implements View.OnClickListener {
    public final int action;
    public final Farm_Add_Activity activity;

    public FarmAddClickListener(Farm_Add_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.submitCropStep1();
                break;
            case 1:
                Farm_Add_Activity a = activity;
                // The dialog opens only when checkPermissions returns true; otherwise the click
                // does nothing here.
                if (a.checkPermissions()) {
                    // The flag is true for action 1 and false for the default branch, so it
                    // differs depending on which button opened the capture dialog.
                    a.initialized = true;
                    new CaptureDialog(a, new CallbackRouter(this, 12)).show();
                }
                break;

            default:
                a = activity;
                if (a.checkPermissions()) {
                    a.initialized = false;
                    new CaptureDialog(a, new CallbackRouter2(this, 8)).show();
                }
                break;
        }
    }
}
