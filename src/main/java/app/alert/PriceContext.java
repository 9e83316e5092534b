package app.alert;

import app.dialog.ErrorDialog;
import app.dialog.ErrorDialogFactory;
import app.util.AppUtils;
import app.util.ResultCallback;

import com.employee.tracker.Meeting_Schedule_Activity;

/**
 * Receives the answer to starting a farmer meeting (STARTFARMERMEETING, kind 4) for
 * Meeting_Schedule_Activity: hides the progress, then on success confirms it and reads the
 * schedules again (the started meeting shows its new status), otherwise shows the server message.
 */
public final class PriceContext implements ResultCallback {
    public final int kind;
    public final Meeting_Schedule_Activity activity;
    /**
     * Row of the started meeting in the filtered schedules.
     */
    public final int position;

    public PriceContext(Meeting_Schedule_Activity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess2(String response) {
        this.activity.requestHelper.hideProgress();
        if (AppUtils.getResultCode(response) > 0) {
            AppUtils.showMessage(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887264));
            this.activity.fetchSchedules();
        } else {
            AppUtils.showMessage(1, this.activity, AppUtils.parseError(response));
        }
    }

    @Override
    public final void onError(int code, String message) {
        this.activity.requestHelper.hideProgress();
        new ErrorDialog(this.activity, code, message, "", "OK", new ErrorDialogFactory(this.kind)).show();
    }
}
