/*
 * Handles asynchronous results for the farmer add screen: web responses arrive through onSuccess2
 * and onError, a list result through onResult2, and activity results through onActivityResult. For
 * activity results, the constructor's mode selects photo capture (0) or contact picking (any other
 * value). Every path writes into fields of the host activity instead of returning values. The
 * photo path stamps and encodes a captured image into one of three slots chosen by pendingCount.
 * The contact path reads the picked contact's name and last phone number into the name and mobile
 * inputs.
 */
package app.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;

import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class FarmerAddHandler implements ActivityResultCallback, ListCallback, ResultCallback {

    public final int mode;
    public final Farmer_Add_Activity host;

    public FarmerAddHandler(Farmer_Add_Activity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onError(int i, String str) {
        // Closes the dataHelper dialog only if it exists and is showing; the error code and
        // message are not used.
        if (this.host.dataHelper == null || !this.host.dataHelper.isShowing()) {
            return;
        }
        this.host.dataHelper.close();
    }

    @Override
    public void onSuccess2(String str) {
        // seasonList is replaced only when FormUtils.checkResponse accepts the District response.
        // Either way, a non-empty districtNameText then starts a GeoMatchTask in mode 1.
        if (FormUtils.checkResponse(this.host.dataHelper, "=", str, "District", str)) {
            this.host.seasonList = AppUtils.toMapList(StringUtils.clean(AppUtils.getData(str)), "");
        }
        if (this.host.districtNameText.equals("")) {
            return;
        }
        new GeoMatchTask(this.host, 1).execute();
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        Farmer_Add_Activity farmer_Add_Activity = this.host;
        // A fresh list each time, so a repeated result replaces the dropdown entries rather than
        // appending to them.
        farmer_Add_Activity.stateList = new ArrayList();
        for (int i = 0; i < arrayList.size(); ) {
            // The loop advances only by the index addMapValue returns; it is called here with the
            // Text key and stateList.
            i = FormUtils.addMapValue((HashMap) arrayList.get(i), "Text", farmer_Add_Activity.stateList, i, 1);
        }
        farmer_Add_Activity.secondaryDropdownA.setAdapter(new ArrayAdapter(farmer_Add_Activity, R.layout.item_list_single, farmer_Add_Activity.stateList));
        MaterialAutoCompleteTextView materialAutoCompleteTextView = farmer_Add_Activity.secondaryDropdownA;
        materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 10));
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.mode;
        ActivityResult activityResult = (ActivityResult) obj;
        Farmer_Add_Activity farmer_Add_Activity = this.host;
        String str = "";
        String str2;
        switch (i) {
            case 0:
                Intent resultIntent;
                // -1 is Activity.RESULT_OK. A cancelled capture, or a result without an Intent, is
                // ignored.
                if (activityResult.getResultCode() != -1 || (resultIntent = activityResult.getData()) == null) {
                    return;
                }
                try {
                    // Only an Intent whose FILE extra names an existing, decodable image goes
                    // further; each failed check returns quietly.
                    if (resultIntent.hasExtra("FILE")) {
                        File file = new File(activityResult.getData().getStringExtra("FILE"));
                        if (file.exists()) {
                            Bitmap bitmap = AppUtils.loadBitmap(file.getAbsolutePath());
                            if (bitmap != null) {
                                // Stamped with the label Farmer before encoding, so the stored
                                // Base64 and the preview show the same image.
                                Bitmap stamped = AppUtils.stampBitmap(farmer_Add_Activity.getApplicationContext(), bitmap, "Farmer");
                                // pendingCount picks the slot. 0 stores into photoPath and shows a
                                // round copy on backImage; 1 stores into selectedVillageName with
                                // photoImage; 2 stores into selectedDistrictName with cameraImage.
                                // Any other value drops the photo.
                                int index = farmer_Add_Activity.pendingCount;
                                if (index == 0) {
                                    farmer_Add_Activity.photoPath = AppUtils.toBase64(stamped);
                                    farmer_Add_Activity.backImage.setImageBitmap(AppUtils.toRoundBitmap(stamped));
                                    return;
                                } else if (index == 1) {
                                    farmer_Add_Activity.selectedVillageName = AppUtils.toBase64(stamped);
                                    farmer_Add_Activity.photoImage.setImageBitmap(stamped);
                                    return;
                                } else if (index != 2) {
                                    return;
                                } else {
                                    farmer_Add_Activity.selectedDistrictName = AppUtils.toBase64(stamped);
                                    farmer_Add_Activity.cameraImage.setImageBitmap(stamped);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Failures while reading or encoding are printed, and the result is dropped.
                    e.printStackTrace();
                    return;
                }
            default:
                // Contact picks also require RESULT_OK; the picked contact's Uri is the Intent's
                // data.
                if (activityResult.getResultCode() != -1) {
                    return;
                }
                try {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Cursor query = farmer_Add_Activity.getContentResolver().query(intent.getData(), null, null, null, null);
                        // An empty cursor leaves both name and number empty, which ends in the
                        // no_mobile toast.
                        if (query.moveToFirst()) {
                            String string = query.getString(query.getColumnIndex("_id"));
                            String string2 = query.getString(query.getColumnIndex("display_name"));
                            // has_phone_number is compared with the string "1". Only then is the
                            // phone table queried for that contact_id.
                            if (query.getString(query.getColumnIndex("has_phone_number")).equals("1")) {
                                Cursor query2 = farmer_Add_Activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + string, null, null);
                                str = "";
                                // the last number of the contact wins
                                while (query2.moveToNext()) {
                                    str = query2.getString(query2.getColumnIndex("data1"));
                                }
                                query2.close();
                                str2 = string2;
                            } else {
                                str2 = string2;
                            }
                        } else {
                            str2 = "";
                        }
                        query.close();
                        // An empty number, whether the contact has none or nothing was found,
                        // shows the no_mobile toast and leaves both inputs untouched.
                        if (!str.equals("")) {
                            // strip country codes, spaces and punctuation from the number
                            String replaceAll = str.replaceAll("\\+91", "").replaceAll("\\+92", "").replaceAll(" ", "").replaceAll("\\+", "").replaceAll("-", "").replaceAll(",", "").replaceAll("\\)", "").replaceAll("\\(", "");
                            farmer_Add_Activity.nameInput.setText(str2);
                            farmer_Add_Activity.mobileInput.setText(replaceAll);
                            return;
                        }
                        AppUtils.showToast(1, farmer_Add_Activity.getApplicationContext(), farmer_Add_Activity.getResources().getString(R.string.no_mobile));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
