/*
 * Serves ProductPlan_Update_Activity as a selection and request callback. Loaded dealer details
 * fill the dealer header and start product loading. A request error dismisses the progress dialog
 * and offers Cancel or Retry. A save response either shows a toast and closes the screen, or shows
 * the error text parsed from the response.
 */
package app.ui2;

import android.app.Dialog;

import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.ProductPlan_Update_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductPlanUpdateCallback implements SelectionCallback, ResultCallback {

    public final ProductPlan_Update_Activity activity;

    public ProductPlanUpdateCallback(ProductPlan_Update_Activity productPlanUpdateActivity) {
        this.activity = productPlanUpdateActivity;
    }

    @Override
    public void onDetailsLoaded(HashMap map, HashMap map2) {
        String dealerName;
        // DealerID must be present as an Integer; a missing key or another type throws here before
        // any view is filled.
        activity.dealerId = ((Integer) map.get("DealerID")).intValue();
        dealerName = StringUtils.toStringSafe(map.get("DealerCompanyName"));
        ProductPlan_Update_Activity activity2 = this.activity;
        activity2.dealerNameText.setText(dealerName);
        RequestParams.fillText(map, "DealerCompanyName", activity2.dealerNameText);
        RequestParams.fillText(map, "ContactNo1", activity2.contactNo1Text);
        RequestParams.fillText(map, "Address", activity2.addressText);

        // The second map goes into a static field, shared by every instance of the activity, and
        // is set before loadProducts is called.
        ProductPlan_Update_Activity.dealerDetails = map2;
        activity2.loadProducts();
    }

    @Override
    public void onError(int error, String message) {
        ProductPlan_Update_Activity activity2 = this.activity;
        Dialog progressDialog = activity2.progressDialog;
        // Dismisses only a dialog that exists and is showing, so an error with no visible progress
        // dialog skips this step.
        if (progressDialog != null && progressDialog.isShowing()) {
            activity2.progressDialog.dismissProgress();
        }

        PickerAction actionListener = new PickerAction(this,  0);
        ProductPlan_Update_Activity activity = this.activity;
        // The error dialog shows the code and message with Cancel and Retry buttons, and a
        // PickerAction built on this callback handles the press.
        new ErrorDialog( activity, error, message, "Cancel", "Retry", actionListener).show();
    }

    @Override
    public void onEmployeesSelected(ArrayList arrayList) {
    }

    @Override
    public void onSuccess2(String response) {
        int status = RequestParams.checkStatus(
                activity.progressDialog,
                "=",
                response,
                "ResultPlan",
                response
        );
        // A status above zero counts as success, showing a toast and finishing the activity; zero
        // or below shows the cleaned error text parsed from the same response and keeps the screen
        // open.
        if (status > 0) {
            AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(2131887342));
            ProductPlan_Update_Activity activity = this.activity;
            activity.finish();
            return;
        }
        String errorMessage = StringUtils.clean(AppUtils.parseError(response));
        AppUtils.showToast(1, this.activity.getApplicationContext(), errorMessage);
    }
}
