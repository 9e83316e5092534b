/*
 * Routes the clicks of the product entry dialog by action. Actions 0 and 1 open search pickers
 * over the dialog's product list and depot results, 5 opens a list picker over the search results,
 * and any value above 5 opens one over the depot list. Action 2 builds a VisitMenuPanel with a
 * ResultHandler, and 4 closes the dialog. Action 3 validates the entry and hands initialProduct to
 * the dialog's listener.
 */
package app.listener2;

import android.app.Activity;
import android.view.View;

import app.callbacks2.CallbackDispatcher;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.StringUtils;
import app.util2.ForwardingCallback;

public final class DialogClickListener implements View.OnClickListener {
    public final ProductEntryDialog dialog;

    public DialogClickListener(ProductEntryDialog materialDialog, int i) {
        this.action = i;
        this.dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                new SearchDialog(dialog.context, 2131886732, "CustomerGroupName", "", "", dialog.productList, new CallbackDispatcher(this, 28)).show();
                break;
            }
            case 1: {
                new SearchDialog(dialog.context, 2131887091, "DepoName", "", "", dialog.depoResults, new ForwardingCallback(this, 29)).show();
                break;
            }
            case 2: {
                new VisitMenuPanel(dialog.context, new ResultHandler(this, 5));
                break;
            }
            case 3: {
                ProductEntryDialog materialDialog = this.dialog;
                Activity activity = materialDialog.context;
                int code;
                // Checks run in this order and only the first failure is reported: no selected
                // product, then a blank depot, then a quantity not above zero. Each failure picks
                // its own string resource for the toast.
                if (materialDialog.selectedProduct.size() == 0) {
                    code = 2131887056;
                } else if (!FormUtils.isTextEqual(materialDialog.depoInput, "")) {
                    float f = FormUtils.getFloatText(materialDialog.qtyInput);
                    boolean z = materialDialog.dispatchPlanCheckBox.isChecked();

                    // Quantity must be positive
                    if (f > 0) {
                        // MyQty is stored as decimalFormat text, not as a float; for example, a
                        // quantity of 2.5 is stored as the formatted text of 2.5.
                        materialDialog.initialProduct.put("MyQty", StringUtils.decimalFormat.format(f));

                        // The MyProduct map inside initialProduct is changed in place, so the map
                        // handed to accept2 carries the new SizeOfCase.
                        materialDialog.initialProduct.put("MyIsDispatchPlan", z);
                        // The line's unit (sent as its product's SizeOfCase) is the quantity type.
                        ((java.util.HashMap) materialDialog.initialProduct.get("MyProduct")).put("SizeOfCase", materialDialog.initialProduct.get("MyQtyType"));

                        // The dialog is dismissed before accept2 runs, and the return skips the
                        // toast below.
                        materialDialog.dismiss();
                        materialDialog.listener.accept2(materialDialog.initialProduct);
                        return;
                    } else {
                        code = 2131887005;
                    }
                } else {
                    code = 2131887033;
                }
                FormUtils.showStringResToast(activity, code, activity, 1);
                break;
            }
            case 4: {
                this.dialog.dismiss();
                break;
            }
            case 5: {
                new ListDialog(dialog.context, 2131887353, "Text", dialog.searchResults, new OrderCallbackHandler(this, 0)).show();
                break;
            }
            default: {
                new ListDialog(this.dialog.context, 2131887110, "Text", this.dialog.depoList, new VehicleCallbacks(this, 1)).show();
                break;
            }
        }
    }

    /**
     * Fixed at construction and read on every click to pick the branch.
     */
    public final int action;
}
