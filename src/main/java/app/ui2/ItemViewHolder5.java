package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder with a title TextView, a subtitle TextView and an ImageView.
 */
public final class ItemViewHolder5 {
    /**
     * All three fields start null until assigned from the inflated row.
     */
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
}
