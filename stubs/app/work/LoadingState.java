// Stand-in for a Firebase Crashlytics worker (the app's renamed copy, app.work.LoadingState;
// firebase-crashlytics is not served here): holds the executor work is posted to.
package app.work;

import java.util.concurrent.Executor;

/**
 * A worker with its executor.
 */
public class LoadingState {

    public final Executor executor;

    public LoadingState(Executor executor) {
        this.executor = executor;
    }
}
