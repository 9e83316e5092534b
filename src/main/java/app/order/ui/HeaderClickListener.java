/*
 * Click handler for the header controls of OrderFragment: action 0 is the dealer field, 1 the date
 * field, 2 the attach button and 3 the attach card. The first two open pick-lists over the
 * fragment's dealerItems and depotItems. The third launches a system file chooser through the host
 * activity's launcher, and the last checks the cart and an order type before opening
 * OrderItemsDialog. The host activity must be Add_Order_Activity_4, because the last two branches
 * cast to it.
 */
package app.order.ui;

import android.content.Intent;
import android.view.View;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.listener2.OrderCallbackHandler;
import app.listener2.SalesCallbackHandler;
import app.util.AppUtils;

import com.employee.order.Add_Order_Activity_4;

public final class HeaderClickListener implements View.OnClickListener {

    public final int action;
    public final OrderFragment fragment;

    public HeaderClickListener(OrderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OrderFragment fragment = this.fragment;
                // Dealer list rows are shown by their VALUE key, the same key submitOrder later
                // reads from dealerValues as the order type.
                new ListDialog( fragment.requireActivity(), 2131886858, "VALUE", fragment.dealerItems,
                        new OrderCallbackHandler( this, 14 ) ).show();
                break;
            case 1:
                OrderFragment fragment2 = this.fragment;
                // Although attached to the date field, this opens a searchable list of depotItems
                // labelled by DepoName.
                new SearchDialog( fragment2.requireActivity(), 2131886558, "DepoName", "", "",
                        fragment2.depotItems, new SalesCallbackHandler( this, 18 ) ).show();
                break;
            case 2:
                Add_Order_Activity_4 activity = ( Add_Order_Activity_4 ) this.fragment.requireActivity();
                Intent intent = new Intent( "android.intent.action.GET_CONTENT" );
                // Any MIME type is accepted; the picked file comes back through the activity's
                // pickLauncher, not through this listener.
                intent.setType( "*/*" );
                activity.pickLauncher.launch(
                        Intent.createChooser( intent, "Choose a file" ) );
                break;
            default:
                OrderFragment fragment3 = this.fragment;
                
                // An empty cart stops here with a toast and leaves every order field unchanged.
                if (((Add_Order_Activity_4) fragment3.requireActivity()).myShoppingCartItems.size() == 0) {
                    AppUtils.showToast( 1, fragment3.requireActivity(), fragment3.getResources().getString( 2131886817 ) );
                    return;
                } else {
                    // The three text fields are copied into fragment fields that submitOrder
                    // reads; the depot dropdown's text becomes preferedTransport.
                    fragment3.deliveryDestination = fragment3.destinationInput.getText().toString();
                    
                    fragment3.preferedTransport = fragment3.depotInput.getText().toString();
                    
                    fragment3.orderDetail = fragment3.remarkInput.getText().toString();
                    
                    // The copies above happen before this check, so they are kept even when no
                    // order type is set and the toast shows instead.
                    if (fragment3.dealerValues.size() != 0) {
                        // The dialog receives the activity's cart list itself, not a copy.
                        new OrderItemsDialog(
                                this.fragment.requireActivity(),
                                ((Add_Order_Activity_4) this.fragment.requireActivity()).myShoppingCartItems,
                                new OrderCallbackHandler( this, 15 )
                        ).show();
                    } else {
                        AppUtils.showToast( 1, fragment3.requireActivity(), fragment3.getResources().getString( 2131887048 ) );
                    }
                }
                break;
        }
    }
}
