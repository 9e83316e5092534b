/*
 * Holds references to the five text views and two image views of one card row, with no logic of
 * its own.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder4 {
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public TextView statusText;
    public TextView dateText;
    public ImageView thumbImage;
    public ImageView statusIcon;
}
