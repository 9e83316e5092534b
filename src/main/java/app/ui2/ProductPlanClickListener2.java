/*
 * Handles clicks on the product plan update screen. Action 0 closes the screen, action 1 submits,
 * and any other value opens an employee picker.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.util.AppUtils;

import com.employee.tracker.ProductPlan_Update_Activity;

import java.util.ArrayList;

public final class ProductPlanClickListener2 implements View.OnClickListener {
    public final int action;
    public final ProductPlan_Update_Activity activity;

    public ProductPlanClickListener2(ProductPlan_Update_Activity productPlan_Update_Activity, int i) {
        this.action = i;
        this.activity = productPlan_Update_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        ProductPlan_Update_Activity productPlan_Update_Activity = this.activity;
        switch (i) {
            case 0:
                productPlan_Update_Activity.finish();
                return;
            case 1:
                // Submission needs at least one entry in items; an empty list shows a toast
                // instead.
                if (productPlan_Update_Activity.items.size() > 0) {
                    productPlan_Update_Activity.submit();
                    return;
                } else {
                    AppUtils.showToast(1, productPlan_Update_Activity.getApplicationContext(), productPlan_Update_Activity.getResources().getString(2131886609));
                    return;
                }
            default:
                // The picker starts from an empty list plus the static selectedItems, and reports
                // back through ProductPlanUpdateCallback.
                new EmployeeSelectDialog(productPlan_Update_Activity, false, false, new ArrayList(), ProductPlan_Update_Activity.selectedItems, new ProductPlanUpdateCallback(productPlan_Update_Activity)).show();
                return;
        }
    }
}
