package app.listener2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of one sample-order follow-up in FollowUp_List_Activity's list, with the row menu icon.
 */
public final class FollowUpListHolder {
    public TextView orderView;
    public TextView companyView;
    public TextView orderDateView;
    public TextView productView;
    public TextView invoiceDateView;
    public TextView invoiceNoView;
    public TextView decisionView;
    public TextView feedbackView;
    public TextView closedView;
    public ImageView menuView;
}
