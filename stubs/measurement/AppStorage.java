// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import component.MeasurementComponent;
import strings.StringHolder;

/**
 * Stand-in for the measurement's stored state (its shared preferences and cached values).
 */
public class AppStorage extends MeasurementComponent {

    public SharedPreferences sharedPreferences;
    public SharedPreferences defaultPreferences;
    public final StringHolder adsPersonalization = new StringHolder();
    public final StringHolder cachedInstanceId = new StringHolder();
    public final StringHolder installReferrer = new StringHolder();
    public final StringHolder rolloutState = new StringHolder();
    public final AtomicReference<Bundle> defaultParams = new AtomicReference<>();
    public final FirstOpenStore firstOpen = new FirstOpenStore();
    public final AtomicBoolean startupDone = new AtomicBoolean();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicLong lastActivityTime = new AtomicLong();
    public final AtomicBoolean startNewSession = new AtomicBoolean();
    public final StringHolder firstReferrer = new StringHolder();
    private final SparseArray triggerTimestamps = new SparseArray();

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    public ConsentSettings getConsentSettings() {
        return new ConsentSettings(null, null, 0);
    }

    public boolean canSetSource(int source) {
        return ConsentSettings.canOverride(source, getConsentSettings().source);
    }

    public boolean isSessionExpired(long now) {
        return true;
    }

    public void setDeferredCollection(boolean deferred) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("deferred_analytics_collection", deferred).apply();
        }
    }

    public SparseArray getTriggerTimestamps() {
        return triggerTimestamps;
    }

    public void saveTriggerTimestamps(SparseArray timestamps) {
        if (timestamps != triggerTimestamps) {
            triggerTimestamps.clear();
            for (int i = 0; i < timestamps.size(); i++) {
                triggerTimestamps.put(timestamps.keyAt(i), timestamps.valueAt(i));
            }
        }
    }
}
