// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import java.util.concurrent.atomic.AtomicReference;

import component.MeasurementComponent;

/**
 * Stand-in for the connection to the measurement service: there is no such service here, so no
 * binder is ever connected.
 */
public class MeasurementServiceHelper extends MeasurementComponent {

    public ServiceBinder binder;

    public MeasurementServiceHelper(MeasurementCore core) {
        super(core);
    }

    public void initialize() {
    }

    public ServiceCallback buildAppInfo(boolean forUpload) {
        return new ServiceCallback(((MeasurementCore) service).context.getPackageName());
    }

    public void execute(Runnable work) {
        work.run();
    }

    public MeasurementUtils getUtils() {
        return ((MeasurementCore) service).utils;
    }

    public void markActive() {
    }

    public void reconnect() {
    }

    public void disconnect() {
        binder = null;
    }

    public boolean usesRemoteService() {
        return false;
    }

    public void requestInstanceId(AtomicReference result) {
    }

    public void sendConsent(boolean full) {
    }
}
