/*
 * Serves the party document screen in two roles. As a request callback it handles the save
 * response: on success it closes the screen, on failure it shows the extracted message, and on
 * error it offers Retry through a CallbackDispatcher. As an ActivityResultCallback it takes the
 * picked file, copies it locally, and stores its Base64 content, extension and name on the
 * activity.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Party_Doc_Add_Activity;

import java.io.File;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class DocPickCallback implements ResultCallback, ActivityResultCallback {
    public final Party_Doc_Add_Activity activity;

    public DocPickCallback(Party_Doc_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        if (this.activity.dataHelper != null && this.activity.dataHelper.isShowing()) {
            this.activity.dataHelper.dismissProgress();
        }

        // Cancel and Retry are offered; Retry runs through CallbackDispatcher with case 0.
        CallbackDispatcher retryHandler = new CallbackDispatcher(this, 0);
        (new ErrorDialog(this.activity, code, message, "Cancel", "Retry", retryHandler)).show();
    }

    @Override
    public void onSuccess2(String response) {
        // A positive result code means the document was saved, so the screen closes.
        // Otherwise the message extracted from the response is shown.
        if (RequestParams.dismissAndGetResult(this.activity.dataHelper, "=", response, "ManageDoc", response) > 0) {
            AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887254));
            this.activity.finish();
        } else {
            String message = StringUtils.clean(AppUtils.extractMessage(response));
            AppUtils.showToast(1, this.activity.getApplicationContext(), message);
        }

    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() != -1) {
            return;
        }
        try {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                // The content is copied to a local File first, and the activity fields are only
                // updated if that file exists.
                File fileDetail = AppUtils.copyToFile(this.activity.getApplicationContext(), data);

                if (fileDetail.exists()) {
                    String fileName = AppUtils.getFileName(this.activity.getApplicationContext(), data);
                    // The extension is the text after the last dot, e.g. "report.pdf" gives "pdf";
                    // a name with no dot gives lastIndexOf -1, so the whole name is taken.
                    String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                    this.activity.fileData = AppUtils.encodeFileBase64(fileDetail);
                    this.activity.fileExtension = fileExtension;
                    this.activity.fileLabel.setText(fileName);
                    Log.e("sFileBase64", "=" + this.activity.fileData);
                }
            }
        } catch (Exception e) {
            // Any failure while copying, naming or encoding is printed and swallowed; the user
            // sees no message.
            e.printStackTrace();

        }
    }

}
