/*
 * Holds the view references of one expense row so they are looked up only once.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ExpenseRowHolder {
    public ImageView iconView; public TextView titleView; public ImageView thumbView;
    public TextView titleText;
    public ImageView photoImage;
    public ImageView moreButton;
}
