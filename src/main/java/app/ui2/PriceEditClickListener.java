/*
 * Handles the two buttons of the amount dialog used to edit the price of an order line. Type 0
 * only closes the dialog. Any other type parses the entered amount, stores it as the "Price" of
 * the row the dialog was opened for, and redraws the order list.
 */
package app.ui2;

import android.view.View;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class PriceEditClickListener implements View.OnClickListener {
	public final AmountDialog dialog;
	public final int type;
	public PriceEditClickListener(AmountDialog dialog, int type) {
	    this.type = type;
	    this.dialog = dialog;
	}


	@Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
    AmountDialog dialog = this.dialog;
    dialog.dismiss();
    // getClass() is called only for its effect of throwing NullPointerException when the dialog
    // has no listener.
    dialog.listener.getClass();
    break;
            }
            default: {
    AmountDialog dialog = this.dialog;
    float amount = StringUtils.parseFloatSafe(dialog.amountInput.getText().toString());
    dialog.dismiss();
    // The row index and adapter come from the RowClickListener that opened the dialog, so the
    // target of dialog.listener must be one.
    RowClickListener listener = (RowClickListener) dialog.listener.target;
    ArrayList saleItems = listener.adapter.activity.items;
    HashMap updatedItem = (HashMap<String, Object>) saleItems.get(listener.position);
    updatedItem.put("Price", amount);
    OrderItemAdapter adapter = listener.adapter;
    // The updated map is written back at the same position before notifyDataSetChanged redraws the
    // list.
    adapter.activity.items.set(listener.position, updatedItem);
    adapter.notifyDataSetChanged();
    break;
            }
        }
    }

}
