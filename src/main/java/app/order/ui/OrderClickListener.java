/*
 * Dispatches clicks on the order screen by a mode fixed at construction. The modes open searchable
 * pick lists for employees or depots, confirm exit, open a visit menu, or open the product-line
 * dialog. Depot picking is offered only while no items are selected. The product-line dialog needs
 * a chosen dealer and a depot with a positive SubDepoID. Every mode above 4 submits the order.
 */
package app.order.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.dialog.SearchDialog;
import app.listener2.OrderCallbackHandler;
import app.listener2.VehicleCallbacks;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.StringUtils;
import com.employee.order.Add_Order_Activity_5;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderClickListener implements View.OnClickListener {
    public final Add_Order_Activity_5 activity;
    public final int mode;
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Add_Order_Activity_5 ctx = activity;

                // The employee picker is fed from productItems and searches on the EmployeeName
                // key; its choice reaches employeeMap through OrderCallback2.
                ArrayList data = ctx.productItems;

                OrderCallback2 callback = new OrderCallback2(ctx);

                SearchDialog dialog = new SearchDialog(
                        ctx,
                        2131886587,
                        "EmployeeName",
                        "",
                        "",
                        data,
                        callback
                );

                dialog.show();
            }
            break;

            case 1: {
                activity. confirmExit();
            }
            break;

            case 2: {
                // Only the panel is constructed here; its callbacks go through VehicleCallbacks
                // bound to this listener.
                new VisitMenuPanel(activity, new VehicleCallbacks(this, 25));
            }
            break;

            case 3: {
                // While selectedItems holds any entry, the click does nothing, so the depot can
                // only be changed before items are added. The list offered is schemeResults, which
                // OrderItemClickListener builds from the dealer's FDepoIDs.
                if(activity.selectedItems.isEmpty()){
                    Add_Order_Activity_5 ctx = activity;

                    ArrayList data = ctx.schemeResults;

                    OrderCallbackHandler callback = new OrderCallbackHandler(this, 25);

                    SearchDialog dialog = new SearchDialog(
                            ctx,
                            2131886558,
                            "DepoName",
                            "",
                            "",
                            data,
                            callback
                    );

                    dialog.show();
                }
            }
            break;

            case 4: {
                Add_Order_Activity_5 ctx = activity;

                // A dealer must be picked first; OrderTextWatcher2 resets dealerInfo to an empty
                // map whenever the dealer text stops matching the selection.
                if (ctx.dealerInfo.isEmpty()) {
                    AppUtils.showToast(1,
                            ctx.getApplicationContext(),
                            ctx.getResources().getString(2131887173)
                    );
                    return;
                }

                int subDepoId = StringUtils.toInt(
                        ctx.depotMap.get("SubDepoID")
                );

                // Any SubDepoID that does not parse to a value above zero shows the other toast
                // instead of the dialog.
                if (subDepoId > 0) {

                    HashMap selectedData = new HashMap<>();

                    OrderListCallback listener = new OrderListCallback(ctx);

                    ProductLineDialog dialog = new ProductLineDialog(
                            ctx,
                            2131951909
                    );

                    // Initial dialog state before binding the data
                    dialog.selectedProduct = new HashMap<>();
                    dialog.schemeData = new HashMap<>();
                    dialog.productList = new ArrayList<>();
                    dialog.discountTypeData = new HashMap<>();
                    dialog.selectedScheme = new HashMap<>();
                    dialog.schemes = new ArrayList<>();
                    dialog.itemList = new ArrayList<>();
                    dialog.searchResults = new ArrayList<>();
                    dialog.dealerInfo = new HashMap<>();
                    dialog.isSearching = false;
                    dialog.defaultOrderQty = 0.0F;
                    dialog.pendingSearch = false;
                    dialog.isLoading = false;
                    // A ColorDrawable with color 0 makes the window background transparent. Soft
                    // input mode 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard stays hidden when
                    // the dialog opens. The dialog can only be closed from its own controls.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.getWindow().setSoftInputMode(2);

                    // The empty defaults are then replaced with the activity's own objects, not
                    // copies: dealerInfo, dealerResults as schemes and the current depot map as
                    // schemeData. Changes to them are therefore visible to both the dialog and the
                    // activity. The listener is an OrderListCallback built on the activity.
                    dialog.activity = ctx;
                    dialog.dealerInfo = ctx.dealerInfo;
                    dialog.schemes = ctx.dealerResults;
                    dialog.schemeData = ctx.depotMap;
                    dialog.selectedProduct = selectedData;
                    dialog.itemList = new ArrayList<>();
                    dialog.listener = listener;

                    dialog.show();

                } else {
                    AppUtils.showToast(1,
                            ctx.getApplicationContext(),
                            ctx.getResources().getString(2131887385)
                    );
                }
            }
            break;
            default: {
                // Every mode not handled above submits the order.
                activity.submitOrder();
            }
        }
    }
    public OrderClickListener(Add_Order_Activity_5 activity, int _type){
        super();
        this.mode = _type;
        this.activity = activity;
    }
}
