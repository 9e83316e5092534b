// Stand-in for a CameraX internal (androidx.camera is not served here) as the app's renamed copy uses it.
package rotation;

/**
 * Stand-in for CameraX's CameraOrientationUtil.
 */
public final class RotationUtil {

    private RotationUtil() {
    }

    /** Surface.ROTATION_0..270 as degrees. */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }

    /** The rotation between a destination and a source orientation. */
    public static int getRelativeRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        if (isOppositeFacing) {
            return ((sourceRotationDegrees - destRotationDegrees) + 360) % 360;
        }
        return (sourceRotationDegrees + destRotationDegrees) % 360;
    }
}
