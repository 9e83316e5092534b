// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for CameraCaptureResult as a packet carries it.
 */
public interface p_2 {
}
