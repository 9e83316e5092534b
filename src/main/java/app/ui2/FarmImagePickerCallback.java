/*
 * Receives the results of two image pickers for the farm form and puts the chosen picture into one
 * of two photo slots: the first slot when the activity's initialized flag is set, the second
 * otherwise. Mode 0 reads a file path from the FILE extra, decodes that file and stamps a Farm
 * watermark on it. Any other mode reads a content URI and loads the bitmap through MediaStore,
 * with no watermark. In both modes the bitmap is shown in the slot's image view and its Base64
 * encoding is stored in the matching path field.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.util.AppUtils;
import com.employee.tracker.Farm_Add_Activity;

import java.io.File;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class FarmImagePickerCallback implements ActivityResultCallback {
    public final int mode;
    public final Farm_Add_Activity activity;

    public FarmImagePickerCallback(Farm_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int mode = this.mode;
        ActivityResult result2 = (ActivityResult) result;
        switch (mode) {
            case 0: {
                Farm_Add_Activity activity = this.activity;
                // -1 is Activity.RESULT_OK, so a cancelled pick leaves both slots untouched.
                if (result2.getResultCode() == -1) {
                    // Any exception is printed and swallowed, leaving the slot's earlier image and
                    // value in place.
                    try {
                        Intent data = result2.getData();
                        if (data != null && data.hasExtra("FILE")) {
                            File file = new File(data.getStringExtra("FILE"));
                            // A missing file or a null decode result is ignored without any
                            // message.
                            if (file.exists()) {
                                Bitmap bitmap = AppUtils.decodeFile(file.getAbsolutePath());
                                if (bitmap != null) {
                                    bitmap = AppUtils.addWatermark(activity.getApplicationContext(), bitmap, "Farm");
                                    // The flag is read when the result arrives, so the slot is
                                    // decided by its value at that moment, not when the picker was
                                    // launched.
                                    if (activity.initialized) {
                                        activity.photo1View.setImageBitmap(bitmap);
                                        activity.farmPhoto1Path = AppUtils.encodeToBase64(bitmap);
                                    } else {
                                        activity.photo2View.setImageBitmap(bitmap);
                                        activity.farmPhoto2Path = AppUtils.encodeToBase64(bitmap);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                Farm_Add_Activity activity = this.activity;
                if (result2.getResultCode() == -1) {
                    try {
                        Intent data = result2.getData();
                        if (data != null) {
                            Uri uri = data.getData();
                            // Any failure to open or decode the URI ends in the catch below.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), uri);
                            if (bitmap != null) {
                                if (activity.initialized) {
                                    activity.photo1View.setImageBitmap(bitmap);
                                    activity.farmPhoto1Path = AppUtils.encodeToBase64(bitmap);
                                } else {
                                    activity.photo2View.setImageBitmap(bitmap);
                                    activity.farmPhoto2Path = AppUtils.encodeToBase64(bitmap);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
