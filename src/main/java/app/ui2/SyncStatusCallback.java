/*
 * Continues the sync chain when a list result arrives. Mode 0 fetches pending items through a
 * SyncResultHandler in mode 1, and any other mode fetches page 0 through a SyncResultHandler in
 * mode 0. The received items are never read; only the arrival of the result triggers the next
 * request.
 */
package app.ui2;

import app.api.ApiClient;
import app.data.ListCallback;
import com.employee.tracker.Sync_Activity;

import java.util.ArrayList;

public final class SyncStatusCallback implements ListCallback {
    public final int mode;
    public final Sync_Activity activity;

    public SyncStatusCallback(Sync_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList items) {
        // Mode 0 comes from the ComplainListAdapter path and mode 1 from the records fetch in
        // SyncResultCallback.
        switch (mode) {
            case 0: {
                Sync_Activity activity = this.activity;
                ApiClient client = new ApiClient(6, activity.getApplicationContext(), new SyncResultHandler(activity, 1));
                client.fetchPending();
                return;
            }
            default: {
                Sync_Activity activity = this.activity;
                ApiClient client = new ApiClient(6, activity.getApplicationContext(), new SyncResultHandler(activity, 0));
                client.fetchPage(0, true);
                return;
            }
        }
    }
}
