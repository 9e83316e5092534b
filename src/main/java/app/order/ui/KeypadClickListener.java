package app.order.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;
import app.util.AppUtils;

import com.employee.order.Add_Order_Activity_4;
import com.employee.tracker.R;

import java.util.HashMap;

/**
 * Keypad button click listener for ProductTypeFragment (numeric keypad).
 * Kind mapping:
 *   0-4, 9-12: Digits (5,6,7,8,9,0,1,2,3,4)
 *   5: Decimal point (.)
 *   6: Clear item (reset qty to 0)
 *   7: Close keypad
 *   8: Complete order (navigate to next step)
 */
public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick. Any value outside 0-12 falls to the default branch and
     * appends "4".
     */
    public final int kind;
    public final ProductTypeFragment target;

    public KeypadClickListener(ProductTypeFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Digit: 5
                target.appendQuantity("5");
                break;
            case 1:
                // Digit: 6
                target.appendQuantity("6");
                break;
            case 2:
                // Digit: 7
                target.appendQuantity("7");
                break;
            case 3:
                // Digit: 8
                target.appendQuantity("8");
                break;
            case 4:
                // Digit: 9
                target.appendQuantity("9");
                break;
            case 5:
                // Decimal point
                target.appendQuantity(".");
                break;
            case 6:
                // Clear item - reset selected product quantity to 0
                final HashMap mItemMap = (HashMap) target.products.get(target.selectedPosition);
                mItemMap.put("MyQty", 0);
                mItemMap.put("MyBagQty", 0);
                mItemMap.put("MyIsSelected", false);
                target.products.set(target.selectedPosition, mItemMap);
                if (target.listAdapter != null) {
                    target.listAdapter.notifyDataSetChanged();
                }
                // Selection is cleared before the updater starts. Kind 0 makes the updater drop
                // the matching cart entry, since both quantities are now zero.
                target.clearSelection(true);
                new OrderItemUpdater(target, mItemMap, 0).execute();
                break;
            case 7:
                // Close keypad
                target.clearSelection(false);
                break;
            // Requires the host activity to be Add_Order_Activity_4. With an empty cart the pager
            // stays where it is and only a toast is shown.
            case 8:
                // Complete order - navigate to next fragment if cart has items
                if (((Add_Order_Activity_4) target.getActivity()).cartItems.size() > 0) {
                    ((Add_Order_Activity_4) target.getActivity()).orderPager.setCurrentItem(1);
                    // Page 1 of the pager must be an OrderFragment at the same index in
                    // pagerAdapter.fragments. A fresh adapter is set on it before its form loads.
                    OrderFragment datePickerFragment = (OrderFragment) ((Add_Order_Activity_4) target.getActivity()).pagerAdapter.fragments.get(1);
                    datePickerFragment.itemList.setAdapter(new MultiTypeListAdapter(datePickerFragment));
                    new UiTask(datePickerFragment, 0).execute();
                } else {
                    AppUtils.showToast(1, target.getActivity(), target.getResources().getString(R.string.cart_please_select_items));
                }
                break;
            case 9:
                // Digit: 0
                target.appendQuantity("0");
                break;
            case 10:
                // Digit: 1
                target.appendQuantity("1");
                break;
            case 11:
                // Digit: 2
                target.appendQuantity("2");
                break;
            case 12:
                // Digit: 3
                target.appendQuantity("3");
                break;
            default:
                // Digit: 4
                target.appendQuantity("4");
                break;
        }
    }
}
