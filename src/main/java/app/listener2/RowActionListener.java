/*
 * Handles the buttons of one row in OrderListAdapter, with the row position fixed when the
 * listener is built and mode choosing the action. Mode 0 removes the row from the activity's
 * itemList, first keeping a copy flagged for deletion when its MyIsUpdate is true. It then
 * refreshes the list and locks or unlocks the customer and ship-to inputs. Mode 1 calls
 * adjustQuantity with false, and any other mode calls it with true.
 */
package app.listener2;

import android.view.View;

import app.util.StringUtils;

import java.util.HashMap;

public final class RowActionListener implements View.OnClickListener {

    public final OrderListAdapter adapter;
    public final int position;
    public final int mode;

    public RowActionListener(OrderListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                String updateKey = "MyIsUpdate";
                // position must still be within itemList, or get and the remove below throw
                // IndexOutOfBoundsException.
                Object isUpdate = ((HashMap) this.adapter.activity.itemList.get(this.position)).get(updateKey);

                // Rows that already exist on the server are kept as deletions
                if (StringUtils.asBoolean(isUpdate)) {
                    HashMap<String, Object> originalItem = (HashMap<String, Object>) this.adapter.activity.itemList.get(this.position);
                    // The copy is shallow: keys and values are copied by reference, so nested
                    // values are shared, while the flags set below change only the copy.
                    HashMap<String, Object> itemClone = new HashMap<>();

                    for (String key : originalItem.keySet()) {
                        Object value = originalItem.get(key);
                        itemClone.put(key, value);
                    }

                    itemClone.put("MyIsUpdate", Boolean.FALSE);
                    itemClone.put("MyIsNew", Boolean.FALSE);
                    itemClone.put("MyIsDelete", Boolean.TRUE);

                    this.adapter.activity.deletedItems.add(itemClone);
                }

                this.adapter.activity.itemList.remove(this.position);
                this.adapter.notifyDataSetChanged();
                // Customer and ship-to become editable again only once the last row is gone; while
                // rows remain they stay locked.
                if (this.adapter.activity.itemList.size() == 0) {
                    this.adapter.activity.customerInput.setFocusable(true);
                    this.adapter.activity.customerInput.setFocusableInTouchMode(true);

                    this.adapter.activity.shipToInput.setFocusable(true);
                    this.adapter.activity.shipToInput.setFocusableInTouchMode(true);
                    break;
                } else {
                    this.adapter.activity.customerInput.setFocusable(false);
                    this.adapter.activity.customerInput.setFocusableInTouchMode(false);

                    this.adapter.activity.shipToInput.setFocusable(false);
                    this.adapter.activity.shipToInput.setFocusableInTouchMode(false);
                }
                break;

            case 1:
                this.adapter.adjustQuantity(this.position, false);
                break;

            default:
                this.adapter.adjustQuantity(this.position, true);
                break;
        }
    }
}
