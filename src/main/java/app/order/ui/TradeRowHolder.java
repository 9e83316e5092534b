package app.order.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of an order line row with plus, minus and delete buttons, kept in the row's tag so a recycled row skips findViewById.
 */
public final class TradeRowHolder {
    public TextView nameView;
    public TextView sizeView;
    public TextView rateView;
    public TextView qtyView;
    public TextView amountView;
    public ImageView plusView;
    public ImageView minusView;
    public ImageView deleteView;
}
