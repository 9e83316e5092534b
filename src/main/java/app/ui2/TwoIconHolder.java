/*
 * Plain holder of public view references, set by callers: two title TextViews and four ImageViews.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class TwoIconHolder {
    public TextView title;

    public ImageView leftIcon;
    public ImageView rightIcon;

    public TwoIconHolder() {
    }
    public TextView titleText;
    public ImageView viewButton;
    public ImageView moreButton;
}
