// Stand-in for a Google Analytics for Firebase (measurement) internal, under the renamed name the
// app's merged code uses (play-services-measurement is not served here). No analytics runs here:
// the members only keep values and answer "nothing"/"off".
package measurement;

import android.content.SharedPreferences;

/**
 * Stand-in for the TCF preference listener: tells its context that the TCF data changed.
 */
public class ConsentListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public MeasurementContext measurementContext;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (measurementContext != null && key != null && key.startsWith("IABTCF_")) {
            measurementContext.refreshTcfData();
        }
    }
}
