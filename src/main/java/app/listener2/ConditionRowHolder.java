package app.listener2;

import android.widget.TextView;

/**
 * Row views of one price-condition line in InvoiceListDialog2's list: two HTML columns and the
 * amount.
 */
public final class ConditionRowHolder {
    public TextView col1View;
    public TextView col2View;
    public TextView amountView;
}
