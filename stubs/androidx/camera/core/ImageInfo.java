// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Stand-in for ImageInfo: rotation and timestamp of a frame.
 */
public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
