package app.listener2;

import android.widget.TextView;

/**
 * Row views of one dealer in QuotationAdapter's dealer search list: name and two detail lines.
 */
public final class DealerRowHolder {
    public TextView nameText;
    public TextView detailText;
    public TextView extraText;
}
