// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import java.util.ArrayList;
import java.util.List;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement context (the scion's state): consent, triggers and collection.
 */
public class MeasurementContext extends MeasurementComponent {

    public EventInterceptor eventInterceptor;
    public InstallReferrerClient referrerClient;
    public boolean registeringTrigger;
    public int triggerState;
    public ConsentListener tcfListener;
    public ConsentRunnable tcfRunnable;
    public ConsentSettings consentSettings;
    public Boolean measurementEnabled;
    public String instanceId;
    private final List pendingTriggers = new ArrayList();

    public MeasurementContext(MeasurementCore core) {
        super(core);
        this.referrerClient = new InstallReferrerClient(core);
    }

    public void applyConsentSettings(ConsentSettings settings, long time, boolean propagate) {
        this.consentSettings = settings;
    }

    public void applyDmaSettings(ConsentConfig config, boolean propagate) {
    }

    public void setConsentSettings(ConsentSettings settings) {
        this.consentSettings = settings;
    }

    public List getPendingTriggers() {
        return pendingTriggers;
    }

    public MeasurementComponent getSessionComponent() {
        return this;
    }

    public void refreshTcfData() {
    }

    public void registerNextTrigger() {
    }

    public void restoreInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        this.measurementEnabled = enabled;
    }

    public void setUserProperty(String origin, String name, Object value, boolean fromApi) {
    }

    public void startCollection() {
    }
}
