/*
 * Holds an icon view and two text views for one list row, so bindings can reuse them.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder9 {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ItemViewHolder9() {
        super();
    }
}
