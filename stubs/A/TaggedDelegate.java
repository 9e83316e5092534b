// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package A;

/**
 * Stand-in for CameraInfoInternal: what a camera tells about itself.
 */
public interface TaggedDelegate {
}
