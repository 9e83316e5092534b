/*
 * Holds one list row's icon, two text views and check icon.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public TextView label;
    public TextView titleText;
    public ImageView checkIcon;
}
