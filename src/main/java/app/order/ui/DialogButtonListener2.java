/*
 * Click handler for the buttons of an OrderDetailsDialog. Action 0 closes the dialog, action 1
 * requests a status update with value 2, and any other action requests one with value 3. Both
 * update paths send the order's OrderID, converted by StringUtils.toInt.
 */
package app.order.ui;

import android.view.View;

import app.util.StringUtils;

public final class DialogButtonListener2 implements View.OnClickListener {

    public final int action;
    public final OrderDetailsDialog dialog;

    public DialogButtonListener2(OrderDetailsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                OrderDetailsDialog dialog = this.dialog;
                // The reason text is read at click time, so an empty field sends an empty reason.
                dialog.updateOrderStatus( StringUtils.toInt( dialog.orderData.get( "OrderID" ) ), 2, dialog.reasonInput.getText().toString() );
                break;
            default:
                OrderDetailsDialog dialog2 = this.dialog;
                dialog2.updateOrderStatus( StringUtils.toInt( dialog2.orderData.get( "OrderID" ) ), 3, dialog2.reasonInput.getText().toString() );
                break;
        }
    }
}
