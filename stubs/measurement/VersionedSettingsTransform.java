// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

import org.json.JSONObject;

import settings.SettingsData;
import settings.SettingsTransform;

/**
 * Stand-in for Crashlytics' SettingsV3JsonTransform: the settings of the JSON, cached for its
 * cache_duration (seconds, an hour when absent).
 */
public final class VersionedSettingsTransform implements SettingsTransform {

    public final int kind;

    public VersionedSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData buildFromJson(TimeSource time, JSONObject json) {
        long cacheSeconds = json.optLong("cache_duration", 3600);
        return new SettingsData(time.getCurrentTimeMillis() + cacheSeconds * 1000L, json);
    }
}
