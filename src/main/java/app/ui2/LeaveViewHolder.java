/*
 * Plain holder for the two image views and two text views of one leave row.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class LeaveViewHolder {
    public ImageView iconImage;
    public ImageView arrowImage;
    public TextView titleText;
    public TextView subtitleText;
}
