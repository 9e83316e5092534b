/*
 * Handles the Add Reminder screen's network results. onSuccess2 checks the save response and
 * either confirms and closes the screen or shows the server's message. onError hides any progress
 * and opens a Cancel/Retry error dialog routed through ResultRouter with code 28. onResult2 stores
 * the reminder types, removes an "All" entry and preselects the first type left.
 */
package app.ui2;

import app.data.ListCallback;
import app.data.ResultRouter;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Add_Reminder_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ReminderCallback implements ResultCallback, ListCallback {
    public final Add_Reminder_Activity activity;
    public ReminderCallback(Add_Reminder_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(int status, String message) {
        Add_Reminder_Activity host = activity;
        // Both checks are needed, so a helper that is missing or already hidden does not stop the
        // error dialog from showing.
        if (host.apiHelper != null && host.apiHelper.isShowing()) {
            host.apiHelper.hideProgress();
        }
        ResultRouter dialogListener = new ResultRouter(this, 28);
        new ErrorDialog(host, status, message, "Cancel", "Retry", dialogListener).show();
    }
    @Override
    public void onSuccess2(String response) {
        Add_Reminder_Activity host = activity;
        // The helper gets apiHelper and the response; a result above zero is treated as a saved
        // reminder, and zero or less goes to the message branch.
        int successCount = RequestParams.dismissAndGetResult(host.apiHelper, "=", response, "MANAGEREMINDER", response);
        if (successCount > 0) {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887251));
            host.finish();
        } else {
            // nullToEmpty means the toast gets an empty string rather than null when the response
            // has no message.
            String message = StringUtils.nullToEmpty(AppUtils.extractMessage(response));
            AppUtils.showToast(1, host.getApplicationContext(), message);
        }
    }

    @Override
    public void onResult2(ArrayList result) {
        Add_Reminder_Activity host = activity;
        host.typeItems = result;
        // Only the first entry whose text is "all" is removed; the loop breaks right after remove,
        // so the index shift it causes never matters.
        for (int i = 0; i < host.typeItems.size(); i++) {
            HashMap<String, Object> entry = (HashMap<String, Object> ) host.typeItems.get(i);
            // Lowercasing with Locale.ROOT makes "All" and "ALL" match as well.
            if (StringUtils.toStringSafe(entry.get("Text")).toLowerCase(Locale.ROOT).equals("all")) {
                host.typeItems.remove(i);
                break;
            }
        }
        // With an empty list, selectedTypes and the type field keep their earlier values.
        if (host.typeItems.size() > 0) {
            host.selectedTypes = (HashMap<String, Object> ) host.typeItems.get(0);
            FormUtils.setTextFromMap(host.typeInput, "Text", host.selectedTypes);
        }
    }
}
