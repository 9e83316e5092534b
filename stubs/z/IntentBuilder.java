// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package z;

import android.os.Looper;

/**
 * Stand-in for Threads: a() checks that the caller is on the main thread.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    public static void a() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
