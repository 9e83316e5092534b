/*
 * Fills Party_Doc_Add_Activity with the list of document types and with a file the user picked.
 * The first type in the list becomes the default selection and is shown in two views. A successful
 * pick is resolved to a file, encoded as base64 and stored together with its extension and its
 * displayed name.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.employee.tracker.Party_Doc_Add_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import helpers.Helpers;
import app.util.AppUtils;

public final class PartyDocHandler implements ActivityResultCallback, ListCallback {
    public final Party_Doc_Add_Activity activity;

    public PartyDocHandler(Party_Doc_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList list) {
        Party_Doc_Add_Activity activity = this.activity;
        activity.documentTypes = list;
        // An empty list replaces documentTypes but leaves the previous selection and both views
        // untouched.
        if (list.size() > 0) {
            activity.selectedDocumentType = (HashMap) activity.documentTypes.get(0);
            Helpers.setTextFromMap(activity.docTypeView, "TypeName", activity.selectedDocumentType);
            Helpers.setTextFromMap(activity.docTypeLabel, "TypeName", activity.selectedDocumentType);
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        Party_Doc_Add_Activity activity = this.activity;
        // -1 is Activity.RESULT_OK. A cancelled pick, a null Intent or a file that does not exist
        // changes nothing.
        if (result.getResultCode() == -1) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    File file = AppUtils.getFile(activity.getApplicationContext(), uri);
                    if (file.exists()) {
                        String fileName = AppUtils.getFileName(activity.getApplicationContext(), uri);
                        // The extension is whatever follows the last dot, e.g. "bill.scan.pdf"
                        // gives "pdf". A name with no dot makes lastIndexOf return -1, so the
                        // whole name is taken, e.g. "README" gives "README".
                        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        activity.fileData = AppUtils.encodeBase64(file);
                        activity.fileExtension = extension;
                        activity.fileNameView.setText(fileName);
                        Log.e("sFileBase64", "=" + activity.fileData);
                    }
                }
            } catch (Exception e) {
                // A failure is only logged. The encoding runs before the name and extension are
                // stored, so a failed encoding leaves the previous file's values in place.
                e.printStackTrace();
            }
        }
    }
}
