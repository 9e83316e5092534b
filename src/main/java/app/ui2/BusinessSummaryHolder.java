package app.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * View holder of a business summary row in EmployeeListAdapter: two titles and two values with
 * their dividers.
 */
public final class BusinessSummaryHolder {
    public TextView title1Text;
    public TextView title2Text;
    public View title2Divider;
    public TextView value1Text;
    public View value1Divider;
    public TextView value2Text;
    public View value2Divider;
}
