package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one selectable entry with a check mark: title and two detail lines.
 */
public final class CityItemHolder {
    public ImageView checkView;
    public TextView titleView;
    public TextView detailView;
    public TextView secondDetailView;
}
