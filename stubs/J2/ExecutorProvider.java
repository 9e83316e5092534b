// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package J2;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraXExecutors: j() is the direct executor.
 */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    public static Executor j() {
        return Runnable::run;
    }
}
