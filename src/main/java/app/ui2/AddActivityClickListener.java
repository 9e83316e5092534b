/*
 * Routes taps on the add-activity screen to one of five behaviours, chosen by the action code
 * given at construction. Those behaviours are opening a visit menu panel, checking media and
 * camera permissions before a photo capture, saving the activity, picking from the activity's
 * headList in a list dialog, or opening an employee selection dialog. Both fields are final, so
 * the branch an instance takes never changes. The menu, capture and list dialogs report back
 * through ResultHandler or ListenerDispatcher objects that carry this listener and a numeric code.
 */
package app.ui2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import app.access.AccessControl;
import app.data.ListenerDispatcher;
import app.data.ResultHandler;
import app.dialog.CaptureDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Activity_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddActivityClickListener implements View.OnClickListener {

    public final Activity_Add_Activity activity;
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 have their own cases, and any other value falls
     * to the employee selection dialog.
     */
    public final int action;

    public AddActivityClickListener(Activity_Add_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0: {

                // The panel is given a handler that carries this listener and the code 20.
                ResultHandler handler = new ResultHandler(this, 20);

                new VisitMenuPanel(activity, handler);
                return;
            }

            case 1: {

                Activity_Add_Activity activity = this.activity;

                activity.getClass();

                // The runtime API level decides which storage permission is checked: the legacy
                // storage permissions below 33, and READ_MEDIA_IMAGES from 33 on.
                int sdk = Build.VERSION.SDK_INT;

                // count and permissions grow together, one entry for each missing permission, so
                // count always equals permissions.size() when the array is built.
                int count = 0;

                ArrayList<String> permissions = new ArrayList<>();

                if (sdk < 33) {

                    try {

                        // Write access is only checked up to API 28; on 29 to 32 only read access
                        // can be requested.
                        if (sdk <= 28) {

                            int p =
                                    activity.checkSelfPermission(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    );

                            if (p != PackageManager.PERMISSION_GRANTED) {

                                count += 1;

                                permissions.add(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                );
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        int p =
                                activity.checkSelfPermission(
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                );

                        if (p != PackageManager.PERMISSION_GRANTED) {

                            count += 1;

                            permissions.add(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            );
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {

                        int p =
                                activity.checkSelfPermission(
                                        Manifest.permission.READ_MEDIA_IMAGES
                                );

                        if (p != PackageManager.PERMISSION_GRANTED) {

                            count += 1;

                            permissions.add(
                                    Manifest.permission.READ_MEDIA_IMAGES
                            );
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The camera permission is checked on every API level.
                try {

                    int p =
                            activity.checkSelfPermission(
                                    Manifest.permission.CAMERA
                            );

                    if (p != PackageManager.PERMISSION_GRANTED) {

                        count += 1;

                        permissions.add(
                                Manifest.permission.CAMERA
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: on API 30 with read storage granted and camera denied, count is 1 and
                // the array holds only CAMERA; the request code 7 is what the activity's
                // permission result callback receives.
                if (count > 0) {

                    String[] arr = new String[count];

                    for (int i = 0; i < permissions.size(); i++) {
                        arr[i] = permissions.get(i);
                    }

                    activity.requestPermissions(arr, 7);
                }

                // Capture only proceeds when nothing was missing; after a permission prompt this
                // method has already returned, so the user has to tap again once access is
                // granted.
                if (count == 0) {

                    // With the ACTIVITY access right, the in-app camera screen is launched through
                    // the activity's pickerLauncher; otherwise a CaptureDialog is shown, and it
                    // reports through a handler tagged 21.
                    if (AccessControl.hasAccess(
                            activity.getApplicationContext(),
                            "ACTIVITY"
                    )) {

                        Intent i =
                                new Intent(
                                        activity,
                                        Camera_Activity.class
                                );

                        activity.pickerLauncher.launch(i);

                    } else {

                        ResultHandler handler =
                                new ResultHandler(
                                        this,
                                        21
                                );

                        new CaptureDialog(activity, handler).show();
                    }
                }

                return;
            }

            case 2: {

                // Delegates entirely to the activity.
                activity.saveActivity();
                return;
            }

            case 3: {

                Activity_Add_Activity activity = this.activity;

                // The list dialog is handed the activity's own headList, and the dispatcher tagged
                // 26 receives the chosen row.
                ArrayList<HashMap<String, String>> items =
                        activity.headList;

                ListenerDispatcher dispatcher =
                        new ListenerDispatcher(this, 26);

                ListDialog dialog =
                        new ListDialog(
                                activity,
                                2131886339,
                                "Title",
                                items,
                                dispatcher
                        );

                dialog.show();
                return;
            }

            default: {

                Activity_Add_Activity activity = this.activity;

                activity.getClass();

                ArrayList<HashMap<String, String>> list =
                        new ArrayList<>();

                HashMap<String, String> empty =
                        new HashMap<>();

                // The employee dialog starts from an empty list, an empty selection map and both
                // flags false, and its choice comes back through ActivityAddCallbacks bound to the
                // activity.
                ActivityAddCallbacks callbacks =
                        new ActivityAddCallbacks(activity);

                EmployeeSelectDialog dialog =
                        new EmployeeSelectDialog(
                                activity,
                                false,
                                false,
                                list,
                                empty,
                                callbacks
                        );

                dialog.show();
                return;
            }
        }
    }
}
