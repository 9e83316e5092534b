// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package E;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX Futures: d = nonCancellationPropagating (here the future itself).
 */
public final class FutureUtils {

    private FutureUtils() {
    }

    public static ListenableFuture d(ListenableFuture future) {
        return future;
    }
}
