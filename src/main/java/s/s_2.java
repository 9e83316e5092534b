package s;

/**
 * String building that R8 outlined out of the app's code.
 */
public final class s_2 {

    private s_2() {
    }

    /** Appends first, middle, second and last to builder and gives the text. */
    public static String i(StringBuilder builder, Object first, String middle, Object second, String last) {
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(last);
        return builder.toString();
    }
}
