/*
 * Click handler for an order entry fragment whose mode picks one of three actions. Mode 0 opens a
 * list dialog over the fragment's pending items. Mode 1 starts a system file chooser through the
 * host activity's launcher. Any other mode runs the submit path: it checks the cart and the order
 * type, then shows the items dialog. Modes other than 0 need the host activity to be
 * Add_Order_Activity_6, or the cast throws.
 */
package app.order.ui;

import android.content.Intent;
import android.view.View;

import com.employee.order.Add_Order_Activity_6;

import app.listener2.VehicleCallbacks;
import app.util.AppUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int mode;
    public final OrderEntryFragment fragment;

    public OrderActionClickListener(OrderEntryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                OrderEntryFragment fragment1 = this.fragment;
                (new app.dialog.ListDialog(fragment1.requireActivity(), 2131886858, "VALUE", fragment1.pendingItems, new VehicleCallbacks(this, 18))).show();
                break;

            case 1:
                Add_Order_Activity_6 activity = (Add_Order_Activity_6) this.fragment.requireActivity();
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                Intent chooser = Intent.createChooser(intent, "Choose a file");
                activity.permissionLauncher.launch(chooser);
                break;

            default:
                OrderEntryFragment fragment = this.fragment;
                // An empty item list stops here with a message, before any form field is read.
                if (((Add_Order_Activity_6) fragment.requireActivity()).itemList.size() == 0) {
                    AppUtils.showMessage(1, fragment.requireActivity(), fragment.getResources().getString(2131886817));
                } else {
                    // The three form values are saved onto the fragment before the order type
                    // check, so they stay stored even when that check fails.
                    fragment.deliveryDestination = fragment.destinationDropdown.getText().toString();
                    fragment.preferredTransport = fragment.transportDropdown.getText().toString();
                    fragment.orderDetail = fragment.remarksEdit.getText().toString();
                    // Visibility 0 is View.VISIBLE, so an order type is required only while its
                    // layout is shown.
                    if (fragment.orderTypeLayout.getVisibility() == 0 && fragment.orderType.size() == 0) {
                        AppUtils.showMessage(1, fragment.requireActivity(), fragment.getResources().getString(2131887048));
                    } else {
                        (new OrderItemsDialog(fragment.requireActivity(), ((Add_Order_Activity_6) fragment.requireActivity()).itemList, new app.listener2.OrderCallbackHandler(this, 18))).show();
                    }
                }
                break;
        }
    }
}
