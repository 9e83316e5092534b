/*
 * Handles the dealer details reply and the website URL list for `Dealer_Stock_Activity`, and
 * decides which load the activity runs next. A details reply with dealer entries leads to
 * `loadProductStock`. An empty or rejected reply leads to `loadDealerCheckInOut`. An error only
 * closes the progress dialog and starts no further load.
 */
package app.ui2;

import android.util.Log;

import app.data.ListCallback;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Dealer_Stock_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DealerStockCallback implements ListCallback, ResultCallback {
    public final Dealer_Stock_Activity activity;

    public DealerStockCallback(Dealer_Stock_Activity activity) {

        this.activity = activity;
    }


    @Override
    public void onError(int code, String error) {
        if (activity.progressDialog != null)
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismissDialog();
            }
    }

    @Override
    public void onSuccess2(String result) {
        // Checks the reply with `FormUtils.checkLog` under the "DealerDetails" tag; a failed check
        // skips parsing and goes straight to check-in/out.
        if (FormUtils.checkLog("=", result, "DealerDetails", result)) {
            String jsonMainObject = AppUtils.getResponseBody(result);
            jsonMainObject = StringUtils.clean(jsonMainObject);

            Log.e("DealerDetails", "=".concat(jsonMainObject));

            // Replaces the activity's map, so results from any earlier reply are dropped.
            activity.dealerStateIds = AppUtils.parseMap(jsonMainObject);


            if (activity.dealerStateIds.isEmpty()) {
                activity.loadDealerCheckInOut();
            } else {
                activity.loadProductStock();
            }

        } else {
            activity.loadDealerCheckInOut();
        }
    }

    @Override
    public void onResult2(ArrayList webURLList) {
        // An empty list leaves `searchText` unchanged; only the first row's "WebsiteURL" is read.
        if (webURLList.size() > 0) {

            HashMap<String, Object> data = (HashMap) webURLList.get(0);

            activity.searchText = StringUtils.asString(data.get("WebsiteURL"));

            Log.e("sReportURL", "=" + activity.searchText);

        }
    }
}
