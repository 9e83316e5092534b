/*
 * Plain holder for four text views and one card view; its public fields stay null until something
 * assigns them.
 */
package app.ui2;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public CardView cardView;
}
