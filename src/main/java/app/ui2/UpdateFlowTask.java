/*
 * Startup step for HomeActivity that runs as a BackgroundTask. If connected is still false after
 * the background step, an internet-problem dialog is shown and nothing else happens. Otherwise the
 * first launch asks Play Core for this app's update info and sends an ApiRequest whose reply goes
 * to HomeCallback, while later runs call fetchDayStartInfo directly.
 */
package app.ui2;

import android.content.Context;
import android.util.Log;

import app.base.BackgroundTask;
import app.dialog.ActionDialog;
import app.net.ApiRequest;
import app.net.ListenerAdapter;
import com.employee.tracker.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.HashMap;

public final class UpdateFlowTask extends BackgroundTask {

    public final HomeActivity activity;

    /**
     * Set in doInBackground and read in onPostExecute; it starts false, so a run whose background
     * step never set it counts as offline.
     */
    public boolean connected = false;

    public UpdateFlowTask(HomeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        connected = true;
    }

    @Override
    public final void onPostExecute() {
        if (!connected) {
            // Dismissing this dialog goes to TrackerCallbacks with code 18; the first button text
            // is empty.
            new ActionDialog(activity,
                    "Internet Issue",
                    "!Oops looks like your internet not working properly, Please check your internet and try again.",
                    "",
                    "OK",
                    new TrackerCallbacks(this, 18)).show();
            return;
        }

        if (activity.isFirstLaunch) {
            // Cleared before the requests start, so a later run of this task on the same activity
            // goes straight to fetchDayStartInfo.
            activity.isFirstLaunch = false;

            final Context applicationContext = activity.getApplicationContext();
            // Play Core's update manager asks the Play Store for this app's update info (on a
            // device without the Play Store the task fails).
            AppUpdateManager manager = AppUpdateManagerFactory.create(applicationContext);
            Task task = manager.getAppUpdateInfo();

            // Only a successful update-info result is handled, by ListenerAdapter code 5 with the
            // activity and manager; no listener handles a failure.
            task.addOnSuccessListener(new ListenerAdapter(5, activity, manager));

            new ApiRequest(activity.getApplicationContext(), "https://tracker-config.example/company.txt",
                    new HashMap<>(), "", new HomeCallback(activity)).execute();
        } else {
            activity.fetchDayStartInfo();
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
