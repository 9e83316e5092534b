package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of an activity status row in MultiTypeListAdapter: heading, name, date, comments,
 * photo and menu.
 */
public final class ActivityRowHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView dateView;
    public TextView commentsView;
    public ImageView photoView;
    public ImageView menuView;
}
