package app.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/**
 * Plain holder for the views of one dealer row on the dealer list; the adapter fills and reads every field.
 */
public final class DealerHolder2 {
    public CardView cardView;
    public ImageView iconView;
    public TextView companyView;
    public TextView addressView;
    public TextView addressTextView;
    public TextView officerView;
    public TextView infoView;
    public TextView balanceView;
    public TextView creditLimitView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
}
