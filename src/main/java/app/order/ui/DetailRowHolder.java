package app.order.ui;

import android.widget.TextView;

/**
 * Holds the views of a three-line text row (title and two detail lines), kept in the row's tag so a recycled row skips findViewById.
 */
public final class DetailRowHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
