// Stand-in for Play services FIDO's TokenBinding.TokenBindingStatus (the app's renamed copy,
// app.credential.AttestationConveyance).
package app.credential;

/**
 * The status named by an AttestationPreference: "present", "supported" or "not-supported".
 */
public enum AttestationConveyance {
    PRESENT("present"), SUPPORTED("supported"), NOT_SUPPORTED("not-supported");

    public final String value;

    AttestationConveyance(String value) {
        this.value = value;
    }

    public static AttestationConveyance fromString(String value) throws AttestationConveyanceFormatException {
        for (AttestationConveyance status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        throw new AttestationConveyanceFormatException(String.format("Status %s not supported", value));
    }

    @Override
    public String toString() {
        return value;
    }
}
