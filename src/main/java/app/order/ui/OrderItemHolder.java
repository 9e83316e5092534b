package app.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the cart line rows of the order screen (OrderFragment's list), kept in the row's tag so a recycled row skips findViewById.
 */
public final class OrderItemHolder {
    public ImageView thumbView;
    public TextView titleView;
    public TextView sizeView;
    public TextView bagQtyView;
    public TextView rateView;
    public TextView qtyView;
    public TextView qtyCountView;
    public TextView amountView;
    public ImageView plusView;
    public ImageView minusView;
    public ImageView upView;
    public ImageView deleteView;
    public ImageView downView;
    public LinearLayout footerLayout;
}
