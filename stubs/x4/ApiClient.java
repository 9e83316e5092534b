// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package x4;

/**
 * Stand-in for ImageCapture's pipeline holder: b is the image pipeline (J.CameraPipeline).
 */
public class ApiClient {

    public final Object b;

    public ApiClient(Object b) {
        this.b = b;
    }
}
