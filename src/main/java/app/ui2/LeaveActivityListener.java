/*
 * Handles results for the leave screen. A successful leave summary reply is parsed into
 * pendingLeaves and shown through a new EmployeeListAdapter. An error dismisses the progress
 * dialog and offers Cancel and Retry, and a list result replaces selectedLeaves. loadLeaves runs
 * after every success reply, whether or not the check passed.
 */
package app.ui2;

import android.app.Dialog;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.LeaveActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class LeaveActivityListener implements ListCallback, ResultCallback {

    public final LeaveActivity activity;

    public LeaveActivityListener(LeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {

        LeaveActivity l = activity;

        // The progress dialog is dismissed only while it exists and is showing.
        Dialog helper = l.sessionHelper;
        if (helper != null && helper.isShowing()) {
            l.sessionHelper.dismissProgress();
        }

        // Retry is routed through an ActivityCallback tagged 15 that carries this listener.
        ActivityCallback callback = new ActivityCallback(this, 15);

        new ErrorDialog(
                l,
                code,
                message,
                "Cancel",
                "Retry",
                callback
        ).show();
    }

    @Override
    public void onSuccess2(String response) {

        String resultKey = "=";
        String errorMessage = response;

        boolean isSuccess = FormUtils.logAndCheck(
                resultKey,
                errorMessage,
                "LEAVESummery",
                response
        );

        LeaveActivity q = activity;

        if (isSuccess) {

            String sMessage = AppUtils.getResponseData(response);
            sMessage = StringUtils.clean(sMessage);

            // The cleaned data part is parsed under the same LEAVESummery key and replaces the
            // previous pendingLeaves.
            q.pendingLeaves = RequestParams.logAndParseList(
                    resultKey,
                    sMessage,
                    "LEAVESummery",
                    sMessage
            );

            EmployeeListAdapter adapter = new EmployeeListAdapter(q);
            q.summaryList.setAdapter(adapter);
        }

        q.loadLeaves();
    }

    @Override
    public void onResult2(ArrayList result) {
        activity.selectedLeaves = result;
    }
}
