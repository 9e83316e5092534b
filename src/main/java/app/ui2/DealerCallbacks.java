/*
 * Handles the results that the add-dealer screen receives and writes each one into that activity's
 * fields. onSuccess2 turns a district response into the district dropdown's list of names.
 * onResult2 uses mode to decide where a list goes: mode 0 stores customer types and shows the
 * first one, and any other mode stores the selected items. onActivityResult loads a captured image
 * file, stamps it and puts it in the front or back photo slot, as activity.photoMode chooses. A
 * failing image step is printed and swallowed, so the earlier photo stays.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;

import com.employee.tracker.Add_Dealer_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class DealerCallbacks implements ListCallback, ResultCallback, ActivityResultCallback {
    public final int mode;
    public final Add_Dealer_Activity activity;

    public DealerCallbacks(Add_Dealer_Activity target, int mode) {
        this.mode = mode;
        this.activity = target;
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onSuccess2(String str) {
        if (FormUtils.logAndCheck("=", str, "District", str)) {
            String jsonData = StringUtils.normalize(AppUtils.getData(str));

            // Replaces the district maps and starts a new name list, so names from an earlier
            // response are not carried over.
            activity.districtNames = AppUtils.parseList(jsonData, "");
            activity.stateNames = new ArrayList<>();

            // the helper returns the next index to read
            for (int i = 0; i < activity.districtNames.size(); ) {
                i = FormUtils.addValueToList((HashMap) activity.districtNames.get(i), "DistcrictName", activity.stateNames, i, 1);
            }
        }

        // The adapter is built even when the check fails, and then it binds whatever stateNames
        // already holds.
        ArrayAdapter adapter = new ArrayAdapter<>(activity, 2131492925, activity.stateNames);
        activity.districtDropdown.setAdapter(adapter);
        activity.districtDropdown.setOnFocusChangeListener(new DropdownFocusListener(activity.districtDropdown, 3));
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                activity.customerTypeList = arrayList;
                // An empty list leaves customerTypeIds and the input unchanged; otherwise the
                // first type becomes the default shown.
                if (activity.customerTypeList.size() > 0) {
                    activity.customerTypeIds = (HashMap) activity.customerTypeList.get(0);
                    FormUtils.setTextFromMap(activity.customerGroupInput, "CustomerTypeName", activity.customerTypeIds);
                }
                return;
            default:
                activity.selectedItems = arrayList;
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK (-1) with an Intent is used; a cancelled or empty result leaves both
        // photos as they were.
        if (result.getResultCode() != -1) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        try {
            if (data.hasExtra("FILE")) {
                File file = new File(data.getStringExtra("FILE"));
                if (file.exists()) {
                    Bitmap bitmap = AppUtils.decodeBitmap(file.getAbsolutePath());
                    if (bitmap != null) {
                        Bitmap resized = AppUtils.stampBitmap(activity.getApplicationContext(), bitmap, "Dealer");
                        // photoMode 1 fills the front slot and 2 fills the back slot; any other
                        // value drops the stamped bitmap.
                        if (activity.photoMode == 1) {
                            activity.frontPhotoView.setImageBitmap(resized);
                            activity.photoPath = AppUtils.toBase64(resized);
                        } else {
                            if (activity.photoMode == 2) {
                                activity.backPhotoView.setImageBitmap(resized);
                                activity.secondPhotoPath = AppUtils.toBase64(resized);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
