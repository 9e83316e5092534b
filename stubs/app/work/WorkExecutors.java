// Stand-in for Firebase Crashlytics' shared executors (the app's renamed copy,
// app.work.WorkExecutors; firebase-crashlytics is not served here).
package app.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The common background pool.
 */
public final class WorkExecutors {

    public static final ExecutorService pool = Executors.newCachedThreadPool();

    private WorkExecutors() {
    }
}
