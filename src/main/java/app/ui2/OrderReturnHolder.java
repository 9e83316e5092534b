package app.ui2;

import android.widget.TextView;

/**
 * View holder for an order return row: dealer, return date, transport, reason and status.
 */
public final class OrderReturnHolder {
    public TextView dealerText;
    public TextView returnDateText;
    public TextView transportText;
    public TextView reasonText;
    public TextView statusText;
}
