/*
 * Plain mutable holder for a row's name, price and quantity text views.
 */
package app.order.ui;

import android.widget.TextView;

public final class ProductRowHolder {
    public TextView nameView;
    public TextView priceView;
    public TextView qtyView;
}
