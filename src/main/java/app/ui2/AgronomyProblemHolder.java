package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of an agronomy problem row in EmployeeListAdapter: name, details and the action button.
 */
public final class AgronomyProblemHolder {
    public TextView nameText;
    public TextView detailsText;
    public ImageView actionButton;
}
