/*
 * Loads an existing order into the order entry screen from a server reply. On error it closes the
 * progress dialog and shows an error dialog. On success it reads the first row of "Table" as the
 * order header and fills the entry fragment's dropdowns, remarks, depot and order type from it. It
 * takes "Table1" as the order's lines, marks each as an existing line to update, and adds them to
 * the activity's selected items. A positive dealer id from the header then starts the dealer
 * details load; onRetry closes the screen and the other callbacks do nothing.
 */
package app.order.ui;

import android.app.Dialog;

import app.dialog.ErrorDialog;
import app.dialog.PlanActionCallback;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_6;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddOrderCallback implements PlanActionCallback, ResultCallback {
    /**
     * Screen whose fields this callback reads and fills; every result is written straight into its
     * state instead of being returned.
     */
    public final Add_Order_Activity_6 activity;

    public AddOrderCallback(Add_Order_Activity_6 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Dialog dialog = activity.sessionHelper;
        // The progress dialog is closed first in both outcomes; the null and isShowing checks let
        // this run when no dialog was created or it is already gone.
        if (dialog != null && dialog.isShowing()) activity.sessionHelper.dismissDialog();
        new ErrorDialog(activity, errCode, errMsg, "", "OK", new VisitMenuPanel(7)).show();
    }

    @Override
    public void onSuccess2(String response) {
        Dialog dialog = activity.sessionHelper;
        if (dialog != null && dialog.isShowing()) activity.sessionHelper.dismissDialog();

        // An invalid reply shows a toast and closes the screen, and the return keeps the parsing
        // below from running on it.
        if (!AppUtils.isValid(response)) {
            AppUtils.showToast(1, activity.getApplicationContext(),
                    activity.getResources().getString(2131886811));
            activity.finish();
            return;
        }

        String payload = StringUtils.clean(AppUtils.extract(response));
        AppUtils.logPayload(payload);

        ArrayList<HashMap<String, Object>> rows = AppUtils.parseTable(payload, "Table");
        // Assigned even when "Table" has no rows, so the lines list is replaced on every valid
        // reply, but selectedItems is rebuilt only when a header row exists.
        activity.fragmentList = AppUtils.parseTable(payload, "Table1");

        if (rows.size() > 0) {
            activity.itemMap = rows.get(0);
            // Only set when a header row exists; otherwise dealerId keeps whatever value it had,
            // and that value still decides the check at the end.
            activity.dealerId = StringUtils.toInt(activity.itemMap.get("FDealerID"));

            // second page of the pager holds the order entry form
            OrderEntryFragment fragment = (OrderEntryFragment) activity.pagerAdapter.fragments.get(1);
            FormUtils.setDropdownText(activity.itemMap, "DeliveryDestination", fragment.destinationDropdown);
            FormUtils.setDropdownText(activity.itemMap, "PreferedTransport", fragment.transportDropdown);
            FormUtils.setTextFromMap(fragment.remarksEdit, "REMARKS", activity.itemMap);

            // Depot name, id and code are copied only when a depot name is present, so an empty
            // value leaves any earlier depot in resultMap untouched.
            if (!StringUtils.toSafeString(activity.itemMap.get("TODEPONAME")).isEmpty()) {
                activity.resultMap.put("DepoName", activity.itemMap.get("TODEPONAME"));
                activity.resultMap.put("DepoID", activity.itemMap.get("FToDepoID"));
                activity.resultMap.put("DepoCode", activity.itemMap.get("TODEPOCODE"));
            }
            if (!StringUtils.toSafeString(activity.itemMap.get("OrderType")).isEmpty()) {
                // The order type is stored under "VALUE" in the fragment's selection map and also
                // written into the fragment's dateEdit field.
                fragment.orderType.put("VALUE", activity.itemMap.get("OrderType"));
                FormUtils.setTextFromMap(fragment.dateEdit, "OrderType", activity.itemMap);
            }

            // A fresh list on each reply, so a repeated success replaces the lines instead of
            // appending duplicates.
            activity.selectedItems = new ArrayList<>();
            for (int i = 0; i < activity.fragmentList.size(); i++) {
                HashMap<String, Object> item = (HashMap<String, Object>) activity.fragmentList.get(i);
                // Every loaded line is flagged as not new, not deleted and to be updated, and its
                // editable MyQty starts from the server's Qty.
                item.put("MyIsNew", Boolean.FALSE);
                item.put("MyIsDelete", Boolean.FALSE);
                item.put("MyIsUpdate", Boolean.TRUE);
                item.put("MyQty", item.get("Qty"));

                FormUtils.copyMapEntries(item, "OrderTransID", "OrderTransID", "FProductID", "ProductID");
                FormUtils.copyMapEntries(item, "Code", "DisplayName", "DEAL_PRICE", "FINAL_PRICE");
                FormUtils.copyMapEntries(item, "Code", "Name", "PACKINGID", "PackingID");
                FormUtils.copyMapEntries(item, "PackingName", "PackingName", "Details", "SizeOfCase");
                FormUtils.copyMapEntries(item, "QtyInCase", "QtyInCaseLtrKg", "CASEQTY", "MyBox");
                item.put("MyStrip", item.get("STRIPQTY"));

                activity.selectedItems.add(item);
            }
        }

        // Dealer details load only for a dealer id above zero; zero or a negative id skips the
        // call.
        if (activity.dealerId > 0) {
            activity.loadDealerDetails();
        }
    }

    @Override
    public void onDismiss4() { }

    @Override
    public void onRetry() {
        // Retrying from the error dialog closes the order screen instead of repeating the request.
        activity.finish();
    }

    @Override
    public void onLater() { }
}
