/*
 * Plain holder for one row's amount, date and name text, and icon.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 {
    public TextView amountText;
    public TextView dateText;
    public TextView nameText;
    public ImageView iconImage;
}
