// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import component.MeasurementComponent;

/**
 * Stand-in for the session tracker: its session timer.
 */
public class SessionTracker extends MeasurementComponent {

    /** The session timer. */
    public static final class Timer {
        public long startedAt;

        public void start() {
            startedAt = System.currentTimeMillis();
        }
    }

    public final Timer timer = new Timer();
}
