/*
 * Handles clicks on one row of the order cart in `Add_Order_Activity`, with `mode` picking the
 * action. Mode 1 opens an amount dialog for the row's product and price. Mode 2 calls
 * `adjustQuantity` with `false` and other modes call it with `true`. Mode 0 removes the row from
 * the cart. When the removed row was marked "MyIsUpdate", a copy flagged for deletion is added to
 * `editDatas_new`, so the removal is recorded for sending.
 */
package app.ui2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import app.data.ResultRouter;
import app.listener.FormUtils;
import app.util.StringUtils;
import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.R;

import java.util.HashMap;

public final class RowClickListener implements View.OnClickListener {
    public final int mode;

    public final OrderItemAdapter adapter;
    /**
     * Fixed when the listener is created, so it indexes `cartItems` as the list stood at that
     * time.
     */
    public final int position;

    public RowClickListener(OrderItemAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            case 1:

                HashMap<String, Object> map = (HashMap<String, Object>) adapter.activity.cartItems.get(position);

                // The dialog title is the trade name followed by the packing in brackets, for
                // example "Urea (50 Kg)".
                String sProduct = StringUtils.asString(map.get("PTradeName")) + " (" + StringUtils.asString(map.get("Packing")) + ")";
                float fAmount = FormUtils.getFloatValue("Price", map);


                Add_Order_Activity orderActivity = adapter.activity;
                // The entered amount comes back through `ResultRouter` with code 25, which holds
                // this listener and so knows the row.
                ResultRouter resultRouter = new ResultRouter(this, 25);
                AmountDialog amountDialog = new AmountDialog(orderActivity, R.style.arrow_dialog);
                amountDialog.amount = 0.0F;
                amountDialog.title = "";
                amountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                amountDialog.setCanceledOnTouchOutside(true);
                amountDialog.setCancelable(true);
                amountDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // These assignments override the defaults set just above.
                amountDialog.title = sProduct;
                amountDialog.amount = fAmount;
                amountDialog.listener = resultRouter;
                amountDialog.show();

                break;


            case 2:

                int position = this.position;

                adapter.adjustQuantity(position,false);

                break;

            default:
                int position1 = this.position;

                adapter.adjustQuantity(position1,true);
                break;

            case 0:


                // Only rows marked "MyIsUpdate" need a delete entry; a row never marked that way
                // is simply dropped.
                if (StringUtils.toBoolean(((HashMap) adapter.activity.cartItems.get(this.position)).get("MyIsUpdate"))) {

                    HashMap<String, Object> map2 = (HashMap<String, Object>) adapter.activity.cartItems.get(this.position);

                    // Flags are set on a copy, so the original row map is not changed; the copy
                    // shares the same value objects.
                    HashMap<String, Object> map3 = new HashMap();

                    for (String key : map2.keySet()) {
                        map3.put(key, map2.get(key));
                    }


                    map3.put("MyIsUpdate", false);
                    map3.put("MyIsNew", false);

                    // The copy is marked only for deletion, with the update and new flags cleared.
                    map3.put("MyIsDelete", true);

                    adapter.activity.editDatas_new.add(map3);
                }

                // Removing shifts the later rows down by one; `notifyDataSetChanged` then redraws
                // the whole list.
                adapter.activity.cartItems.remove(this.position);

                adapter.notifyDataSetChanged();

                break;


        }
    }
}
