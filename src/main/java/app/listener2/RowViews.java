/*
 * Holds three TextView references for one list row; each starts null until assigned.
 */
package app.listener2;

import android.widget.TextView;

public final class RowViews {
    public TextView titleView;
    public TextView detailView;
    public TextView subtitleView;
}
