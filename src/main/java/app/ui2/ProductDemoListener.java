/*
 * Receives the result of the product demo list request for Product_Demo_Activity. Errors close the
 * session dialog and offer a retry. A usable response replaces pendingItems with the parsed list,
 * and filtered results are stored as filteredItems.
 */
package app.ui2;

import android.util.Log;

import app.dialog.ErrorDialog;
import app.data.ListCallback;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Product_Demo_Activity;

import java.util.ArrayList;

public final class ProductDemoListener implements ListCallback, ResultCallback {

    public final Product_Demo_Activity activity;

    public ProductDemoListener(Product_Demo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The dialog is closed only if it exists and is showing; Retry goes back through a
        // CallbackHandler with action 25.
        if (activity.session != null && activity.session.isShowing()) {
            activity.session.closeDialog();
        }

        CallbackHandler retry = new CallbackHandler(this, 25);

        new ErrorDialog(activity, code, message, "Cancel", "Retry", retry).show();
    }

    @Override
    public void onSuccess2(String rawResponse) {
        // When dismissAndLog returns false, pendingItems keeps its previous contents.
        if (FormUtils.dismissAndLog(activity.session, "=", rawResponse, "PRODUCTDEMO", rawResponse)) {
            String decodedResponse = StringUtils.normalize(AppUtils.decodeResponse(rawResponse));
            activity.pendingItems = RequestParams.parseList("=", decodedResponse, "PRODUCTDEMO", decodedResponse);
            Log.e("size", "=" + activity.pendingItems.size());
        }
        // requestRefresh runs on every success call, including a rejected response, so the screen
        // is refreshed with whatever list is current.
        activity.requestRefresh();
    }

    @Override
    public void onResult2(ArrayList result) {
        // The result list is stored as given, replacing the previous filtered list.
        activity.filteredItems = result;
    }
}
