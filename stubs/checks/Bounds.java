// Stand-in for Okio's Util.checkOffsetAndCount as the app's renamed copy uses it (checks.Bounds).
package checks;

/**
 * Checks that offset and count lie within an array of the given size.
 */
public final class Bounds {

    private Bounds() {
    }

    public static void checkOffsetAndCount(int size, int offset, int count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, count));
        }
    }
}
