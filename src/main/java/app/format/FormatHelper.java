package app.format;

/**
 * Two-part StringBuilder helpers (R8-outlined): first and second appended to the text the
 * caller's builder (or start text) already holds, e.g. a PIN with one more digit or a label
 * with its closing bracket.
 */
public final class FormatHelper {

    private FormatHelper() {
    }

    /** start + first + second, appending to start when it is a StringBuilder. */
    public static String concat(String first, String second, CharSequence start) {
        StringBuilder builder = start instanceof StringBuilder ? (StringBuilder) start : new StringBuilder(start);
        return builder.append(first).append(second).toString();
    }

    public static String join(String first, String second, CharSequence start) { return concat(first, second, start); }
    public static String buildUrl(String first, String second, CharSequence start) { return concat(first, second, start); }
    public static String appendParts(String first, String second, CharSequence start) { return concat(first, second, start); }
    public static String appendToString(String first, String second, CharSequence start) { return concat(first, second, start); }
    public static String appendAndBuild(String first, String second, CharSequence start) { return concat(first, second, start); }
}
