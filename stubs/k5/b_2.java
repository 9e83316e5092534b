// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's merged code uses.
package k5;

/**
 * Stand-in for androidx.core Preconditions as R8 renamed it: g = checkNotNull with a message,
 * i = checkState with a message.
 */
public final class b_2 {

    private b_2() {
    }

    public static <T> T g(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void i(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
