package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one order line in OrderListAdapter's item list: product, quantity, plant, inco
 * terms, freight, insurance, usage, required-on date, price, amount and the four row buttons.
 */
public final class OrderLineHolder {
    public TextView nameView;
    public TextView qtyView;
    public TextView plantView;
    public TextView incoView;
    public TextView freightView;
    public TextView insuranceView;
    public TextView usageView;
    public TextView reqOnView;
    public TextView reqOnText;
    public TextView priceView;
    public TextView amountView;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
}
