/*
 * Holds one row's card, title text and two image views as public fields, with no behaviour.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemViewHolder8 {
    public CardView card;
    public TextView title;
    public ImageView image;
    public ImageView icon;
}
