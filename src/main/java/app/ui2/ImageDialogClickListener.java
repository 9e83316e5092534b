/*
 * Dispatches taps inside an LrUpdateDialog by action code: 0 closes the dialog, 1 checks storage
 * and camera permissions and opens a CaptureDialog for the dealer order screen, 2 opens a visit
 * menu panel, and any other code saves through the dialog's saveLr. The capture path reaches
 * DealerOrder_Activity by casting through the saveListener's target and that listener's adapter
 * host. A ClassCastException follows unless the dialog was opened from a ListItemMenuClickListener
 * backed by a MultiListAdapter.
 */
package app.ui2;

import android.os.Build;
import android.view.View;

import app.dialog.CaptureDialog;
import app.listener.MultiListAdapter;
import app.listener2.ListItemMenuClickListener;
import app.menu.VisitMenuPanel;

import com.employee.tracker.DealerOrder_Activity;

import java.util.ArrayList;

public final class ImageDialogClickListener implements View.OnClickListener {

    public final LrUpdateDialog owner;
    /**
     * Set at construction: 0, 1 and 2 have their own cases, and anything else saves.
     */
    public final int action;

    public ImageDialogClickListener(LrUpdateDialog dialog, int opt) {
        action = opt;
        owner = dialog;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:
                owner.dismiss();
                owner.saveListener.getClass();
                break;

            case 1:
                ListItemMenuClickListener listener =
                        (ListItemMenuClickListener) owner.saveListener.target;

                MultiListAdapter adapter =
                        (MultiListAdapter) listener.adapter;

                DealerOrder_Activity d = (DealerOrder_Activity) adapter.host;
                d.getClass();

                int sdk = Build.VERSION.SDK_INT;
                int permissionCount = 0;

                ArrayList<String> permissionList = new ArrayList<>();

                if (sdk < 33) {

                    try {
                        // Write storage is checked only up to API 28, read storage below 33,
                        // READ_MEDIA_IMAGES from 33, and the camera on every level; a return of 0
                        // is PERMISSION_GRANTED.
                        if (sdk <= 28) {
                            int perm = d.checkSelfPermission(
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            );
                            if (perm != 0) {
                                permissionCount++;
                                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        int perm = d.checkSelfPermission(
                                "android.permission.READ_EXTERNAL_STORAGE"
                        );
                        if (perm != 0) {
                            permissionCount++;
                            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        int perm = d.checkSelfPermission(
                                "android.permission.READ_MEDIA_IMAGES"
                        );
                        if (perm != 0) {
                            permissionCount++;
                            permissionList.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    int perm = d.checkSelfPermission(
                            "android.permission.CAMERA"
                    );
                    if (perm != 0) {
                        permissionCount++;
                        permissionList.add("android.permission.CAMERA");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: on API 34 with media images granted and camera denied, the request
                // array is just CAMERA, sent with request code 7, the same code the add-activity
                // screen uses.
                if (permissionCount > 0) {

                    String[] permissions = new String[permissionCount];

                    for (int i = 0; i < permissionList.size(); i++) {
                        permissions[i] = permissionList.get(i);
                    }

                    d.requestPermissions(permissions, 7);
                }

                // The capture dialog opens only when nothing was missing, and its result goes to a
                // DealerOrderCallback for the activity; after a permission prompt the user has to
                // tap again.
                if (permissionList.size() == 0) {

                    CaptureDialog dialog = new CaptureDialog(
                            d,
                            new DealerOrderCallback(d)
                    );

                    dialog.show();
                }

                break;

            case 2:
                // The panel opens over the dialog's activity with an ActivityResultHandler tagged
                // 18 that points back to this listener.
                new VisitMenuPanel(
                        owner.activity,
                        new ActivityResultHandler(this, 18)
                );
                break;

            default:
                owner.saveLr();
                break;
        }
    }
}
