package app.text;

/**
 * String concatenation helpers (R8-outlined StringBuilder chains): report and lookup URLs, file
 * names, joined lists. A leading StringBuilder argument is the builder the parts are appended to
 * (it may already hold a prefix); the result is the whole text.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** The parts appended in order to the leading builder (or to a new one) as text. */
    public static String build(Object... parts) {
        StringBuilder builder = new StringBuilder();
        int first = 0;
        if (parts.length > 0 && parts[0] instanceof StringBuilder) {
            builder = (StringBuilder) parts[0];
            first = 1;
        }
        for (int i = first; i < parts.length; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    public static String join(Object... parts) { return build(parts); }
    public static String concat(Object... parts) { return build(parts); }
    public static String appendAll(Object... parts) { return build(parts); }
    public static String buildUrl(Object... parts) { return build(parts); }
    public static String buildPath(Object... parts) { return build(parts); }
}
