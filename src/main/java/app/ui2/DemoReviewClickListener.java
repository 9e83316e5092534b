/*
 * Handles taps on the product demo review screen, with the action code given at construction
 * deciding the work. Action 0 opens a selection list over the activity's resultList. Actions 1 to
 * 3 start a photo capture for that review type, and any other code submits the review.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Product_Demo_Review_Activity;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.ListDialog;

public final class DemoReviewClickListener implements View.OnClickListener {
    public final Product_Demo_Review_Activity activity;
    public final int action;

    public DemoReviewClickListener(Product_Demo_Review_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Product_Demo_Review_Activity a = activity;
        switch (action) {
            case 0: {
                // Entries are shown by their "Text" key, and the chosen item goes to an
                // ActivityResultHandler built with code 13.
                ListDialog dialog = new ListDialog(a, 2131887136, "Text",
                        a.resultList, new ActivityResultHandler(this, 13));
                dialog.show();
                return;
            }
            case 1: {
                // Nothing happens when checkPermissions returns false, and reviewType keeps its
                // previous value.
                if (a.checkPermissions()) {
                    // reviewType is set before either capture path starts, so it holds 1, 2 or 3
                    // while that capture is in progress.
                    a.reviewType = 1;
                    // With the DEMOREVIEW access flag on, the camera screen is launched through
                    // cameraLauncher. Otherwise a CaptureDialog is shown, with a callback that
                    // differs for each review type.
                    if (AccessControl.isEnabled(a.getApplicationContext(), "DEMOREVIEW")) {
                        Intent cameraIntent = new Intent(a, Camera_Activity.class);
                        a.cameraLauncher.launch(cameraIntent);
                    } else {
                        CaptureDialog d = new CaptureDialog(a, new MultiTaskHandler(this, 2));
                        d.show();
                    }
                }
                return;
            }
            case 2: {
                if (a.checkPermissions()) {
                    a.reviewType = 2;
                    if (AccessControl.isEnabled(a.getApplicationContext(), "DEMOREVIEW")) {
                        Intent cameraIntent = new Intent(a, Camera_Activity.class);
                        a.cameraLauncher.launch(cameraIntent);
                    } else {
                        CaptureDialog d = new CaptureDialog(a, new CallbackDispatcher(this, 25));
                        d.show();
                    }
                }
                return;
            }
            case 3: {
                if (a.checkPermissions()) {
                    a.reviewType = 3;
                    if (AccessControl.isEnabled(a.getApplicationContext(), "DEMOREVIEW")) {
                        Intent cameraIntent = new Intent(a, Camera_Activity.class);
                        a.cameraLauncher.launch(cameraIntent);
                    } else {
                        CaptureDialog d = new CaptureDialog(a, new ActivityResultHandler(this, 14));
                        d.show();
                    }
                }
                return;
            }
            default: {
                a.submitReview();
            }
        }
    }
}
