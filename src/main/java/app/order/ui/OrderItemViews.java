/*
 * Plain holder for five TextView references, with no behaviour of its own.
 */
package app.order.ui;

import android.widget.TextView;

public final class OrderItemViews {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
}
