/*
 * Plain holder for the four image views and five text views of one product row, with no behavior
 * of its own.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductViewHolder {
    public ImageView avatarImage;
    public TextView titleText;
    public TextView valueText;
    public TextView subtitleText;
    public ImageView iconImage;
    public TextView bodyText;
    public TextView dateText;
    public ImageView notificationImage;
    public ImageView playIcon;
}
