/*
 * Builds the totals of the product-plan screen as a BackgroundTask. onPreExecute starts a new
 * selectedProducts list. doInBackground adds up each product and keeps the ones whose quantity is
 * above zero. onPostExecute shows the three totals and clears isCalculating. If pendingReload was
 * set meanwhile, it clears that flag and calls reloadTotals once.
 */
package app.ui2;

import app.base.BackgroundTask;

import com.employee.tracker.ProductPlan_Update_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.FormUtils;
import app.util.StringUtils;

public final class PlanTotalsTask extends BackgroundTask {

    public final ProductPlan_Update_Activity activity;

    /**
     * Sums start at zero for each instance, so a reused task would add onto the sums of its last
     * run.
     */
    public float totalPrice = 0.0f;
    public float totalQty = 0.0f;
    public float totalAmount = 0.0f;

    public PlanTotalsTask(ProductPlan_Update_Activity updateActivity) {
        super(2);
        this.activity = updateActivity;
    }

    // Starts a new list for the products that have a quantity
    @Override
    public final void onPreExecute() {
        activity.selectedProducts = new ArrayList<>();
    }

    // Sums price, quantity and amount, and collects the products with a quantity
    @Override
    public final void doInBackground() {
        for (int i = 0; i < activity.products.size(); i++) {
            HashMap product = (HashMap) activity.products.get(i);

            float price = FormUtils.getFloatValue("Price", product);
            float qty = FormUtils.getFloatValue("MyQTY", product);
            // For example, price 2.5 and quantity 4 give an amount of 10; totalPrice adds up unit
            // prices, not amounts.
            float amount = price * qty;

            this.totalPrice = this.totalPrice + price;
            this.totalQty = this.totalQty + qty;
            this.totalAmount = this.totalAmount + amount;

            if (qty > 0.0f) {
                activity.selectedProducts.add(product);
            }
        }
    }

    // Shows the totals and runs a reload that was requested meanwhile
    @Override
    public final void onPostExecute() {
        activity.priceView.setText(StringUtils.format.format(this.totalPrice));
        activity.quantityView.setText(StringUtils.format.format((double) this.totalQty));
        activity.amountView.setText(StringUtils.format.format((double) this.totalAmount));

        activity.isCalculating = false;
        if (activity.pendingReload) {
            // The flag is cleared before reloadTotals, so the reload that was asked for runs only
            // once here.
            activity.pendingReload = false;
            activity.reloadTotals();
        }
    }
}
