// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package app.capture;

import x4.ApiClient;

/**
 * Stand-in for ImageCapture's state as stream sharing reads it: o holds the image pipeline, null
 * when the pipeline is not ready.
 */
public class FormDialog {
    public ApiClient o;
}
