/*
 * Handles every click on the payment screen with one listener class, the action number from
 * construction choosing the branch. Some branches only change activity fields or call its methods,
 * others open dialogs or screens with callbacks built from this listener and a number. The photo
 * action first requests any missing camera or storage permission and only then, depending on
 * whether PAYMENT access is enabled, launches the camera screen or a capture dialog.
 */
package app.ui2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.access.AccessControl;
import app.dialog.CaptureDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.Payment_AgainstBill_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentAddClickListener implements View.OnClickListener {

    /**
     * Values 0 to 9 have their own case; any other value opens the payment type list.
     */
    public final int action;
    public final Payment_Add_Activity activity;

    public PaymentAddClickListener(Payment_Add_Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Payment_Add_Activity activity = this.activity;
        switch (action) {
            case 0:
                activity.submitPayment();
                return;
            case 1:
                // Actions 1 and 2 set bill-wise mode on or off, then call applyPaymentMode to
                // apply it.
                activity.isBillWiseMode = true;
                activity.applyPaymentMode();
                return;
            case 2:
                activity.isBillWiseMode = false;
                activity.applyPaymentMode();
                return;
            case 3:
                new VisitMenuPanel(activity, new MultiCallback(this, 24));
                return;
            case 4:
                new EmployeeSelectDialog(activity, false, true, new ArrayList(), new HashMap(), new PaymentAddCallback(activity, 0)).show();
                return;
            case 5:
                // Removes the cheque photo: the preview goes back to a fixed drawable, the stored
                // path is cleared and attachImageView is hidden (8 means gone).
                activity.chequePhotoView.setImageResource(2131165452);
                activity.chequePhotoPath = "";
                activity.attachImageView.setVisibility(8);
                return;
            case 6: {
                int sdk = Build.VERSION.SDK_INT;
                ArrayList<String> list = new ArrayList<>();
                // Storage permissions depend on the Android version; camera is always needed
                if (sdk < 33) {
                    try {
                        // Same permission rules as the day-start screen: write storage only up to
                        // API 28, read storage below 33, media images from 33, and camera always.
                        if (sdk <= 28 && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            list.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                            list.add("android.permission.READ_MEDIA_IMAGES");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (activity.checkSelfPermission("android.permission.CAMERA") != 0) {
                        list.add("android.permission.CAMERA");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Permissions are requested with code 7; when any were missing, this click stops
                // there.
                if (list.size() > 0) {
                    String[] permissions = new String[list.size()];
                    for (int index = 0; index < list.size(); index++) {
                        permissions[index] = list.get(index);
                    }
                    activity.requestPermissions(permissions, 7);
                }
                if (list.size() == 0) {
                    // With PAYMENT access enabled the camera screen opens through cameraLauncher;
                    // otherwise a CaptureDialog is shown with a callback built from this listener.
                    if (AccessControl.isEnabled(activity.getApplicationContext(), "PAYMENT")) {
                        Intent intent = new Intent(activity, Camera_Activity.class);
                        activity.cameraLauncher.launch(intent);
                    } else {
                        new CaptureDialog(activity, new CallbackDispatcher(this, 13)).show();
                    }
                }
                return;
            }
            case 7:
                // Nothing happens unless the amount is above zero; for example 0 does nothing,
                // while 150.5 is stored and the bill screen opens.
                float amount = StringUtils.parseFloat(StringUtils.nonNull(activity.amountField.getText().toString()));
                if (amount > 0.0f) {
                    // totalAmount is a static field, so the value is set on the class before the
                    // bill screen starts, and the dealer ID and name go along as extras.
                    Payment_AgainstBill_Activity.totalAmount = amount;
                    Intent intent = new Intent(activity, Payment_AgainstBill_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                    activity.startActivity(intent);
                    return;
                }
                return;
            case 8:
                // Actions 8 and 9 show a ListDialog over chequeList or bankSearchResults, each
                // with its own column key and callback.
                new ListDialog(activity, 2131886913, "Text", activity.chequeList, new ActivityResultHandler(this, 3)).show();
                return;
            case 9:
                new ListDialog(activity, 2131886918, "VALUE", activity.bankSearchResults, new MultiCallback(this, 25)).show();
                return;
            default:
                new ListDialog(activity, 2131887155, "SchemeTypeText", activity.paymentTypeList, new CallbackHandler(this, 22)).show();
                return;
        }
    }
}
