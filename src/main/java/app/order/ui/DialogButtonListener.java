/*
 * Click listener for OrderItemsDialog's buttons: mode 0 only dismisses the dialog, and any other
 * mode dismisses it and then calls resetState on the dialog's callback.
 */
package app.order.ui;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final OrderItemsDialog dialog;

    public DialogButtonListener(OrderItemsDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                dialog.callback.resetState();
                break;
            }
        }
    }
}
