/*
 * Holds references to two text views, one for a first column and one for an amount.
 */
package app.listener2;

import android.widget.TextView;

public final class TextHolder {
    public TextView col1View;
    public TextView amountView;
}
