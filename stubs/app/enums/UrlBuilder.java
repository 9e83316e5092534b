// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package app.enums;

/**
 * Stand-in for the helper R8 generates when it unboxes enums: values(n) = {1..n}, ordinal(v) = v - 1.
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

    public static int ordinal(int value) {
        return value - 1;
    }
}
