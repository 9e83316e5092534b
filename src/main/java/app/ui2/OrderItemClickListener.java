/*
 * Click handler for one row of an order list: mode 0 removes the row, mode 1 lowers its quantity
 * and any other mode raises it, all through the adapter and position fixed at construction.
 */
package app.ui2;

import android.view.View;

public final class OrderItemClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderItemAdapter2 adapter;
    public final int position;

    public OrderItemClickListener(OrderItemAdapter2 adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                derrFromResult(position);
                break;
            case 1:
                decrView(position);
                break;
            default:
                incrView(position);
                break;
        }
    }

    private void incrView(int i) {
        adapter.changeQuantity(i, true);
    }

    // Removes the item; the dealer search (emptyView) only takes focus once the list is empty
    private void derrFromResult(int i) {
        // Removes by index from the activity's own list, then notifyDataSetChanged redraws every
        // row, not just the removed one.
        adapter.activity.orderItems.remove(i);
        adapter.notifyDataSetChanged();
        // For example, removing the last of one item leaves size 0 and makes emptyView focusable,
        // including in touch mode.
        if (adapter.activity.orderItems.size() == 0) {
            adapter.activity.emptyView.setFocusable(true);
            adapter.activity.emptyView.setFocusableInTouchMode(true);
        } else {
            // When items remain, focus is taken back from the dealer search.
            adapter.activity.emptyView.setFocusable(false);
            adapter.activity.emptyView.setFocusableInTouchMode(false);
        }
    }

    private void decrView(int i) {
        adapter.changeQuantity(i, false);
    }
}
