// Stand-in for Play services FIDO's PublicKeyCredentialType (the app's renamed copy,
// app.credential.KeyHandle).
package app.credential;

/**
 * The credential type; "public-key" is the only one.
 */
public enum KeyHandle {
    PUBLIC_KEY("public-key");

    public final String value;

    KeyHandle(String value) {
        this.value = value;
    }

    public static KeyHandle fromString(String value) throws KeyHandleFormatException {
        for (KeyHandle type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        throw new KeyHandleFormatException(String.format("PublicKeyCredentialType %s not supported", value));
    }

    @Override
    public String toString() {
        return value;
    }
}
