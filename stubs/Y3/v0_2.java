// Stand-in for CameraX's Logger (androidx.camera is not served here), under the renamed name Y3.v0_2
// the code uses; Firebase Auth's RecaptchaCallWrapper (not served) shares the name.
package Y3;

import android.util.Log;

/**
 * Stand-in for CameraX Logger: f = debug, h = error with a throwable (static); an instance is the
 * reCAPTCHA call wrapper (E).
 */
public final class v0_2 {

    /**
     * Firebase Auth's RecaptchaCallWrapper shares this renamed name in the app: the call it wraps,
     * run with the reCAPTCHA token (ActivityResultHandler kind 26).
     */
    public final java.util.function.Function<String, Object> call;

    public v0_2(java.util.function.Function<String, Object> call) {
        this.call = call;
    }

    /** Runs the wrapped call with token. */
    public Object E(String token) {
        return call.apply(token);
    }

    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    public static void h(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
