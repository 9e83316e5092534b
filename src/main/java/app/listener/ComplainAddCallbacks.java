/*
 * Handles the results that come back to the complaint-add screen and writes them straight into
 * that activity's public fields. A file-picker result is checked, encoded and stored in one of
 * three attachment slots chosen by the activity's pageIndex; when the pick fails, the slot's name,
 * extension and label are cleared. A successful text response becomes a list of invoice rows, each
 * with its date reformatted and a display title built from that date. A list result sets the value
 * that ComplainCallbacks later extends with an order id. Errors close the progress ripple and show
 * a retry dialog.
 */
package app.listener;

import app.dialog.ErrorDialog;

import app.data.ListCallback;

import app.util.StringUtils;
import app.util.ResultCallback;

import android.net.Uri;
import android.util.Log;

import com.employee.customercomplain.Customer_Complain_Add_Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.AppUtils;
import app.util2.ForwardingCallback;

import B.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import s.s_2;

/**
 * Holds only the activity, and every method reads and writes that activity's fields directly, so
 * an instance belongs to one live Customer_Complain_Add_Activity. The setText calls on views here
 * need the Android main thread, so these callbacks must be delivered there.
 */
public final class ComplainAddCallbacks implements ActivityResultCallback, ListCallback, ResultCallback {
    public final Customer_Complain_Add_Activity activity;

    public ComplainAddCallbacks(Customer_Complain_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The ripple is dismissed only when it exists and is on screen, so an error that arrives
        // when no ripple is showing just opens the dialog.
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.dismissRipple();
        }
        // Cancel and Retry are the button labels. The dialog receives a ForwardingCallback that
        // wraps this same callback object with the value 5.
        ErrorDialog errorDialog = new ErrorDialog(activity, code, message, "Cancel", "Retry", new ForwardingCallback(this, 5));
        errorDialog.show();
    }

    @Override
    public void onSuccess2(String response) {
        // dismissAndLog closes the ripple first, logs the response under "Invoice" and returns
        // whether AppUtils judges it a success. sessionHelper must be non-null here, because it is
        // used without the check that onError makes. On failure, attachmentItems keeps its
        // previous contents.
        if (FormUtils.dismissAndLog(activity.sessionHelper, "=", response, "Invoice", response)) {
            String data = StringUtils.clean(AppUtils.extractData(response));
            // attachmentItems is replaced, not appended to, by the list that f_2.B returns for the
            // cleaned data.
            activity.attachmentItems = f_2.B("=", data, "Invoice", data, "");
            for (int index = 0; index < activity.attachmentItems.size(); index++) {
                // Each row is treated as a HashMap; a row of another type throws
                // ClassCastException and stops the loop.
                HashMap item = (HashMap) activity.attachmentItems.get(index);
                Log.e("sFkdat1", "=" + StringUtils.asString(item.get("Fkdat")));
                // The date is reformatted once and written back under the same key, so the raw
                // value is gone after the put. The title below must be built after that put so
                // that it picks up the reformatted date.
                String date = AppUtils.formatDate(StringUtils.asString(item.get("Fkdat")));
                f_2.H("=", date, "sFkdat2");
                item.put("Fkdat", date);
                // Example: with Vbeln "90001234" and a reformatted Fkdat of D, MyTitle becomes
                // "90001234 (Dt. D)".
                item.put("MyTitle", StringUtils.asString(item.get("Vbeln")) + " (Dt. " + StringUtils.asString(item.get("Fkdat")) + ")");
                activity.attachmentItems.set(index, item);
            }
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        // An empty list leaves pendingText as it was. Only the first row's WebsiteURL is used; any
        // further rows are ignored.
        if (list.size() > 0) {
            String websiteUrl = StringUtils.asString(((HashMap) list.get(0)).get("WebsiteURL"));
            activity.pendingText = websiteUrl;
            Log.e("sReportURL", "=" + activity.pendingText);
            // Concatenating with "" turns whatever the preference returns into text, so a null
            // result becomes the string "null" rather than failing.
            String employeeId = "" + AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID");
            // pendingText is replaced by the value s_2.i returns for a new StringBuilder, the
            // stored URL, the print-page path with IsWeb=1 and the employee id, and "&CompID=".
            // ComplainCallbacks mode 1 later appends the saved order id straight onto this value.
            activity.pendingText = s_2.i(new StringBuilder(), activity.pendingText, "/Arpt/FrmShareComplaintPrint.aspx?IsWeb=1&empid=", employeeId, "&CompID=");
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. A cancelled pick, or any other result code, leaves every
        // attachment slot untouched.
        if (result.getResultCode() == -1) {
            try {
                // pageIndex tells which of the three attachment slots the picker was opened for
                if (activity.pageIndex == 1) {
                    // No returned Intent means nothing was picked, so the slot is cleared without
                    // a toast.
                    if (result.getData() != null) {
                        Uri data = result.getData().getData();
                        // A file that does not exist clears the slot silently. An exception from
                        // any step in this block lands in the catch below, which clears the same
                        // slot.
                        File file = AppUtils.getFile(activity.getApplicationContext(), data);
                        if (file.exists()) {
                            // Files shorter than 100 bytes are rejected: the slot is cleared and a
                            // toast built from a string resource is shown. For example, a 60-byte
                            // file is refused and a 100-byte file is accepted.
                            if (((int) file.length()) >= 100) {
                                String fileName = AppUtils.getFileName(activity.getApplicationContext(), data);
                                // The extension is everything after the last dot, so "scan.v2.pdf"
                                // gives "pdf". A name with no dot gives lastIndexOf -1, a start of
                                // 0 and the whole name, so "README" gives "README".
                                activity.file1Extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                activity.file1Label.setText(fileName);
                                // file1Name receives AppUtils.encodeFile's result for the file,
                                // not the display name that the label shows.
                                activity.file1Name = AppUtils.encodeFile(file);
                                // An empty or "null" encoding clears the extension and label,
                                // while file1Name keeps that empty or "null" value. The
                                // Locale.ROOT lowercasing means "NULL" also matches, whatever the
                                // device locale.
                                if (activity.file1Name.equals("") || activity.file1Name.toLowerCase(Locale.ROOT).equals("null")) {
                                    activity.file1Extension = "";
                                    activity.file1Label.setText("No File Select");
                                }
                            } else {
                                activity.file1Name = "";
                                activity.file1Extension = "";
                                activity.file1Label.setText("No File Select");
                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886649));
                            }
                        } else {
                            activity.file1Name = "";
                            activity.file1Extension = "";
                            activity.file1Label.setText("No File Select");
                        }
                    } else {
                        activity.file1Name = "";
                        activity.file1Extension = "";
                        activity.file1Label.setText("No File Select");
                    }
                } else if (activity.pageIndex == 2) {
                    // Same checks and clearing as slot 1, applied to the file2 fields.
                    if (result.getData() != null) {
                        Uri data = result.getData().getData();
                        File file = AppUtils.getFile(activity.getApplicationContext(), data);
                        if (file.exists()) {
                            if (((int) file.length()) >= 100) {
                                String fileName = AppUtils.getFileName(activity.getApplicationContext(), data);
                                activity.file2Extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                activity.file2Label.setText(fileName);
                                activity.file2Name = AppUtils.encodeFile(file);
                                if (activity.file2Name.equals("") || activity.file2Name.toLowerCase(Locale.ROOT).equals("null")) {
                                    activity.file2Extension = "";
                                    activity.file2Label.setText("No File Select");
                                }
                            } else {
                                activity.file2Name = "";
                                activity.file2Extension = "";
                                activity.file2Label.setText("No File Select");
                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886649));
                            }
                        } else {
                            activity.file2Name = "";
                            activity.file2Extension = "";
                            activity.file2Label.setText("No File Select");
                        }
                    } else {
                        activity.file2Name = "";
                        activity.file2Extension = "";
                        activity.file2Label.setText("No File Select");
                    }
                } else if (activity.pageIndex == 3) {
                    // Same checks and clearing as slot 1, applied to the file3 fields.
                    if (result.getData() != null) {
                        Uri data = result.getData().getData();
                        File file = AppUtils.getFile(activity.getApplicationContext(), data);
                        if (file.exists()) {
                            if (((int) file.length()) >= 100) {
                                String fileName = AppUtils.getFileName(activity.getApplicationContext(), data);
                                activity.file3Extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                                activity.file3Label.setText(fileName);
                                activity.file3Name = AppUtils.encodeFile(file);
                                if (activity.file3Name.equals("") || activity.file3Name.toLowerCase(Locale.ROOT).equals("null")) {
                                    activity.file3Extension = "";
                                    activity.file3Label.setText("No File Select");
                                }
                            } else {
                                activity.file3Name = "";
                                activity.file3Extension = "";
                                activity.file3Label.setText("No File Select");
                                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886649));
                            }
                        } else {
                            activity.file3Name = "";
                            activity.file3Extension = "";
                            activity.file3Label.setText("No File Select");
                        }
                    } else {
                        activity.file3Name = "";
                        activity.file3Extension = "";
                        activity.file3Label.setText("No File Select");
                    }
                }
            } catch (Exception e) {
                // Any exception, for example from resolving, naming or encoding the file, is
                // printed, and then the slot chosen by pageIndex is cleared. This keeps a
                // half-filled slot, such as a label showing a name whose encoding failed, from
                // being left behind.
                e.printStackTrace();
                if (activity.pageIndex == 1) {
                    activity.file1Name = "";
                    activity.file1Extension = "";
                    activity.file1Label.setText("No File Select");
                } else if (activity.pageIndex == 2) {
                    activity.file2Name = "";
                    activity.file2Extension = "";
                    activity.file2Label.setText("No File Select");
                } else if (activity.pageIndex == 3) {
                    activity.file3Name = "";
                    activity.file3Extension = "";
                    activity.file3Label.setText("No File Select");
                }
            }
        }
    }
}
