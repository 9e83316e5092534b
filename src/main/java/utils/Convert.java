package utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Null-safe conversions of the loose values held in server rows (a row value may be null, a
 * number or its text).
 */
public final class Convert {
    /** Amounts with two decimals, e.g. 1234.5 gives "1234.50". */
    public static final NumberFormat amountFormat = new DecimalFormat("0.00");

    private Convert() {
    }

    /** The value's text, or "" for null. */
    public static final String toText(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The text with surrounding blanks removed, or "" for null. */
    public static final String clean(String text) {
        return text == null ? "" : text.trim();
    }

    /** A number's int value, or the text parsed as a number; 0 when it is neither. */
    public static final int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(toText(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text parsed as a number, or 0 when it is not one. */
    public static final float toFloat(String text) {
        try {
            return Float.parseFloat(clean(text));
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /** A Boolean's value, or true for the text "true" in any case; false otherwise. */
    public static final boolean toBool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return toText(value).trim().equalsIgnoreCase("true");
    }
}
