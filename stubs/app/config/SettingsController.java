// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.config;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' SettingsController: the parts of it the fetch completion reads.
 */
public class SettingsController {

    public Object context;
    public Object request;
    public Object settingsCall;
    public Object parser;
    public Object cache;
    public Object settingsRef;
    public Object taskSourceRef;

    public static void logSettings(JSONObject json, String message) {
        Log.d("FirebaseCrashlytics", message + json);
    }
}
