/*
 * Handles one action on one adapter row, with the row position and action code fixed when the
 * listener is built. Code 0 removes the row from the activity's item list and refreshes the
 * adapter. Code 1 lowers the quantity, and code 2 or any other value raises it, both through
 * changeQuantity.
 */
package app.ui2;

import android.view.View;

/**
 * Click handler for an adapter row: removes the item or lowers or raises its quantity.
 */
public final class ItemActionListener implements View.OnClickListener {

//- INSTANCE FIELDS ----------------------------------------//

	public final int                actionType;

    public final OrderReturnAdapter adapter	;

    public final int 		 position		;

//- CTOR ---------------------------------------------------//

    public ItemActionListener(OrderReturnAdapter adapter, int position, int actionType) {

    	this.actionType = actionType;
    	this.adapter  = adapter;
        this.position = position;
    }

//	- [ OVERRIDDEN-HOOK ] ------------------------------- //

    @Override
    public final void onClick(View v) {

    	switch(this.actionType) {


    		// The row is removed from the list the adapter shows before the refresh, so the
    		// refresh draws the list without it.
    		case 0:  this.adapter.activity.items.remove(this.position);
    										this.adapter.notifyDataSetChanged();
    										break;
    		case 1:  this.adapter.changeQuantity(this.position,   false);
    										break;
    		// Code 2 falls into default, so every unknown code also raises the quantity.
    		case 2:
            default: this.adapter.changeQuantity(this.position, true);
    	}
    }

}
