/*
 * Receives the bill type list and the save response for the expense form. The list is stored as it
 * is in billTypes and bound to the bill type dropdown. A save whose count is positive shows a
 * fixed toast and closes the screen. Any other result shows the server's message and keeps the
 * form open.
 */
package app.ui2;

import android.widget.ArrayAdapter;

import com.employee.tracker.Expense_Add_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;

import app.request.RequestParams;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

// Handles the bill type list and the save result of Expense_Add_Activity
public final class ExpenseAddCallback implements ListCallback, app.data.ResultCallback, ResultCallback {

    public final Expense_Add_Activity activity;

    public ExpenseAddCallback(Expense_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList nodes) {
        // The received list object itself is kept, not a copy, so the adapter shows billTypes
        // directly.
        activity.billTypes = nodes;
        ArrayAdapter adapter = new ArrayAdapter(
                activity,
                2131492925,
                activity.billTypes
        );
        activity.billTypeDropdown.setAdapter(adapter);
        MaterialAutoCompleteTextView dropdown = activity.billTypeDropdown;
        dropdown.setOnFocusChangeListener(new DropdownFocusListener(dropdown, 8));
    }

    @Override
    public void onSuccess2(String result) {
        // dismissLogAndCount gets the session helper and the response twice. Its result is treated
        // as a record count, and only a count above zero means the bill was saved.
        if (RequestParams.dismissLogAndCount(activity.sessionHelper, "=", result, "BILLING", result) > 0) {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887257));
            activity.finish();
        } else {
            // On failure the form stays open, so the user can correct it and save again.
            String msg = StringUtils.normalize(AppUtils.extractMessage(result));
            AppUtils.showToast(1, activity.getApplicationContext(), msg);
        }
    }

    @Override
    public void onError(int errcode, String errmsg) {
        // Progress is dismissed only when it is showing; the dialog then offers Retry through
        // CallbackRouter2 kind 6.
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.dismissProgress();
        }

        CallbackRouter2 c = new CallbackRouter2(this, 6);
        new ErrorDialog(activity,
                errcode, errmsg,
                "Cancel", "Retry", c).show();
    }
}
