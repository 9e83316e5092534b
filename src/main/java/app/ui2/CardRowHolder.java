/*
 * Plain holder with two public fields, a title TextView and a CardView, and no behavior.
 */
package app.ui2;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardRowHolder
{

    public CardRowHolder()
    {
    }

    public TextView titleView;
    public CardView cardView;
}
