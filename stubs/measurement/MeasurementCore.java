// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import component.MeasurementComponent;

/**
 * Stand-in for the measurement core: its components and start-up state.
 */
public class MeasurementCore {

    /** The event log: clearData drops the logged events. */
    public static final class EventLog {
        public void clearData() {
        }
    }

    public final Context context;
    public String customAppId;
    public long startTime;
    public boolean started;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final MeasurementSettings settings = new MeasurementSettings();
    public final AppLogger logger = new AppLogger();
    public final WorkerScheduler scheduler = new WorkerScheduler();
    public final AppStorage storage = new AppStorage();
    public final MeasurementUtils utils;
    public final MeasurementContext measurementContext;
    public final SessionTracker sessionTracker = new SessionTracker();
    public MeasurementConfig config;
    public ConsentObserver consentObserver;
    public LifecycleTracker lifecycleTracker;
    public MeasurementServiceHelper serviceHelper;
    private final EventLog eventLog = new EventLog();

    public MeasurementCore(Context context) {
        this.context = context;
        this.utils = new MeasurementUtils(this);
        this.measurementContext = new MeasurementContext(this);
        this.logger.service = this;
        this.scheduler.service = this;
        this.storage.service = this;
        this.sessionTracker.service = this;
    }

    public MeasurementConfig getConfig() {
        return config;
    }

    public void checkConfig() {
        requireActive(config);
    }

    public EventLog getEventLog() {
        return eventLog;
    }

    public MeasurementServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isReady() {
        return started;
    }

    public static void requireActive(MeasurementComponent component) {
        requireStarted(component);
    }

    public static void requireInitialized(MeasurementComponent component) {
        requireStarted(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void requireStarted(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
