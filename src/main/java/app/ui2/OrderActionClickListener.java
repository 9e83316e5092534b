/*
 * Handles the clicks of the add-order screen, and the action code chosen at construction decides
 * what one click does. A click can open a picker over one of the activity's lists, select an order
 * option, confirm picked product quantities into the cart, submit the order or launch a file
 * chooser. Picker results come back through the callback objects passed to each dialog. All the
 * state it reads and writes lives on the Add_Order_Activity it holds.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.employee.tracker.Add_Order_Activity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.CallbackHandler;
import app.data.ResultHandler;
import app.data.ResultRouter;
import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final Add_Order_Activity activity;
    public final int actionId;

    public OrderActionClickListener(Add_Order_Activity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Codes 0 and 4 open searchable pickers over vesselList and depotList, and codes 1 and
            // 5 open plain list pickers.
            case 0: {
                Add_Order_Activity activity = this.activity;
                new SearchDialog(activity, 2131887366, "VesselName", "", "", activity.vesselList, new CallbackHandler(this, 26)).show();
                break;
            }
            case 1: {
                Add_Order_Activity activity = this.activity;
                new ListDialog(activity, 2131886858, "VALUE", activity.valueList, new ResultRouter(this, 23)).show();
                break;
            }
            // Codes 2 and 3 select the first and second entry of optionList, so that list needs at
            // least two entries before these buttons are used.
            case 2: {
                Add_Order_Activity activity = this.activity;
                activity.selectedOption = (HashMap) activity.optionList.get(0);
                activity.applySelectedOption();
                break;
            }
            case 3: {
                Add_Order_Activity activity = this.activity;
                activity.selectedOption = (HashMap) activity.optionList.get(1);
                activity.applySelectedOption();
                break;
            }
            case 4: {
                Add_Order_Activity activity = this.activity;
                new SearchDialog(activity, 2131886558, "DepoName", "", "", activity.depotList, new ResultHandler(this, 26)).show();
                break;
            }
            case 5: {
                Add_Order_Activity activity = this.activity;
                new ListDialog(activity, 2131887189, "Text", activity.textOptionList, new ActivityCallback2(this, 1)).show();
                break;
            }
            case 6: {
                Add_Order_Activity activity = this.activity;
                // An empty cart stops the submit before any input is read.
                if (activity.cartItems.size() == 0) {
                    AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131886817));
                } else {
                    // The four text inputs are copied into the activity's fields before the order
                    // type check, so they are stored even when submission is refused.
                    activity.destination = activity.primaryInput.getText().toString();
                    activity.AvlTransportName = activity.secondaryInput.getText().toString();
                    activity.vehicleNo = activity.extraInput.getText().toString();
                    activity.orderNote = activity.detailInput.getText().toString();
                    // An order type must be chosen only while requiredSection (the order type row)
                    // is visible (0 is View.VISIBLE). While it is hidden or gone, the order is
                    // submitted without that check.
                    if (activity.requiredSection.getVisibility() != 0 || activity.mapOrder.size() != 0) {
                        activity.submitOrder();
                    } else {
                        // The user sees a message and the order stays unsent.
                        AppUtils.showMessage(1, activity.getApplicationContext(), activity.getResources().getString(2131887048));
                    }
                }
                break;
            }
            // Codes 7 and 8 forward to the activity's own primary and secondary handlers.
            case 7: {
                this.activity.onPrimaryAction();
                break;
            }
            case 8: {
                this.activity.onSecondaryAction();
                break;
            }
            // Opens the employee picker with both flags off and with a fresh empty list and map.
            case 9: {
                Add_Order_Activity activity2 = this.activity;
                new EmployeeSelectDialog(activity2, false, false, new ArrayList(), new HashMap(),
                        new OrderDealerCallback(activity2, 0)).show();
                break;
            }
            case 10: {
                Add_Order_Activity activity = this.activity;
                // Switches from the product picker back to the cart list before the confirmed
                // quantities are added.
                activity.productListContainer.setVisibility(View.VISIBLE);
                activity.productPickerContainer.setVisibility(View.GONE);
                // qtyEdits and cartProductMaps are matched by index, so both must keep the same
                // order, and qtyEdits may not be longer than cartProductMaps. Only quantities
                // above zero are taken. Each confirm appends, so a product confirmed twice is
                // listed twice.
                for (int i = 0; i < activity.qtyEdits.size(); i++) {
                    float qty = FormUtils.getFloatText((TextInputEditText) activity.qtyEdits.get(i));
                    if (qty > 0.0F) {
                        // mapData is the cartProductMaps entry itself, so the MYQTY written here
                        // also shows in cartProductMaps.
                        HashMap mapData = (HashMap) activity.cartProductMaps.get(i);
                        mapData.put("MYQTY", qty);
                        activity.cartItems.add(mapData);
                        RequestParams.logAppended("mapData", new StringBuilder("="), mapData);
                    }
                }
                Log.e("productAddedArray", "=" + activity.cartItems.size());
                // A fresh adapter is set on every confirm, so the list view always shows the whole
                // cart.
                activity.productAdapter = new OrderItemAdapter(activity, 0);
                activity.productAdapter.notifyDataSetChanged();
                activity.productListView.setAdapter(activity.productAdapter);
                break;
            }
            case 11: {
                // Any file type may be picked; the chosen result goes to the callback registered
                // with filePickerLauncher.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                Intent chooserIntent = Intent.createChooser(intent, "Choose a file");
                activity.filePickerLauncher.launch(chooserIntent);
                break;
            }
            // Builds a VisitMenuPanel for the activity, and its choice returns through
            // ActivityCallback2 with code 3.
            case 12: {
                new VisitMenuPanel(activity, new ActivityCallback2(this, 3));
                break;
            }
            // Every code not handled above, 13 or higher or negative, opens the scheme type list.
            default: {
                Add_Order_Activity activity = this.activity;
                new ListDialog(activity, 2131887155, "SchemeTypeText", activity.schemeTypeList, new CallbackHandler(this, 27)).show();
                break;
            }
        }
    }
}
