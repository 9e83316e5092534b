/*
 * Handles two kinds of clicks on the agronomy visit screen, chosen by the action given at
 * construction. Action 0 opens the add-visit screen through the activity's result launcher unless
 * the check-in state sends it elsewhere. Any other action opens a crop search dialog over the
 * shared item list.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.data.SharedState;
import app.dialog.SearchDialog;

import com.employee.tracker.Agronomy_Visit_Activity;
import com.employee.tracker.Agronomy_Visit_Add_Activity;

import androidx.activity.result.ActivityResultLauncher;

public final class AgronomyClickListener implements View.OnClickListener {
  public final Agronomy_Visit_Activity activity;
  public final int action;

  public AgronomyClickListener(Agronomy_Visit_Activity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Agronomy_Visit_Activity activity;
    switch (this.action) {
      case 0:
        activity = this.activity;
        Intent intent;
        ActivityResultLauncher launcher;
        // With check-in enabled, a checked-in user is sent to checkIn() instead. A user who is
        // neither checked in nor checked out gets no response. Only a checked-out user reaches the
        // add screen.
        if (activity.checkInEnabled) {
          if (activity.checkedIn) {
            activity.checkIn();
            return;
          }

          if (!activity.checkedOut) {
            return;
          }

          intent = new Intent(activity, Agronomy_Visit_Add_Activity.class);
          launcher = activity.resultLauncher;
        } else {
          intent = new Intent(activity, Agronomy_Visit_Add_Activity.class);
          launcher = activity.resultLauncher;
        }

        launcher.launch(intent);
        return;
      default:
        activity = this.activity;
        activity.getClass();
        // The picked crop comes back through ActivityCallback2 action 11.
        ActivityCallback2 cb = new ActivityCallback2(activity, 11);
        // The dialog is given the CropName, HybridCode and Season keys to read from each entry of
        // SharedState.items.
        new SearchDialog(activity, 2131886497, "CropName", "HybridCode", "Season", SharedState.items, cb).show();
    }
  }
}
