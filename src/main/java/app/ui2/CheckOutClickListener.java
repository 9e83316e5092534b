/*
 * Handles the taps on the check-out screen, with mode choosing the action. The actions are dialing
 * the dealer's ContactNo1, switching between the check-in and check-out tabs, opening a date
 * picker on today's date, starting a photo capture after a permission check, or submitting the
 * visit. Every branch reads and writes the activity's public fields directly. The submit branch
 * first builds the list of selected visit IDs and requires remarks before it calls submitVisit.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.util.StringUtils;
import com.employee.camera.Camera_Activity;
import com.employee.tracker.CheckOut_Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class CheckOutClickListener implements View.OnClickListener {
    public final int mode;
    public final CheckOut_Activity activity;

    public CheckOutClickListener(CheckOut_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CheckOut_Activity activity = this.activity;
                String sMobile = StringUtils.asString(activity.dealerExtras.get("ContactNo1"));
                // An empty number skips the dial. The DIAL intent only opens the dialer with the
                // number filled in, so no call permission is needed.
                if (!sMobile.equals("")) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + sMobile));
                    activity.startActivity(intent);
                }
                break;
            case 1:
                activity = this.activity;
                // Mode 1 selects check-out and mode 2 selects check-in; updateTabColors is called
                // after the flag changes so that the tabs match it.
                activity.isCheckIn = false;
                activity.updateTabColors();
                break;
            case 2:
                activity = this.activity;
                activity.isCheckIn = true;
                activity.updateTabColors();
                break;
            case 3:
                activity = this.activity;

                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                // Calendar months are zero-based, which is what DatePickerDialog expects, so the
                // picker opens on today's date. The chosen date goes to DatePickerHandler with
                // action 0.
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        activity,
                        new DatePickerHandler(activity, 0), year, month, day);

                datePickerDialog.show();
                break;
            case 4:
                activity = this.activity;

                int SDK_INT = Build.VERSION.SDK_INT;
                ArrayList<String> neededPermissions = new ArrayList<>();
                // Storage permissions depend on the API level: WRITE_EXTERNAL_STORAGE up to API
                // 28, READ_EXTERNAL_STORAGE below 33, and READ_MEDIA_IMAGES from 33. CAMERA is
                // checked on every level.
                if (SDK_INT < 33) {
                    // Each check has its own try block, so a failure on one permission does not
                    // stop the others from being checked.
                    try {
                        if (SDK_INT <= 28 && activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            neededPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (activity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            neededPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (activity.checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                            neededPermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                        neededPermissions.add(android.Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Missing permissions are requested together with request code 7, and this tap
                // then stops. The camera or capture dialog opens only on a tap made when nothing
                // is missing.
                if (neededPermissions.size() > 0) {
                    String[] arrSelectedPermission = new String[neededPermissions.size()];
                    for (int i = 0; i < neededPermissions.size(); i++) {
                        arrSelectedPermission[i] = neededPermissions.get(i);
                    }

                    activity.requestPermissions(arrSelectedPermission, 7);
                }
                if (neededPermissions.size() == 0) {
                    // With PARTYVISIT access, the camera activity is started through the
                    // activity's cameraLauncher. Without it, a CaptureDialog opens with action 6
                    // routed back through this listener.
                    if (AccessControl.hasAccess(activity.getApplicationContext(), "PARTYVISIT")) {
                        Intent intent2 = new Intent(activity, Camera_Activity.class);
                        activity.cameraLauncher.launch(intent2);
                    } else {
                        CaptureDialog dialog = new CaptureDialog(activity, new ActionDispatcher(this, 6));
                        dialog.show();
                    }
                }
                break;
            default:
                activity = this.activity;
                // The ID string is rebuilt from scratch on each tap, so repeated submits do not
                // append duplicates. Selected rows (IsSelect 1) are joined by commas, so rows 12
                // and 15 give 12,15.
                activity.partyVisitIds = "";
                for (int a = 0; a < activity.pendingItems.size(); a++) {
                    HashMap detailsMap = (HashMap) activity.pendingItems.get(a);

                    String sIsSelect = StringUtils.asString(detailsMap.get("IsSelect"));
                    String sMobileAppVisitListID = StringUtils.asString(detailsMap.get("MobileAppVisitListID"));

                    if (sIsSelect.equals("1")) {
                        if (activity.partyVisitIds.equals(""))
                            activity.partyVisitIds = sMobileAppVisitListID;
                        else
                            activity.partyVisitIds = activity.partyVisitIds + "," + sMobileAppVisitListID;
                    }
                }

                activity.visitRemarks = activity.remarksInput.getText().toString();
                // Only an exactly empty remark blocks submission. The field then shows an error
                // from a string resource and takes focus, and submitVisit is not called.
                if (activity.visitRemarks.equals("")) {
                    activity.remarksInput.setError(activity.getResources().getString(2131887013));
                    activity.remarksInput.requestFocus();
                } else {
                    activity.submitVisit();
                }

        }
    }
}
