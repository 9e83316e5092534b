/*
 * Plain holder for the two image views and five text views of one customer row, with no behavior
 * of its own.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class CustomerViewHolder {
    public ImageView iconImage;
    public ImageView photoImage;
    public TextView codeText;
    public TextView nameText;
    public TextView dateText;
    public TextView amountText;
    public TextView statusText;
}
