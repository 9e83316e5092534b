// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package app.camera.config;

import B.StatusState;

/**
 * Stand-in for CameraCaptureResultImageInfo: a frame's info taken from its capture result.
 */
public class CaptureConfigWrapper {

    public final StatusState result;

    public CaptureConfigWrapper(StatusState result) {
        this.result = result;
    }

    public long getTimestamp() {
        return result.getTimestamp();
    }
}
