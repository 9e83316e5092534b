// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Stand-in for CameraX UseCase: the base of Preview, ImageCapture and ImageAnalysis.
 */
public abstract class UseCase {

    int targetRotation;
    boolean bound;

    UseCase(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    /** Called by the camera provider when the use case is bound to the stand-in camera. */
    void onBound() {
    }
}
