package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card, a title and an icon. The constructor assigns none of the fields, so the creator
 * must set them.
 */
public final class CardViewHolder3 extends Y0.b0_2 {
    public CardView cardView;
    public TextView title;
    public ImageView icon;
    public CardViewHolder3(View root) {
        super(root);
    }
}
