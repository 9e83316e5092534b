/*
 * Measures connection speed in the background. On completion it shows a warning on
 * ActivityTracker's speed label for speeds from 1 to 999 Kbps and hides the label otherwise. It
 * reads and writes ActivityTracker's static counter, speed value and label.
 */
package app.data;

import app.base.BackgroundTask;

import app.util.AppUtils;

public final class SpeedTestTask extends BackgroundTask {
    public SpeedTestTask(int priority) {
        super(priority);
    }

    @Override
    public void doInBackground() {
        // Once six measurements have raised the counter past 5, later tasks skip measuring and
        // reuse the last stored speed.
        if (ActivityTracker.speedChecks <= 5) {
            ActivityTracker.speedChecks = ActivityTracker.speedChecks + 1;
            ActivityTracker.speedKbps = AppUtils.measureSpeedKbps(ActivityTracker.currentActivity.getApplicationContext());
        }
    }

    @Override
    public void onPostExecute() {
        // Example: 0 or 1500 hides the label, while 350 shows "Internet speed too slow 350 Kbps".
        if (ActivityTracker.speedKbps <= 0 || ActivityTracker.speedKbps >= 1000) {
            // 8 and 0 are the values of View.GONE and View.VISIBLE.
            ActivityTracker.speedLabel.setVisibility(8);
            return;
        }
        ActivityTracker.speedLabel.setText("Internet speed too slow " + ActivityTracker.speedKbps + " Kbps");
        ActivityTracker.speedLabel.setVisibility(0);
    }

    @Override
    public void onPreExecute() {

    }
}
