// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the Install Referrer client: no Play Store here, so it is never available.
 */
public class InstallReferrerClient {

    public MeasurementCore service;

    public InstallReferrerClient(MeasurementCore core) {
        this.service = core;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean shouldReset() {
        return false;
    }
}
