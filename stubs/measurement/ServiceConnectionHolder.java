// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the measurement service connection: the helper it belongs to.
 */
public class ServiceConnectionHolder {

    public final MeasurementServiceHelper helper;

    public ServiceConnectionHolder(MeasurementServiceHelper helper) {
        this.helper = helper;
    }
}
