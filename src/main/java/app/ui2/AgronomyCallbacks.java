/*
 * Handles the outcomes of the agronomy visit screen's work: a failed API call, a successful visit
 * list response and a result from a launched activity. Each callback works directly on the
 * activity's fields. It hides the progress dialog, replaces the visits list or rebuilds the list
 * adapter, so one object serves both the API request and the activity result launcher.
 */
package app.ui2;

import android.app.Dialog;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Agronomy_Visit_Activity;

import java.util.ArrayList;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AgronomyCallbacks implements ActivityResultCallback, ResultCallback {
  public final Agronomy_Visit_Activity activity;

  public AgronomyCallbacks(Agronomy_Visit_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message) {
    Agronomy_Visit_Activity activity = this.activity;
    Dialog apiHelper = activity.apiHelper;
    // Hides the progress dialog only when it exists and is showing, so an error that arrives
    // before the dialog appears causes no failure here.
    if (apiHelper != null && apiHelper.isShowing()) {
      activity.apiHelper.hide();
    }

    // Retry and cancel presses in the error dialog are routed through DispatchListener action 7.
    DispatchListener cb = new DispatchListener(this, 7);
    Agronomy_Visit_Activity activity1 = this.activity;
    new ErrorDialog(activity1, code, message, "Cancel", "Retry", cb).show();
  }

  @Override
  public void onSuccess2(String response) {
    Agronomy_Visit_Activity activity = this.activity;
    activity.apiHelper.hide();
    // The list is reset first, so a response that fails the check leaves an empty list rather than
    // the previous visits.
    activity.visits = new ArrayList<>();
    if (FormUtils.logAndCheck("=", response, "Agronomy", response)) {
      activity.visits = AppUtils.parseList(StringUtils.normalize(AppUtils.extractResult(response)), "");
    }

    // A new adapter is set even when the list is empty, which clears rows from any earlier load.
    EmployeeListAdapter adapter = new EmployeeListAdapter(activity);
    activity.visitList.setAdapter(adapter);
  }

  @Override
  public void onActivityResult(Object result) {
    // -1 is Activity.RESULT_OK. Any other result, such as a cancelled add screen, leaves the
    // buttons as they are.
    if (((ActivityResult) result).getResultCode() == -1) {
      this.activity.updateCheckInButtons();
    }
  }
}
