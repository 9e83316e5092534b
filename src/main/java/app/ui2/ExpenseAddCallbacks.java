/*
 * Handles two asynchronous results for the expense form. onResult2 receives the travel-mode list,
 * stores it and preselects its first entry, showing the vehicle section only when that entry's ID
 * is 1 and clearing rate and distance. onActivityResult takes an image picked in another activity,
 * shows it on the attach button, keeps an encoded copy in photoPath and reveals the clear button.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.employee.tracker.Expense_Add_Activity;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class ExpenseAddCallbacks implements ActivityResultCallback, ListCallback {
    public final Expense_Add_Activity activity;

    public ExpenseAddCallbacks(Expense_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList list) {
        final Expense_Add_Activity activity = this.activity;
        activity.travelModes = list;
        // With an empty list, travelModes is still replaced but nothing is selected and no field
        // changes.
        if (activity.travelModes.size() > 0) {
            activity.selectedBillType = (HashMap) activity.travelModes.get(0);
            FormUtils.setTextFromMap(activity.employeeField, "Text", activity.selectedBillType);
            // "ID" must be stored as an Integer for this cast; unboxing compares by value, so ID 1
            // shows the vehicle layout and ID 2 hides it.
            activity.vehicleLayout.setVisibility((((Integer) activity.selectedBillType.get("ID")) == 1 ? View.VISIBLE : View.GONE));
            // Rate and distance are emptied every time a non-empty list arrives.
            activity.rateField.setText("");
            activity.distanceField.setText("");
        }
    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        final Expense_Add_Activity activity = this.activity;
        // Cancelled or failed picks fall through and leave the current photo untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Any failure while loading the image is only logged, leaving the preview, photoPath
            // and clear button as they were.
            try {
                final Intent data = activityResult.getData();
                if (data != null) {
                    final Uri imageUri = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            activity.getApplicationContext().getContentResolver(), imageUri);
                    if (bitmap != null) {
                        activity.attachPhotoButton.setImageBitmap(bitmap);
                        // Preview and encoded path are updated together and only for a non-null
                        // bitmap, so they always describe the same photo.
                        activity.photoPath = AppUtils.encodeBitmap(bitmap);
                        activity.clearPhotoButton.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
