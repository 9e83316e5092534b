/*
 * Plain holder for one row's icon, title, subtitle and arrow views.
 */
package app.dealer.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder
{
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowView;

}
