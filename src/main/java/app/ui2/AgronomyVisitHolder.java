package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of an agronomy visit row in EmployeeListAdapter: problem, date and the more button.
 */
public final class AgronomyVisitHolder {
    public TextView problemText;
    public TextView dateText;
    public ImageView moreButton;
}
