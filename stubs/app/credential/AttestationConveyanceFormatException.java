// Stand-in for a Play services FIDO exception (the app's renamed copy, app.credential.AttestationConveyanceFormatException):
// thrown when a AttestationConveyance value does not parse.
package app.credential;

/**
 * Thrown by AttestationConveyance when a value is not one it knows.
 */
public final class AttestationConveyanceFormatException extends Exception {
    public AttestationConveyanceFormatException(String message) {
        super(message);
    }
}
