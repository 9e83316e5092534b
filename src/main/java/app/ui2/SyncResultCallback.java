/*
 * Drives steps of the sync chain for Sync_Activity. A successful profile response saves its data
 * under ProfileData. Whether or not it succeeded, the cached access value is then cleared and a
 * ComplainListAdapter load begins with a SyncStatusCallback in mode 0. onResult2 instead fetches
 * records with a SyncStatusCallback in mode 1. Errors are ignored.
 */
package app.ui2;

import app.data.ComplainListAdapter;

import app.access.AccessControl;
import app.api.ApiClient;
import app.data.ListCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Sync_Activity;

import java.util.ArrayList;

public final class SyncResultCallback implements ResultCallback, ListCallback {
    public final Sync_Activity activity;

    public SyncResultCallback(Sync_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // Noop
    }

    @Override
    public void onSuccess2(String json) {
        boolean isEvent = AppUtils.isSuccess(json);
        String URL = json;
        Sync_Activity sync_Activity = this.activity;
        // Only a successful response overwrites the saved profile data; otherwise the earlier
        // saved value remains.
        if (isEvent) {
            URL = StringUtils.normalize(AppUtils.getData(json));
            AppUtils.savePreference(sync_Activity.getApplicationContext(), URL, "ProfileData");
        }
        AccessControl.cachedValue = "";
        ApiClient apiClient = new ApiClient(6, sync_Activity.getApplicationContext(), new SyncStatusCallback(sync_Activity, 0));
        new ComplainListAdapter(apiClient, 27).load();
    }

    @Override
    public void onResult2(ArrayList array) {
        Sync_Activity sync_Activity = this.activity;
        new ApiClient(6, sync_Activity.getApplicationContext(), new SyncStatusCallback(sync_Activity, 1)).fetchRecords();
    }
}
