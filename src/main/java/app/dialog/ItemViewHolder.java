/*
 * Holds references to one list row's views and has no behaviour of its own, so whoever fills it
 * must set each field.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    public TextView amountText;
    public TextView countText;
    public TextView dateText;
    public TextView nameText;
    public ImageView iconView;
    public RelativeLayout container;
    public LinearLayout rowLayout;
    public TextView statusText;
}
