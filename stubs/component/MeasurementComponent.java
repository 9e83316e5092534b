// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package component;

import measurement.AppLogger;
import measurement.AppStorage;
import measurement.MeasurementCore;
import measurement.WorkerScheduler;

/**
 * Stand-in for the base of the measurement components: its core (service), whether it was
 * initialized, and the core's storage (getStorage), logger (zzj) and worker (zzl).
 */
public abstract class MeasurementComponent {

    public Object service;
    public boolean initialized;

    public MeasurementComponent() {
    }

    public MeasurementComponent(MeasurementCore core) {
        this.service = core;
    }

    private MeasurementCore core() {
        return (MeasurementCore) service;
    }

    public AppStorage getStorage() {
        return core().storage;
    }

    public AppLogger zzj() {
        return core().logger;
    }

    public WorkerScheduler zzl() {
        return core().scheduler;
    }

    /** Checks that the caller runs on the measurement worker thread (there is no such thread here). */
    public void ensureWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void onInitialize() {
    }
}
