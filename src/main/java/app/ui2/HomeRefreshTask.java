/*
 * Runnable posted on a Handler that forwards HomeActivity work to the UI thread as a TaskRunnable
 * with id 16, 17 or 18 by kind. It then drops any pending posts of itself from that handler so it
 * does not run again.
 */
package app.ui2;

import android.os.Handler;

import app.dispatch.TaskRunnable;

import com.employee.tracker.HomeActivity;

/**
 * Runs a UI task on HomeActivity and removes itself from the handler; {@code kind} selects the task.
 */
public final class HomeRefreshTask implements Runnable {

    public final int kind;
    public final HomeActivity activity;
    public final Handler handler;
    public HomeRefreshTask(HomeActivity activity, Handler handler, int variant) { this.activity = activity; this.handler = handler; this.kind = variant; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 also clears pending posts before queueing the UI work, and again after,
                // covering posts made in between.
                handler.removeCallbacks(this);
                activity.runOnUiThread(new TaskRunnable(this, 16));
                handler.removeCallbacks(this);
                break;
            case 1:
                activity.runOnUiThread(new TaskRunnable(this, 17));
                handler.removeCallbacks(this);
                break;
            default:
                activity.runOnUiThread(new TaskRunnable(this, 18));
                handler.removeCallbacks(this);
                break;
        }
    }


}
