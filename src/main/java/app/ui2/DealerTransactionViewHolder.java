package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for the views of one dealer transaction (ledger voucher) row; the adapter fills and
 * reads every field.
 */
public final class DealerTransactionViewHolder {
    public TextView dateText;
    public TextView voucherTypeText;
    public TextView voucherNoText;
    public TextView invoiceNoText;
    public TextView dealerText;
    public TextView narrationText;
    public TextView debitText;
    public ImageView moreButton;
}
