package app.order.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the selected product rows of OrderEntryFragment's list (box and strip quantities), kept in the row's tag so a recycled row skips findViewById.
 */
public final class PackItemHolder {
    public ImageView thumbView;
    public TextView titleView;
    public TextView sizeView;
    public TextView boxView;
    public TextView stripView;
    public TextView rateView;
    public TextView qtyView;
    public TextView amountView;
    public ImageView upBoxView;
    public ImageView deleteView;
    public ImageView downBoxView;
    public ImageView upStripView;
    public ImageView downStripView;
}
