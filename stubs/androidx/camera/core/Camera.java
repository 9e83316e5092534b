// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Stand-in for Camera: what bindToLifecycle returns.
 */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
