/*
 * Handles clicks on the add-order screen, with one listener per control chosen by the mode given
 * at construction. Most modes open a SearchDialog over one of the activity's option lists and pass
 * it a callback object that receives this listener and its own mode number. The country, currency
 * and order type pickers open only while orderItems is empty, so those fields cannot change once
 * products are on the order. Mode 3 checks the form field by field before submitting, and mode 4
 * opens the product line dialog over the current items and dealer.
 */
package app.listener2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.callbacks.CallbackRouter;
import app.callbacks2.CallbackDispatcher;
import app.dialog.SearchDialog;
import app.libinfo.ActionDispatcher;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util2.ForwardingCallback;

import com.employee.m20.M20_Add_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderAddClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick. Values 0 to 7 each have their own case, and any other value
     * falls to the default port of loading picker.
     */
    public final int mode;
    public final M20_Add_Order_Activity addOrderActivity;
    /** The same screen as addOrderActivity, under the name the shared callbacks read. */
    public final M20_Add_Order_Activity activity;

    public OrderAddClickListener(M20_Add_Order_Activity activity, int i) {
        this.mode = i;
        this.addOrderActivity = activity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                M20_Add_Order_Activity activity = this.addOrderActivity;
                // Port of unloading picker over portOfUnloadingList, which OrderListCallback fills
                // in its non-zero mode. ActionDispatcher mode 25 is passed as its callback.
                new SearchDialog(activity, 2131886881, "LoadingName", "", "", activity.portOfUnloadingList, new ActionDispatcher(this, 25)).show();
                return;
            }
            case 1:
                // With products already on the order the click does nothing, so the country cannot
                // change under existing lines. Modes 2 and 6 use the same guard.
                if (this.addOrderActivity.orderItems.size() == 0) {
                    M20_Add_Order_Activity activity = this.addOrderActivity;
                    new SearchDialog(activity, 2131886491, "CountryName", "", "", activity.countryList, new CallbackRouter(this, 22)).show();
                    return;
                }
                return;
            case 2:
                if (this.addOrderActivity.orderItems.size() == 0) {
                    M20_Add_Order_Activity activity = this.addOrderActivity;
                    // The currency picker is given countryList with the key Currency, and
                    // CallbackDispatcher mode 21 as its callback.
                    new SearchDialog(activity, 2131886507, "Currency", "", "", activity.countryList, new CallbackDispatcher(this, 21)).show();
                    return;
                }
                return;
            case 3: {
                M20_Add_Order_Activity activity = this.addOrderActivity;
                // Checks run in a fixed order and only the first missing field is reported. For
                // example, with an order type chosen but no dealer, the user sees only the sell to
                // message.
                if (activity.orderTypeMap.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select order type");
                    return;
                }
                if (activity.dealerMap.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select sell to");
                    return;
                }
                if (activity.shipToDealerMap.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select ship to");
                    return;
                }
                if (activity.orderItems.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please add product");
                    return;
                }
                // An empty customerInfo is reported as a missing country. OrderLoadCallback fills
                // customerInfo when it loads an existing order.
                if (activity.customerInfo.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select country");
                    return;
                } else if (FormUtils.isTextEqual(activity.currencyInput, "")) {
                    AppUtils.showToast(1, activity.getApplicationContext(), "Please select currency");
                    return;
                } else {
                    // Reached only when all six checks pass.
                    activity.submitOrder();
                    return;
                }
            }
            case 4: {
                M20_Add_Order_Activity activity = this.addOrderActivity;
                HashMap hashMap = activity.dealerMap;
                ArrayList arrayList = activity.orderItems;
                ActionDispatcher actionDispatcher = new ActionDispatcher(this, 26);
                // The dialog's fields are first reset to fresh values. params and invoices are
                // then replaced by the activity's dealerMap and orderItems, so the dialog holds
                // references to the screen's own map and list.
                InvoiceListDialog2 invoiceListDialog2 = new InvoiceListDialog2(activity, 2131951909);
                invoiceListDialog2.params = new HashMap();
                invoiceListDialog2.mergedLines = new ArrayList();
                invoiceListDialog2.invoices = new ArrayList();
                invoiceListDialog2.lines = new ArrayList();
                invoiceListDialog2.pageIndex = 0;
                // A transparent window background is set. The dialog cannot be closed by an
                // outside touch or by the back key, and the soft keyboard starts hidden.
                invoiceListDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                invoiceListDialog2.setCanceledOnTouchOutside(false);
                invoiceListDialog2.setCancelable(false);
                invoiceListDialog2.getWindow().setSoftInputMode(2);
                invoiceListDialog2.activity = activity;
                invoiceListDialog2.invoices = arrayList;
                invoiceListDialog2.params = hashMap;
                // ActionDispatcher mode 26 is the dialog's callback.
                invoiceListDialog2.callback = actionDispatcher;
                invoiceListDialog2.show();
                return;
            }
            case 5: {
                // The visit menu panel is only constructed here, with CallbackRouter mode 25. No
                // show call is made in this method.
                CallbackRouter callbackRouter = new CallbackRouter(this, 25);
                new VisitMenuPanel(this.addOrderActivity, callbackRouter);
                return;
            }
            case 6:
                if (this.addOrderActivity.orderItems.size() == 0) {
                    M20_Add_Order_Activity activity = this.addOrderActivity;
                    // Order type picker over optionList, keyed on VALUE. OrderLoadCallback fills
                    // optionList and preselects an entry from it.
                    new SearchDialog(activity, 2131886858, "VALUE", "", "", activity.optionList, new CallbackDispatcher(this, 22)).show();
                    return;
                }
                return;
            case 7: {
                M20_Add_Order_Activity activity = this.addOrderActivity;
                // Inco term picker over customerList, which OrderListCallback stores in its mode
                // 0. ForwardingCallback mode 24 is its callback.
                new SearchDialog(activity, 2131886696, "IncoTermName", "", "", activity.customerList, new ForwardingCallback(this, 24)).show();
                return;
            }
            default: {
                M20_Add_Order_Activity activity = this.addOrderActivity;
                // Port of loading picker over portOfLoadingList, which OrderLoadCallback stores in
                // its non-zero mode.
                new SearchDialog(activity, 2131886880, "LoadingName", "", "", activity.portOfLoadingList, new ActionDispatcher(this, 27)).show();
                return;
            }
        }
    }
}
