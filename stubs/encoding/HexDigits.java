// Stand-in for Okio's hex-digit decoder as the app's renamed copy uses it (encoding.HexDigits).
package encoding;

/**
 * The value of one hex digit.
 */
public final class HexDigits {

    private HexDigits() {
    }

    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}
