// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.util.Size;

/**
 * Stand-in for SurfaceRequest: the stand-in camera asks for a preview surface of this size; no
 * frames are drawn into it.
 */
public final class SurfaceRequest {

    private final Size resolution;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public final Size getResolution() {
        return resolution;
    }
}
