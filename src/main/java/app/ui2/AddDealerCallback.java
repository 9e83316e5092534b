/*
 * Receives results for the dealer form in Add_Dealer_Activity: an image returned by an
 * activity-result launcher, and lists loaded for the form, with kind choosing which activity
 * fields a list fills. onActivityResult decodes the returned image, shows it in the front or back
 * photo view according to the activity's photoMode, and stores its encoded form. onResult2 with
 * kind 0 or 1 stores a list. Any other kind filters customer types by the selected country and, on
 * the first pass, starts a CountryTaxLoader, using the hasCompanyType and hasCustomerType flags to
 * record which pass this is.
 */
package app.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.listener2.CountryTaxLoader;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Add_Dealer_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AddDealerCallback implements ListCallback, ActivityResultCallback {

    public final Add_Dealer_Activity activity;
    /**
     * Selects the branch of onResult2: 0 for the group list, 1 for the profit centre list, and any
     * other value for the country-filtered customer types.
     */
    public final int kind;

    public AddDealerCallback(Add_Dealer_Activity dealerActivity, int i) {
        this.kind = i;
        this.activity = dealerActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Add_Dealer_Activity dealerActivity = this.activity;
        // -1 is Activity.RESULT_OK; any other result code leaves the photos and stored paths
        // unchanged.
        if (activityResult.getResultCode() == -1) {
            try {
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();

                    Context context = dealerActivity.getApplicationContext();
                    ContentResolver contentResolver = context.getContentResolver();
                    // Decoding through the content resolver can throw for a URI it cannot open;
                    // the catch below only logs it, so the form keeps its previous image.
                    Bitmap decodeStream = MediaStore.Images.Media.getBitmap(contentResolver, data);
                    if (decodeStream != null) {
                        int mode = dealerActivity.photoMode;
                        // photoMode selects the slot: 1 fills the front view and photoPath, 2
                        // fills the back view and secondPhotoPath, and any other value decodes the
                        // image but stores nothing.
                        if (mode == 1) {
                            dealerActivity.frontPhotoView.setImageBitmap(decodeStream);
                            dealerActivity.photoPath = AppUtils.encodeBitmap(decodeStream);
                        } else if (mode == 2) {
                            dealerActivity.backPhotoView.setImageBitmap(decodeStream);
                            dealerActivity.secondPhotoPath = AppUtils.encodeBitmap(decodeStream);
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onResult2(ArrayList items) {
        switch (kind) {

            case 0: {
                Add_Dealer_Activity dealerActivity = this.activity;
                dealerActivity.additionalGroupNames = items;
                int size = items.size();
                // With an empty list the preselected map and input text stay as they were;
                // otherwise the first entry becomes the default, e.g. a list of three maps selects
                // index 0 and shows its "Text" value in profitCenterInput.
                if (size > 0) {
                    this.activity.companyTypeIds = (HashMap) this.activity.additionalGroupNames.get(0);
                    FormUtils.setTextFromMap(this.activity.profitCenterInput, "Text", this.activity.companyTypeIds);
                    return;
                }
                return;
            }
            case 1: {
                Add_Dealer_Activity dealerActivity = this.activity;
                dealerActivity.profitCenterList = items;
                return;
            }
            default: {
                // A fresh list replaces customerTypeNames on each call, so entries matched for an
                // earlier country do not accumulate.
                ArrayList customerTypes = new ArrayList();
                Add_Dealer_Activity dealerActivity = this.activity;
                dealerActivity.customerTypeNames = customerTypes;
                int i = 0;
                while (i < items.size()) {
                    HashMap hashMap = (HashMap) items.get(i);
                    // Keeps only entries whose FCountryID equals the chosen company type's
                    // CountryID, compared as strings after toStringSafe converts the CountryID
                    // value.
                    boolean matches = FormUtils.isFieldEqual(hashMap, "FCountryID", StringUtils.toStringSafe(dealerActivity.companyTypeMap.get("CountryID")));
                    if (matches) {
                        ArrayList customerTypeNames = dealerActivity.customerTypeNames;
                        customerTypeNames.add(hashMap);
                    }
                    i++;
                }
                String deviceId = AppUtils.getDeviceId(dealerActivity.getApplicationContext());
                // On the first pass the flags become true and false and CountryTaxLoader is
                // started for this device; a later call while hasCompanyType stays true only sets
                // hasCustomerType, so the loader is not started again.
                if (!dealerActivity.hasCompanyType) {
                    dealerActivity.hasCompanyType = true;
                    dealerActivity.hasCustomerType = false;
                    new CountryTaxLoader(dealerActivity, deviceId, 7).execute();
                    return;
                }
                dealerActivity.hasCustomerType = true;
                return;
            }
        }
    }
}
