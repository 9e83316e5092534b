/*
 * Handles two clicks on the product list screen. Mode 0 resets paging to the first page and
 * reloads products. Any other mode opens a list dialog over selectedProducts whose selection goes
 * to a MultiCallback tagged 26.
 */
package app.ui2;

import android.view.View;

import app.dialog.ListDialog;
import com.employee.tracker.ProductList_Activity;

public final class ProductListClickHandler implements View.OnClickListener {
    public final int mode;
    public final ProductList_Activity activity;

    public ProductListClickHandler(ProductList_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ProductList_Activity activity = this.activity;
                // The page is reset before loading, so the load starts again from page 1 instead
                // of continuing from the last page.
                activity.pageNumber = 1;
                activity.loadProducts();
                return;
            }
            default: {
                ProductList_Activity activity = this.activity;
                new ListDialog(activity, 2131887096, "Typename", activity.selectedProducts, new MultiCallback(this, 26)).show();
                return;
            }
        }
    }
}
