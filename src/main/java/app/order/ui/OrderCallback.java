/*
 * Handles the reply that loads an existing order for editing. On success it keeps the first row of
 * Table as the activity's itemMap and dealer ID and fills the order fragment's inputs from it.
 * Each row of Table1 becomes a cart item marked as already saved, and dealer details are requested
 * when the dealer ID is positive. A failed reply shows a toast and closes the activity. A
 * transport error shows an error dialog with only an OK button, and onRetry also closes the
 * activity.
 */
package app.order.ui;

import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.listener.FormUtils;
import app.callback.CancelCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_4;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderCallback implements PlanActionCallback, ResultCallback {
    public final Add_Order_Activity_4 activity;

    public OrderCallback(Add_Order_Activity_4 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String info) {
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.hideLoading();
        }

        if (AppUtils.isSuccessResponse(info)) {
            String content = StringUtils.clean(AppUtils.getResponseData(info));

            AppUtils.logResponse(content);

            ArrayList data = AppUtils.getTable(content, "Table");

            // pendingItems is assigned even when Table is empty, but its rows are converted into
            // cart items only when Table has a row.
            activity.pendingItems = AppUtils.getTable(content, "Table1");

            if (data.size() > 0) {
                HashMap itemMap = activity.itemMap = (HashMap) data.get(0);

                activity.dealerId = StringUtils.toIntSafe(itemMap.get("FDealerID"));

                OrderFragment f1 = (OrderFragment) activity.pagerAdapter.fragments.get(1);

                FormUtils.setAutoCompleteText(itemMap, "DeliveryDestination", f1.destinationInput);
                FormUtils.setAutoCompleteText(itemMap, "PreferedTransport", f1.depotInput);
                FormUtils.setText(f1.remarkInput, "REMARKS", itemMap);

                if (!StringUtils.toStringSafe(itemMap.get("TODEPONAME")).isEmpty()) {

                    f1.depotValues.put("DepoName", itemMap.get("TODEPONAME"));
                    f1.depotValues.put("DepoID", itemMap.get("FToDepoID"));
                    f1.depotValues.put("DepoCode", itemMap.get("TODEPOCODE"));

                    // The depot name is written into the fragment's dateInput field.
                    FormUtils.setText(f1.dateInput, "TODEPONAME", itemMap);
                }

                if (!StringUtils.toStringSafe(itemMap.get("OrderType")).isEmpty()) {

                    f1.dealerValues.put("VALUE", itemMap.get("OrderType"));

                    FormUtils.setText(f1.dealerInput, "OrderType", itemMap);
                }

                // cartItems is rebuilt from scratch, so reloading replaces any earlier cart.
                activity.cartItems = new ArrayList();

                for (int x = 0; x < activity.pendingItems.size(); x++) {
                    HashMap product = (HashMap) activity.pendingItems.get(x);

                    // The flags mark each line as an existing one to update, not a new or deleted
                    // one, and MyQty starts at the saved Qty.
                    product.put("MyIsNew", false);
                    product.put("MyIsDelete", false);
                    product.put("MyIsUpdate", true);
                    product.put("MyQty", product.get("Qty"));

                    FormUtils.copyKeys(product, "OrderTransID", "OrderTransID", "FProductID", "ProductID");
                    FormUtils.copyKeys(product, "Code", "DisplayName", "DEAL_PRICE", "FINAL_PRICE");
                    FormUtils.copyKeys(product, "Code", "Name", "PACKINGID", "PackingID");
                    FormUtils.copyKeys(product, "PackingName", "PackingName", "Details", "SizeOfCase");
                    product.put("QtyInCaseLtrKg", product.get("QtyInCase"));

                    activity.cartItems.add(product);
                }
            }

            // If Table was empty, dealerId keeps whatever value it had before.
            if (activity.dealerId > 0) {
                activity.loadDealerDetails();
            }
        } else {
            AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131886811));
            activity.finish();
        }
    }

    @Override
    public void onError(int err, String error) {
        if (activity.dialogHelper != null && activity.dialogHelper.isShowing()) {
            activity.dialogHelper.hideLoading();
        }

        (new ErrorDialog(activity, err, error, "", "OK", new CancelCallback(7))).show();
    }

    @Override
    public void onLater() {
    }

    @Override
    public void onRetry() {
        activity.finish();
    }

    @Override
    public void onDismiss4() {
    }
}
