/*
 * Handles server replies for the attendance screen. On a request error it hides the screen's
 * progress dialog and shows an error dialog. On a successful reject reply it shows a message,
 * hides the summary layout and reloads the day summary. A list result copies the first row's
 * WebsiteURL text into the screen's selectedFilter.
 */
package app.ui2;

import com.employee.tracker.Attandence_Activity;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.dialog.ErrorDialogFactory;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class AttendanceCallback implements ListCallback, ResultCallback
{

    public final Attandence_Activity attandence_activity;

    public AttendanceCallback(Attandence_Activity attandence_activity)
    {
        this.attandence_activity = attandence_activity;
    }

    @Override
    public void onError(int code, String message)
    {
        Attandence_Activity attandence_activity1 = attandence_activity;
        if (attandence_activity1.progressDialog != null && attandence_activity1.progressDialog.isShowing())
            attandence_activity1.progressDialog.hideProgress();
        new ErrorDialog(attandence_activity, code, message, "", "OK", new ErrorDialogFactory(9)).show();
    }

    @Override
    public void onSuccess2(String response)
    {


        // The reply is logged under the Reject label, and only a positive result code counts as
        // success.
        if (RequestParams.logAndGetResultCode("=", response, "Reject", response) > 0)
        {
            AppUtils.showMessage(1, attandence_activity.getApplicationContext(), attandence_activity.getResources().getString(2131887264));
            // Visibility 8 is View.GONE; the summary is hidden before loadDaySummary runs.
            attandence_activity.summaryLayout.setVisibility(8);
            attandence_activity.loadDaySummary();
        } else
        {
            // Only the failure path hides the progress dialog here.
            attandence_activity.progressDialog.hideProgress();
            AppUtils.showMessage(1, attandence_activity, AppUtils.parseError(response));
            return;
        }

    }


    @Override
    public void onResult2(ArrayList data)
    {

        // An empty list leaves selectedFilter unchanged.
        if (data.size() > 0)
        {
            HashMap hm = (HashMap)data.get(0);
            attandence_activity.selectedFilter = StringUtils.toText(hm.get("WebsiteURL"));
            return;
        }

    }
}
