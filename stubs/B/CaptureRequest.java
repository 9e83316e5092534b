// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for DeferrableSurface: a surface a capture request goes to.
 */
public class CaptureRequest {
}
