// Stand-in for Play services FIDO's Attachment (the app's renamed copy,
// app.credential.AuthenticatorAttachment).
package app.credential;

/**
 * Where the authenticator sits: "platform" or "cross-platform".
 */
public enum AuthenticatorAttachment {
    PLATFORM("platform"), CROSS_PLATFORM("cross-platform");

    public final String value;

    AuthenticatorAttachment(String value) {
        this.value = value;
    }

    public static AuthenticatorAttachment fromString(String value) throws AuthenticatorAttachmentFormatException {
        for (AuthenticatorAttachment attachment : values()) {
            if (attachment.value.equals(value)) {
                return attachment;
            }
        }
        throw new AuthenticatorAttachmentFormatException(String.format("Attachment %s not supported", value));
    }

    @Override
    public String toString() {
        return value;
    }
}
