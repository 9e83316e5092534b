package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holder that caches the views of a list item.
 */
public final class ItemViewHolder12 {

    // Card view for the item
    public CardView cardView;

    /**
     * Every field starts null and stays null until the code that builds the row assigns it.
     */
    public ImageView photoImage;

    public TextView nameText;

    public TextView countText;

    public TextView detailText;

    public TextView statusText;

    public TextView amountText;

    public TextView dateText;
    public TextView a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
    public TextView f;
    public ImageView g;
    public CardView h;
}
