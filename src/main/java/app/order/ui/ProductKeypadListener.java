/*
 * Handles every keypad and toolbar button of OrderProductFragment through one class with an action
 * code. Codes 0–4 append the digits 5–9, code 5 appends a decimal point, codes 11–14 append 0–3,
 * and any other code appends 4. Code 6 clears the selected product's quantity and code 7 resets
 * the selection. Codes 8 and 9 open search dialogs over the cart and pending lists. Code 10
 * switches to the summary page after rebinding its list.
 */
package app.order.ui;

import android.view.View;
import android.widget.BaseAdapter;

import com.employee.R;
import com.employee.order.Add_Order_Activity_6;

import app.dialog.SearchDialog;
import app.listener.MultiTypeListAdapter;
import app.listener2.ResultHandler;
import app.listener2.VehicleCallbacks;
import app.util.AppUtils;

import java.util.HashMap;

public final class ProductKeypadListener implements View.OnClickListener {
    public final int action;
    public final OrderProductFragment owner;

    public ProductKeypadListener(OrderProductFragment orderProductFragment, int action) {
        this.action = action;
        this.owner = orderProductFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.owner.appendQuantity("5");
                break;
            case 1:
                this.owner.appendQuantity("6");
                break;
            case 2:
                this.owner.appendQuantity("7");
                break;
            case 3:
                this.owner.appendQuantity("8");
                break;
            case 4:
                this.owner.appendQuantity("9");
                break;
            case 5:
                this.owner.appendQuantity(".");
                break;
            case 6:
                OrderProductFragment orderProductFragment = this.owner;
                // The selected row's quantity is set to 0 and the row is unselected, then written
                // back at the same index. The adapter refresh is skipped when no adapter has been
                // set yet.
                HashMap map = (HashMap) orderProductFragment.items.get(orderProductFragment.selectedIndex);
                map.put("MyQty", 0);
                map.put("MyIsSelected", Boolean.FALSE);
                orderProductFragment.items.set(orderProductFragment.selectedIndex, map);
                BaseAdapter listAdapter = orderProductFragment.adapter;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                // resetSelection(true) runs before OrderItemUpdater with code 1 receives the
                // cleared map.
                orderProductFragment.resetSelection(true);
                new OrderItemUpdater(orderProductFragment, map, 1).execute();
                break;
            case 7:
                this.owner.resetSelection(false);
                break;
            case 8:
                OrderProductFragment orderProductFragment2 = this.owner;
                // The dialog searches cartItems by the DepoName field. Its result goes to
                // VehicleCallbacks with code 20, which is given this listener.
                new SearchDialog(orderProductFragment2.requireActivity(), 2131886558, "DepoName", "", "", orderProductFragment2.cartItems, new VehicleCallbacks(this, 20)).show();
                break;
            case 9:
                OrderProductFragment orderProductFragment3 = this.owner;
                // The dialog searches pendingItems by the GroupName field. Its result goes to
                // ResultHandler with code 20.
                new SearchDialog(orderProductFragment3.requireActivity(), 2131886681, "GroupName", "", "", orderProductFragment3.pendingItems, new ResultHandler(this, 20)).show();
                break;
            case 10:
                OrderProductFragment orderProductFragment4 = this.owner;
                // Switching pages requires at least one item. Otherwise the invalid_data toast is
                // shown and the page stays the same.
                if (((Add_Order_Activity_6) orderProductFragment4.requireActivity()).itemList.size() > 0) {
                    ((Add_Order_Activity_6) orderProductFragment4.requireActivity()).viewPager.setCurrentItem(1);
                    // Index 1 of pagerAdapter.fragments is cast to OrderEntryFragment, so this
                    // code depends on the summary fragment being second in the pager. A new
                    // adapter is bound so the list reflects the current itemList, and UiTask is
                    // then rerun.
                    OrderEntryFragment orderEntryFragment = (OrderEntryFragment) ((Add_Order_Activity_6) orderProductFragment4.requireActivity()).pagerAdapter.fragments.get(1);
                    orderEntryFragment.itemList.setAdapter(new MultiTypeListAdapter(orderEntryFragment));
                    new UiTask(orderEntryFragment, 2).execute();
                    break;
                } else {
                    AppUtils.showToast(1, orderProductFragment4.requireActivity(), orderProductFragment4.getResources().getString(R.string.invalid_data));
                    break;
                }
            case 11:
                this.owner.appendQuantity("0");
                break;
            case 12:
                this.owner.appendQuantity("1");
                break;
            case 13:
                this.owner.appendQuantity("2");
                break;
            case 14:
                this.owner.appendQuantity("3");
                break;
            // Code 15 and any code above 14 fall through to here and append "4".
            default:
                this.owner.appendQuantity("4");
                break;
        }
    }
}
