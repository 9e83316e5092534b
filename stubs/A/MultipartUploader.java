// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package A;

/**
 * Stand-in for the stream-sharing image capture holder: b is the capture use case's state.
 */
public class MultipartUploader {

    public final Object b;

    public MultipartUploader(Object b) {
        this.b = b;
    }
}
