package app.listener2;

import android.widget.TextView;

/**
 * Row views of one product line in InvoiceListDialog3's list: two HTML columns.
 */
public final class HtmlRowHolder {
    public TextView col1View;
    public TextView col2View;
}
