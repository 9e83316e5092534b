// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package B;

/**
 * Stand-in for StreamSpec/UseCaseConfigFactory holder the virtual camera is made with.
 */
public class CompanyRowHolder {
}
