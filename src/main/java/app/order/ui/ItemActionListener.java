/*
 * Click handler for one row of the order cart shown by MultiTypeListAdapter. Actions 0 to 3 step
 * the bag count or the quantity down or up, and any other action removes the row. Removal works on
 * the host activity's myShoppingCartItems. For rows flagged MyIsUpdate, it also records a deletion
 * entry in myProductItems, which submitOrder sends in edit mode. The adapter's host must be an
 * OrderFragment inside Add_Order_Activity_4.
 */
package app.order.ui;

import android.view.View;

import app.listener.MultiTypeListAdapter;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;

import java.util.HashMap;
import java.util.Set;

public final class ItemActionListener implements View.OnClickListener {

    public final int action;
    public final MultiTypeListAdapter adapter;
    public final int position;

    public ItemActionListener(MultiTypeListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // false lowers and true raises the value for this row.
                adapter.adjustBagQuantity( this.position, false );
                break;
            case 1:
                adapter.adjustBagQuantity( this.position, true );
                break;
            case 2:
                adapter.adjustQuantity( this.position, false );
                break;
            case 3:
                adapter.adjustQuantity( this.position, true );
                break;
            default:
                OrderFragment fragment = (OrderFragment) this.adapter.host;
                
                // Only rows flagged MyIsUpdate produce a deletion entry; other rows are simply
                // dropped.
                if (StringUtils.toBoolean( ((HashMap) ((Add_Order_Activity_4) fragment.requireActivity())
                        .myShoppingCartItems.get( this.position ))
                        .get( "MyIsUpdate" ) )) {
                    HashMap orderItem = (HashMap) (
                            (Add_Order_Activity_4) fragment.requireActivity() ).myShoppingCartItems.get( this.position );

                    // A shallow copy: values are shared with the cart row, but the flag changes
                    // below do not touch the row itself.
                    HashMap orderEntry = new HashMap();
                    for (String key : (Set<String>) orderItem.keySet()) {
                        orderEntry.put( key, orderItem.get( key ) );
                    }
                    // These flags make the entry go out as a delete; because MyIsDelete is true,
                    // submitOrder does not mark it new.
                    orderEntry.put( "MyIsUpdate", false );
                    orderEntry.put( "MyIsNew", false );
                    orderEntry.put( "MyIsDelete", true );
                    ((Add_Order_Activity_4) fragment.requireActivity()).myProductItems.add( orderEntry );
                }

                
                ((Add_Order_Activity_4) fragment.requireActivity()).myShoppingCartItems.remove( this.position );
                // The adapter is told of the removal, then the UiTask that onCreateView also
                // starts is run again.
                this.adapter.notifyDataSetChanged();
                new UiTask( fragment, 0 ).execute();
                break;
        }
    }
}
