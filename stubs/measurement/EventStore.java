// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import java.util.List;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement event store: app infos by id (none are kept here) and the work
 * waiting until it is ready.
 */
public class EventStore extends MeasurementComponent {

    public List pendingTasks;

    public void ensureReady() {
    }

    public ServiceCallback getAppInfo(String appId) {
        return null;
    }

    public void setProperty(InteractiveActionInfo info, ServiceCallback appInfo) {
    }

    public void clearProperty(InteractiveActionInfo info, ServiceCallback appInfo) {
    }

    /** Runs the pending work. */
    public void runPending() {
        if (pendingTasks != null) {
            List tasks = pendingTasks;
            pendingTasks = null;
            for (Object task : tasks) {
                ((Runnable) task).run();
            }
        }
    }
}
