/*
 * Dispatches clicks on the farmer entry screen, with action choosing the handler: saving the
 * farmer, launching the camera, opening list, search or menu dialogs over the activity's lists, or
 * picking a contact. The three photo actions store 0, 1 or 2 in the activity's pendingCount before
 * capture starts. With FARMER access they open Camera_Activity directly, and otherwise they show a
 * CaptureDialog first. Photo and contact actions proceed only once the permission check passes;
 * otherwise the click ends after the request.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Farmer_Add_Activity;

import java.util.ArrayList;

public final class FarmerAddClickListener implements
        View.OnClickListener {

    /**
     * Selects the onClick branch: 0 to 9 each have their own case, and any other value opens the
     * contact picker.
     */
    public final int action;
    public final Farmer_Add_Activity activity;

    public FarmerAddClickListener(Farmer_Add_Activity activity, int id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                activity.saveFarmer();
                break;
            }
            case 1: {
                Farmer_Add_Activity activity = this.activity;
                // When checkAndRequestPermissions returns false the click ends here without
                // launching the camera.
                if (activity.checkAndRequestPermissions()) {
                    Intent intent = new Intent(activity, (Class<?>) Camera_Activity.class);
                    activity.galleryLauncher.launch(intent);
                    return;
                }
                break;
            }
            case 2: {
                Farmer_Add_Activity activity = this.activity;
                ArrayList activityHeadList = activity.activityHeadList;
                TrackerCallbacks actionListener2 = new TrackerCallbacks(this, 7);
                new ListDialog(activity, 2131886339, "Title", activityHeadList, actionListener2 ).show();
                return;
            }
            case 3: {
                CallbackRouter2 actionListener = new CallbackRouter2(this, 10);
                Farmer_Add_Activity activity = this.activity;
                new VisitMenuPanel( activity, actionListener);
                return;
            }
            case 4: {
                CallbackRouter confirmHandler = new CallbackRouter(this, 16);
                Farmer_Add_Activity activity = this.activity;
                new VisitMenuPanel( activity, confirmHandler);
                return;
            }
            case 5: {
                Farmer_Add_Activity activity = this.activity;
                if (activity.checkAndRequestPermissions()) {
                    // pendingCount is set before either capture path, so the slot (0 here, 1 and 2
                    // in the next two cases) is already recorded whichever way the photo is taken.
                    activity.pendingCount = 0;
                    // With FARMER access the camera opens directly; without it a CaptureDialog is
                    // shown with a callback built on this listener.
                    if (AccessControl.checkAccess(activity.getApplicationContext(), "FARMER")) {
                        Intent intent = new Intent(activity, (Class<?>) Camera_Activity.class);
                        activity.galleryLauncher.launch(intent);
                    } else {
                        CallbackRouter2 actionListener = new CallbackRouter2(this, 11);
                        new CaptureDialog(activity, actionListener).show();
                    }
                    return;
                }
                break;
            }
            case 6: {
                Farmer_Add_Activity activity = this.activity;
                if (activity.checkAndRequestPermissions()) {
                    activity.pendingCount = 1;
                    if (AccessControl.checkAccess(activity.getApplicationContext(), "FARMER")) {
                        Intent intent = new Intent(activity, (Class<?>) Camera_Activity.class);
                        activity.galleryLauncher.launch(intent);
                    } else {
                        TrackerCallbacks actionListener2 = new TrackerCallbacks(this, 10);
                        new CaptureDialog(activity, actionListener2).show();
                    }
                    return;
                }
                break;
            }
            case 7: {
                Farmer_Add_Activity activity = this.activity;
                if (activity.checkAndRequestPermissions()) {
                    activity.pendingCount = 2;
                    if (AccessControl.checkAccess(activity.getApplicationContext(), "FARMER")) {
                        Intent intent = new Intent(activity, (Class<?>) Camera_Activity.class);
                        activity.galleryLauncher.launch(intent);
                    } else {
                        Farmer_Add_Activity activity2 = this.activity;
                        ActivityCallback dialogListener = new ActivityCallback(this, 3);
                        new CaptureDialog(activity2, dialogListener).show();
                    }
                    return;
                }
                break;
            }
            case 8: {
                ArrayList oxygenList = this.activity.cropList;
                CallbackRouter actionListener3 = new CallbackRouter(this, 17);
                Farmer_Add_Activity activity = this.activity;
                // Lists cropList labelled by each entry's "StateName" value, with the pick going
                // to a CallbackRouter built on this listener.
                new SearchDialog(activity, 2131887216, "StateName", "", "", oxygenList, actionListener3 ).show();
                break;
            }
            case 9: {
                ArrayList districtList = this.activity.seasonList;
                CallbackRouter2 actionListener = new CallbackRouter2(this, 12);
                Farmer_Add_Activity activity = this.activity;
                // Lists seasonList labelled by each entry's "DistcrictName" value, spelled as the
                // data key expects.
                new SearchDialog(activity, 2131886580, "DistcrictName", "", "", districtList, actionListener ).show();
                break;
            }
            default: {
                Farmer_Add_Activity activity = this.activity;

                // Collects permissions not yet granted. Only READ_CONTACTS is checked, and an
                // exception during the check is logged and leaves the list empty, so the picker is
                // still launched.
                ArrayList missingPermissions = new ArrayList<>();
                int permissionStatus;

                try {
                    permissionStatus = activity.checkSelfPermission(android.Manifest.permission.READ_CONTACTS);
                    // 0 is PackageManager.PERMISSION_GRANTED; any other result marks the
                    // permission as missing.
                    if (permissionStatus != 0) {
                        missingPermissions.add(android.Manifest.permission.READ_CONTACTS);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (missingPermissions.size() > 0) {
                    // Copies the list into the String array that requestPermissions takes; with
                    // READ_CONTACTS missing this is a one-element array.
                    String[] permissionArray = new String[missingPermissions.size()];
                    for (int loopIndex = 0; loopIndex < missingPermissions.size(); loopIndex++) {
                        permissionArray[loopIndex] = (String) missingPermissions.get(loopIndex);
                    }
                    // 7 is the request code passed back to the activity's permission result
                    // handler.
                    activity.requestPermissions(permissionArray, 7);
                }
                // The picker launches only when nothing was missing, so a click that asks for
                // permission does not also open contacts.
                if (missingPermissions.size() == 0) {
                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    Intent intent = new Intent("android.intent.action.PICK", uri);
                    // ACTION_PICK on the contacts URI lets the user choose a contact, and the
                    // result returns through permissionLauncher.
                    activity.permissionLauncher.launch(intent);
                }
                return;
            }
        }
    }
}
