/*
 * Routes a button click on the add-order screen to one of four actions, chosen by the mode fixed
 * at construction. Mode 0 does back handling, mode 1 opens an employee selection dialog, and mode
 * 2 shows the product page and loads its next page. Every mode above 2 shows the entry page and
 * rebinds its item list.
 */
package app.order.ui;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.listener.MultiTypeListAdapter;
import app.listener2.SalesCallbackHandler;
import com.employee.order.Add_Order_Activity_6;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderButtonClickListener implements View.OnClickListener {
    public final Add_Order_Activity_6 activity;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.handleBackPress();
            }
            break;

            case 1: {
                // The dialog starts with an empty list and an empty map; its result goes to a
                // SalesCallbackHandler bound to the activity.
                EmployeeSelectDialog dialog =
                        new EmployeeSelectDialog(
                                activity,
                                false,
                                false,
                                new ArrayList(),
                                new HashMap(),
                                new SalesCallbackHandler(activity, 22)
                        );

                dialog.show();
            }
            break;

            case 2: {
                // The product page is shown first, then index 0 of the pager list is cast to
                // OrderProductFragment and asked for its next page.
                activity.viewPager.setCurrentItem(0);

                OrderProductFragment frag =
                        (OrderProductFragment) activity.pagerAdapter.fragments.get(0);

                frag.loadNextPage();
            }
            break;

            default: {
                // The entry page is shown, its list gets a new adapter, and UiTask then runs on
                // the fragment, the same steps ActionHandler takes for an edit's first load.
                activity.viewPager.setCurrentItem(1);

                OrderEntryFragment frag =
                        (OrderEntryFragment) activity.pagerAdapter.fragments.get(1);

                frag.getClass();

                MultiTypeListAdapter adapter = new MultiTypeListAdapter(frag);
                frag.itemList.setAdapter(adapter);

                new UiTask(frag, 2).execute();
            }
        }
    }
    public OrderButtonClickListener(Add_Order_Activity_6 activity, int _type){
        super();
        this.mode = _type;
        this.activity = activity;
    }
}
