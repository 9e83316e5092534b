/*
 * Handles the buttons of ItemEditDialog, with mode choosing the action. Mode 0 confirms the item:
 * it writes the formatted ocean freight, quantity and dispatch-plan flag into the dialog's data
 * map and closes the dialog. It then stores the map in the invoice list line at the current page
 * and starts CartRefreshTask. Mode 1 only closes the dialog, mode 2 opens the usage picker, and
 * any other mode opens VisitMenuPanel.
 */
package app.listener2;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.callbacks2.CallbackDispatcher;
import app.dialog.ListDialog;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.StringUtils;
import app.util2.ForwardingCallback;

import com.employee.R;

import java.text.NumberFormat;
import java.util.HashMap;

public final class ProductDialogClickListener implements View.OnClickListener {

    public final ItemEditDialog dialog;
    public final int mode;

    public ProductDialogClickListener(ItemEditDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ItemEditDialog dialog = this.dialog;
                float qty = FormUtils.getFloatText(dialog.qtyInput);
                float ocnFreight = FormUtils.getFloatText(dialog.ocnInput);
                boolean isDispatchPlan = dialog.dispatchPlanCheck.isChecked();

                // A quantity of zero or below is rejected with the ErrorQuantity message and the
                // dialog stays open, so no line is written.
                if (qty > 0.0f) {
                    NumberFormat format = StringUtils.numberFormat;
                    dialog.dataMap.put("Ocnfrt", format.format(ocnFreight));
                    dialog.dataMap.put("MyQty", format.format(qty));
                    dialog.dataMap.put("MyIsDispatchPlan", isDispatchPlan);

                    dialog.dismiss();

                    SalesCallbackHandler depoPicker = dialog.depoPicker;
                    HashMap<String, Object> itemData = dialog.dataMap;
                    // depoPicker.target must be an InvoiceListDialog2 or the cast throws
                    // ClassCastException. The data map itself, not a copy, replaces the line at
                    // pageIndex.
                    InvoiceListDialog2 list = (InvoiceListDialog2) depoPicker.target;
                    list.lines.set(list.pageIndex, itemData);
                    
                    AppUtils.showToast(1, list.activity, "Product added.");
                    Log.e("selectedProduct", "=" + itemData.toString());

                    new CartRefreshTask(list, 1).start();
                } else {
                    Activity dialogActivity = dialog.activity;
                    FormUtils.showStringResToast(dialogActivity, R.string.ErrorQuantity, dialogActivity, 1);
                }
                break;
            }

            case 1:
                this.dialog.dismiss();
                break;

            case 2: {
                Activity ctx = this.dialog.activity;
                // The choices come from the dialog's listItems and are shown by their Text key.
                // The pick comes back through CallbackDispatcher in mode 23.
                ListDialog listDialog = new ListDialog(ctx, R.string.SelectUsage, "Text", this.dialog.listItems, new CallbackDispatcher(this, 23));
                listDialog.show();
                break;
            }

            default:
                new VisitMenuPanel(this.dialog.activity, new ForwardingCallback(this, 25));
                break;
        }
    }
}
