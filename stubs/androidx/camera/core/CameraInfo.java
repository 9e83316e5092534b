// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Stand-in for CameraInfo: the stand-in camera has no flash and a sensor turned 90 degrees.
 */
public interface CameraInfo {
    boolean hasFlashUnit();

    int getSensorRotationDegrees();
}
