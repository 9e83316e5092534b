package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of a company document row in EmployeeListAdapter: title, document type, profit
 * center, comments and the view and more buttons.
 */
public final class CompanyDocumentHolder {
    public TextView titleText;
    public TextView documentTypeText;
    public TextView profitCenterText;
    public TextView commentsText;
    public ImageView viewButton;
    public ImageView moreButton;
}
