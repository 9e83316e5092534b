/*
 * Handles replies to the two requests an OrderDetailsDialog makes, chosen by action: 0 for an
 * order status update and anything else for dealer details. On error, the loading indicator is
 * dismissed if it is showing and an ErrorDialog opens. On success, the handler either closes the
 * dialog and notifies its callback, or copies the dealer's balance and overdue figures into the
 * dialog's labels. The position given at construction is read only once a reply arrives.
 */
package app.order.ui;

import android.util.Log;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.listener2.VehicleCallbacks;
import app.share.ShareHandler;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class DealerRequestCallback implements ResultCallback {

    /**
     * 0 selects order-update handling; every other value selects dealer-details handling.
     */
    public final int action;
    public final OrderDetailsDialog dialog;
    /**
     * For updates, 2 or 3 decides which callback fires on success; for dealer details it is passed
     * to checkInOut when the reply is not accepted.
     */
    public final int position;

    public DealerRequestCallback(OrderDetailsDialog dialog, int position, int action) {
        this.action = action;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onError(int statusCode, String errorMessage) {
        switch (this.action) {
            case 0:
                OrderDetailsDialog dialog = this.dialog;
                // Guarded because the indicator may be absent or already closed.
                if (dialog.loadingDialog != null && dialog.loadingDialog.isShowing()) {
                    dialog.loadingDialog.dismissRipple();
                }
                // Update failures offer only an OK button, with no retry.
                new ErrorDialog( dialog.ownerActivity, statusCode, errorMessage, "", "OK", new ShareHandler( 7) ).show();
                break;
            default:
                OrderDetailsDialog dialog2 = this.dialog;
                if (dialog2.loadingDialog != null && dialog2.loadingDialog.isShowing()) {
                    dialog2.loadingDialog.dismissRipple();
                }
                // Dealer-detail failures offer Retry, routed through a VehicleCallbacks that holds
                // this callback.
                new ErrorDialog( dialog2.ownerActivity, statusCode, errorMessage, "Cancel", "Retry", new VehicleCallbacks( this, 26 ) ).show();
                break;
        }
    }

    @Override
    public final void onSuccess2(String response) {
        switch (this.action) {
            case 0:
                OrderDetailsDialog dialog = this.dialog;
                dialog.loadingDialog.dismissRipple();
                Log.e( "UpdateOrder", "=" + response );
                // A reply counts as accepted when it reports success or carries a positive result
                // code. Otherwise the method returns with no message and leaves the dialog open.
                if (AppUtils.isSuccess( response ) || AppUtils.getResultCode( response ) > 0) {
                    String errorMsg = StringUtils.orEmpty( AppUtils.getMessage( response ) );
                    // An empty server message falls back to a string resource, so the toast is
                    // never blank.
                    if (errorMsg.equals( "" )) {
                        errorMsg = dialog.ownerActivity.getResources().getString( 2131887262 );
                    }
                    AppUtils.showToast( 1, dialog.ownerActivity, errorMsg );
                    dialog.dismiss();
                    int position = this.position;
                    // Example: position 2 calls onConfirm, 3 calls onDismiss, and any other value
                    // only closes the dialog.
                    if (position == 2) {
                        dialog.callback.onConfirm();
                        return;
                    } else if (position == 3) {
                        dialog.callback.onDismiss();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                OrderDetailsDialog dialog2 = this.dialog;
                
                // When FormUtils.dismissAndLog returns true, the data part of the reply is parsed
                // into startData.
                if (FormUtils.dismissAndLog( dialog2.loadingDialog, "=", response, "DealerDetails", response )) {
                    response = StringUtils.orEmpty( AppUtils.getData( response ) );
                    Log.e( "DealerDetails", "=" + response );
                    dialog2.startData = AppUtils.parseMap( response );
                    
                    // The balance goes into dialogTitle and the overdue amount into
                    // orderStatusLabel.
                    response = StringUtils.toText( dialog2.startData.get( "CurrentBalanceWithType" ) );
                    String overData = StringUtils.toText( dialog2.startData.get( "OverDueAmount" ) );
                    dialog2.dialogTitle.setText(response);
                    dialog2.orderStatusLabel.setText(overData);
                    return;
                }
                // A reply the helper rejects hands the stored position to checkInOut instead.
                dialog2.checkInOut( this.position );
                break;
        }
    }
}
