// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

import android.os.Looper;

/**
 * Stand-in for Threads: check() asserts the main thread.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    public static void check() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
