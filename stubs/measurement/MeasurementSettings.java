// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

/**
 * Stand-in for the measurement settings read from the manifest: none are set here.
 */
public class MeasurementSettings {

    public String debugApp;

    public Boolean getBoolean(String key) {
        return null;
    }

    public ConsentStatus getConsentStatus(String key, boolean defaultDenied) {
        return ConsentStatus.UNINITIALIZED;
    }

    public boolean isFeatureEnabled(String appId, ExperimentFlag flag) {
        return flag.defaultValue;
    }

    public boolean skipsManifestCheck() {
        return true;
    }
}
