// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for DeferrableSurface.SurfaceClosedException: the surface was closed.
 */
public class CaptureException extends Exception {
    public CaptureException(String message) {
        super(message);
    }
}
