/*
 * Plain holder for the text and image views of a simple row with a view button.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleRowHolder {
    public TextView nameView, valueView, statusView;
    public ImageView iconView;
    public TextView nameText;
    public TextView titleText;
    public TextView descriptionText;
    public ImageView viewButton;
}
