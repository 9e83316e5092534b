/*
 * Handles server responses for the attendance screen in two modes. Mode 0 handles the day summary:
 * it parses the main Table rows and the Table1 child rows, stores under MySubArray of each main
 * row the child rows whose FEmployeeAttandenceId equals its EmployeeAttandenceId, then asks the
 * screen to refilter. Any other mode handles a reject request. A positive count shows a toast,
 * hides the summary layout and reloads the summary; otherwise the dialog closes and the server
 * message is shown. Errors in mode 0 offer Retry, while other modes offer only OK.
 */
package app.ui2;

import android.app.Dialog;

import app.request.RequestParams;
import app.callback.CancelCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Attandence_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AttendanceResultHandler implements ResultCallback {
    public final int mode;
    public final Attandence_Activity activity;

    public AttendanceResultHandler(Attandence_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        switch (mode) {
            case 0: {
                Attandence_Activity activity = this.activity;
                Dialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) activity.progressDialog.dismissSafely();
                ActivityCallback2 listener = new ActivityCallback2(this, 15);
                new ErrorDialog(this.activity, code, message, "Cancel", "Retry", listener).show();
                return;
            }
            default: {
                Attandence_Activity activity = this.activity;
                Dialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing()) activity.progressDialog.dismissSafely();
                CancelCallback listener = new CancelCallback(10);
                new ErrorDialog(this.activity, code, message, "", "OK", listener).show();
                return;
            }
        }
    }

    @Override
    public final void onSuccess2(String json) {
        switch (mode) {
            case 0: {
                Attandence_Activity activity = this.activity;
                // The result of dismissAndLog decides whether the data is parsed. requestLoad runs
                // either way, so an unhandled response refilters the rows already held.
                boolean handled = FormUtils.dismissAndLog(activity.progressDialog, "=", json, "SUMMERY Result", json);
                if (handled) {
                    json = StringUtils.normalize(AppUtils.getData(json));
                    activity.listItems = RequestParams.logAndParseTable("=", json, "SUMMERY Result", json, "Table");
                    ArrayList itemList = AppUtils.parseTable(json, "Table1");
                    // The child match is a nested scan, so 50 rows and 200 child rows mean 10,000
                    // comparisons. A row with no children still gets an empty list under
                    // MySubArray.
                    for (int i = 0; i < activity.listItems.size(); ++i) {
                        HashMap item = (HashMap) activity.listItems.get(i);
                        // json is reused to hold this row's id. Both ids go through the same
                        // normalize call before equals compares them.
                        json = StringUtils.normalize("" + item.get("EmployeeAttandenceId"));
                        ArrayList items = new ArrayList();
                        for (int n = 0; n < itemList.size(); ++n) {
                            HashMap child = (HashMap) itemList.get(n);
                            if (json.equals(StringUtils.normalize("" + child.get("FEmployeeAttandenceId")))) {
                                items.add(child);
                            }
                        }
                        item.put("MySubArray", items);
                    }
                }
                activity.requestLoad();
                return;
            }
            default: {
                int count = RequestParams.logAndCount("=", json, "Reject", json);
                Attandence_Activity activity = this.activity;
                if (count > 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887264));
                    // 8 is View.GONE, so the summary layout is hidden while loadDaySummary fetches
                    // it again.
                    activity.summaryLayout.setVisibility(8);
                    activity.loadDaySummary();
                } else {
                    // A zero or negative count leaves the screen as it is and shows the message
                    // taken from the response.
                    activity.progressDialog.dismissSafely();
                    AppUtils.showToast(1, activity, AppUtils.getMessage(json));
                }
                return;
            }
        }
    }
}
