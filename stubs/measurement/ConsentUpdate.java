// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the work that sends the consent settings to the measurement service.
 */
public class ConsentUpdate implements Runnable {

    public final int kind;
    public MeasurementServiceHelper helper;

    public ConsentUpdate(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper != null) {
            helper.sendConsent(true);
        }
    }
}
