/*
 * Handles the server and camera results for the day-start screen, writing each outcome back into
 * fields of the Day_Start_Activity passed to the constructor. A day-start reply either saves its
 * data, confirms with a dialog and starts the location service, or shows the server's message as a
 * toast. A failed request closes the loading indicator and offers a Retry dialog. The city list
 * preselects its first entry before the next StepTask runs, and a camera result loads the photo
 * from the shared CaptureDialog.photoPath.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.util.Log;

import com.employee.alarm.Location_Foregound_Service;
import com.employee.tracker.Day_Start_Activity;
import com.employee.tracker.R;

import app.data.ListCallback;
import app.dialog.ActionDialog;
import app.dialog.CaptureDialog;
import app.dialog.StepTask;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class DayStartCallbacks
        implements ResultCallback,
        ListCallback,
        ActivityResultCallback {
    public final Day_Start_Activity activity; public DayStartCallbacks(Day_Start_Activity a) {activity = a;}

    @Override
    public void onError(int errorCode, String message) {
        Day_Start_Activity a = activity;
        // The loader may be absent or already closed on error, so it is closed only if it exists
        // and is showing.
        if (a.loadingHelper != null && a.loadingHelper.isShowing()) a.loadingHelper.close();
        new app.dialog.ErrorDialog(activity, errorCode, message, "Cancel", "Retry",
                new ActivityCallback2(this, 23)).show();
    }

    @Override
    public void onSuccess2(String response) {
        Day_Start_Activity a = activity;
        a.loadingHelper.close();
        Log.e("DayStartInfo", "=" + response);
        // Success is judged only by the reply text containing "Data"; any other reply counts as a
        // failure, and its message is toasted.
        if (response.contains("Data")) {
            String msg = StringUtils.nullSafe(AppUtils.getData(response));
            // The extracted data is stored under "DayStartedResult", and nullSafe guards against a
            // reply with no data part.
            AppUtils.saveString(a.getApplicationContext(), msg, "DayStartedResult");
            new ActionDialog(activity, activity.getResources().getString(R.string.success),
                    activity.getResources().getString(R.string.day_started),
                    R.drawable.ic_alert_pink, R.string.ok,
                    new DayStartDialogCallbacks(a)).show();
            // The running check keeps a second start request from being sent to a service that is
            // already active.
            if (!Location_Foregound_Service.isServiceRunning(a.getApplicationContext())) {
                Location_Foregound_Service.startIfPermitted(a.getApplicationContext());
            }
        } else {
            String error = StringUtils.nullSafe(AppUtils.getMessage(response));
            AppUtils.showToast(1, a.getApplicationContext(), error);
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        activity.cityList = list;
        // With an empty list nothing is preselected and the start place field keeps its current
        // text, but step 4 still runs.
        if (activity.cityList.size() > 0) {
            activity.selectedVehicle = activity.cityList.get(0);
            FormUtils.appendAndSetText(activity.selectedVehicle, "Text", new StringBuilder(""), activity.startPlaceEdit);
        }
        new StepTask(activity, 4).start();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult r = (ActivityResult) result;

        // -1 is Activity.RESULT_OK; a cancelled capture leaves the current photo untouched.
        if (r.getResultCode() == -1) {
            try {
                if (new File(CaptureDialog.photoPath).exists()) {
                    Bitmap cameraBitmap = AppUtils.decodeBitmap(CaptureDialog.photoPath);
                    if (cameraBitmap != null) {
                        // The photo is stamped with "Day Start", shown, and its encoded form is
                        // stored in dayPhotoPath for later use.
                        cameraBitmap = AppUtils.stampBitmap(activity.getApplicationContext(), cameraBitmap, "Day Start");
                        activity.dayPhotoView.setImageBitmap(cameraBitmap);
                        activity.dayPhotoPath = AppUtils.encodeBitmap(cameraBitmap);
                    }
                }
            } catch (Exception e) {
                // A failure to read or stamp the photo is only logged, so the screen keeps its
                // previous photo.
                e.printStackTrace();
            }
        }
    }
}
