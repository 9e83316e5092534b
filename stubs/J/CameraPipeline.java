// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package J;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for ImagePipeline: no capture pipeline runs here, so a request fails at once.
 */
public class CameraPipeline {

    /** Submits a still capture with the JPEG quality and rotation; its result goes to the completer. */
    public void takePicture(int jpegQuality, int rotation, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new IllegalStateException("No image pipeline on this device."));
    }
}
