/*
 * Holds a list row's position and an amount until a text result arrives. It then calls
 * updateQuotationStatus on the listener's adapter with that position, the amount, status 3 and the
 * text.
 */
package app.listener2;

import app.listener.MultiListAdapter;
import app.ui2.StringCallback;

public final class PriceCallback implements StringCallback {
    public final double amount;
    public final ListItemMenuClickListener listener;

    public PriceCallback(ListItemMenuClickListener listItemMenuClickListener, double d) {
        this.listener = listItemMenuClickListener;
        this.amount = d;
    }

    @Override
    public final void onResult(String text) {
        ((MultiListAdapter) this.listener.adapter).updateQuotationStatus(this.listener.position, this.amount, 3, text);
    }
}
