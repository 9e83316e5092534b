/*
 * Handles four list loads and the camera result for the expense screen. The list position selects
 * what arrives: 0 is travel modes, 1 is GST types, 2 is fast tags, and anything else is vehicle
 * types. Each branch stores the list on the activity and, when it has entries, fills the matching
 * field from the first entry. The activity-result path reads a file path from the 'FILE' extra,
 * decodes and processes the image, and stores it as the screen's photo in the same three fields
 * the gallery handler sets.
 */
package app.expense.handlers;

import app.listener.FormUtils;

import app.data.ListCallback;

import app.util.StringUtils;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.employee.expense.Expense_Add_Activity_New;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ExpenseListResultHandler implements ListCallback, ActivityResultCallback {

    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseListResultHandler(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        switch (this.position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                activity.travelModeList = arrayList;
                if (!activity.travelModeList.isEmpty()) {
                    activity.selectedTravelMode = (HashMap) activity.travelModeList
                            .get(0);
                    FormUtils.setTextFromMap(activity.secondInput,
                            "TravelModeName", activity.selectedTravelMode);
                }
                return;
            }
            case 1: {
                Expense_Add_Activity_New activity = this.activity;
                activity.gstTypeList = arrayList;
                // This branch needs at least two entries because it labels both radio buttons from
                // entries 0 and 1; with fewer, the radios are left unchanged. For example, a list
                // of three GST types labels the radios from the first two and ignores the third.
                if (activity.gstTypeList.size() >= 2) {
                    activity.gstFirstRadio
                            .setText(StringUtils.toStringValue(((HashMap) activity.gstTypeList
                                    .get(0)).get("Text")));
                    activity.gstSecondRadio
                            .setText(StringUtils.toStringValue(((HashMap) activity.gstTypeList
                                    .get(1)).get("Text")));
                    // Checking the first radio makes it the default, and that radio is the one the
                    // submit check uses to decide whether a GST number is required.
                    activity.gstFirstRadio.setChecked(true);
                }
                return;
            }
            case 2: {
                Expense_Add_Activity_New activity = this.activity;
                activity.fastTagList = arrayList;
                if (!activity.fastTagList.isEmpty()) {
                    activity.selectedFastTag = (HashMap) activity.fastTagList
                            .get(0);
                    FormUtils.setTextFromMap(activity.fastTagInput,
                            "Text", activity.selectedFastTag);
                }
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                activity.vehicleTypeList = arrayList;
                if (!activity.vehicleTypeList.isEmpty()) {
                    activity.selectedVehicleType = (HashMap) activity.vehicleTypeList
                            .get(0);
                    // Vehicle-type text goes to thirdInput, the same field and key that
                    // ExpenseTextListCallback writes at its position 0.
                    TextInputEditText textInputEditText = activity.thirdInput;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    FormUtils.appendAndSetText(activity.selectedVehicleType, "Text", sb, textInputEditText);
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Expense_Add_Activity_New activity = this.activity;
        // Only RESULT_OK (-1) is handled; any other code returns at once and keeps the current
        // photo.
        if (result.getResultCode() != -1) {
            return;
        }
        Intent data = result.getData();
        if (data != null) {
            try {
                // Each step must succeed before the next: the extra must be present, the file must
                // exist, and it must decode to a bitmap. Any miss leaves the current photo as it
                // was.
                if (data.hasExtra("FILE")) {
                    File photoFile = new File(data.getStringExtra("FILE"));
                    if (photoFile.exists()) {
                        Bitmap photo = AppUtils.decodeFile(photoFile
                                .getAbsolutePath());
                        if (photo != null) {
                            // The decoded bitmap goes through processBitmap with the 'Expense' tag
                            // before display, so both the shown image and the encoded photoPath
                            // come from the processed bitmap.
                            photo = AppUtils.processBitmap(activity
                                    .getApplicationContext(), photo, "Expense");
                            activity.attachPhotoButton.setImageBitmap(photo);
                            activity.photoPath = AppUtils.encodeBitmap(photo);
                            activity.removePhotoButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions, such as the one new File throws for a null path extra, are only
                // logged.
                e.printStackTrace();
            }
        }
    }
}
