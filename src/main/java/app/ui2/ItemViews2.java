package app.ui2;

import android.widget.TextView;

/**
 * Holds the five TextView references of one item's views.
 */
public final class ItemViews2 {
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
    public TextView fourthView;
    public TextView fifthView;
}
