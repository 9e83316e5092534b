// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package G;

/**
 * Stand-in for the JPEG-data-trimming device quirk.
 */
public class d_2 {
}
