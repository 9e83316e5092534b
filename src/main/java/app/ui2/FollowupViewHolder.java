package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for the views of one product demo follow-up row; the adapter fills and reads every
 * field.
 */
public final class FollowupViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public TextView amountView;
    public ImageView iconView;
}
