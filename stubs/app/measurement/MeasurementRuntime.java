// Stand-in for a Google Analytics for Firebase (measurement) internal as the app's renamed copy uses
// it (play-services-measurement is not served here).
package app.measurement;

/**
 * Stand-in for the measurement runtime: its logger.
 */
public class MeasurementRuntime {

    public final MeasurementLog log = new MeasurementLog();

    /** Checks the component was set up (here: that it exists). */
    public static void checkInitialized(MeasurementLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
