/*
 * Ends the sync flow for Sync_Activity by kind. Kind 0 moves to MainActivity and closes the sync
 * screen. Any other kind starts a menu data load whose result goes to SyncActivityListener.
 * Neither branch reads the received list.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import com.employee.tracker.MainActivity;
import com.employee.tracker.Sync_Activity;

import java.util.ArrayList;

import app.api.ApiClient;
import app.data.ListCallback;
import app.data.MenuDataLoader;

public final class SyncResultHandler implements ListCallback {
    public final int kind;
    public final Sync_Activity activity;

    public SyncResultHandler(Sync_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList list) {
        switch (this.kind) {
            case 0:
                Sync_Activity activity = this.activity;
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                // Passing 0 for both animations switches off the transition between the two
                // screens.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                activity = this.activity;
                Context context = activity.getApplicationContext();
                SyncActivityListener listener = new SyncActivityListener(activity);
                // The ApiClient gets the application context rather than the activity itself.
                MenuDataLoader loader = new MenuDataLoader(new ApiClient(6, context, listener), 0);
                loader.execute();
        }
    }
}
