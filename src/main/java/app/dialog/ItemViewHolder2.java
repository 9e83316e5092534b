/*
 * Holds the icon, name, code and amount views of one list row.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {

    public ImageView iconView;

    public TextView nameView;

    public TextView codeView;

    public TextView amountView;
}
