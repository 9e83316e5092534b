// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package D;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

import I.a_2;
import z.O_2;

/**
 * Stand-in for ImageUtil: x = yuvImageToJpegByteArray. The stand-in camera has no YUV planes to
 * read, so encoding fails with the codec exception.
 */
public final class i_2 {

    private i_2() {
    }

    public static byte[] x(O_2 image, Rect cropRect, int jpegQuality, int rotationDegrees) throws a_2 {
        throw new a_2("YUV to JPEG conversion is not available");
    }
}
