/*
 * Click handler that routes a button click to the MultiTypeListAdapter for a fixed row index. The
 * action code chosen at construction picks box or strip quantity, and whether the adapter gets
 * false or true.
 */
package app.order.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeListAdapter adapter;
    public final int index;

    public ActionClickListener(MultiTypeListAdapter multiTypeListAdapter, int index, int action) {
        this.action = action;
        this.adapter = multiTypeListAdapter;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 and 1 go to adjustBoxQuantity with false and true, and 2 goes to
        // adjustStripQuantity with false; any other code, such as 3, falls to the default and
        // passes true.
        switch (this.action) {
            case 0: {
                int row = this.index;
                this.adapter.adjustBoxQuantity(row, false);
                return;
            }
            case 1: {
                int row = this.index;
                this.adapter.adjustBoxQuantity(row, true);
                return;
            }
            case 2: {
                int row = this.index;
                this.adapter.adjustStripQuantity(row, false);
                return;
            }
            default: {
                int row = this.index;
                this.adapter.adjustStripQuantity(row, true);
                return;
            }
        }
    }
}
