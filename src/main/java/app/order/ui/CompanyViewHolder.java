/*
 * Holds the three text views of one dealer suggestion row, so getView can reuse them.
 */
package app.order.ui;

import android.widget.TextView;

public final class CompanyViewHolder {

    public TextView companyNameView;
    public TextView infoView;
    public TextView extraView;

    public CompanyViewHolder() {
    }
}
