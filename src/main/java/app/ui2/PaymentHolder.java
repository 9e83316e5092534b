package app.ui2;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * View holder for a payment row: branch, cheque, payment type, status and bank.
 */
public final class PaymentHolder {
    public TextView branchView;
    public TextView chequeNoView;
    public TextView chequeInfoView;
    public TextView paymentTypeView;
    public TextView statusView;
    public TextView statusTextView;
    public TextView bankView;
    public CardView cardView;
}
