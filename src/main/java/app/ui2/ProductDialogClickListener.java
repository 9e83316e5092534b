/*
 * Handles the two buttons of a product quantity dialog. Code 0 cancels: it closes the dialog and
 * clears the host's village input. Any other code checks the entered volume, adds the dialog's
 * product map with that quantity to the host's selectedProducts and refreshes the product list.
 * The host activity is reached through selectedUnit, which must be a CallbackDispatcher whose
 * target is a DocumentTask hosted by a Product_Demo_Add_Activity.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Product_Demo_Add_Activity;
import com.google.android.material.textfield.TextInputEditText;

import app.listener2.DetailDialog;

public final class ProductDialogClickListener implements View.OnClickListener {
    public final DetailDialog dialog;
    public final int action;

    public ProductDialogClickListener(DetailDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DetailDialog dialog = this.dialog;
                dialog.dismiss();
                DocumentTask target = (DocumentTask) ((CallbackDispatcher) dialog.selectedUnit).target;
                ((Product_Demo_Add_Activity) target.host).villageInput.setText("");
                ((Product_Demo_Add_Activity) target.host).isStateLoaded = false;
                break;
            }
            default: {
                DetailDialog dialog = this.dialog;
                dialog.commentsView = ((TextInputEditText) dialog.dateView).getText().toString();
                // An empty volume keeps the dialog open and puts an error on the input.
                if (!((String) dialog.commentsView).equals("")) {
                    // The quantity and the volume type are stored as strings in the dialog's
                    // params map, and that map itself is then added to the list.
                    dialog.params.put("MYQTY", (String) dialog.commentsView);
                    dialog.params.put("MYVolumeType", (String) dialog.moreInfoView);
                    dialog.dismiss();

                    CallbackDispatcher presenter = (CallbackDispatcher) dialog.selectedUnit;
                    DocumentTask target = (DocumentTask) presenter.target;
                    ((Product_Demo_Add_Activity) target.host).selectedProducts.add(dialog.params);
                    Product_Demo_Add_Activity host = (Product_Demo_Add_Activity) target.host;
                    // The adapter is created on the first added product and only notified after
                    // that.
                    if (host.repository != null) {
                        host.repository.notifyDataSetChanged();
                    } else {
                        host.repository = new EmployeeListAdapter(host);
                        host.productListView.setAdapter(host.repository);
                    }
                    host.villageInput.setText("");
                    host.isStateLoaded = false;

                } else {
                    ((TextInputEditText) dialog.dateView).setError("Please enter volume");
                    ((TextInputEditText) dialog.dateView).requestFocus();
                }
                break;
            }
        }
    }
}
