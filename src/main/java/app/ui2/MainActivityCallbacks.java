/*
 * Handles MainActivity's dialog buttons and one activity result. Declining or closing the dialog
 * finishes the activity, and the positive button does nothing here. The result continues with
 * proceed only on success.
 */
package app.ui2;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.employee.tracker.MainActivity;

import dialogs.DialogListener;

public final class MainActivityCallbacks implements DialogListener, ActivityResultCallback {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
        activity.finish();
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onActivityResult(Object o) {
        int resultCode = ((ActivityResult) o).getResultCode();
        MainActivity activity = this.activity;
        // -1 is Activity.RESULT_OK
        if (resultCode == -1) {
            activity.proceed();
        } else {
            // Any other result code, including a cancel, shows a short toast and closes the
            // activity.
            Toast.makeText(activity, activity.getResources().getString(2131886404), 0).show();
            activity.finish();
        }
    }

    @Override
    public void onPositive() {}
}
