// Stand-in for a Firebase Crashlytics internal as the app's renamed copy uses it (firebase-crashlytics
// is not served here).
package app.crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for CrashlyticsController: its background worker runs crash handling off the crashing
 * thread.
 */
public class CrashController {

    /** Stand-in for CrashlyticsBackgroundWorker: runs callables one after another. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Task submit(final Callable callable) {
            final TaskCompletionSource source = new TaskCompletionSource();
            executor.execute(() -> {
                try {
                    source.setResult(callable.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        }
    }

    public final Worker backgroundWorker = new Worker();
}
