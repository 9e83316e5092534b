// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

/**
 * Stand-in for CameraUnavailableException as the camera repository meets it.
 */
public class CameraRepositoryError extends RuntimeException {
    public CameraRepositoryError(String message) {
        super(message);
    }
}
