// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CaptureConfig: its surfaces (a), implementation options (b), capture callbacks (e)
 * and tag bundle (g); i and j are the rotation and JPEG quality options.
 */
public final class ProductDialog {

    public static final c_2 i = new c_2("camerax.core.captureConfig.rotation", Integer.class);
    public static final c_2 j = new c_2("camerax.core.captureConfig.jpegQuality", Integer.class);

    public final List a = new ArrayList();
    public final A0_2 b;
    public final List e = new ArrayList();
    public final TagBundle g;

    public ProductDialog(A0_2 options, TagBundle tags) {
        this.b = options;
        this.g = tags;
    }
}
