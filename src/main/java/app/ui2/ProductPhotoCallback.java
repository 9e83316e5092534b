/*
 * Callback for the product demo follow-up screen that handles both the submit request and the
 * image picker result. A request error closes the session progress dialog and opens an ErrorDialog
 * with Cancel and Retry. On success, a positive count toasts and finishes the activity, otherwise
 * the server message is toasted. A picked image is loaded as a bitmap, shown in photoView, encoded
 * into photoPath, and its preview made visible, which is what ProductFollowupClickListener's mode
 * 2 undoes.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.employee.tracker.Product_Demo_Followup_Add_Activity;

import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class ProductPhotoCallback implements ResultCallback, ActivityResultCallback {

    public final Product_Demo_Followup_Add_Activity activity;

    public ProductPhotoCallback(Product_Demo_Followup_Add_Activity followupAddActivity) {
        this.activity = followupAddActivity;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Product_Demo_Followup_Add_Activity activity = this.activity;
        // The activity's session field serves as the progress dialog; it is closed only when
        // present and showing.
        Dialog progressDialog = activity.session;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.session.closeDialog();
        }
        CallbackDispatcher errorCallback = new CallbackDispatcher(this, 22);
        ErrorDialog errorDialog = new ErrorDialog(this.activity, errorCode, errorMsg, "Cancel", "Retry", errorCallback);
        errorDialog.show();
    }

    @Override
    public void onSuccess2(String response) {
        Dialog progressDialog = this.activity.session;
        // A positive count means the follow-up was saved; 0 or less falls through to the server's
        // message.
        if (RequestParams.dismissLogAndCount(progressDialog, "=", response, "FollowUpAdd", response) > 0) {
            AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887254));
            Product_Demo_Followup_Add_Activity activity = this.activity;
            activity.finish();
        } else {
            String errorMessage = StringUtils.clean(AppUtils.extractMessage(response));
            AppUtils.showToast(1, this.activity.getApplicationContext(), errorMessage);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Product_Demo_Followup_Add_Activity activity = this.activity;
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; a cancelled pick leaves the current photo and photoPath
        // unchanged.
        if (resultCode == -1) {
            try {
                Intent resultData = activityResult.getData();
                if (resultData != null) {
                    Uri imageUri = resultData.getData();
                    Context appCtx = activity.getApplicationContext();
                    // Any failure while loading, such as an unreadable Uri, is caught below and
                    // printed, leaving the earlier photo in place.
                    Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(appCtx.getContentResolver(), imageUri);
                    if (selectedImageBitmap != null) {
                        ImageView imageView = activity.photoView;
                        imageView.setImageBitmap(selectedImageBitmap);
                        // photoPath receives encodeBitmap's result for this bitmap rather than
                        // anything taken from the Uri, and it is set after the image view so both
                        // reflect the same picture.
                        activity.photoPath = AppUtils.encodeBitmap(selectedImageBitmap);
                        activity.photoPreview.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
