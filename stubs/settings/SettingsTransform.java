// Stand-in for a Firebase internal as the app's renamed copy uses it (the library is not served here).
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.TimeSource;

/**
 * Stand-in for Crashlytics' SettingsJsonTransform: builds settings from the server JSON.
 */
public interface SettingsTransform {
    SettingsData buildFromJson(TimeSource time, JSONObject json) throws JSONException;
}
