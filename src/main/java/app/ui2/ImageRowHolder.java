/*
 * Plain holder for the views of a row with a thumbnail, a title, info text and a more button.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageRowHolder {
    public TextView nameView, valueView;
    public ImageView iconView, arrowView;
    public ImageView thumbnailImage;
    public ImageView moreButton;
    public TextView titleText;
    public TextView infoText;
}
