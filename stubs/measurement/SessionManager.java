// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

import android.os.Bundle;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement session manager: its host, its stored state (prefs()) and its event
 * logger (events()).
 */
public class SessionManager extends MeasurementComponent {

    /** Logs session events and properties (nothing is recorded here). */
    public static final class Events {
        public void setUserProperty(long time, Object value, String origin, String name) {
        }

        public void logEvent(String origin, String name, Bundle params, long time) {
        }
    }

    public Object host;
    private final Events events = new Events();

    public void checkWorkerThread() {
        ensureWorkerThread();
    }

    public AppStorage prefs() {
        return getStorage();
    }

    public Events events() {
        return events;
    }
}
