/*
 * Handles the three buttons of an order item row. Action 0 removes the row at position, 1 lowers
 * its quantity, and any other value raises it through the adapter's changeQty. Before a row
 * flagged MyIsUpdate is removed, a copy flagged as deleted is queued in the activity's
 * deletedItemList. The two header fields become focusable only once the order list is empty.
 */
package app.listener2;

import android.view.View;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.Set;

public final class RowClickListener implements View.OnClickListener {
    public final SampleOrderAdapter adapter;
    /**
     * Index into orderItemList captured when the row was bound; notifyDataSetChanged makes getView
     * build new listeners, so later clicks carry fresh positions.
     */
    public final int position;

    public RowClickListener(SampleOrderAdapter adapter, int position, int i) {
        this.action = i;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Get the current row
                HashMap currentRow = (HashMap) adapter.activity.orderItemList.get(position);

                // Rows not flagged MyIsUpdate are dropped without any queued entry. The copy is
                // made before removal, so the queued entry keeps every field of the row.
                if (StringUtils.isTruthy(currentRow.get("MyIsUpdate"))) {
                    // Create a copy of the current row
                    HashMap copyHashMap = new HashMap<>();
                    for (String key : (Set<String>) currentRow.keySet()) {
                        copyHashMap.put(key, currentRow.get(key));
                    }

                    // Mark the copy as a deleted row: MyIsUpdate and MyIsNew false, MyIsDelete true
                    copyHashMap.put("MyIsUpdate", false);
                    copyHashMap.put("MyIsNew", false);
                    copyHashMap.put("MyIsDelete", true);

                    // Add the copy to the deleted items list
                    adapter.activity.deletedItemList.add(copyHashMap);
                }

                // Remove the current row from the order items list
                adapter.activity.orderItemList.remove(position);
                adapter.notifyDataSetChanged();
                // Example: removing the only row leaves size 0 and unlocks both fields, while
                // removing one of three rows keeps them locked.
                if (adapter.activity.orderItemList.size() == 0) {
                    adapter.activity.primaryField.setFocusable(true);
                    adapter.activity.primaryField.setFocusableInTouchMode(true);
                    adapter.activity.secondaryField.setFocusable(true);
                    adapter.activity.secondaryField.setFocusableInTouchMode(true);
                } else {
                    adapter.activity.primaryField.setFocusable(false);
                    adapter.activity.primaryField.setFocusableInTouchMode(false);
                    adapter.activity.secondaryField.setFocusable(false);
                    adapter.activity.secondaryField.setFocusableInTouchMode(false);
                }
                break;
            }
            case 1: {
                adapter.changeQty(position, false);
                break;
            }
            default: {
                adapter.changeQty(position, true);
                break;
            }
        }
    }

    public final int action;
}
