package app.maps.binder;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps tracked locations until they are uploaded: each fix is appended to the JSON array in
 * "LocationOfflineData"/"LocationOffline", which app.location.BackgroundTask uploads and the upload
 * callback empties.
 */
public final class LocationUploader {

    private LocationUploader() {
    }

    public static synchronized void saveLocation(Context context, Map location) {
        SharedPreferences preferences = context.getSharedPreferences("LocationOfflineData", 0);
        JSONArray stored;
        try {
            String text = preferences.getString("LocationOffline", "");
            stored = text == null || text.isEmpty() ? new JSONArray() : new JSONArray(text);
        } catch (JSONException e) {
            Log.e("LocationOffline", "=" + e.getMessage());
            stored = new JSONArray();
        }
        stored.put(new JSONObject(location));
        preferences.edit().putString("LocationOffline", stored.toString()).apply();
    }
}
