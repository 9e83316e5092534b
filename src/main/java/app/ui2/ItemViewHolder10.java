/*
 * Plain field holder for one row's four text views and two image views.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder10 {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView thumbView;
    public ImageView iconView;
    public TextView dateView;
    public TextView statusView;
}
