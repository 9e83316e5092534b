package app.ui2;

import android.content.Context;
import android.util.Log;

import app.base.BackgroundTask;
import app.dialog.ActionDialog;
import app.net.ApiRequest;
import app.net.ListenerAdapter;
import com.employee.tracker.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import N2.s1_2;
import W3.B_2;
import w3.b_2;
import w3.d_2;
import w3.e;
import w3.g_2;
import w3.i_2;
import x3.m_2;
import y3.a_2;

import java.util.HashMap;

/**
 * Start-up step gated on connectivity. markConnected must run before runUpdateFlow, or the flow
 * stops at the internet dialog.
 */
public final class UpdateFlowTask extends BackgroundTask {

    public final HomeActivity activity;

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
        // With no prior markConnected call, only the OK dialog is shown and nothing else runs.
        if (!connected) {
            new ActionDialog(activity,
                    "Internet Issue",
                    "!Oops looks like your internet not working properly, Please check your internet and try again.",
                    "",
                    "OK",
                    new TrackerCallbacks(this, 18)).show();
            return;
        }

        if (activity.isFirstLaunch) {
            // The flag is cleared before any work starts, so the update check and the config
            // request run at most once per activity instance. Every later call goes straight to
            // fetchDayStartInfo.
            activity.isFirstLaunch = false;

            final Context applicationContext = activity.getApplicationContext();
            d_2 appUpdateManager;
            // b_2.a is created lazily under the class lock, so concurrent callers share one
            // instance. The application context is preferred, with the given context used when
            // that is null.
            synchronized (b_2.class) {
                if (b_2.a == null) {
                    Context appContext = applicationContext.getApplicationContext();
                    s1_2 helper =
                            new s1_2(appContext != null ? appContext : applicationContext, 2);
                    b_2.a = new d_2(helper);
                }
                appUpdateManager = b_2.a;
            }

            e manager = (e) appUpdateManager.a.zza();
            String packageName = manager.b.getPackageName();

            B_2 logger = i_2.e;
            i_2 serviceConnection = manager.a;
            m_2 service = serviceConnection.a;
            Task task;
            // With no connection object the task fails at once with code -9. The success listener
            // below then never fires.
            if (service == null) {
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", B_2.f(logger.b, "onError(%d)", new Object[]{-9}));
                }
                task = Tasks.forException(new a_2(-9));
            } else {
                logger.d("requestUpdateInfo(%s)", packageName);
                TaskCompletionSource taskCompletionSource1 = new TaskCompletionSource();
                g_2 task1 = new g_2(serviceConnection, taskCompletionSource1, packageName, taskCompletionSource1);
                g_2 task2 = new g_2(service, taskCompletionSource1, taskCompletionSource1, task1);
                service.a().post(task2);
                task = taskCompletionSource1.getTask();
            }

            // Only success is observed; a failed task is not reported from here.
            task.addOnSuccessListener(new ListenerAdapter(5, activity, manager));

            // The config request starts without waiting for the task above to finish.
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
