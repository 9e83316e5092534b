package app.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of one bank account in BankListDialog's list: UPI image or bank details.
 */
public final class BankAccountHolder {
    public RelativeLayout upiLayout;
    public LinearLayout bankLayout;
    public ImageView upiImage;
    public TextView bankNameView;
    public TextView accountNumberView;
    public TextView accountNameView;
    public TextView ifscView;
    public TextView branchView;
}
