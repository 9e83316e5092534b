/*
 * Handles clicks on the order screen, and the action number fixed at construction decides what
 * happens: 0 goes back, 1 opens an employee-select dialog with empty lists and a handler bound to
 * the activity, 2 shows page 0 and tells its product-type fragment it was shown, and any other
 * value shows page 1 and reloads its list.
 */
package app.order.ui;

import android.view.View;

import app.listener2.OrderCallbackHandler;
import app.dialog.EmployeeSelectDialog;
import app.listener.MultiTypeListAdapter;

import com.employee.order.Add_Order_Activity_4;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final Add_Order_Activity_4 activity;

    public ClickAction(Add_Order_Activity_4 activity, int action2) {
        action = action2;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                activity.handleBack();
                break;
            case 1:
                (new EmployeeSelectDialog(activity,
                        false, false, new ArrayList<>(), new HashMap<>(), new OrderCallbackHandler(activity, 23))).show();
                break;
            case 2:
                activity.orderPager.setCurrentItem(0);
                // The cast relies on the pager adapter holding a ProductTypeFragment at index 0
                // and an OrderFragment at index 1.
                ProductTypeFragment fragment = (ProductTypeFragment) activity.pagerAdapter.fragments.get(0);
                fragment.onPageShown();
                break;
            // Each time page 1 is opened this way, it gets a new adapter and UiTask is
            // started again.
            default:
                activity.orderPager.setCurrentItem(1);
                OrderFragment fragment2 = (OrderFragment) activity.pagerAdapter.fragments.get(1);
                fragment2.itemList.setAdapter(new MultiTypeListAdapter(fragment2));
                new UiTask(fragment2, 0).start();
                break;
        }
    }
}
