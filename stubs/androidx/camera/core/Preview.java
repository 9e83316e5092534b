// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.util.Size;

/**
 * Stand-in for Preview: hands a SurfaceRequest to the surface provider when bound.
 */
public final class Preview extends UseCase {

    /** Receives the preview's surface request (PreviewView supplies one). */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    private SurfaceProvider surfaceProvider;

    Preview(int targetRotation) {
        super(targetRotation);
    }

    public final void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (bound) {
            onBound();
        }
    }

    public final SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public final int getTargetRotation() {
        return targetRotation;
    }

    public final void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    @Override
    void onBound() {
        if (surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(new Size(StandInCamera.WIDTH, StandInCamera.HEIGHT)));
        }
    }

    /** Builds a preview. */
    public static final class Builder {
        private int targetRotation;

        public final Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public final Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public final Preview build() {
            return new Preview(targetRotation);
        }
    }
}
