// Stand-in for a Google Analytics for Firebase / Firebase internal, under the renamed name the app's
// merged code uses (the library is not served here).
package measurement;

import org.json.JSONObject;

import settings.SettingsData;
import settings.SettingsTransform;

/**
 * Stand-in for Crashlytics' DefaultSettingsJsonTransform: default settings, cached for an hour.
 */
public final class DefaultSettingsTransform implements SettingsTransform {

    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData buildFromJson(TimeSource time, JSONObject json) {
        return new SettingsData(time.getCurrentTimeMillis() + 3600 * 1000L, new JSONObject());
    }
}
