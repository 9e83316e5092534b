/*
 * Holds the card, icon and two text views of one product plan row, kept as the row's tag.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemViewHolder11 {

    public CardView cardView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
}
