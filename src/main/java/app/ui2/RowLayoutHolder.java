/*
 * Plain holder grouping a title TextView, an ImageView icon and a RelativeLayout container for one
 * row.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RowLayoutHolder {
    public TextView title;

    public ImageView icon;

    public RelativeLayout container;

    public RowLayoutHolder() {
    }
}
