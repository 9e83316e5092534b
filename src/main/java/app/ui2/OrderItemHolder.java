package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder for an order item row: the summary views of DataAdapter and the product, price, tax
 * and quantity views with their action icons of OrderItemAdapter; each adapter sets the views its
 * layout has.
 */
public final class OrderItemHolder {
    public TextView indexView;
    public TextView nameView;
    public TextView quantityHintView;
    public TextView quantityView;
    public TextView priceView;
    public TextView totalView;
    public TextView pendingView;
    public TextView nameText;
    public TextView packingText;
    public TextView caseSizeText;
    public TextView priceText;
    public TextView quantityText;
    public TextView unitText;
    public TextView totalUnitText;
    public TextView taxText;
    public LinearLayout taxLayout;
    public TextView totalText;
    public ImageView decreaseIcon;
    public ImageView removeIcon;
    public ImageView increaseIcon;
    public ImageView editIcon;
}
