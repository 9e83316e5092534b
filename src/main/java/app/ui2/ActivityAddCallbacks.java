/*
 * Sends the results of adding an activity back into Activity_Add_Activity. A dealer chosen in a
 * selection dialog stores its id and company name on the activity and shows the name as the
 * header. A failed request closes any progress display and opens an ErrorDialog whose Cancel and
 * Retry buttons report through a CallbackHandler built on this object. A successful response is
 * checked through RequestParams.dismissAndCount: a positive result shows a confirmation and closes
 * the screen, and any other result shows the server's error text.
 */
package app.ui2;

import app.data.CallbackHandler;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Activity_Add_Activity;

import java.util.ArrayList;
import java.util.HashMap;

// ═══════════════════════════════════════════════════════════════════
//  Callback handler for Activity_Add_Activity
//  Provides: onSuccess2(response), onError(errorCode, message),
//            onDetailsLoaded(item, details), onEmployeesSelected(list)
// ═══════════════════════════════════════════════════════════════════
public final class ActivityAddCallbacks implements ResultCallback, SelectionCallback {
    public final Activity_Add_Activity activity;

    public ActivityAddCallbacks(Activity_Add_Activity activity) {
        this.activity = activity;
    }

    // SelectionCallback.onEmployeesSelected
    @Override
    public void onEmployeesSelected(ArrayList employees) {
        // no-op for activity
    }

    // SelectionCallback.onDetailsLoaded
    @Override
    public void onDetailsLoaded(HashMap item, HashMap details) {
        // The cast throws ClassCastException if the map holds something other than an Integer
        // under DealerID.
        activity.activityId = (Integer) item.get("DealerID");
        activity.activityName = StringUtils.asString(item.get("DealerCompanyName"));
        activity.headerText.setText(activity.activityName);
    }

    // ResultCallback.onError: on error
    @Override
    public void onError(int errorCode, String errorMessage) {
        // The helper may be null or already hidden, so it is dismissed only when it exists and is
        // showing.
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.dismissProgress();
        }
        // Selector 20 is the code the dialog's button callback carries back through this object.
        CallbackHandler handler = new CallbackHandler(this, 20);
        new ErrorDialog(activity, errorCode, errorMessage, "Cancel", "Retry",
                handler).show();
    }

    // ResultCallback.onSuccess2: on success
    @Override
    public void onSuccess2(String response) {
        Activity_Add_Activity a = activity;
        // The activity's sessionHelper is passed in with the raw response, and the returned number
        // decides the branch below.
        int newId = RequestParams.dismissAndCount(a.sessionHelper, "=", response, "ActivityAdd", response);
        if (newId > 0) {
            // The message text comes from a string resource looked up by its numeric id; finish()
            // then closes the add screen.
            AppUtils.showMessage(1, a.getApplicationContext(), a.getResources().getString(2131887255));
            a.finish();
        } else {
            // A result of zero or below means the add failed, so the error text taken from the
            // same response is shown instead.
            String errMsg = StringUtils.normalize(AppUtils.getErrorMessage(response));
            AppUtils.showMessage(1, a.getApplicationContext(), errMsg);
        }
    }
}
