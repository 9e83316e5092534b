/*
 * Holds references to the text and plain views of one item row, with no logic of its own.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

public final class ItemViewHolder13 {
    public TextView nameText;
    public TextView codeText;
    public TextView qtyText;
    public TextView priceText;
    public View containerView;
    public View deleteButton;
    public View dividerView;
}
