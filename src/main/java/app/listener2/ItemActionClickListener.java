/*
 * Handles a tap on an order or quotation line-item row by opening a CompetitorDialog for that
 * row's map, paired with the dealer or customer map held by the screen behind the adapter. The
 * mode, fixed at construction, decides which adapter class the stored BaseAdapter is cast to and
 * which callback object goes to the dialog. Mode and adapter must therefore match, or the cast
 * throws ClassCastException. Each callback is built around this listener, whose public fields
 * expose the adapter, row map and position.
 */
package app.listener2;

import android.view.View;
import android.widget.BaseAdapter;

import app.callbacks.CallbackRouter;
import app.ui2.ActivityCallback2;
import app.ui2.OrderItemAdapter2;

import com.employee.m20.M20_Add_Order_Activity;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Quotation_activity;
import com.employee.tracker.Add_Order_Activity_2;

import java.util.HashMap;

/**
 * Per-row action handler for order/quotation line items. Each tap opens a dialog
 * bound to the item's map and the screen's current dealer; the mode selects the
 * adapter and screen the row belongs to.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * Mode 0 expects OrderListAdapter, 1 SampleOrderAdapter, 2 QuotationAdapter, and any other
     * value OrderItemAdapter2.
     */
    public final int mode;
    public final BaseAdapter adapter;
    /**
     * The row's item map; it is handed to the dialog as its third argument.
     */
    public final HashMap map;
    public final int position;

    public ItemActionClickListener(BaseAdapter adapter, HashMap map, int position,
                                   int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.map = map;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseAdapter a = adapter;
        // Each branch reads the activity field of the cast adapter to reach its screen.
        switch (mode) {
            case 0:
                M20_Add_Order_Activity order = ((OrderListAdapter) a).activity;
                // Each screen passes its own dealer: dealerMap here, selectedShipTo for sample
                // orders, and selectedCustomer for quotations.
                HashMap info = order.dealerMap;
                // The callback gets this listener and a fixed code, and the dialog receives it as
                // its fourth argument.
                CallbackRouter adapter2 = new CallbackRouter(this, 26);
                HashMap map = this.map;
                CompetitorDialog dialog = new CompetitorDialog(order, info, map, adapter2);
                dialog.show();
                break;
            case 1:
                M20_Add_Sample_Order_Activity order2 = ((SampleOrderAdapter) a).activity;
                HashMap info2 = order2.selectedShipTo;
                SalesCallbackHandler dialog2 = new SalesCallbackHandler(this, 1);
                HashMap map2 = this.map;
                CompetitorDialog dialog3 = new CompetitorDialog(order2, info2, map2, dialog2);
                dialog3.show();
                break;
            case 2:
                // When the quotation activity's unusedFlag is set, the tap is ignored. The break
                // sits inside the if branch, so neither path falls through into default.
                if (!((QuotationAdapter) a).activity.unusedFlag) {
                    M20_Quotation_activity order3 = ((QuotationAdapter) a).activity;
                    HashMap info3 = order3.selectedCustomer;
                    ResultHandler dialog4 = new ResultHandler(this, 13);
                    HashMap map3 = this.map;
                    CompetitorDialog dialog5 = new CompetitorDialog(order3, info3, map3, dialog4);
                    dialog5.show();
                    break;
                } else {
                    return;
                }
            // This branch covers every mode outside 0 to 2, not only 3.
            default:
                Add_Order_Activity_2 order4 = ((OrderItemAdapter2) a).activity;
                HashMap info4 = order4.dealerMap;
                ActivityCallback2 dialog6 = new ActivityCallback2(this, 7);
                HashMap map4 = this.map;
                CompetitorDialog dialog7 = new CompetitorDialog(order4, info4, map4, dialog6);
                dialog7.show();
                break;
        }
    }
}
