/*
 * Holds a title text view and two detail text views for callers to fill.
 */
package app.listener2;

import android.widget.TextView;

public final class SummaryViews {
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
