// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package F;

import B.StatusState;

/**
 * Stand-in for the capture-result holder kept by timestamp.
 */
public final class CaptureConfigWrapper {

    public final StatusState result;

    public CaptureConfigWrapper(StatusState result) {
        this.result = result;
    }
}
