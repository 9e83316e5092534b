/*
 * Caches a list row's three text views for reuse when rebinding.
 */
package app.ui2;

import android.widget.TextView;

public final class RowHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
}
