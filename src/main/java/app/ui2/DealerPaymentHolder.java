package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Plain holder for the views of one dealer payment row; the adapter fills and reads every field.
 */
public final class DealerPaymentHolder {
    public CardView cardView;
    public TextView companyView;
    public TextView chequeNoView;
    public TextView chequeDateView;
    public TextView statusView;
    public TextView amountView;
    public TextView paymentInfoView;
    public ImageView iconView;
}
