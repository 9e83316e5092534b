// Stand-in for Play services FIDO's pending-intent callback as R8 renamed it in the app (E2.b_2;
// play-services-fido is not in the build): completes the request's task.
package E2;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Gives the FIDO service's answer to the TaskCompletionSource.
 */
public final class b_2 {

    public final TaskCompletionSource source;

    public b_2(TaskCompletionSource source) {
        this.source = source;
    }

    /** The service answered with this result. */
    public final void onResult(Object result) {
        source.trySetResult(result);
    }
}
