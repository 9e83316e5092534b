/*
 * Handles list and camera results for NewPartyAdd_Activity. Mode 0 stores the district list and
 * shows its first entry's "Text" in dateInput. Any other mode keeps only rows whose FCountryID
 * matches the selected state's CountryID as groupList. The first such call starts a
 * CountryTaxLoader for the stored city, and later calls only set dataLoaded. A picked image is
 * read from the "FILE" extra, stamped "New Party", shown, and stored in encoded form.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;

import com.employee.tracker.NewPartyAdd_Activity;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.listener2.CountryTaxLoader;
import app.util.AppUtils;
import app.util.StringUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class PartyCallbacks
    implements ListCallback, ActivityResultCallback {
    public final int mode;
    public final NewPartyAdd_Activity activity;
    public PartyCallbacks(NewPartyAdd_Activity a, int b) {mode = b; activity = a;}
    @Override public void onResult2(ArrayList rows) {
        final ArrayList<HashMap<String, String>> list = rows;
        switch (mode) {
        case 0:
            activity.districtList = list;
            // An empty list leaves visitTypeOptions and the field text unchanged.
            if (activity.districtList.size() > 0) {
                activity.visitTypeOptions = (HashMap) activity.districtList.get(0);
                FormUtils.setTextFromMap(activity.dateInput, "Text", activity.visitTypeOptions);
            }
            break;
        default:
            // groupList is rebuilt on each call, and selectedState must already be set, since its
            // CountryID is read for every row.
            activity.groupList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HashMap<
                    String, String
                > taluka = list.get(i);
                // A row whose FCountryID matches the selected CountryID is kept; other rows are
                // dropped.
                if (FormUtils.isFieldEqual(taluka, "FCountryID", StringUtils.toText(activity.selectedState.get("CountryID")))) {
                    activity.groupList.add(taluka);
                }
            }

            String taluka_tag = AppUtils.getCity(activity.getApplicationContext());
            // locationRequested makes the loader start only once; dataLoaded is false while it
            // runs and true on any later call.
            if (!activity.locationRequested) {
                activity.locationRequested = true; activity.dataLoaded = false;
                new CountryTaxLoader(activity, taluka_tag, 13).start();
            } else {
                activity.dataLoaded = true;
            }

            break;
        }

    }
    @Override public void onActivityResult(Object result) {
        ActivityResult r = (ActivityResult) result;
        // Only RESULT_OK (-1) with an Intent that carries a "FILE" extra naming an existing file
        // changes the photo.
        if (r.getResultCode() == -1) {
            Intent data = r.getData();
            if (data != null) {
                try {
                    if (data.hasExtra("FILE")) {
                        File imgFile = new File(data.getStringExtra("FILE"));
                        if (imgFile.exists()) {
                            Bitmap cameraBitmap = AppUtils.decodeBitmap(imgFile.getAbsolutePath());
                            if (cameraBitmap != null) {
                                cameraBitmap = AppUtils.stampBitmap(activity.getApplicationContext(), cameraBitmap, "New Party");
                                activity.photoView.setImageBitmap(cameraBitmap);
                                activity.photoPath = AppUtils.encodeBitmap(cameraBitmap);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Decode or stamp errors are logged and swallowed, so the previous photo
                    // stays.
                    e.printStackTrace();
                }
            }

        }

    }
}
