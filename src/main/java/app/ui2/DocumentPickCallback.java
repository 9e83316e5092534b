/*
 * Takes the result of a file pick or a camera capture for `Party_Doc_Add_Activity` and attaches
 * that file to the form. Mode 0 reads the photo at `CaptureDialog.photoPath`, so that path must be
 * set before the camera is launched. Any other mode reads the path from the result's "FILE" extra.
 * Both store the file as Base64 in `fileData`, keep its extension in `fileExtension` and show its
 * name in `fileLabel`.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.dialog.CaptureDialog;
import app.util.AppUtils;
import com.employee.tracker.Party_Doc_Add_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

public final class DocumentPickCallback implements ActivityResultCallback {
    public final int mode;

    public final Party_Doc_Add_Activity activity;

    public DocumentPickCallback(Party_Doc_Add_Activity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }


    @Override
    public void onActivityResult(Object resultObj) {
        switch (mode) {

            default:

                ActivityResult result = (ActivityResult) resultObj;

                // Anything but `RESULT_OK` leaves the attached file unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    try {
                        if (result.getData() != null) {

                            Intent returnIntent = result.getData();

                            // Without a "FILE" extra, or when that path does not exist, nothing is
                            // attached and no message is shown.
                            if (returnIntent.hasExtra("FILE")) {
                                String result2 = returnIntent.getStringExtra("FILE");
                                File file1 = new File(result2);

                                if (file1.exists()) {
                                    result2 = file1.getAbsolutePath();
                                    // The name is the text after the last "/"; for
                                    // "/storage/docs/report.pdf" that gives "report.pdf".
                                    String sFileName = result2.substring(result2.lastIndexOf("/") + 1, result2.length());

                                    // Convert into byte array
                                    activity.fileData = AppUtils.fileToBase64(file1);
                                    // The extension is the text after the last "."; "report.pdf"
                                    // gives "pdf". A name with no dot gives -1 + 1 = 0, so the
                                    // whole name becomes the extension.
                                    activity.fileExtension = sFileName.substring(sFileName.lastIndexOf(".") + 1, sFileName.length());
                                    activity.fileLabel.setText(sFileName);

                                    Log.e("sFileBase64", "=" + activity.fileData);


                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failure while reading or encoding the file is only logged; fields set
                        // before the failure keep their new values.
                        ex.printStackTrace();
                    }
                }

                break;

            case 0:

                ActivityResult result1 = (ActivityResult) resultObj;

                if (result1.getResultCode() == Activity.RESULT_OK) {

                    // Relies on the shared static path from `CaptureDialog`; this branch has no
                    // try/catch, so an encoding failure propagates to the caller.
                    File file = new File(CaptureDialog.photoPath);

                    String path = file.getAbsolutePath();

                    if (file.exists()) {
                        String sFileName = path.substring(path.lastIndexOf("/") + 1, path.length());

                        // Uses the same last-dot rule as the file branch: "IMG_1.jpg" gives "jpg".
                        activity.fileExtension = sFileName.substring(sFileName.lastIndexOf(".") + 1, sFileName.length());

                        activity.fileLabel.setText(sFileName);

                        // Convert into byte array
                        activity.fileData = AppUtils.fileToBase64(file);


                        Log.e("sFileBase64", "=" + activity.fileData);

                    }
                }


                break;

        }
    }
}
