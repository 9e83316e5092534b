/*
 * Handles the asynchronous results that HomeActivity receives: network errors, the day-start
 * response, a confirm choice, a list result and the result of an authentication screen. Each
 * network path first dismisses the activity's progress dialog if it is showing. It then either
 * stores data and refreshes the screen, or shows an error. The authentication result switches the
 * "AppLockType" preference between "2" and "0" and rebinds the home screen.
 */
package app.ui2;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.employee.tracker.HomeActivity;
import com.employee.tracker.R;

import app.access.AccessControl;
import app.data.ListCallback;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class HomeCallbacks implements ConfirmCallback, ResultCallback, ListCallback, ActivityResultCallback {
    /**
     * The screen whose fields and methods every callback here reads and drives.
     */
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        HomeActivity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismissLoader();
        }
        // This code means the user has to be logged out.
        if (code == 999999999) {
            HomeActivity.logout(activity);
        } else {
            // Retry goes through an ActivityCallback of kind 11, which the error dialog runs when
            // the user picks "Retry"; "Cancel" leaves the screen as it is.
            ActivityCallback retryCallback = new ActivityCallback(this, 11);
            new ErrorDialog(this.activity, code, message, "Cancel", "Retry", retryCallback).show();
        }
    }

    @Override
    public void onSuccess2(String response) {
        Log.e("DayInfo", "=" + response);
        // A response without "Data" closes the loader and shows the error. The marquee and alerts
        // update only after data arrives.
        boolean hasData = response.contains("Data");
        HomeActivity activity = this.activity;
        if (hasData) {
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.progressDialog.dismissLoader();
            }
            // The cleaned payload is saved under "DayStartedResult" before updateMarquee and
            // fetchAlerts are called, so the stored value is already current when they run.
            String data = StringUtils.toCleanString(AppUtils.extractData(response));
            AppUtils.savePreference(activity.getApplicationContext(), data, "DayStartedResult");
            activity.updateMarquee();
            activity.fetchAlerts();
        } else {
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.progressDialog.dismissLoader();
            }
            // The toast shows the error text taken from the response itself, so the server's
            // wording reaches the user unchanged.
            AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.toCleanString(AppUtils.extractError(response)));
        }
    }

    @Override
    public void onConfirm() {
        // Confirming always passes true to submitAttendance.
        activity.submitAttendance(true);
    }

    @Override
    public void onResult2(ArrayList list) {
        // The list contents are ignored; its arrival only triggers AccessControl.update with the
        // application context.
        AccessControl.update(activity.getApplicationContext());
    }

    @Override
    public void onActivityResult(Object result) {
        int resultCode = ((ActivityResult) result).getResultCode();
        HomeActivity activity = this.activity;
        // -1 is the OK result of the authentication screen.
        if (resultCode == -1) {
            Resources resources;
            int messageId;
            // A stored value of "2" becomes "0" and shows the disabled message; any other stored
            // value becomes "2" and shows the enabled message.
            if (AppUtils.getPreference(activity.getApplicationContext(), "AppLockType").equals("2")) {
                AppUtils.savePreference(activity.getApplicationContext(), "0", "AppLockType");
                resources = activity.getResources();
                messageId = R.string.two_step_login_disabled;
            } else {
                AppUtils.savePreference(activity.getApplicationContext(), "2", "AppLockType");
                resources = activity.getResources();
                messageId = R.string.two_step_login_enabled;
            }
            // A duration of 0 is Toast.LENGTH_SHORT. HomeScreen.bindHome runs only on this
            // successful branch, after the new lock type is saved.
            Toast.makeText(activity, resources.getString(messageId), 0).show();
            HomeScreen.bindHome(activity);
        } else {
            // A failed or cancelled authentication changes no preference and only shows a short
            // toast.
            Toast.makeText(activity, activity.getResources().getString(R.string.authentication_failed), 0).show();
        }
    }
}
