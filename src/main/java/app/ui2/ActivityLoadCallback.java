/*
 * Handles the outcome of loading activities for Activity_Activity. A failure closes the progress
 * dialog if it is showing and offers Cancel or Retry. A success closes the dialog, stores the
 * parsed activity list when the response reports success, and then starts loading states.
 * onResult2 receives the state list and stores it on the activity.
 */
package app.ui2;

import android.app.Dialog;

import app.request.RequestParams;
import app.data.ListCallback;
import app.data.ListenerDispatcher;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Activity_Activity;

import java.util.ArrayList;

public final class ActivityLoadCallback implements ListCallback, ResultCallback {
    public final Activity_Activity activity;

    public ActivityLoadCallback(Activity_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Activity_Activity activity = this.activity;
        Dialog dialog = activity.listAdapter;
        // The null and isShowing check lets an error arrive before the dialog exists or after it
        // has closed.
        if (dialog != null && dialog.isShowing()) activity.listAdapter.dismissSafely();
        ListenerDispatcher listener = new ListenerDispatcher(this, 24);
        ErrorDialog dialog2 = new ErrorDialog(this.activity, code, message, "Cancel", "Retry", listener);
        dialog2.show();
    }

    @Override
    public void onSuccess2(String json) {
        RequestParams.logResult("=", json, "Activity");
        Activity_Activity activity = this.activity;
        activity.listAdapter.dismissSafely();
        if (AppUtils.isSuccess(json)) {
            json = StringUtils.normalize(AppUtils.getData(json));
            activity.activities = RequestParams.logAndParseList("=", json, "Activity", json);
        }
        // loadStates runs whether or not the response succeeded, so an unsuccessful response keeps
        // the previous activity list but still moves on to states.
        activity.loadStates();
    }

    @Override
    public void onResult2(ArrayList array) {
        this.activity.states = array;
    }
}
