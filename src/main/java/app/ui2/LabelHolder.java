/*
 * Holds three TextView references and has no behaviour of its own.
 */
package app.ui2;

import android.widget.TextView;

public final class LabelHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView valueView;
}
