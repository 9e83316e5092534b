// Stand-in for CameraX's Logger (androidx.camera is not served here), under the renamed name Y3.v0_2
// the code uses.
package Y3;

import android.util.Log;

/**
 * Stand-in for CameraX Logger: f = debug, h = error with a throwable.
 */
public final class v0_2 {

    private v0_2() {
    }

    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    public static void h(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
