package app.format;

import android.widget.TextView;

import app.util.StringUtils;

/**
 * Reads an amount typed in a field: the field's text as a number, 0 when it holds none.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static float parse(TextView field) {
        return StringUtils.toFloat(field.getText().toString());
    }
}
