// Stand-in for a Google Analytics for Firebase (measurement) internal class (not served here),
// under the renamed name N2.M0_2 the code uses: the measurement frontend that logs events.
package N2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs events; the stand-in keeps them in memory (events(), oldest first).
 */
public class M0_2 {

    /** One logged event. */
    public static final class LoggedEvent {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestampMillis;

        LoggedEvent(String origin, String name, Bundle params, long timestampMillis) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timestampMillis = timestampMillis;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();

    /**
     * Logs name from origin with params at timestampMillis (the two flags: whether the event may
     * be intercepted and whether it goes to listeners; the stand-in keeps every event).
     */
    public synchronized void N(String origin, String name, Bundle params, boolean interceptable, boolean notifyListeners, long timestampMillis) {
        events.add(new LoggedEvent(origin, name, params, timestampMillis));
    }

    /** The events logged so far (a copy). */
    public synchronized List<LoggedEvent> events() {
        return new ArrayList<>(events);
    }
}
