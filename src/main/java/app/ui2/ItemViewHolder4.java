/*
 * Plain holder for one list row's icon plus name, code and value text views; all fields start
 * null.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder4 {
    public ImageView iconView;
    public TextView nameView;
    public TextView codeView;
    public TextView valueView;
}
