/*
 * Holds direct references to one card row's views, so an adapter can fill them without looking
 * each view up again.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder2 {
    public TextView countView;
    public TextView dateView;
    public TextView detailView;
    public TextView labelView;
    public TextView amountView;
    public TextView statusView;
    public CardView cardView;
    public ImageView iconView;
}
