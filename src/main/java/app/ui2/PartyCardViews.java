/*
 * Plain holder for the views of one party card; it has no behaviour, and each field stays null
 * until code that inflates the card assigns it.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PartyCardViews {
    public TextView partyName;

    public CardView cardRoot;

    public ImageView partyTypeIcon;

    public TextView statusBadge;

    public TextView orderCodeText;

    public LinearLayout visitCardLayout;

    public TextView dateText;

    public TextView categoryText;

    public TextView amountText;

    public TextView nameView;

    public TextView subtitleView;

    public TextView amountView;

    public TextView statusView;

    public TextView codeView;

    public TextView dateView;

    public CardView cardView;

    public ImageView iconView;

    public LinearLayout containerView;
}
