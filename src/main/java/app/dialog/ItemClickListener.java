/*
 * Row click listener for a bank list: it looks up the tapped row's map in the BankListDialog that
 * hosts the adapter and passes it to shareBankDetails.
 */
package app.dialog;

import app.listener.MultiTypeListAdapter;

import android.view.View;

import java.util.HashMap;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MultiTypeListAdapter adapter;
    public final int position;

    public ItemClickListener(MultiTypeListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MultiTypeListAdapter multiTypeListAdapter = this.adapter;
                // position is fixed when the listener is made, and adapter.host must be a
                // BankListDialog or the cast throws ClassCastException.
                multiTypeListAdapter.shareBankDetails((HashMap) ((BankListDialog) multiTypeListAdapter.host).bankItems.get(position));
                break;
            default:
                MultiTypeListAdapter otherListAdapter = this.adapter;
                otherListAdapter.shareBankDetails((HashMap) ((BankListDialog) otherListAdapter.host).bankItems.get(position));
                break;
        }
    }
}
