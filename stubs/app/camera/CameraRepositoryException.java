// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

/**
 * Stand-in for InitializationException: the camera repository could not be set up.
 */
public class CameraRepositoryException extends Exception {
    public CameraRepositoryException(Throwable cause) {
        super(cause);
    }
}
