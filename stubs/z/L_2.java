// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package z;

/**
 * Stand-in for ImageCaptureException (the capture-pipeline form): message and cause.
 */
public class L_2 extends Exception {
    public L_2(String message, Throwable cause) {
        super(message, cause);
    }
}
