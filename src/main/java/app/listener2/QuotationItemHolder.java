package app.listener2;

import android.widget.TextView;

/**
 * Caches the text views of one quotation list row.
 */
public final class QuotationItemHolder {
    public TextView customerName;
    public TextView date;
    public TextView soTotal;
    public TextView status;
    public TextView total;
}
