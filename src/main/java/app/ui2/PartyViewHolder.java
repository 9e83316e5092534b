package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * View holder for a party row of the new party list: card, texts, row menu and call area.
 */
public final class PartyViewHolder {
    public CardView card;
    public TextView nameText;
    public TextView mobileText;
    public TextView noteText;
    public TextView addressText;
    public TextView contactText;
    public TextView priorityText;
    public TextView statusText;
    public TextView infoText;
    public ImageView menuButton;
    public View callLayout;
}
