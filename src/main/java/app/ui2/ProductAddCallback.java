/*
 * Receives the asynchronous results for the product demo form and writes them into the activity's
 * fields and dropdowns. A server response string fills the taluka dropdown. A list result either
 * becomes the attached photos or fills the crop name dropdown, depending on the constructor's
 * mode. An activity result loads a picked image into one of three photo slots. Each list-filling
 * path assigns a new list to the activity instead of appending to the old one.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import com.employee.tracker.Product_Demo_Add_Activity;
import com.employee.tracker.R;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductAddCallback implements ListCallback, ActivityResultCallback, ResultCallback {
    public final Product_Demo_Add_Activity activity;
    /**
     * Only onResult2 reads this value: 0 stores the list as photos, and any other value fills a
     * dropdown.
     */
    public final int mode;

    public ProductAddCallback(Product_Demo_Add_Activity product_Demo_Add_Activity, int i) {
        this.mode = i;
        this.activity = product_Demo_Add_Activity;
    }

    /**
     * Errors are ignored, so the activity's lists and dropdowns keep their previous contents.
     */
    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onSuccess2(String str) {
        Product_Demo_Add_Activity product_Demo_Add_Activity = this.activity;
        // Only a response that passes isValidResponse rebuilds cropNameList and dealerNameList;
        // each parsed map adds its TalukaName value, in order.
        if (AppUtils.isValidResponse(str)) {
            product_Demo_Add_Activity.cropNameList = AppUtils.parseResponseList(StringUtils.normalize(AppUtils.extractData(str)), "");
            product_Demo_Add_Activity.dealerNameList = new ArrayList();
            int i = 0;
            while (i < product_Demo_Add_Activity.cropNameList.size()) {
                // adds the map's "TalukaName" value to the list and returns the next index
                i = FormUtils.addValueToList((HashMap) product_Demo_Add_Activity.cropNameList.get(i), "TalukaName", product_Demo_Add_Activity.dealerNameList, i, 1);
            }
        }
        // This runs whether or not the response was accepted, so a rejected response rebinds the
        // dropdown to the list already held in dealerNameList.
        ArrayAdapter arrayAdapter = new ArrayAdapter(product_Demo_Add_Activity, R.layout.custom_dropdown_list_item, product_Demo_Add_Activity.dealerNameList);
        product_Demo_Add_Activity.talukaInput.setAdapter(arrayAdapter);
        product_Demo_Add_Activity.setDropDownFocusListener(product_Demo_Add_Activity.talukaInput);
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.mode) {
            // Mode 0 keeps the caller's list object itself as attachedPhotos, so later changes to
            // that list are seen by the activity.
            case 0:
                this.activity.attachedPhotos = arrayList;
                return;
            default:
                Product_Demo_Add_Activity product_Demo_Add_Activity2 = this.activity;
                // A fresh ageList gets each map's NAME value and is then bound to cropNameInput;
                // an empty result leaves the dropdown with no entries.
                product_Demo_Add_Activity2.ageList = new ArrayList();
                int i = 0;
                while (i < arrayList.size()) {
                    // adds the map's "NAME" value to the list and returns the next index
                    i = FormUtils.addValueToList((HashMap) arrayList.get(i), "NAME", product_Demo_Add_Activity2.ageList, i, 1);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(product_Demo_Add_Activity2, R.layout.custom_dropdown_list_item, product_Demo_Add_Activity2.ageList);
                product_Demo_Add_Activity2.cropNameInput.setAdapter(arrayAdapter);
                product_Demo_Add_Activity2.setDropDownFocusListener(product_Demo_Add_Activity2.cropNameInput);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Product_Demo_Add_Activity product_Demo_Add_Activity = this.activity;
        // -1 is Activity.RESULT_OK; a cancelled pick or a result without an Intent leaves every
        // photo slot unchanged.
        if (activityResult.getResultCode() == -1) {
            try {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    // getBitmap reads and decodes the image at the returned URI; if that fails,
                    // the exception is caught below and no slot changes.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(product_Demo_Add_Activity.getApplicationContext().getContentResolver(), data);
                    if (bitmap != null) {
                        // photoCount picks the slot: 1, 2 or 3 sets that slot's preview and its
                        // encoded copy, and any other count drops the image.
                        int i = product_Demo_Add_Activity.photoCount;
                        if (i == 1) {
                            product_Demo_Add_Activity.photoView1.setImageBitmap(bitmap);
                            product_Demo_Add_Activity.photoPath1 = AppUtils.encodeBitmap(bitmap);
                            return;
                        } else if (i == 2) {
                            product_Demo_Add_Activity.photoView2.setImageBitmap(bitmap);
                            product_Demo_Add_Activity.photoPath2 = AppUtils.encodeBitmap(bitmap);
                            return;
                        } else if (i == 3) {
                            product_Demo_Add_Activity.photoView3.setImageBitmap(bitmap);
                            product_Demo_Add_Activity.photoPath3 = AppUtils.encodeBitmap(bitmap);
                            return;
                        } else {
                            return;
                        }
                    }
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
