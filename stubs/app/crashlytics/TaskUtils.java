// Stand-in for a Firebase Crashlytics internal as the app's renamed copy uses it (firebase-crashlytics
// is not served here).
package app.crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for Utils.awaitEvenIfOnMainThread: waits (up to 4 s) for the task and gives its result.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    public static Object awaitResult(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        return Tasks.await(task, 4, TimeUnit.SECONDS);
    }
}
