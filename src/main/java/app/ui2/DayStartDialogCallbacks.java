/*
 * Receives actions from the day-start success dialog and the result of an image picker that
 * returns a file path. Both Retry and dismiss close the screen, and Later does nothing. A returned
 * image is read from the "FILE" extra, stamped "Day Start", shown, and stored in encoded form on
 * the activity.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;

import com.employee.tracker.Day_Start_Activity;

import app.dialog.PlanActionCallback;
import app.util.AppUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

public final class DayStartDialogCallbacks
        implements PlanActionCallback,
        ActivityResultCallback {
    public final Day_Start_Activity activity; public DayStartDialogCallbacks(Day_Start_Activity a) {activity = a;}

    @Override
    public void onRetry() {
        activity.finish();
    }

    @Override
    public void onDismiss4() {
        activity.finish();
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult r = (ActivityResult) result;

        // Only RESULT_OK (-1) with an Intent that carries a "FILE" extra naming an existing file
        // updates the photo; every other case is ignored.
        if (r.getResultCode() == -1) {
            Intent data = r.getData();
            if (data != null) {
                try {
                    if (data.hasExtra("FILE")) {
                        File imgFile = new File(data.getStringExtra("FILE"));
                        if (imgFile.exists()) {
                            Bitmap cameraBitmap = AppUtils.decodeBitmap(imgFile.getAbsolutePath());
                            if (cameraBitmap != null) {
                                cameraBitmap = AppUtils.stampBitmap(activity.getApplicationContext(), cameraBitmap, "Day Start");
                                activity.dayPhotoView.setImageBitmap(cameraBitmap);
                                activity.dayPhotoPath = AppUtils.encodeBitmap(cameraBitmap);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Decode or stamp errors are logged and swallowed, so the screen keeps its
                    // previous photo.
                    e.printStackTrace();
                }
            }
        }
    }
}
