package app.order.ui;

import android.widget.TextView;

/**
 * Holds the views of an order line row with its number, product, quantity, rate and total, kept in the row's tag so a recycled row skips findViewById.
 */
public final class PriceRowHolder {
    public TextView indexView;
    public TextView nameView;
    public TextView qtyView;
    public TextView rateView;
    public TextView totalView;
}
