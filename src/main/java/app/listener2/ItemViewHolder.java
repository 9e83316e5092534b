/*
 * Holds the amount, price and quantity views of one list row.
 */
package app.listener2;

import android.widget.TextView;

public final class ItemViewHolder
{
    public TextView amountView;
    public TextView priceView;
    public TextView quantityView;

    public ItemViewHolder()
    {
    }
}
