// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package app.capture;

/**
 * Stand-in for androidx.core Preconditions as R8 renamed it: c = checkArgument with a message.
 */
final class Preconditions {

    private Preconditions() {
    }

    static void c(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
