// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import component.MeasurementComponent;

/**
 * Stand-in for the app's measurement configuration: package, app ids and instance id.
 */
public class MeasurementConfig extends MeasurementComponent {

    public String admobAppId;
    public String instanceId;
    public long lastUpdate;
    public long startTime;
    public String gmpAppId;

    public MeasurementConfig(MeasurementCore core) {
        super(core);
    }

    public void initialize() {
    }

    public String getAppPackage() {
        return ((MeasurementCore) service).context.getPackageName();
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public void resetData() {
        lastUpdate = 0L;
    }
}
