/*
 * RecyclerView row holder exposing a card, a title and an icon; the constructor leaves all three
 * null, so the adapter must assign them from the row view.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder3 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView title;
    public ImageView icon;
    public CardViewHolder3(View root) {
        super(root);
    }
}
