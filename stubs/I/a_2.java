// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package I;

/**
 * Stand-in for ImageUtil.CodecFailedException: encoding failed.
 */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
