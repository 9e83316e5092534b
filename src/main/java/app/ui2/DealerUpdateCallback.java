/*
 * Callback for the dealer update screen, used both for dealer selection and for the update
 * request. A selection stores the dealer's id and name on the activity, shows the name and asks
 * the activity to load details. A request error closes the progress dialog and opens an
 * ErrorDialog offering Cancel and Retry. A successful response shows a confirmation toast and
 * finishes the activity, otherwise the server's message is toasted. onEmployeesSelected has no
 * body.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.TextView;

import com.employee.tracker.Dealer_Update_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class DealerUpdateCallback implements SelectionCallback, ResultCallback {

    public final Dealer_Update_Activity activity;

    public DealerUpdateCallback(Dealer_Update_Activity da) {
        this.activity = da;
    }

    @Override
    public void onDetailsLoaded(HashMap map2,HashMap map) {
        // The unboxing cast throws NullPointerException when DealerID is missing and
        // ClassCastException when it is not an Integer; the second map argument is not read.
        int dealerId = (Integer) map2.get("DealerID");
        this.activity.dealerId = dealerId;

        Object dealerNameObj = map2.get("DealerCompanyName");
        String dealerName = StringUtils.toStr(dealerNameObj);
        this.activity.dealerName = dealerName;

        TextView dealerNameText = this.activity.dealerNameText;
        // The label is set before loadDealerDetails runs, so it already shows the new name
        // whatever that call does.
        dealerNameText.setText(this.activity.dealerName);
        this.activity.loadDealerDetails();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Dealer_Update_Activity activity = this.activity;
        Dialog progressDialog = activity.progressDialog;
        // The progress dialog is closed only when it exists and is showing, so an error that
        // arrives before it was created does not throw.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.activity.progressDialog.closeDialog();
        }
        CallbackRouter errorCallback = new CallbackRouter(this, 3);
        ErrorDialog errorDialog = new ErrorDialog(this.activity, errorCode, errorMsg, "Cancel", "Retry", errorCallback);
        errorDialog.show();
    }

    @Override
    public void onSuccess2(String response) {
        Dealer_Update_Activity activity = this.activity;
        Dialog hasValidData = activity.progressDialog;
        // Success when the count is positive or, failing that, isSuccess holds; because of
        // short-circuiting, isSuccess runs only when the count is zero or below.
        if (RequestParams.dismissLogAndCount(hasValidData, "=", response, "UpdateResult", response) > 0 ||
          AppUtils.isSuccess(response)) {
            AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887260));
            // The toast uses the application context, so it still shows after the activity
            // finishes on the next line.
            this.activity.finish();
        } else {
            String formattedError = StringUtils.clean(AppUtils.extractMessage(response));

            AppUtils.showToast(1, this.activity.getApplicationContext(), formattedError);
        }
    }

    @Override
    public void onEmployeesSelected(ArrayList employees) {
    }
}
