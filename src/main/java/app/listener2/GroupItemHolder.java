package app.listener2;

import android.widget.TextView;

/**
 * Row views of a three-line list entry: title and two detail lines.
 */
public final class GroupItemHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
