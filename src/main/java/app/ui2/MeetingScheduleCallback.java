/*
 * Request callback for the meeting schedule add screen, with the mode set at construction choosing
 * the behaviour. Mode 0 serves the district list load: on success the parsed list replaces
 * districtList, and on error the progress dialog is closed and the message toasted. Every other
 * mode serves the schedule save. There the response is logged and the dialog closed. A positive
 * result count finishes the activity with a toast, otherwise the server message is shown. Save
 * errors open an ErrorDialog with Cancel and Retry.
 */
package app.ui2;

import android.app.Dialog;

import com.employee.tracker.Meeting_Schedule_Add_Activity;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class MeetingScheduleCallback implements ResultCallback {

    public final int mode;

    public final Meeting_Schedule_Add_Activity activity;

    public MeetingScheduleCallback(Meeting_Schedule_Add_Activity meetingScheduleAddActivity, int n) {
        this.mode = n;
        this.activity = meetingScheduleAddActivity;
    }

    private void handleError(int errorCode, String errorMsg) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

        // Errors in mode 0 close the progress dialog and show the message, with no retry.
        switch (this.mode) {
            case 0:
                Dialog progressDialog = this.activity.requestHelper;
                if (progressDialog != null && progressDialog.isShowing()) {
                    this.activity.requestHelper.closeDialog();
                }
                AppUtils.showToast(1, this.activity.getApplicationContext(), errorMsg);
                break;

            default:

                // The same guarded close as mode 0 happens before the ErrorDialog appears, so the
                // progress dialog never stays up behind it.
                Dialog requestHelper = this.activity.requestHelper;
                if (requestHelper != null && requestHelper.isShowing()) {
                    this.activity.requestHelper.closeDialog();
                }
                ActivityCallback errorCallback = new ActivityCallback(this, 29);
                ErrorDialog errorDialog = new ErrorDialog(this.activity, errorCode, errorMsg, "Cancel", "Retry", errorCallback);
                errorDialog.show();

        }
    }

    @Override
    public void onSuccess2(String response) {

        switch (this.mode) {
            case 0:

                Dialog requestHelper = this.activity.requestHelper;
                // When the check fails, districtList keeps whatever it held before.
                if (FormUtils.dismissLogAndCheck(requestHelper, "=", response, "District", response)) {
                    String resData = StringUtils.clean(AppUtils.extractData(response));
                    this.activity.districtList = AppUtils.parseList(resData, "");
                }
                break;

            default:

                RequestParams.logResponse("=", response, "MEETINGSCHEDULE");
                // Unlike the error path there is no null or showing check here, so requestHelper
                // must already exist when a save response arrives.
                this.activity.requestHelper.closeDialog();

                // A count of 1 or more counts as saved; 0 or a negative count falls to the message
                // branch.
                int visitCount = (AppUtils.getResultCount(response));

                if (visitCount > 0) {
                    // The activity finishes before the toast; the toast uses the application
                    // context, so it still appears.
                    this.activity.finish();

                    AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887258));
                } else {
                    String resData = StringUtils.clean(AppUtils.extractMessage(response));

                    AppUtils.showToast(1, this.activity.getApplicationContext(), resData);
                }
        }
    }
}
