package B;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.util.AppUtils;
import app.util.RippleDialog;

/**
 * Helpers that R8 outlined out of the app's code (logging a response, reading its rows or result
 * code, filling request maps), merged by R8 with the default methods of CameraX's ReadableConfig
 * (a, b, f, g, l, n, o, p: each asks the config's getConfig(), y()).
 */
public final class f_2 {

    private f_2() {
    }

    /** Logs prefix + data under tag and gives the rows of the JSON array in data. */
    public static ArrayList A(String prefix, String data, String tag, String json) {
        Log.e(tag, prefix + data);
        return rows(json);
    }

    /** Same as A; emptyText stands for an empty answer. */
    public static ArrayList B(String prefix, String data, String tag, String json, String emptyText) {
        Log.e(tag, prefix + data);
        return json == null || json.equals(emptyText) ? new ArrayList() : rows(json);
    }

    /** Shows the progress ripple and gives a header map holding key = value. */
    public static HashMap D(RippleDialog progress, String key, String value) {
        progress.showRipple();
        return E(key, value);
    }

    /** A map holding key = value. */
    public static HashMap E(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** Puts firstKey = first and secondKey = second into map. */
    public static void F(Object first, HashMap map, String firstKey, Object second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    /** Logs prefix + value under tag. */
    public static void H(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    /** Copies source[key], appended to builder, into target[targetKey] as a number (RequestParams.copyKeyValue). */
    public static void I(String key, String targetKey, StringBuilder builder, HashMap source, HashMap target) {
        builder.append(source.get(key));
        target.put(targetKey, app.util.StringUtils.toInt(builder.toString()));
    }

    /** Logs builder + value under tag. */
    public static void J(String tag, StringBuilder builder, Object value) {
        builder.append(value);
        Log.e(tag, builder.toString());
    }

    /** Hides the progress ripple, logs prefix + value under tag and gives the answer's ResultCode. */
    public static int q(RippleDialog progress, String prefix, String value, String tag, String response) {
        progress.dismissRipple();
        Log.e(tag, prefix + value);
        return resultCode(response);
    }

    /** Logs prefix + value under tag and gives the answer's ResultCode. */
    public static int r(String prefix, String value, String tag, String response) {
        Log.e(tag, prefix + value);
        return resultCode(response);
    }

    /** Logs prefix + headers under tag and gives the Invoke request body of procedure with params. */
    public static String w(String tag, String procedure, String prefix, HashMap headers, HashMap params) {
        Log.e(tag, prefix + headers);
        return AppUtils.buildRequest(procedure, params);
    }

    /** Puts key = value into map and gives a builder starting with prefix. */
    public static StringBuilder z(Object value, HashMap map, String key, Object sameValue, String prefix) {
        map.put(key, value);
        return new StringBuilder(prefix);
    }

    // ReadableConfig defaults: each asks the config's own getConfig().

    public static boolean a(q_2 config, c_2 option) {
        return config.y().Q(option);
    }

    public static void b(q_2 config, A.n_2 matcher) {
        config.y().H(matcher);
    }

    public static F_2 f(q_2 config, c_2 option) {
        return config.y().h(option);
    }

    public static Set g(q_2 config, c_2 option) {
        return config.y().l(option);
    }

    public static Set l(q_2 config) {
        return config.y().G();
    }

    public static Object n(q_2 config, c_2 option) {
        return config.y().P(option);
    }

    public static Object o(q_2 config, c_2 option, Object valueIfMissing) {
        return config.y().U(option, valueIfMissing);
    }

    public static Object p(q_2 config, c_2 option, F_2 priority) {
        return config.y().Z(option, priority);
    }

    /** The rows of a JSON array of objects; empty when the text is not one. */
    private static ArrayList rows(String json) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                if (row == null) {
                    continue;
                }
                HashMap map = new HashMap();
                Iterator keys = row.keys();
                while (keys.hasNext()) {
                    String k = (String) keys.next();
                    map.put(k, row.isNull(k) ? null : row.get(k));
                }
                list.add(map);
            }
        } catch (JSONException | NullPointerException e) {
            Log.e("Rows", "=" + e.getMessage());
        }
        return list;
    }

    /** The ResultCode of an answer; 0 when it has none. */
    private static int resultCode(String response) {
        try {
            return new JSONObject(response).optInt("ResultCode", 0);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }
}
