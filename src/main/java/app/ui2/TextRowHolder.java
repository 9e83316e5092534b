/*
 * Plain holder with four public TextView fields, for name, date, status and amount, and no
 * behavior.
 */
package app.ui2;

import android.widget.TextView;

public final class TextRowHolder
{

    public TextRowHolder()
    {
    }

    public TextView nameView;
    public TextView dateView;
    public TextView statusView;
    public TextView amountView;
}
