/*
 * Holder for the views of one visit row, with no behaviour; each field is null until assigned.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class VisitRowViews {
    public TextView subtitleView;
    public ImageView statusIconView;
    public TextView titleView;
    public ImageView iconView;
    public TextView dateView;
    public TextView amountView;
}
