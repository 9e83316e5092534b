package app.dealer.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a document row of the dealer history (icon, title, subtitle and arrow), kept in the row's tag so a recycled row skips findViewById.
 */
public final class DocumentViewHolder {
    public ImageView arrowView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
}
