// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package C;

import android.graphics.RectF;

/**
 * Stand-in for TransformUtils: a is the normalized rectangle (-1, -1, 1, 1).
 */
public final class p_2 {

    public static final RectF a = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    private p_2() {
    }
}
