// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for the camera's state as a camera reports it: b() is its state code (0 = idle).
 */
public interface UseCaseConfig {
    int b();
}
