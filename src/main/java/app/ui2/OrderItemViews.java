/*
 * Holds the views of one order-item row; it has no behaviour, and every field stays null until
 * something assigns it.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OrderItemViews {
    public LinearLayout containerLayout;
    public LinearLayout detailLayout;
    public TextView nameText;
    public TextView codeText;
    public TextView amountText;
    public TextView dateText;
    public TextView statusText;
    public LinearLayout actionLayout;
    public ImageView imageView;
}
