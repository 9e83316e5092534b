// Stand-in for a Firebase Crashlytics internal under the renamed name the app's merged code uses:
// androidx.camera.lifecycle.c_2 is Crashlytics' DefaultSettingsSpiCall (not CameraX; firebase-crashlytics
// is not served here). Only what app.ui2.PickerAction's settings fetch calls.
package androidx.camera.lifecycle;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

import app.crashlytics.HttpGetRequest;
import app.settings.SettingsRequest;

/**
 * The settings endpoint (b), the query and headers of a settings request, and the answer's JSON.
 */
public class c_2 {

    /**
     * The settings URL.
     */
    public final Object b;

    public c_2(String url) {
        this.b = url;
    }

    /**
     * The query parameters: the installation id ("instance") when there is one.
     */
    public static HashMap E(SettingsRequest request) {
        HashMap params = new HashMap();
        if (request.instanceId != null && !request.instanceId.isEmpty()) {
            params.put("instance", request.instanceId);
        }
        return params;
    }

    /**
     * Adds the Crashlytics client headers to the request and gives it back.
     */
    public static HttpGetRequest l(HttpGetRequest request, SettingsRequest settingsRequest) {
        request.headers.put("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        request.headers.put("Accept", "application/json");
        if (settingsRequest.instanceId != null) {
            request.headers.put("X-CRASHLYTICS-INSTALLATION-ID", settingsRequest.instanceId);
        }
        return request;
    }

    /**
     * The settings JSON of a successful answer (status 200 to 203), else null.
     */
    public final JSONObject H(HttpGetRequest.Response response) {
        int code = response.code;
        Log.v("FirebaseCrashlytics", "Settings response code was: " + code);
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            try {
                return new JSONObject(response.body);
            } catch (Exception e) {
                Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from " + b, e);
                Log.w("FirebaseCrashlytics", "Settings response " + response.body);
                return null;
            }
        }
        Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + code + ") from " + b);
        return null;
    }
}
