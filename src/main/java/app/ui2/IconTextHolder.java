/*
 * Plain holder pairing a title TextView with an ImageView icon.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextHolder {
    public TextView title;
    public ImageView icon;

    public IconTextHolder() {
    }
}
