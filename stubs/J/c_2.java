// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package J;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

import B.p_2;
import C.f_2;

/**
 * Stand-in for the image-processing Packet: data (a), Exif (b), format (c), size (d), crop rect
 * (e), rotation degrees (f), sensor-to-buffer transform (g) and capture result (h).
 */
public final class c_2 {

    public final Object a;
    public final f_2 b;
    public final int c;
    public final Size d;
    public final Rect e;
    public final int f;
    public final Matrix g;
    public final p_2 h;

    public c_2(Object data, f_2 exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix transform, p_2 captureResult) {
        this.a = data;
        this.b = exif;
        this.c = format;
        this.d = size;
        this.e = cropRect;
        this.f = rotationDegrees;
        this.g = transform;
        this.h = captureResult;
    }
}
