/*
 * Receives two kinds of results for the order return screen. The outcome of a dealer lookup fills
 * the dealer suggestion list, and the image picked from the gallery fills one of two photo slots.
 * Both paths write straight into the held Order_Return_Add_Activity, and the busy flag
 * isDealerLoading is cleared on both success and error.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.employee.tracker.Order_Return_Add_Activity;

import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class OrderReturnCallbacks2 implements ResultCallback, ActivityResultCallback {
    public final Order_Return_Add_Activity activity;

    public OrderReturnCallbacks2(Order_Return_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Order_Return_Add_Activity activity = this.activity;
        // The progress dialog is closed and the dealer lookup's busy flag cleared, so a later
        // search can run. The error code and message are not shown to the user.
        activity.isDealerLoading = false;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.close();
        }
    }

    @Override
    public void onSuccess2(String response) {
        Order_Return_Add_Activity activity = this.activity;
        activity.isDealerLoading = false;
        Log.e("DealerAuto", "=" + response);
        // The response is parsed into a list of rows, with a null parse result treated as empty
        // text; an empty list hides the suggestion list below.
        activity.companyList = AppUtils.toList(StringUtils.orEmpty(AppUtils.parseResponse(response)));
        Log.e("DealerArray", "=" + activity.companyList.size());
        BaseAdapter adapter = new OrderReturnAdapter(activity, 0);
        adapter.notifyDataSetChanged();
        if (activity.companyList.size() > 0) {
            activity.dealerResultList.setVisibility(View.VISIBLE);
            activity.dealerResultList.setAdapter(adapter);
        } else {
            activity.dealerResultList.setVisibility(View.GONE);
        }
        // A dealer action requested while the lookup was running runs once here, and its flag is
        // cleared first so it does not repeat on the next response.
        if (activity.pendingDealerAction) {
            activity.pendingDealerAction = false;
            activity.onDealersLoaded();
        }
    }

    @Override
    public void onActivityResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        Order_Return_Add_Activity activity = this.activity;
        // A cancelled pick is ignored, as is a result with no data; a failure while reading the
        // image is printed and leaves both photo slots unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    Uri selectedImage = data.getData();
                    Bitmap bm = MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), selectedImage);
                    if (bm != null) {
                        // Slot 1 fills the reference photo. Any other value fills the LR photo.
                        if (activity.returnType == 1) {
                            activity.firstImageView.setImageBitmap(bm);
                            // The encoded form of the bitmap is kept next to the preview, so each
                            // slot holds both an image and its encoded text.
                            activity.imageRef = AppUtils.encodeBitmap(bm);
                        } else {
                            activity.secondImageView.setImageBitmap(bm);
                            activity.imageLr = AppUtils.encodeBitmap(bm);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
