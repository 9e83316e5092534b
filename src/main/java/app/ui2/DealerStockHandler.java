/*
 * Receives a dealer's details and a stock reply for Dealer_Stock_Activity, and writes the results
 * into that activity's fields and views. When details arrive, the dealer id and name are stored,
 * the name is shown, dealerStateIds is reset and loadStock is called. The stock reply then comes
 * back through onSuccess2, which parses it into productList and calls showStock. Errors dismiss a
 * showing progress dialog and offer Cancel and Retry.
 */
package app.ui2;

import android.app.Dialog;

import com.employee.tracker.Dealer_Stock_Activity;

import java.util.ArrayList;
import java.util.HashMap;


import app.dialog.SelectionCallback;
import app.dialog.ErrorDialog;
import helpers.Helpers;
import app.util.AppUtils;
import utils.Convert;
import app.util.ResultCallback;

public final class DealerStockHandler implements SelectionCallback, ResultCallback {
    public final Dealer_Stock_Activity activity;

    public DealerStockHandler(Dealer_Stock_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailsLoaded(HashMap dealer, HashMap extra) {
        // The id is unboxed from an Integer, so the map must hold an Integer under "DealerID"; a
        // missing entry throws here.
        int dealerId = (Integer) dealer.get("DealerID");
        Dealer_Stock_Activity activity = this.activity;
        activity.dealerId = dealerId;
        activity.dealerName = Convert.toText(dealer.get("DealerCompanyName"));
        activity.dealerNameView.setText(activity.dealerName);
        // dealerStateIds starts as an empty map before loadStock is called, so no entries from an
        // earlier dealer remain in it.
        activity.dealerStateIds = new HashMap<>();
        activity.loadStock();
    }

    @Override
    public void onError(int code, String message) {
        Dealer_Stock_Activity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismissProgress();
        }
        // Both the Cancel and Retry choices go to an ActionCallback built with this handler and
        // kind 26.
        ActionCallback action = new ActionCallback(this, 26);
        Dealer_Stock_Activity owner = this.activity;
        new ErrorDialog(owner, code, message, "Cancel", "Retry", action).show();
    }

    @Override
    public void onSuccess2(String response) {
        Dealer_Stock_Activity activity = this.activity;
        // If the check fails, no message is shown and productList and the shown stock stay as they
        // were.
        if (Helpers.dismissLogAndContains(activity.progressDialog, "=", response, "PRODUCTSTOCK", response)) {
            // The body is unwrapped and cleaned before parsing, and the same cleaned text is
            // passed as the value to log.
            String json = Convert.clean(AppUtils.unwrap(response));
            activity.productList = Helpers.logAndParse("=", json, "PRODUCTSTOCK", json);
            activity.showStock();
        }
    }

    public void onListLoaded(ArrayList list) {}

    /**
     * The picker here chooses one dealer; a multiple selection is not used.
     */
    @Override
    public void onEmployeesSelected(ArrayList list) {}
}
