/*
 * Holds the label and icon views of one dealer or city row so DayStartAdapter can reuse them
 * through the row's tag.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder7 {
    public TextView labelView;
    public ImageView iconView;
}
