// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.image;

import android.graphics.Bitmap;

/**
 * Stand-in for ML Kit's InputImage made from a bitmap.
 */
public class BitmapImage {

    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
