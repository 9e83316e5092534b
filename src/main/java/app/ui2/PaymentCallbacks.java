/*
 * Handles the network results of the dealer-payment screen. An error closes the progress helper if
 * it is showing and offers Cancel and Retry through DispatchListener mode 25.
 */
package app.ui2;

import android.util.Log;

import com.employee.tracker.DealerPayment_Activity;

import java.util.ArrayList;

import app.dialog.ErrorDialog;
import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class PaymentCallbacks implements ResultCallback, ListCallback {
    public final DealerPayment_Activity activity;

    public PaymentCallbacks(DealerPayment_Activity target) {
        this.activity = target;
    }

    @Override
    public final void onError(int i, String str) {
        if (activity.requestHelper != null && activity.requestHelper.isShowing()) {
            activity.requestHelper.close();
        }
        new ErrorDialog(activity, i, str, "Cancel", "Retry", new DispatchListener(this, 25)).show();
    }

    @Override
    public final void onSuccess2(String str) {
        if (FormUtils.dismissAndCheck(activity.requestHelper, "=", str, "Payment", str)) {
            String osResponse = StringUtils.normalize(AppUtils.getData(str));
            Log.e("Payment", "=".concat(osResponse));
            // The payment list is replaced, so the selection goes back to the first row.
            activity.selectedRow = 0;
            activity.payments = AppUtils.parseList(osResponse, "");
        }
        // Called even when the check fails, so dealers load after every successful callback.
        activity.loadDealers();
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        activity.pendingPayments = arrayList;
    }
}
