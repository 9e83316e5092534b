/*
 * Handles clicks on the expense entry screen. The mode fixed at construction chooses the action:
 * clear the attached photo, open the visit menu, start bill capture, pick a travel mode or vehicle
 * from a search dialog, or submit the bill. Each action reads or writes fields on the shared
 * Expense_Add_Activity, and each dialog or panel it opens is given a callback object built from
 * this listener and a numeric code.
 */
package app.ui2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.SearchDialog;
import app.menu.VisitMenuPanel;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Expense_Add_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;

public final class ExpenseAddClickListener implements View.OnClickListener {
    public final Expense_Add_Activity activity;
    /**
     * Selects the branch taken in onClick; any value not matched by a case falls to the default
     * branch, which submits the bill.
     */
    public final int mode;

    public ExpenseAddClickListener(Expense_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.attachPhotoButton.setImageResource(R.drawable.addimage);
                // Resetting photoPath to empty together with restoring the placeholder image and
                // hiding the clear button keeps the three in step, so the screen no longer shows
                // an attachment.
                activity.photoPath = "";
                activity.clearPhotoButton.setVisibility(View.GONE);
                break;
            case 1:
                new VisitMenuPanel(activity, new ActivityCallback(this, 0));
                break;
            case 2:
                Expense_Add_Activity expense_Add_Activity = this.activity;
                int i = Build.VERSION.SDK_INT;
                ArrayList arrayList = new ArrayList();
                // Storage permissions depend on the API level: below 33 the legacy read permission
                // is checked, plus the write permission only on 28 or lower; on 33 and above
                // READ_MEDIA_IMAGES replaces both. Each check sits in its own try, so a failure in
                // one still lets the rest run.
                if (i < 33) {
                    try {
                        if (i <= 28 && expense_Add_Activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (expense_Add_Activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        if (expense_Add_Activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            arrayList.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                try {
                    if (expense_Add_Activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        arrayList.add("android.permission.CAMERA");
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                // Any missing permission is requested in one batch with request code 7, and
                // capture is not started on this click; for example, on API 30 with only the
                // camera granted, the request holds READ_EXTERNAL_STORAGE alone.
                if (arrayList.size() > 0) {
                    String[] strArr = new String[arrayList.size()];
                    for (int i2 = 0; i2 < arrayList.size(); i2++) {
                        strArr[i2] = (String) arrayList.get(i2);
                    }
                    expense_Add_Activity.requestPermissions(strArr, 7);
                }
                if (arrayList.size() == 0) {
                    // Once every permission is granted, the EXPENSEBILLS access flag decides the
                    // path: if enabled, the app goes straight to Camera_Activity through
                    // permissionLauncher; otherwise a CaptureDialog lets the user choose the
                    // source.
                    if (AccessControl.isEnabled(expense_Add_Activity.getApplicationContext(), "EXPENSEBILLS")) {
                        Intent intent = new Intent(expense_Add_Activity, Camera_Activity.class);
                        expense_Add_Activity.permissionLauncher.launch(intent);
                    } else {
                        new CaptureDialog(expense_Add_Activity, new CallbackRouter(this, 10)).show();
                    }
                }
                break;
            case 3:
                Expense_Add_Activity expense_Add_Activity2 = this.activity;
                new SearchDialog(expense_Add_Activity2, R.string.header_travel_modes, "Text", "", "", expense_Add_Activity2.travelModes, new CallbackRouter2(this, 7)).show();
                break;
            case 4:
                Expense_Add_Activity expense_Add_Activity3 = this.activity;
                // Vehicles are listed by their TravelModeName key, while the travel modes in the
                // previous case use the Text key.
                new SearchDialog(expense_Add_Activity3, R.string.header_vehicles, "TravelModeName", "", "", expense_Add_Activity3.vehicles, new TrackerCallbacks(this, 2)).show();
                break;
            default:
                this.activity.submitBill();
                break;
        }
    }
}
