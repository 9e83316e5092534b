/*
 * Click handler for one adapter row that asks the owning MultiTypeListAdapter to change that row's
 * bag quantity. Mode 0 passes false and every other mode passes true.
 */
package app.order.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int mode;
    public final MultiTypeListAdapter owner;
    public final int position;

    public ItemClickListener2(MultiTypeListAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The row index is fixed when the listener is built, so a row that moves in the list keeps
        // calling with its old position.
        int pos = this.position;
        switch (this.mode) {
            case 0:
                this.owner.adjustBagQuantity(pos, false);
                break;
            default:
                this.owner.adjustBagQuantity(pos, true);
                break;
        }
    }
}
