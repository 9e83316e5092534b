// Stand-in for the helper R8 generates when it unboxes enums (the app's renamed copy,
// app.support.UrlBuilder): an unboxed enum's values() as ints 1..n.
package app.support;

/**
 * values(n) gives {1, 2, ..., n}, the unboxed values of an enum with n constants.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
