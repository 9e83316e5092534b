/*
 * Click handler for one transaction row inside OrderDetailsDialog: actions 0 and 1 lower or raise
 * its quantity, and any other action removes it. Removal stores a shallow copy of the row in the
 * dialog's removedTransactions before deleting it from transactionItems, so the removed data stays
 * reachable after the list shrinks.
 */
package app.order.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;

import java.util.HashMap;
import java.util.Set;

public final class ItemRemoveListener implements View.OnClickListener {

    public final int action;
    public final MultiTypeListAdapter adapter;
    public final int position;

    public ItemRemoveListener(MultiTypeListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                adapter.adjustQuantity( this.position, false );
                break;
            case 1:
                adapter.adjustQuantity( this.position, true );
                break;
            default:
                MultiTypeListAdapter adapter = this.adapter;
                // The adapter's host must be an OrderDetailsDialog, or this cast throws
                // ClassCastException.
                OrderDetailsDialog fragment = (OrderDetailsDialog) adapter.host;

                HashMap item = (HashMap) fragment.transactionItems.get( this.position );
                // Unlike ItemActionListener, this sets no flags on the copy and records every row,
                // whatever its state.
                HashMap copyItem = new HashMap();
                for (String key : (Set<String>) item.keySet()) {
                    copyItem.put( key, item.get( key ) );
                }

                fragment.removedTransactions.add( copyItem );
                fragment.transactionItems.remove( this.position );
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
