/*
 * Chains the sync screen's network steps. A list result starts an ApiClient with code 6. A success
 * string is saved when it carries data, and the employee profile is then requested with the stored
 * login. Both steps send their results to a new SyncResultCallback for the same activity, so the
 * activity drives what follows.
 */
package app.ui2;

import app.data.ListCallback;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.api.ApiClient;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Sync_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SyncActivityListener implements ResultCallback, ListCallback {
    public final Sync_Activity activity;

    public SyncActivityListener(Sync_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        Sync_Activity syncactivity = activity;
        ApiClient apiClient = new ApiClient(6, syncactivity.getApplicationContext(), new SyncResultCallback(syncactivity));
        apiClient.execute();
    }

    @Override
    public void onSuccess2(String str) {
        // Only replies containing "Data" are decoded, cleaned and stored under DayStartedResult.
        // The profile request is sent in either case.
        if (str.contains("Data")) {
            AppUtils.savePreference(activity.getApplicationContext(), StringUtils.clean(AppUtils.decodeResponse(str)), "DayStartedResult");
        }
        Sync_Activity syncactivity = activity;
        syncactivity.getClass();
        HashMap hashMap = new HashMap();
        // The saved Username and Password preferences become Code and Pwd of a MYEMPLOYEEPROFILE
        // request. It goes to InvokeSelSingle with an empty AuthKey.
        hashMap.put("Code", AppUtils.getStringPreference(syncactivity.getApplicationContext(), "Username"));
        hashMap.put("Pwd", AppUtils.getStringPreference(syncactivity.getApplicationContext(), "Password"));
        String str2 = AppUtils.buildSimpleRequest("MYEMPLOYEEPROFILE", hashMap);
        HashMap hashMap2 = RequestParams.createParams("AuthKey", "");
        new ApiRequest(syncactivity.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", hashMap2, str2, new SyncResultCallback(syncactivity)).execute();
    }
}
