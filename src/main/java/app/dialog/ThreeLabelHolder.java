/*
 * Holder that keeps three TextView references for one row together.
 */
package app.dialog;

import android.widget.TextView;

public final class ThreeLabelHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
