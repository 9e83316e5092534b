// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package k5;

/**
 * Stand-in for androidx.core Preconditions as R8 renamed it: i = checkArgument.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void i(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
