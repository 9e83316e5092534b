// Stand-in for androidx.core Preconditions as the app's renamed copy uses it (checks.Checks).
package checks;

/**
 * checkState: throws IllegalStateException with the message when the expression is false.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
