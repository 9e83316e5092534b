// Stand-in for a Play services FIDO exception (the app's renamed copy, app.credential.AuthenticatorAttachmentFormatException):
// thrown when a AuthenticatorAttachment value does not parse.
package app.credential;

/**
 * Thrown by AuthenticatorAttachment when a value is not one it knows.
 */
public final class AuthenticatorAttachmentFormatException extends Exception {
    public AuthenticatorAttachmentFormatException(String message) {
        super(message);
    }
}
