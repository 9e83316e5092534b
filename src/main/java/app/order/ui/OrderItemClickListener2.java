/*
 * Handles clicks on the controls of one row in the order-summary list, using a single class with
 * an action code. Codes 0 and 1 call adjustBoxQuantity and codes 2 and 3 call adjustStripQuantity,
 * each with the flag false or true. Any other code removes the row from the activity's itemList.
 * The adapter's host must be an OrderEntryFragment inside Add_Order_Activity_6.
 */
package app.order.ui;

import android.view.View;

import com.employee.order.Add_Order_Activity_6;

import app.listener.MultiTypeListAdapter;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Set;

public final class OrderItemClickListener2 implements View.OnClickListener {
    public final int action;
    public final MultiTypeListAdapter adapter;
    /**
     * The row index is captured when the listener is created and is used as an index into the
     * activity's itemList.
     */
    public final int position;

    public OrderItemClickListener2(MultiTypeListAdapter multiTypeListAdapter, int position, int action) {
        this.action = action;
        this.adapter = multiTypeListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.adapter.adjustBoxQuantity(this.position, false);
                break;
            case 1:
                this.adapter.adjustBoxQuantity(this.position, true);
                break;
            case 2:
                this.adapter.adjustStripQuantity(this.position, false);
                break;
            case 3:
                this.adapter.adjustStripQuantity(this.position, true);
                break;
            default:
                MultiTypeListAdapter multiTypeListAdapter = this.adapter;
                HashMap map = (HashMap) ((Add_Order_Activity_6) ((OrderEntryFragment) multiTypeListAdapter.host).requireActivity()).itemList.get(this.position);
                OrderEntryFragment orderEntryFragment = (OrderEntryFragment) multiTypeListAdapter.host;
                // An item that already exists is kept as a copy marked for deletion
                if (StringUtils.toBoolean(map.get("MyIsUpdate"))) {
                    // The copy is shallow, made key by key, so its flags can differ from the
                    // original row's. It goes into selectedItems, which submitOrder adds to the
                    // body in edit mode with IsDelete true.
                    HashMap map2 = (HashMap) ((Add_Order_Activity_6) orderEntryFragment.requireActivity()).itemList.get(this.position);
                    HashMap map3 = new HashMap();
                    for (String key : (Set<String>) map2.keySet()) {
                        map3.put(key, map2.get(key));
                    }
                    map3.put("MyIsUpdate", Boolean.FALSE);
                    map3.put("MyIsNew", Boolean.FALSE);
                    map3.put("MyIsDelete", Boolean.TRUE);
                    ((Add_Order_Activity_6) orderEntryFragment.requireActivity()).selectedItems.add(map3);
                }
                ((Add_Order_Activity_6) orderEntryFragment.requireActivity()).itemList.remove(this.position);
                multiTypeListAdapter.notifyDataSetChanged();
                // UiTask is rerun after the list changes, as onCreateView does after binding the
                // adapter.
                new UiTask(orderEntryFragment, 2).execute();
                break;
        }
    }
}
