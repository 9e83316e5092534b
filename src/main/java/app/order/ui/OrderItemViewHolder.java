package app.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one order line row (code, quantity, price, total, discount and the delete,
 * minus and plus buttons) so a recycled row skips findViewById.
 */
public final class OrderItemViewHolder {
    public TextView codeView;
    public TextView qtyView;
    public TextView totalView;
    public TextView priceView;
    public ImageView minusButton;
    public ImageView plusButton;
    public ImageView deleteButton;
    public LinearLayout discountPanel;
    public TextView discountView;
}
