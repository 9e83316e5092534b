package app.dialog;

import app.util.TimeCallback;
import app.util.TimeSetListener;

import android.app.Activity;
import android.app.TimePickerDialog;

import java.util.Calendar;

/**
 * Two small helpers under one name, chosen by the constructor. (Activity, TimeCallback) shows a
 * time picker at the current time and hands the chosen time, as "hh:mm a", to the callback; the
 * object is built only for that effect. (int) is the callback of an error dialog whose only
 * button closes it: neither button action does more than the dialog itself.
 */
public final class ErrorDialogFactory implements DialogCallback {
    public final int kind;

    public ErrorDialogFactory(Activity activity, TimeCallback callback) {
        this.kind = 0;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        new TimePickerDialog(activity, new TimeSetListener(callback), hour, minute, false).show();
    }

    public ErrorDialogFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void onDismiss4() {
    }
}
