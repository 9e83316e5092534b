/*
 * Handles the replies for the farmer registration screen. When the crop list arrives, the stored
 * pincode, if there is one, is put on the form and looked up through the public postal pincode
 * API. That reply comes back to a new instance with kind 2, which fills district and division and
 * then starts GeoMatchTask. The default kind handles the farmer save reply and shows errors.
 * Image-picker results are handled the same way for any kind: an encoded bitmap and a preview are
 * stored in one of three slots, chosen by the activity's pendingCount.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.analytics.MainMenuPresenter;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class FarmerAddCallback2 implements ActivityResultCallback, ListCallback, ResultCallback {

    public final int kind;
    public final Farmer_Add_Activity activity;

    public FarmerAddCallback2(Farmer_Add_Activity outer, int i) {
        this.kind = i;
        this.activity = outer;
    }

    private final void showStatus(int i, String str) {
    }

    @Override
    public void onError(int i, String str) {
        // Kind 2 drops errors, so a failed pincode lookup leaves the form as typed. Other kinds
        // hide the dataHelper ripple if it is showing, then show an error dialog with only an OK
        // button.
        switch (kind) {
            case 2:
                break;
            default: {
                Farmer_Add_Activity activity = this.activity;
                Dialog dataHelper = activity.dataHelper;
                if (dataHelper != null && dataHelper.isShowing()) {
                    activity.dataHelper.hideRipple();
                }
                new ErrorDialog(this.activity, i, str, "", "OK", new MainMenuPresenter(14)).show();
                break;
            }
        }
    }

    @Override
    public void onSuccess2(String body) {
        switch (kind) {
            case 2: {
                JSONArray jsonArr;
                Farmer_Add_Activity activity = this.activity;
                // The pincode is cleared as soon as any lookup reply arrives, whatever the body
                // says.
                activity.pincodeText = "";
                // The body is lowercased with Locale.ROOT so that the success check does not
                // depend on the device language. A reply without that word ends here, and
                // GeoMatchTask does not start.
                if (body.toLowerCase(Locale.ROOT).contains("success")) {
                    try {
                        jsonArr = new JSONArray(body);
                        // Only the first element and its first PostOffice entry are used. An empty
                        // array or list leaves district and division untouched, and a missing key
                        // throws JSONException, which is caught below.
                        if (jsonArr.length() > 0) {

                            JSONObject jsonObj = jsonArr.getJSONObject(0);
                            JSONArray postJson = jsonObj.getJSONArray("PostOffice");
                            if (postJson.length() > 0) {
                                JSONObject postOfficeObj = postJson.getJSONObject(0);
                                activity.districtNameText = postOfficeObj.getString("District");
                                activity.talukaDropdown.setText(postOfficeObj.getString("Division"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new GeoMatchTask(activity, 0).start();
                    return;
                }
                return;
            }
            default: {
                Farmer_Add_Activity activity = this.activity;
                // A positive ManageCrop result counts as saved: a toast is shown and the screen
                // closes. Otherwise the error message from the body is shown and the form stays
                // open.
                if (RequestParams.dismissAndGetResult(activity.dataHelper, "=", body, "ManageCrop", body) > 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.farmer_registration_successfully));
                    activity.finish();
                    return;
                }
                AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.cleanString(AppUtils.getErrorMessage(body)));
                return;
            }
        }
    }

    @Override
    public void onResult2(ArrayList cropList) {
        Farmer_Add_Activity activity = this.activity;
        activity.cropList = cropList;
        // With no saved pincode, the method stops right after storing the crop list, so no lookup
        // runs and state and taluka are not read.
        activity.pincodeText = AppUtils.getPincode(activity.getApplicationContext());
        if (activity.pincodeText.equals("")) {
            return;
        }
        activity.pincodeInput.setText(activity.pincodeText);
        activity.stateNameText = AppUtils.getUserState(activity.getApplicationContext());
        activity.selectedTalukaText = AppUtils.getTaluka(activity.getApplicationContext());
        // The pincode is appended to the lookup address, and the reply is routed to a new instance
        // with kind 2.
        String pinUrl = UrlBuilder.build("https://api.postalpincode.in/pincode/", activity.pincodeText);
        ApiRequest request = new ApiRequest(activity.getApplicationContext(), pinUrl, new HashMap<>(), new FarmerAddCallback2(activity, 2));
        request.execute();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult res = (ActivityResult) result;
        Farmer_Add_Activity activity = this.activity;
        // -1 is Activity.RESULT_OK, so cancelled or failed picks are ignored.
        if (res.getResultCode() != -1) {
            return;
        }
        try {
            Intent data = res.getData();
            if (data != null) {
                Uri selectedImageUri = data.getData();
                Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), selectedImageUri);
                if (imageBitmap != null) {
                    // pendingCount picks the slot. 0 stores into photoPath and shows a scaled copy
                    // on backImage. 1 stores into selectedVillageName and 2 into
                    // selectedDistrictName, each showing the full bitmap. Any other value discards
                    // the image. In every slot, the stored string is encoded from the full-size
                    // bitmap.
                    switch (activity.pendingCount) {
                        case 0:
                            activity.photoPath = AppUtils.encodeBitmap(imageBitmap);
                            ImageView imageView = activity.backImage;
                            Bitmap scale = AppUtils.scaleBitmap(imageBitmap);
                            imageView.setImageBitmap(scale);
                            break;
                        case 1:
                            activity.selectedVillageName = AppUtils.encodeBitmap(imageBitmap);
                            activity.photoImage.setImageBitmap(imageBitmap);
                            break;
                        case 2:
                            activity.selectedDistrictName = AppUtils.encodeBitmap(imageBitmap);
                            activity.cameraImage.setImageBitmap(imageBitmap);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
