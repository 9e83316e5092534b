// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera;

import app.camera.config.CaptureConfigWrapper;

/**
 * Stand-in for ImageProxy as the app's copy uses it: size and info of a frame.
 */
public interface CaptureRequest {
    int getWidth();

    int getHeight();

    CaptureConfigWrapper getInfo();
}
