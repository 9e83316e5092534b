package app.core;

import android.util.Log;

import org.json.JSONObject;

import app.util.RippleDialog;

/**
 * R8-outlined helpers of the app's response handling (the same shape as B.f_2's): log a response
 * and give its ResultCode.
 */
public final class ResponseLogger {

    private ResponseLogger() {
    }

    public static void log(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static int logResult(String prefix, String value, String tag, String response) {
        Log.e(tag, prefix + value);
        return resultCode(response);
    }

    public static int dismissAndLogResult(RippleDialog dialog, String prefix, String value, String tag, String response) {
        dialog.dismissRipple();
        return logResult(prefix, value, tag, response);
    }

    private static int resultCode(String response) {
        try {
            return new JSONObject(response).optInt("ResultCode", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
