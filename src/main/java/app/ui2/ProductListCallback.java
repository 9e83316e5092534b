package app.ui2;

import com.employee.tracker.ProductList_Activity;

/**
 * Holds the product list screen whose products CallbackDispatcher kind 22 loads again on retry.
 */
public final class ProductListCallback {
    public final ProductList_Activity activity;

    public ProductListCallback(ProductList_Activity activity) {
        this.activity = activity;
    }
}
