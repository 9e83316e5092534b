// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for CameraCaptureMetaData's auto-focus state.
 */
public enum AfState {
    UNKNOWN
}
