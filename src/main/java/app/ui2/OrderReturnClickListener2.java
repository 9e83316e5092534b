/*
 * Routes clicks on the order return screen into Order_Return_Add_Activity, one kind per control.
 * Kinds 4 and 5 open photo capture, and kinds 6 and 7 open the reason and type pick lists. Kind 8
 * validates the item fields and appends a product row to returnItems. Kind 2 checks the header and
 * calls submitReturn. Kind 2 refuses an empty returnItems, so at least one item must be added
 * through kind 8 before submitting.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import app.dialog.CaptureDialog;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.listener.FormUtils;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Order_Return_Add_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderReturnClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Order_Return_Add_Activity activity;

    public OrderReturnClickListener2(Order_Return_Add_Activity outer, int i) {
        this.kind = i;
        this.activity = outer;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                Order_Return_Add_Activity activity = this.activity;
                // Both capture buttons require validateOrder (camera and storage permissions
                // granted) to pass. returnType records which one was pressed, 1 (reference photo)
                // or 2 (LR photo), before the dialog opens.
                if (activity.validateOrder()) {
                    activity.returnType = 1;
                    new CaptureDialog(activity, new ClickHandler(this, 28)).show();
                    return;
                }
                return;
            }
            case 5: {
                Order_Return_Add_Activity activity = this.activity;
                if (activity.validateOrder()) {
                    activity.returnType = 2;
                    // The two capture dialogs differ only in their callbacks: ClickHandler with
                    // kind 28 for kind 4, and EventDispatcher with kind 23 here.
                    new CaptureDialog(activity, new EventDispatcher(this, 23)).show();
                    return;
                }
                return;
            }
            case 6: {
                Order_Return_Add_Activity activity = this.activity;
                // Kinds 6 and 7 show the activity's reasonList and typeList. The picked entry is
                // handled by MultiCallback with kind 19 and by CallbackHandler with kind 13
                // respectively.
                new ListDialog(activity, 2131887110, "Text", activity.reasonList, new MultiCallback(this, 19)).show();
                return;
            }
            case 7: {
                Order_Return_Add_Activity activity = this.activity;
                new ListDialog(activity, 2131886876, "Text", activity.typeList, new CallbackHandler(this, 13)).show();
                return;
            }
            case 8: {
                Order_Return_Add_Activity activity = this.activity;
                // The checks run in a fixed order and stop at the first failure with a toast:
                // quantity text present, then itemAmountInput read as a float above zero, then a
                // unit type chosen. Invoice, batch and remarks are not checked and may be empty.
                String orderQty = activity.itemQtyInput.getText().toString();
                float productQty = FormUtils.getFloatText(activity.itemAmountInput);
                String orderType = activity.itemUnitInput.getText().toString();
                String invoiceNO = activity.itemInvoiceInput.getText().toString();
                String batchNO = activity.itemBatchInput.getText().toString();
                String remarks = activity.itemRemarksInput.getText().toString();
                if (orderQty.equals("")) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.enter_quantity));
                    return;
                }
                if (productQty <= 0.0f) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.valid_quantity));
                    return;
                }
                if (orderType.equals("")) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.select_type));
                    return;
                }

                // Each accepted item becomes a new map. Nothing checks whether the product is
                // already in the list, so adding it twice gives two rows.
                HashMap<String, Object> orderProduct = new HashMap<>();
                orderProduct.put("PID", activity.selectedProductId);
                orderProduct.put("PTradeName", activity.productTradeName);
                // The packing fields are copied from selectedPacking under the same key names.
                FormUtils.copyValue(activity.selectedPacking, "Packing", orderProduct, "Packing");
                FormUtils.copyValue(activity.selectedPacking, "PackingID", orderProduct, "PackingID");
                FormUtils.copyValue(activity.selectedPacking, "SizeOfCase", orderProduct, "SizeOfCase");
                // MYQTY stores the float read from itemAmountInput, formatted with quantityFormat,
                // not the raw quantity text.
                orderProduct.put("MYQTY", StringUtils.quantityFormat.format(productQty));
                orderProduct.put("MYQTYType", orderType);
                orderProduct.put("MyInvoiceNo", invoiceNO);
                orderProduct.put("MYBatchNo", batchNO);
                orderProduct.put("MYRemarks", remarks);

                ArrayList productList = activity.returnItems;
                productList.add(orderProduct);
                Log.e("productAddedArray", "=" + productList.size());

                // A new adapter is set on every add so that the whole list redraws. The empty view
                // is hidden because the list now holds at least one row.
                activity.cartListView.setAdapter(new OrderReturnAdapter(activity, 1));
                activity.emptyView.setVisibility(View.GONE);
                return;
            }
            case 3:
                this.activity.cancelReturn();
                return;
            case 1: {
                Order_Return_Add_Activity activity = this.activity;
                new EmployeeSelectDialog(activity, false, false, new ArrayList(), new HashMap(), new OrderReturnCallbacks(activity)).show();
                return;
            }
            case 0:
                // Kind 0 and any unlisted kind both build a VisitMenuPanel. They differ only in
                // the ClickHandler kind: 27 here and 29 in the default.
                new VisitMenuPanel(this.activity, new ClickHandler(this, 27));
                return;
            case 2: {
                Order_Return_Add_Activity activity = this.activity;
                // Submitting needs at least one item. With an empty list, only a toast appears and
                // no header field is read.
                if (activity.returnItems.size() == 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.add_least_item));
                    return;
                }
                // The header fields are first copied into the fields the request sends. Only name
                // and quantity are checked, and the others may be empty.
                activity.comments = activity.commentsInput.getText().toString();
                activity.reason = activity.reasonInput.getText().toString();
                activity.refNo = activity.refNoInput.getText().toString();
                activity.lrNo = activity.lrNoInput.getText().toString();
                activity.deliverDestination = activity.deliveryDestinationView.getText().toString();
                activity.preferredTransport = activity.transportNameView.getText().toString();
                // Party name is checked before quantity, and the first empty field gets the error
                // and the focus. submitReturn runs only when both are filled.
                if (activity.nameInput.getText().toString().equals("")) {
                    activity.nameInput.setError(activity.getResources().getString(R.string.enter_party));
                    activity.nameInput.requestFocus();
                    return;
                } else if (activity.qtyInput.getText().toString().equals("")) {
                    activity.qtyInput.setError(activity.getResources().getString(R.string.order_qty));
                    activity.qtyInput.requestFocus();
                    return;
                } else {
                    activity.submitReturn();
                    return;
                }
            }
            default:
                new VisitMenuPanel(this.activity, new ClickHandler(this, 29));
                return;
        }
    }
}
