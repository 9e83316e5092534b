// Stand-in for a Firebase internal as the app's renamed copy uses it (the library is not served here).
package settings;

import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' Settings: the settings read from the server JSON.
 */
public class SettingsData extends app.settings.Settings {

    public final JSONObject json;

    public SettingsData(long expiresAt, JSONObject json) {
        super(expiresAt);
        this.json = json;
    }
}
