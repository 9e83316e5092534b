/*
 * Holds a row's icon and label views for mode 0 rows.
 */
package app.data;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public TextView label;
}
