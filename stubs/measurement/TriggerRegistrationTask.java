// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the trigger-registration work of a context.
 */
public class TriggerRegistrationTask implements Runnable {

    public final int kind;
    public MeasurementContext measurementContext;

    public TriggerRegistrationTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (measurementContext != null) {
            measurementContext.registerNextTrigger();
        }
    }
}
