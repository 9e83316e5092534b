// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Binding hook of the stand-in camera (not a CameraX class): lets the stand-in provider in
 * androidx.camera.lifecycle mark use cases bound.
 */
public final class StandInBinding {

    private StandInBinding() {
    }

    public static void bind(UseCase useCase) {
        useCase.bound = true;
        StandInCamera.bind(useCase);
        useCase.onBound();
    }

    public static void unbind(UseCase useCase) {
        useCase.bound = false;
        StandInCamera.unbind(useCase);
    }
}
