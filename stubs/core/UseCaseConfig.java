// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package core;

/**
 * Stand-in for the CameraX camera info a use case is sized for: sensor rotation and lens facing.
 */
public interface UseCaseConfig {
    int getSensorRotation();

    int getLensFacing();
}
