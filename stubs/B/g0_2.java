// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for OptionsBundle: c is the empty bundle.
 */
public class g0_2 extends OptionsMap {
    public static final g0_2 c = new g0_2();
}
