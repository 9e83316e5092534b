/*
 * Keeps a static list of registered activities and wires each one's status bar. register records
 * the activity as current, drops finished or destroyed entries and appends the activity. It then
 * hooks the close, home, notification and reminder icons to NavClickListener actions 0 to 3, and
 * starts a SpeedTestTask when a speed label exists. finishOthers finishes tracked activities with
 * a different class name and empties the list. All state is static and shared with
 * NavClickListener and SpeedTestTask.
 */
package app.data;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.employee.tracker.R;

import java.util.ArrayList;

import app.util.AppUtils;

public abstract class ActivityTracker {
    public static ArrayList activities = new ArrayList();
    public static Activity currentActivity;
    public static TextView speedLabel;
    /**
     * Number of speed measurements taken; SpeedTestTask measures only while this is at most 5, so
     * at most six per process.
     */
    public static int speedChecks = 0;
    /**
     * Latest measured speed; the label is shown only for values from 1 to 999.
     */
    public static int speedKbps = 0;

    public static void finishOthers(Activity activity) {
        try {
            for (int i = 0; i < activities.size(); i++) {
                // Activities are matched by local class name, so other instances of the argument's
                // class keep running, yet they still leave the list below.
                if (!activity.getLocalClassName().equals(((Activity) activities.get(i)).getLocalClassName())) {
                    ((Activity) activities.get(i)).finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the loop threw, so the list ends up empty in every case.
        activities = new ArrayList();
    }

    /** Same as {@link #register}. */
    public static void track(Activity activity) {
        register(activity);
    }

    public static void register(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        currentActivity = activity;
        // Every registered activity is tracked. Entries leave through the close action,
        // finishOthers, or a later registration that finds them finished or destroyed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity tracked = (Activity) activities.get(i);
            // The loop walks backward so that removing an entry does not shift the indices still
            // to be checked.
            if (tracked.isFinishing() || tracked.isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
        ImageView closeView = decorView.findViewById(R.id.statusClose);
        ImageView homeView = decorView.findViewById(R.id.statusHome);
        ImageView notificationView = decorView.findViewById(R.id.statusNot);
        ImageView reminderView = decorView.findViewById(R.id.statusRem);
        speedLabel = decorView.findViewById(2131297659);
        // Without a token these two icons are hidden, but their click listeners are still set
        // below.
        if (AppUtils.hasNoToken(currentActivity)) {
            if (notificationView != null) {
                notificationView.setVisibility(View.GONE);
            }
            if (reminderView != null) {
                reminderView.setVisibility(View.GONE);
            }
        }
        if (closeView != null) {
            closeView.setOnClickListener(new NavClickListener(activity, 0));
        }
        if (homeView != null) {
            homeView.setOnClickListener(new NavClickListener(activity, 1));
        }
        if (notificationView != null) {
            notificationView.setOnClickListener(new NavClickListener(activity, 2));
        }
        if (reminderView != null) {
            reminderView.setOnClickListener(new NavClickListener(activity, 3));
        }
        if (speedLabel != null) {
            speedLabel.setVisibility(View.GONE);
            // The label starts hidden; the task reveals it only if it finds a slow speed.
            new SpeedTestTask(2).execute();
        }
    }
}
