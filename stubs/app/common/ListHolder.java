// Stand-in for a Firebase Crashlytics report-sending callable as R8 merged it (the app's renamed
// copy, app.common.ListHolder(kind, ...); firebase-crashlytics is not served here).
package app.common;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

/**
 * Sends the pending reports through the transport: there is no report transport here, so the
 * returned task is already done.
 */
public final class ListHolder implements Callable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ListHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return Tasks.forResult(null);
    }
}
