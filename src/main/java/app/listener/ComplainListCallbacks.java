/*
 * Loads the item list shown on the complaint-add screen from a text response, rebuilding its
 * adapter on each response, and stores a separately delivered list as the activity's dealerList.
 * Errors only close the progress ripple and show the user no message.
 */
package app.listener;

import app.data.ListCallback;

import app.util.StringUtils;
import app.util.ResultCallback;

import app.util.AppUtils;

import android.util.Log;
import android.view.View;

import com.employee.customercomplain.Customer_Complain_Add_Activity;

import java.util.ArrayList;

public final class ComplainListCallbacks implements ListCallback, ResultCallback {
    public final Customer_Complain_Add_Activity activity;

    public ComplainListCallbacks(Customer_Complain_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.dismissRipple();
        }
    }

    @Override
    public void onSuccess2(String response) {
        // Unlike onError, this dismisses without a check, so sessionHelper must be non-null when a
        // response arrives.
        activity.sessionHelper.dismissRipple();
        Log.e("QCList", "=" + response);
        // The list is reset before the success check, so a failed response shows an empty, hidden
        // list rather than the previous items.
        activity.qcItemList = new ArrayList();
        if (AppUtils.isSuccess(response)) {
            String data = StringUtils.clean(AppUtils.extractData(response));
            Log.e("QCList", "=" + data);
            activity.qcItemList = AppUtils.parseList(data, "");
        }
        if (activity.qcItemList.size() > 0) {
            activity.itemList.setVisibility(View.VISIBLE);
        } else {
            activity.itemList.setVisibility(View.GONE);
        }
        // A new adapter is created after qcItemList has been replaced, on every response.
        activity.dataHelper = new MultiTypeListAdapter(activity);
        activity.itemList.setAdapter(activity.dataHelper);
    }

    @Override
    public void onResult2(ArrayList list) {
        activity.dealerList = list;
    }
}
