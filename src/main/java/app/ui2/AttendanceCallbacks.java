/*
 * Handles the results of a leave update and pull-to-refresh on Attandence_Activity. An error
 * closes the progress dialog if it is showing and opens an ErrorDialog with only an OK button. A
 * positive code from ResponseHelper.parseCode shows a confirmation, hides the summary layout and
 * reloads the day summary. Pull-to-refresh clears the search text and lastQuery, then reloads the
 * same summary.
 */
package app.ui2;

import android.view.View;

import app.callback.CancelCallback;
import app.common.ResponseHelper;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import com.employee.tracker.Attandence_Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// ═══════════════════════════════════════════════════════════════════
//  Callback handler for Attandence_Activity
//  Provides: onError(errorCode, message), onSuccess2(response),
//            pull-to-refresh
// ═══════════════════════════════════════════════════════════════════
public final class AttendanceCallbacks implements ResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Attandence_Activity activity;

    public AttendanceCallbacks(Attandence_Activity activity) {
        this.activity = activity;
    }

    // ResultCallback.onError: on error
    @Override
    public void onError(int errorCode, String errorMessage) {
        // The dialog is dismissed only when it exists and is showing, so a missing dialog does not
        // throw.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismissProgress();
        }
        // The OK button reports through a CancelCallback with selector 9.
        CancelCallback callback = new CancelCallback(9);
        new ErrorDialog(activity, errorCode, errorMessage, "", "OK", callback).show();
    }

    // ResultCallback.onSuccess2: on success
    @Override
    public void onSuccess2(String response) {
        // The response is parsed for the LeaveUpdate result, and a value above zero counts as
        // success.
        int result = ResponseHelper.parseCode("=", response, "LeaveUpdate", response);
        if (result > 0) {
            AppUtils.showMessage(1,
                    activity.getApplicationContext(), activity
                            .getResources().getString(
                                    2131887264));
            // The summary is hidden before loadDaySummary is called to fill it again.
            activity.summaryLayout.setVisibility(View.GONE);
            activity.loadDaySummary();
        } else {
            activity.progressDialog.dismissProgress();
            AppUtils.showMessage(1, activity, AppUtils.getErrorMessage(response));
        }
    }

    // pull-to-refresh
    @Override
    public void onRefresh() {
        // The spinner stops right away instead of waiting for the reload to finish.
        activity.swipeRefresh.setRefreshing(false);
        activity.searchEdit.setText("");
        activity.lastQuery = "";
        activity.loadDaySummary();
    }
}
