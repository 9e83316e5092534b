/*
 * Plain holder of one CardView and nine TextView fields for a single row; it has no logic, and
 * every field stays null until the code building the row assigns it.
 */
package app.ui2;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ItemViewHolder6 {
    public CardView cardView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView valueView;
    public TextView amountView;
    public TextView statusView;
    public TextView typeView;
    public TextView reminderOnView;
    public TextView reminderTextView;
    public TextView priorityView;
}
