/*
 * Holds a row's icon and label views for recycled rows outside mode 0.
 */
package app.data;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconViewHolder {
    public ImageView icon;
    public TextView label;
}
