// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package m2;

/**
 * Stand-in for the JPEG bytes-to-image processor: b is its device quirk (G.d_2), null when the
 * device needs none.
 */
public final class i_2 {

    public final Object source;
    public Object b;

    public i_2(Object source) {
        this.source = source;
    }
}
