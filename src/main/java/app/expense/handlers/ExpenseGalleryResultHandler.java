/*
 * Receives two kinds of result for the expense screen: loaded lists and the gallery picker's
 * activity result. As a list callback, position 0 stores the travel-mode list and any other
 * position stores the sub-master list; when the list has entries, the first becomes the selection
 * and its text is shown. As an activity-result callback, it turns the picked image into a bitmap,
 * shows it on the attach button, stores its encoded form in photoPath and reveals the remove
 * button.
 */
package app.expense.handlers;

import app.listener.FormUtils;

import app.data.ListCallback;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.employee.expense.Expense_Add_Activity_New;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpenseGalleryResultHandler implements ListCallback, ActivityResultCallback {

    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseGalleryResultHandler(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        switch (this.position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                activity.travelModeList = arrayList;
                // An empty list still replaces the stored list, but the previous selection and
                // field text are left as they were.
                if (!activity.travelModeList.isEmpty()) {
                    activity.selectedTravelMode = (HashMap) activity.travelModeList
                            .get(0);
                    FormUtils.setTextFromMap(activity.secondInput,
                            "TravelModeName", activity.selectedTravelMode);
                }
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                activity.subMasterList = arrayList;
                if (!activity.subMasterList.isEmpty()) {
                    activity.selectedSubMaster = (HashMap) activity.subMasterList
                            .get(0);
                    FormUtils.setTextFromMap(activity.personalTitleInput,
                            "Text", activity.selectedSubMaster);
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Expense_Add_Activity_New activity = this.activity;
        // -1 is RESULT_OK; any other code, such as a cancelled picker, leaves the current photo
        // untouched.
        if (result.getResultCode() != -1) {
            return;
        }
        try {
            Intent intent = result.getData();
            if (intent != null) {
                Uri selectedImage = intent.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity
                        .getApplicationContext().getContentResolver(),
                        selectedImage);
                if (bitmap != null) {
                    // The image, photoPath and the remove button are set together so they stay in
                    // step; the click listener clears all three in the same way.
                    activity.attachPhotoButton.setImageBitmap(bitmap);
                    activity.photoPath = AppUtils.encodeBitmap(bitmap);
                    activity.removePhotoButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A failure while reading or encoding the image is only logged, and any photo fields
            // not yet set keep their earlier values.
            e.printStackTrace();
        }
    }
}
