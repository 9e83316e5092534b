package app.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's background tasks. Starting a task runs onPreExecute on the caller's thread,
 * runInBackground (by default doInBackground) on a shared background executor, and onFinished (by
 * default onPostExecute) on the main looper once the background part has returned. The start
 * methods execute, start, load and launch are one and the same; callers use whichever name their
 * code has.
 */
public abstract class BackgroundTask {
    /**
     * Shared by every task; tasks run side by side, each on its own daemon thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTask");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Passed by every subclass (2 in all but one); kept as given. It does not change how the task
     * runs.
     */
    public final int priority;

    public BackgroundTask(int priority) {
        this.priority = priority;
    }

    /**
     * Runs on the caller's thread before the background work starts.
     */
    public void onPreExecute() {
    }

    /**
     * The background work. It must not touch views.
     */
    public void doInBackground() {
    }

    /**
     * Runs on the main thread after the background part has returned.
     */
    public void onPostExecute() {
    }

    /**
     * What the executor runs: doInBackground, unless a task names its background part this way.
     */
    public void runInBackground() {
        doInBackground();
    }

    /**
     * What the main looper runs afterwards: onPostExecute, unless a task names its last part this
     * way.
     */
    public void onFinished() {
        onPostExecute();
    }

    /**
     * Starts the task: onPreExecute now, runInBackground on the executor, then onFinished posted
     * to the main looper.
     */
    public final void execute() {
        onPreExecute();
        EXECUTOR.execute(() -> {
            runInBackground();
            new Handler(Looper.getMainLooper()).post(this::onFinished);
        });
    }

    /**
     * Same as {@link #execute()}.
     */
    public final void start() {
        execute();
    }

    /**
     * Same as {@link #execute()}.
     */
    public final void load() {
        execute();
    }

    /**
     * Same as {@link #execute()}.
     */
    public final void launch() {
        execute();
    }
}
