/*
 * Click handler for the buttons of a ProductLineDialog; the mode fixed at construction picks the
 * button. Mode 0 validates the dialog's chosen product, scheme, quantity and price, writes them
 * into the product map and hands that map to the order activity's line list. Mode 1 closes the
 * dialog, and modes 2 and above open a ListDialog to pick a search result or a scheme. Every
 * failed check shows a message and returns before dismiss, so the dialog stays open for
 * correction.
 */
package app.order.ui;

import android.view.View;

import app.dialog.ListDialog;
import app.listener.FormUtils;
import app.listener2.OrderCallbackHandler;
import app.listener2.VehicleCallbacks;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.order.Add_Order_Activity_5;

import java.util.HashMap;

public final class OrderDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ProductLineDialog owner;

    public OrderDialogClickListener(ProductLineDialog productLineDialog, int mode) {
        this.mode = mode;
        this.owner = productLineDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The checks run in a fixed order and stop at the first failure: product id above
                // 0, a scheme chosen, no existing line with the same ProductID, a non-empty
                // product map, then quantity and price.
                if (StringUtils.toInt(this.owner.selectedProduct.get("ProductID")) <= 0) {
                    FormUtils.showStringResToast(this.owner.activity, 2131887056, this.owner.activity, 1);
                    return;
                }
                if (this.owner.selectedScheme.isEmpty()) {
                    FormUtils.showStringResToast(this.owner.activity, 2131887064, this.owner.activity, 1);
                    return;
                }
                // Scheme name and category are copied into the product under MySchemeName and
                // MySchemeCategory before the remaining checks run.
                FormUtils.copyValue(this.owner.selectedScheme, "SchemeName", this.owner.selectedProduct, "MySchemeName");
                FormUtils.copyValue(this.owner.selectedScheme, "SchemeCategory", this.owner.selectedProduct, "MySchemeCategory");
                for (int i = 0; i < this.owner.itemList.size(); i++) {
                    // Duplicates are found by comparing each existing line's ProductID with the
                    // selected id as text.
                    if (FormUtils.isFieldEqual((HashMap) this.owner.itemList.get(i), "ProductID", StringUtils.toText(this.owner.selectedProduct.get("ProductID")))) {
                        AppUtils.showToast(1, this.owner.activity, "This product already added");
                        return;
                    }
                }
                if (this.owner.selectedProduct.size() == 0) {
                    FormUtils.showStringResToast(this.owner.activity, 2131887056, this.owner.activity, 1);
                    return;
                }
                float quantity = FormUtils.getFloatText(this.owner.quantityInput);
                float price = FormUtils.getFloatText(this.owner.priceInput);
                // Written as !(x > 0) so a NaN value also fails, since any comparison with NaN is
                // false.
                if (!(quantity > 0.0f)) {
                    FormUtils.showStringResToast(this.owner.activity, 2131887005, this.owner.activity, 1);
                    return;
                } else if (!(price > 0.0f)) {
                    FormUtils.showStringResToast(this.owner.activity, 2131887003, this.owner.activity, 1);
                    return;
                } else {
                    // Both values are stored as text formatted by StringUtils.numberFormat, under
                    // MYQTY and MyPrice.
                    this.owner.selectedProduct.put("MYQTY", StringUtils.numberFormat.format(quantity));
                    this.owner.selectedProduct.put("MyPrice", StringUtils.numberFormat.format(price));
                    this.owner.dismiss();
                    OrderListCallback callback = this.owner.listener;
                    HashMap line = this.owner.selectedProduct;
                    Add_Order_Activity_5 orderActivity = callback.activity;
                    orderActivity.selectedItems.add(line);
                    // A new OrderListAdapter is set on every add so the list view is rebuilt from
                    // the updated selectedItems.
                    OrderListAdapter lineAdapter = new OrderListAdapter(orderActivity, 1);
                    orderActivity.orderListView.setAdapter(lineAdapter);
                    // the selector stays editable only while the order has no lines
                    if (orderActivity.selectedItems.size() == 0) {
                        orderActivity.selectorInput.setFocusable(true);
                        orderActivity.selectorInput.setFocusableInTouchMode(true);
                        return;
                    }
                    orderActivity.selectorInput.setFocusable(false);
                    orderActivity.selectorInput.setFocusableInTouchMode(false);
                    return;
                }
            case 1:
                this.owner.dismiss();
                return;
            case 2:
                // Picks from the search results by their Text field; the choice comes back through
                // OrderCallbackHandler with code 22.
                new ListDialog(this.owner.activity, 2131886571, "Text", this.owner.searchResults, new OrderCallbackHandler(this, 22)).show();
                return;
            default:
                // Any mode from 3 upward opens the scheme picker over schemes by SchemeName, with
                // VehicleCallbacks code 23 receiving the choice.
                new ListDialog(this.owner.activity, 2131887155, "SchemeName", this.owner.schemes, new VehicleCallbacks(this, 23)).show();
                return;
        }
    }
}
