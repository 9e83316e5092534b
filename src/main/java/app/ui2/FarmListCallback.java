/*
 * Serves the farm add screen both as the save-request callback and as the receiver of the hybrid
 * option list. A save error closes the progress dialog if it is shown and offers Cancel or Retry.
 * A save with a positive count shows a toast and closes the screen; otherwise it shows the
 * server's message. The option list is turned into entries for the crop season dropdown.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.ArrayAdapter;

import app.request.RequestParams;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Farm_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class FarmListCallback implements ResultCallback, ListCallback {
    public final Farm_Add_Activity activity;

    public FarmListCallback(Farm_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Farm_Add_Activity activity = this.activity;
        Dialog dialog = activity.api;
        if (dialog != null && dialog.isShowing()) activity.api.dismissSafely();
        TrackerCallbacks listener = new TrackerCallbacks(this, 3);
        new ErrorDialog(this.activity, code, message, "Cancel", "Retry", listener).show();
    }

    @Override
    public void onSuccess2(String json) {
        Farm_Add_Activity activity = this.activity;
        int count = RequestParams.dismissLogAndCount(activity.api, "=", json, "ManageCrop", json);
        // Only a count above zero counts as saved. Zero or less keeps the screen open with the
        // message shown.
        if (count > 0) {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887246));
            activity.finish();
            return;
        }
        json = StringUtils.normalize(AppUtils.getMessage(json));
        AppUtils.showToast(1, activity.getApplicationContext(), json);
    }

    @Override
    public void onResult2(ArrayList array) {
        Farm_Add_Activity activity = this.activity;
        // A fresh list replaces any earlier options, so repeated results do not pile up.
        activity.hybridOptions = new ArrayList<>();

        // The helper returns the next index to read
        for (int i = 0; i < array.size(); ) {
            // The loop ends only when the returned index reaches array.size(), so the helper
            // controls how far each pass advances.
            i = FormUtils.addValueToList((HashMap) array.get(i), "Text", activity.hybridOptions, i, 1);
        }

        ArrayAdapter adapter = new ArrayAdapter(activity, 2131492925, activity.hybridOptions);
        this.activity.cropSeasonInput.setAdapter(adapter);
        activity.setDropDownFocusBehavior(activity.cropSeasonInput);
    }
}
