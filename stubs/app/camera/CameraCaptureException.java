// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

/**
 * Stand-in for ImageCaptureException: a failed capture or file write.
 */
public class CameraCaptureException extends Exception {
    public CameraCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
