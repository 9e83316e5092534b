// Stand-in for a Firebase Crashlytics internal as the app's renamed copy uses it (firebase-crashlytics
// is not served here).
package app.crashlytics;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Stand-in for the fatal-exception handling task: records the crash (here: logs it).
 */
public final class CrashTask implements Callable {

    public final CrashController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final Object settings;

    public CrashTask(CrashController controller, long timestamp, Throwable throwable, Thread thread, Object settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        Log.e("FirebaseCrashlytics", "Fatal exception on thread " + (thread == null ? "?" : thread.getName()), throwable);
        return null;
    }
}
