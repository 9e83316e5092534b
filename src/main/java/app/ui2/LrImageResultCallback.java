/*
 * Serves the LR list screen in two roles. As a list callback it stores the loaded entries in
 * filteredEntries. As an activity result callback it reads a picked gallery image, shows it in the
 * activity's imageHolder and keeps its encoded form in that holder's photoPath.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.employee.tracker.LR_List_Activity;

import java.util.ArrayList;

import app.data.ListCallback;
import app.util.AppUtils;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

// Stores the loaded entries and shows the picked gallery image on the LR list screen
public final class LrImageResultCallback implements ListCallback, ActivityResultCallback {

    public final LR_List_Activity activity;

    public LrImageResultCallback(LR_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList result) {
        activity.filteredEntries = result;
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult result = (ActivityResult) data;
        // Only RESULT_OK (-1) is handled, so a cancelled pick leaves the holder unchanged. Any
        // failure while loading is printed and swallowed.
        if (result.getResultCode() == -1) {
            try {
                Intent intent = result.getData();
                if (intent != null) {
                    Uri imageUri = intent.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            activity.getApplicationContext().getContentResolver(), imageUri);
                    if (bitmap != null) {
                        // The view and the encoded string are set from the same bitmap, so
                        // photoPath describes the image on screen.
                        String encoded = AppUtils.encodeBitmap(bitmap);
                        InvoiceFormDialog holder = activity.imageHolder;
                        holder.photoView.setImageBitmap(bitmap);
                        holder.photoPath = encoded;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
