/*
 * Receives two kinds of result for one CheckOut_Activity: the check-out server response and the
 * photo-capture result. On error it hides the activity's prefs view and shows an ErrorDialog whose
 * retry goes back through a DispatchListener. On a successful response it calls checkIn; otherwise
 * it hides prefs and shows the server's error text. A returned photo file is decoded, labelled
 * "CheckOut", shown, and kept in encoded form in visitPhoto.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import app.dialog.ErrorDialog;

import app.request.RequestParams;

import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.CheckOut_Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

/**
 * Handles the check-out server response and the captured photo result.
 */
public final class CheckoutResultHandler implements ResultCallback, ActivityResultCallback {

// - [ Instance View Fields] ---------------------------- //

    public final CheckOut_Activity activity;

// - [ Ctor ] ------------------------------------------- //

    public CheckoutResultHandler(CheckOut_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {

        CheckOut_Activity checkOut = this.activity;

        // Hides prefs only when it exists and is showing, so an error that arrives before or after
        // it is shown is harmless.
        if (checkOut.prefs != null && checkOut.prefs.isShowing()) {
            checkOut.prefs.hide();
        }
        // Code 11 ties the ErrorDialog's retry button back to this handler.
        DispatchListener retryListener =
        	new DispatchListener(this, 11);

        new ErrorDialog(checkOut, errorCode,
        	message, "Cancel", "Retry", retryListener).show();
    }

    @Override
    public void onSuccess2(String response) {

    	// A positive result code counts as success on its own. Zero or below still passes if
    	// AppUtils.isSuccess accepts the response.
    	int found = RequestParams.logAndGetResultCode("=", response, "CheckoutData", response);

        CheckOut_Activity checkOut = this.activity;

        if (found > 0 || AppUtils.isSuccess(response)) {
            Log.e("CheckoutData2", "=".concat(
            	StringUtils.clean(AppUtils.getData(response))));
            // checkIn continues the flow on the activity; nothing else on the success path touches
            // prefs.
            checkOut.checkIn();
        }
        else {// failed

            checkOut.prefs.hide();

            // The server's error text is cleaned and then shown through AppUtils.showMessage with
            // code 1.
            String data = AppUtils.getErrorMessage(response);
                   data = StringUtils.clean(data);

            AppUtils.showMessage(1, checkOut.getApplicationContext(), data);
        }
    }


    /**
     * Updates the photo only when the result code is -1 and the data is non-null; every other path
     * returns with nothing changed.
     */
    @Override
    public void onActivityResult(Object result) {

        final ActivityResult a = (ActivityResult) result;

        final CheckOut_Activity checkOut = this.activity;

        // -1 is Activity.RESULT_OK, so a cancelled capture changes nothing.
        if (a.getResultCode() == -1) {
            Intent activityData = a.getData();
            if (activityData != null) {
                try {
                    // A missing "FILE" extra, or a path whose file does not exist, ends the call
                    // with the old photo kept.
                    if (!activityData.hasExtra("FILE"))
                        return;
                    File f = new File(
                    	activityData.getStringExtra("FILE"));

                    if (!f.exists()) return;
                    Bitmap picture =
                    	AppUtils.decodeBitmap(f.getAbsolutePath());
                    if (picture != null) {
                        Bitmap bitmap2 = AppUtils.labelBitmap(
                        	checkOut.getApplicationContext(), picture, "CheckOut");
                        // The view and visitPhoto both come from the same labelled bitmap, so the
                        // photo shown and the photo stored match.
                        checkOut.photoView.setImageBitmap(bitmap2);
                        checkOut.visitPhoto = AppUtils.encodeBitmap(bitmap2);
                    }
                } catch (Exception e) {
                    // Any failure in decoding, labelling or encoding is only printed. If encoding
                    // throws after the view is set, the new image shows while visitPhoto keeps its
                    // old value.
                    e.printStackTrace();
                }

            }
            return;
        } else {
            return;
        }
    }
}
