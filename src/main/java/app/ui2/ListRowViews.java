/*
 * Holds the title, subtitle, date, amount and icon views of one list row, with no behaviour.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListRowViews {
   public TextView amountView;
   public TextView dateView;
   public ImageView iconView;
   public TextView subtitleView;
   public TextView titleView;
}
