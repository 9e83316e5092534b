// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for ReadableConfig: a Config whose options come from y() (getConfig()).
 */
public interface q_2 extends G_2 {
    G_2 y();
}
