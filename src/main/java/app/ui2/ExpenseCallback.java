/*
 * Receives the expense screen's network results and writes them into Expense_Activity. A failure
 * hides any progress and opens a Cancel/Retry error dialog routed through CallbackRouter2. A
 * success parses the response into groupItems and refreshes the screen, and a list result replaces
 * childItems.
 */
package app.ui2;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Expense_Activity;

import java.util.ArrayList;

public final class ExpenseCallback implements ListCallback, ResultCallback {
    public final Expense_Activity activity;
    public ExpenseCallback(Expense_Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(int statusCode, String message) {
        Expense_Activity act = activity;
        // Both checks are needed, so this path works when no progress helper exists and when it is
        // already hidden.
        if (act.sessionHelper != null && act.sessionHelper.isShowing()) {
            act.sessionHelper.hideProgress();
        }
        CallbackRouter2 listener = new CallbackRouter2(this, 4);
        new ErrorDialog(activity, statusCode, message, "Cancel", "Retry", listener).show();
    }
    @Override
    public void onSuccess2(String response) {
        Expense_Activity act = activity;
        act.sessionHelper.hideProgress();
        // An invalid response leaves groupItems as it was, but refreshData still runs.
        if (AppUtils.isValid(response)) {
            String json = AppUtils.extractData(response);
            String safeJson = StringUtils.nullToEmpty(json);
            act.groupItems = AppUtils.parseList(safeJson);
        }
        act.refreshData();
    }
    @Override
    public void onResult2(ArrayList result) {
        activity.childItems = result;
    }
}
