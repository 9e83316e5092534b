/*
 * Acts as the callback for the bill submission request, for two list loads, and for the
 * camera-or-gallery choice on the expense screen. A submission error dismisses any showing
 * progress and opens an ErrorDialog with Cancel and Retry. A response goes to
 * RequestParams.dismissAndGetResult, and a positive result closes the screen. List results store
 * either the master list or the bill-type list on the activity and preselect the first entry.
 * Choosing camera or gallery starts the activity's matching launcher.
 */
package app.expense.handlers;

import android.content.Intent;
import android.os.StrictMode;
import android.provider.MediaStore;

import app.dialog.CaptureCallback;
import app.dialog.ErrorDialog;

import app.listener.FormUtils;

import app.data.ListCallback;

import app.libinfo.ActionDispatcher;

import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import app.request.RequestParams;

import com.employee.camera.Camera_Activity;
import com.employee.expense.Expense_Add_Activity_New;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpenseImageSourceListener implements ListCallback,
        CaptureCallback, ResultCallback {

    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpenseImageSourceListener(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onError(int i2, String str) {
        Expense_Add_Activity_New activity = this.activity;
        // Progress is dismissed only when a helper exists and is showing, so an error that arrives
        // with no visible progress skips this step.
        if (activity.apiHelper != null && activity.apiHelper.isShowing()) {
            activity.apiHelper.dismissProgress();
        }
        // The dialog's buttons are wired to an ActionDispatcher built from this listener with
        // index 18.
        new ErrorDialog(this.activity, i2, str, "Cancel", "Retry",
                new ActionDispatcher(this, 18)).show();
    }

    @Override
    public void onSuccess2(String str) {
        Expense_Add_Activity_New activity = this.activity;
        // A positive result code shows the confirmation and closes the screen. Otherwise
        // the parsed error is shown and the screen stays open.
        if (RequestParams.dismissAndGetResult(activity.apiHelper, "=", str, "BILLING", str) > 0) {
            AppUtils.showToast(1, activity.getApplicationContext(),
                    activity.getResources().getString(2131887257));
            activity.finish();
        } else {
            // On failure, the message shown is the error parsed from the raw response and then
            // cleaned; the screen stays open so the user can try again.
            AppUtils.showToast(1,
                    activity.getApplicationContext(), StringUtils.clean(AppUtils.parseError(str)));
        }
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        switch (this.position) {
            case 0: {
                Expense_Add_Activity_New activity = this.activity;
                // At position 0 the master list is stored; the first entry becomes the selection,
                // and its 'Text' value is written into firstInput through an empty StringBuilder.
                activity.masterList = arrayList;
                if (!activity.masterList.isEmpty()) {
                    activity.selectedMaster = (HashMap) activity.masterList
                            .get(0);
                    TextInputEditText textInputEditText = activity.firstInput;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    FormUtils.appendAndSetText(activity.selectedMaster, "Text", sb, textInputEditText);
                }
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                activity.billTypeList = arrayList;
                // Only a non-empty bill-type list selects the first type and calls showBillForm,
                // so an empty result leaves the form as it was.
                if (activity.billTypeList.size() > 0) {
                    activity.selectedBillType = (HashMap) activity.billTypeList
                            .get(0);
                    activity.showBillForm();
                }
                return;
            }
        }
    }

    @Override
    public void onCameraChosen() {
        Expense_Add_Activity_New activity = this.activity;
        Intent intent = new Intent(activity, Camera_Activity.class);
        // The camera screen starts through the activity's cameraLauncher, so the photo comes back
        // as an activity result rather than through this callback.
        activity.cameraLauncher.launch(intent);
    }

    @Override
    public void onGalleryChosen() {
        try {
            // Installs a VM policy built with no detections enabled before the picker opens; if
            // this throws, the error is logged and the picker still opens.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This callback opens the gallery picker on the external images store. Its result goes to
        // galleryLauncher.
        Intent intent = new Intent("android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.galleryLauncher.launch(intent);
    }
}
