// Stand-in for a Play services FIDO exception (the app's renamed copy, app.credential.KeyHandleFormatException):
// thrown when a KeyHandle value does not parse.
package app.credential;

/**
 * Thrown by KeyHandle when a value is not one it knows.
 */
public final class KeyHandleFormatException extends Exception {
    public KeyHandleFormatException(String message) {
        super(message);
    }
}
