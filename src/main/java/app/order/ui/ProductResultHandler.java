/*
 * Receives product-page responses and the cart list for OrderProductFragment. onError closes the
 * progress dialog and shows an ErrorDialog with Cancel and Retry, whose choice goes to
 * ResultHandler with code 21. onSuccess2 clears the loading flag and either restarts a pending
 * reload or parses the page into the fragment's items, tracking hasMore. onResult2 stores the cart
 * list and refreshes the header and totals.
 */
package app.order.ui;

import android.app.Dialog;

import com.employee.order.Add_Order_Activity_6;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener2.ResultHandler;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductResultHandler implements ListCallback, ResultCallback {
    public final OrderProductFragment owner;

    public ProductResultHandler(OrderProductFragment orderProductFragment) {
        this.owner = orderProductFragment;
    }

    @Override // app.data.ListCallback
    public void onError(int i, String str) {
        OrderProductFragment orderProductFragment = this.owner;
        Dialog dialog = orderProductFragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            orderProductFragment.progressDialog.dismissRipple();
        }
        new ErrorDialog(orderProductFragment.requireActivity(), i, str, "Cancel", "Retry", new ResultHandler(this, 21)).show();
    }

    @Override // app.util.ResultCallback
    public void onSuccess2(String str) {
        RequestParams.log("=", str, "PRODUCTResult");
        OrderProductFragment orderProductFragment = this.owner;
        Dialog dialog = orderProductFragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            orderProductFragment.progressDialog.dismissRipple();
        }
        // isLoading is cleared before any other step so that loadProducts, called just below, can
        // start a new request.
        orderProductFragment.isLoading = false;
        // A reload was requested while this page was loading
        if (orderProductFragment.refreshPending) {
            // In this case the response is dropped without being parsed, and loading starts again.
            orderProductFragment.refreshPending = false;
            orderProductFragment.loadProducts();
            return;
        }
        // The response is decoded and then normalized before being parsed into a list of rows.
        String data = StringUtils.normalize(AppUtils.decode(str));
        ArrayList list = RequestParams.logAndParse("=", data, "PRODUCTData", data);
        // Page 1 replaces items, and any later page is appended to them.
        if (orderProductFragment.currentPage == 1) {
            orderProductFragment.items = new ArrayList<>();
        }
        if (list.size() > 0) {
            orderProductFragment.hasMore = true;
            orderProductFragment.items.addAll(list);
        } else {
            // When a later page is empty, hasMore becomes false and the method returns. If
            // searchInput is reported as not empty, items are first cleared and loadNextPage is
            // called. For example, an empty page 3 with search text leaves an empty list.
            if (orderProductFragment.currentPage != 1) {
                if (!ActionMatcher.isEmpty(orderProductFragment.searchInput)) {
                    orderProductFragment.items = new ArrayList<>();
                    orderProductFragment.loadNextPage();
                }
                orderProductFragment.hasMore = false;
                return;
            }
            // An empty first page leaves an empty list, and then loadNextPage still runs.
            orderProductFragment.items = new ArrayList<>();
        }
        orderProductFragment.loadNextPage();
    }

    @Override // app.util.ResultCallback
    public void onResult2(ArrayList arrayList) {
        // The first cart entry becomes the activity's resultMap, whose DepoID submitOrder sends.
        // An empty list leaves the previous resultMap in place.
        this.owner.cartItems = arrayList;
        if (arrayList.size() > 0) {
            ((Add_Order_Activity_6) this.owner.requireActivity()).resultMap = (HashMap) this.owner.cartItems.get(0);
        }
        this.owner.updateHeader();
        this.owner.refreshTotals();
    }
}
