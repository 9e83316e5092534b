package app.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the product rows of ProductTypeFragment's list, kept in the row's tag so a recycled row skips findViewById.
 */
public final class ProductItemHolder {
    public ImageView thumbView;
    public TextView titleView;
    public TextView sizeView;
    public TextView bagQtyView;
    public TextView rateView;
    public TextView qtyView;
    public TextView qtyCountView;
    public TextView selectedView;
    public TextView amountView;
    public ImageView upView;
    public ImageView downView;
    public LinearLayout footerLayout;
}
