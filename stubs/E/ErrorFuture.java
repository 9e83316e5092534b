// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package E;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Stand-in for CameraX's ImmediateFuture.ImmediateFailedFuture: a future already failed.
 */
public final class ErrorFuture extends AbstractResolvableFuture {

    public final int kind;

    public ErrorFuture(Throwable cause, int kind) {
        this.kind = kind;
        setException(cause);
    }
}
