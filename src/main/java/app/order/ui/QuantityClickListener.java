/*
 * Handles the delete, minus and plus buttons of one selected-item row. Mode 0 removes the row,
 * mode 1 decreases its quantity and any other mode increases it, both through the adapter's
 * changeQuantity. The row position is fixed when OrderListAdapter binds the view.
 */
package app.order.ui;

import android.view.View;

public final class QuantityClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final int position;
    public final int mode;
    @Override
    public final void onClick(View v){
        switch (mode){
            case 0 :{
                OrderListAdapter ctx = adapter;

                // The removal shifts later rows down, and the redraw rebinds their buttons with
                // the new positions.
                ctx.activity.selectedItems.remove(position);
                ctx.notifyDataSetChanged();

                // The dealer search field becomes editable again only when no items remain, so the
                // dealer can only be changed while the order is empty.
                if (ctx.activity.selectedItems.size() == 0) {
                    ctx.activity.dealerSearchInput.setFocusable(true);
                    ctx.activity.dealerSearchInput.setFocusableInTouchMode(true);

                } else {
                    ctx.activity.dealerSearchInput.setFocusable(false);
                    ctx.activity.dealerSearchInput.setFocusableInTouchMode(false);
                }
            }
            break;
            case 1:{
                this.adapter.changeQuantity(position, false);
            }
            break;
            default:
                this.adapter.changeQuantity(position, true);
        }
    }

    public QuantityClickListener(OrderListAdapter adapter, int position, int _type) {
        super();
        this.mode = _type;
        this.adapter = adapter;
        this.position = position;
    }
}
