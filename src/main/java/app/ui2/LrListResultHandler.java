/*
 * Feeds a photo into the invoice form of the LR list screen. As a capture callback it starts
 * either the in-app camera or the system image picker. As an activity-result callback it turns a
 * returned image file into a prepared bitmap, which is shown in the form and also kept as an
 * encoded string.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.CaptureCallback;
import app.util.AppUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.LR_List_Activity;

import java.io.File;

public final class LrListResultHandler implements CaptureCallback, ActivityResultCallback {
    public final LR_List_Activity activity;

    public LrListResultHandler(LR_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        LR_List_Activity activity = this.activity;
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            // Only successful results that carry data reach this point; cancelled or empty results
            // leave the form's current photo untouched.
            try {
                // The image is expected as a file path in the FILE extra; results without it, a
                // missing file or an undecodable image are ignored, and any exception is printed
                // rather than thrown.
                if (activityResult.getData().hasExtra("FILE")) {
                    File fileObj = new File(activityResult.getData().getStringExtra("FILE"));
                    if (fileObj.exists()) {
                        Bitmap decodeFile = AppUtils.decodeBitmap(fileObj.getAbsolutePath());
                        if (decodeFile != null) {
                            Bitmap prepared = AppUtils.prepareBitmap(activity.getApplicationContext(), decodeFile, "LR");
                            String encoded = AppUtils.bitmapToString(prepared);
                            InvoiceFormDialog invoiceFormDialog = activity.listAdapter;
                            invoiceFormDialog.photoView.setImageBitmap(prepared);
                            // photoPath holds the encoded image string rather than a file path,
                            // taken from the same prepared bitmap that is displayed.
                            invoiceFormDialog.photoPath = encoded;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraChosen() {
        LR_List_Activity activity = this.activity;
        Intent intent = new Intent(activity, Camera_Activity.class);
        activity.pickerLauncher.launch(intent);
    }

    @Override
    public void onGalleryChosen() {
        try {
            // Replacing the VM policy with one from an empty builder turns off any VM-level
            // StrictMode checks set earlier in the process before the picker is launched.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker is pointed at the external-storage images collection.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.permissionLauncher.launch(intent);
    }
}
