// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

/**
 * Stand-in for the measurement host of the session manager: whether collection is on, and its
 * engagement tracker.
 */
public class MeasurementHost {

    /** The engagement-time tracker. */
    public static final class Engagement {
        public long startedAt;

        public void reset() {
            startedAt = System.currentTimeMillis();
        }
    }

    private final Engagement engagement = new Engagement();

    public boolean isEnabled() {
        return false;
    }

    public Engagement engagement() {
        return engagement;
    }
}
