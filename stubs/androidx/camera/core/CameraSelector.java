// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

/**
 * Stand-in for CameraSelector: which lens (front or back) to use.
 */
public final class CameraSelector {

    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final Integer lensFacing;

    CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The required lens facing, or null when any lens will do. */
    public final Integer getLensFacing() {
        return lensFacing;
    }

    /** Builds a selector. */
    public static final class Builder {
        private Integer lensFacing;

        public final Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public final CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
