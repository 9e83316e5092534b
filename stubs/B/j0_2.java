// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package B;

/**
 * Stand-in for Quirk: a device-specific workaround marker.
 */
public interface j0_2 {
}
