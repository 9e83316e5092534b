/*
 * Click handler for the product demo follow-up add screen, with the mode set at construction
 * picking the action. Mode 0 opens a search dialog over the activity's followupTypes. Mode 1
 * builds a VisitMenuPanel. Mode 2 clears the chosen photo. Mode 3 checks storage and camera
 * permissions and either requests the missing ones or opens a capture dialog. Any other mode
 * submits the follow-up. Dialog results come back through callbacks that wrap this listener with
 * their own mode numbers.
 */
package app.ui2;

import android.os.Build;
import android.view.View;

import com.employee.tracker.Product_Demo_Followup_Add_Activity;

import java.util.ArrayList;

import app.dialog.CaptureDialog;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

public final class ProductFollowupClickListener implements View.OnClickListener {

    public final int mode;

    public final Product_Demo_Followup_Add_Activity activity;

    public ProductFollowupClickListener(Product_Demo_Followup_Add_Activity followupAddActivity, int n) {
        this.mode = n;
        this.activity = followupAddActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:

                Product_Demo_Followup_Add_Activity activity = this.activity;
                ArrayList items = activity.followupTypes;
                CallbackHandler searchCallback = new CallbackHandler(this, 29);
                // Only entries already loaded into followupTypes are offered, searched and shown
                // by their FollowupTypeName key.
                SearchDialog searchDialog = new SearchDialog(activity,2131886656,"FollowupTypeName","","",items,searchCallback);
                searchDialog.show();
                break;

            case 1:

                PickerAction menuCallback = new PickerAction(this, 5);
                VisitMenuPanel visitMenuPanel = new VisitMenuPanel(this.activity, menuCallback);
                break;

            case 2:

                Product_Demo_Followup_Add_Activity activity2 = this.activity;

                // Undoes exactly what ProductPhotoCallback sets on a picked image: default
                // picture, empty photoPath and a hidden preview.
                activity2.photoView.setImageResource(2131165452);
                activity2.photoPath = "";
                activity2.photoPreview.setVisibility(View.GONE);
                break;

            case 3:

                activity = this.activity;
                int SDK_VERSION = Build.VERSION.SDK_INT;
                ArrayList permissions = new ArrayList();

                // On API 33 and up only READ_MEDIA_IMAGES is checked. Below that,
                // READ_EXTERNAL_STORAGE is always checked and WRITE_EXTERNAL_STORAGE only up to
                // API 28. For example, an API 30 device lacking everything ends up requesting
                // READ_EXTERNAL_STORAGE and CAMERA.
                if (SDK_VERSION >= 33) {
                    try {
                        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value
                        // marks the permission as missing.
                        if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            permissions.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (SDK_VERSION <= 28 && activity.checkSelfPermission ("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }

                // The camera is checked on every API level, after the storage checks.
                try {
                    if (activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        permissions.add("android.permission.CAMERA");
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }

                // requestPermissions takes a String[], so the collected names are copied into an
                // array in the same order.
                if (permissions.size() > 0) {
                    String[] permissionArr = new String[permissions.size()];

                    int index = 0;
                    while (index < permissions.size()) {
                        permissionArr[index] = (String) permissions.get(index);
                        ++index;
                    }

                    // The activity's permission result callback receives 7 to identify this
                    // request.
                    int permsRequestCode = 7;
                    activity.requestPermissions(permissionArr, permsRequestCode);
                }

                // The capture dialog opens only when nothing was missing; a click that requested
                // permissions does not open it.
                if (permissions.size() == 0) {
                    MultiTaskHandler imagePickCallback = new MultiTaskHandler(this, 0);
                    CaptureDialog dialog = new CaptureDialog(activity,imagePickCallback);
                    dialog.show();
                }
                break;

            default:
            {
                // Mode 4 and any value outside 0 to 3 land here.
                this.activity.submitFollowup();
                break;
            }
        }
    }
}
