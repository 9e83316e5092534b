// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged app.net.TaggedDelegate uses. Only what the code calls.
package app.net;

/**
 * Stand-in for CameraX's TakePictureManager: the request now being captured (null when none).
 */
public class CountryTaxLoader {

    public Object pending;
}
