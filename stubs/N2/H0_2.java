// Stand-in for a Google Analytics for Firebase (measurement) internal helper (not served here),
// under the renamed name N2.H0_2 the code uses: the event-name table and its lookup.
package N2;

/**
 * Stand-in for the measurement event-name mapping: c(name, from, to) gives the entry of "to" at
 * the index of name in "from", or null. The tables are empty here, so every lookup gives null.
 */
public final class H0_2 {

    /** Public event names. */
    public static final String[] g = new String[0];
    /** Their internal short names. */
    public static final String[] e = new String[0];

    private H0_2() {
    }

    public static String c(String name, String[] from, String[] to) {
        int n = Math.min(from.length, to.length);
        for (int i = 0; i < n; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
