/*
 * Handles taps on the sample-order screen, and the kind fixed at construction chooses the action.
 * Kinds 1 to 3 open a search dialog over one of the activity's lists and pass it a callback object
 * tagged with its own code, so the picked values come back through those objects and not through
 * this class. Kind 0 opens a product entry dialog for the current sell-to selection. Kind 4 checks
 * the activity's selections and form fields in order, shows a toast for the first one that is
 * missing or invalid, and otherwise calls submitOrder. Any other kind opens the invoice list
 * dialog with the current order items.
 */
package app.listener2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.callbacks2.CallbackDispatcher;
import app.dialog.SearchDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util2.ForwardingCallback;

import com.employee.R;
import com.employee.m20.M20_Add_Sample_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 each have a case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Screen whose lists, selections and fields every branch reads; the listener keeps no state of
     * its own apart from kind.
     */
    public final M20_Add_Sample_Order_Activity activity;

    public OrderClickListener(M20_Add_Sample_Order_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Passes the activity's current sell-to map and a fresh empty map, and the result
                // comes back through a ForwardingCallback tagged 28.
                new ProductEntryDialog(activity, activity.selectedSellTo, new HashMap(),
                        new ForwardingCallback(this, 28)).show();
                break;
            case 1:
                new SearchDialog(activity, R.string.sales_doc_type,
                        "Text", "", "", activity.statusItems,
                        new ResultHandler(this, 1)).show();
                break;
            case 2:
                // The country picker opens only while orderItemList is empty; once any item has
                // been added, this tap does nothing.
                if (activity.orderItemList.size() == 0) {
                    new SearchDialog(activity, R.string.fright_terms,
                            "CountryName", "", "", activity.countries,
                            new SalesCallbackHandler(this, 0)).show();
                    break;
                }
                break;
            case 3:
                new SearchDialog(activity, R.string.temp_groups,
                        "TempGroupName", "", "", activity.tempGroups,
                        new CallbackDispatcher(this, 25)).show();
                break;
            case 4:
                // The checks run in a fixed order and only the first failure is reported. For
                // example, with a customer chosen but no ship-to, only the ship-to toast appears,
                // even if no product has been added yet.
                if (activity.selectedMarketingGroup.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please select product type");
                    break;
                } else if (activity.selectedSellTo.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please select customer");
                    break;
                } else if (activity.selectedShipTo.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please select ship to");
                    break;
                } else if (activity.orderItemList.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please add product");
                    break;
                } else if (activity.selectedCountry.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please select country");
                    break;
                } else if (FormUtils.isTextEqual(activity.techPersonNameField, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter Tech. Person Name");
                    break;
                } else if (FormUtils.isTextEqual(activity.techPersonEmailField, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter Tech. Person email");
                    break;
                } else if (!AppUtils.isValidEmail(activity.techPersonEmailField.getText().toString())) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter Tech. Person email valid");
                    break;
                } else if (FormUtils.isTextEqual(activity.techPersonContactField, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter Tech. Person contact no.");
                    break;
                } else if (activity.techPersonContactField.getText().toString().length() < 10) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter valid Tech. Person contact no.");
                    break;
                } else if (FormUtils.isTextEqual(activity.addressField, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter dis. address");
                    break;
                } else if (activity.selectedDestination.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please select city");
                    break;
                } else if (FormUtils.isTextEqual(activity.pincodeField, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(),
                            "Please enter pincode");
                    break;
                } else {
                    // Reached only when every check above has passed; each branch of the chain
                    // ends in break, so none falls through into default.
                    activity.submitOrder();
                    break;
                }
            default:
                // Taken for any kind outside 0 to 4; the dialog is set up field by field before
                // show and cannot be cancelled.
                InvoiceListDialog invoiceListDialog = new InvoiceListDialog(activity, 2131951909);
                invoiceListDialog.params = new HashMap();
                invoiceListDialog.items = new ArrayList();
                invoiceListDialog.invoices = new ArrayList();
                invoiceListDialog.selectedId = 0;
                invoiceListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                invoiceListDialog.setCanceledOnTouchOutside(false);
                invoiceListDialog.setCancelable(false);
                invoiceListDialog.getWindow().setSoftInputMode(2);
                invoiceListDialog.owner = activity;
                // Both assignments hand over the activity's own list and map by reference, so any
                // change the dialog makes to them shows up in the activity.
                invoiceListDialog.items = activity.orderItemList;
                invoiceListDialog.params = activity.selectedSellTo;
                // The choice comes back through a ResultHandler tagged 4, the same handler class
                // that kind 1 uses with tag 1.
                invoiceListDialog.callback = new ResultHandler(this, 4);
                invoiceListDialog.show();
                break;
        }
    }
}
