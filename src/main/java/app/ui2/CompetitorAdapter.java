package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of an order item row in OrderItemAdapter2 (the name its adapter gives it): product,
 * usage, required-on date, packing, unit, quantity, price and amount, with the increase, decrease,
 * edit and remove buttons.
 */
public final class CompetitorAdapter {
    public TextView nameText;
    public TextView usageText;
    public TextView reqOnText;
    public TextView packingText;
    public TextView unitLabel;
    public TextView unitText;
    public TextView qtyText;
    public TextView priceText;
    public TextView amountText;
    public ImageView increaseButton;
    public ImageView decreaseButton;
    public ImageView editButton;
    public ImageView removeButton;
}
