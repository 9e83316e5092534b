package app.ui2;

import android.util.Log;

import com.employee.tracker.Add_Order_Activity;

import app.dialog.ConfirmCallback;
import app.data.ListCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.listener.FormUtils;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callback class for Add_Order_Activity — implements ConfirmCallback + ListCallback + ResultCallback.
 *   - onClose finishes the activity
 *   - onSuccess2 builds the product list from the ProductAuto response
 *   - onResult2 stores the received list; mode 1 also selects and shows the first vessel
 */
public final class AddOrderCallback implements ConfirmCallback, ListCallback, ResultCallback {

    /** Strategy type */
    public final int mode;

    /** Outer activity */
    public final Add_Order_Activity activity;

    // ─── Constructor ──────────────────────────────────────────────────────────

    /** Constructor receiving Add_Order_Activity and a mode value */
    public AddOrderCallback(Add_Order_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Errors are dropped. isSearchingProducts is reset only on success in this class.
     */
    @Override
    public void onError(int errorCode, String message) {
        // No-op
    }

    @Override
    public void onSuccess2(String response) {
        // Parse the ProductAuto response and build the product adapter
        Add_Order_Activity activity = this.activity;
        // The flag is cleared before parsing, so it is reset even if the response is empty.
        activity.isSearchingProducts = false;
        Log.e("ProductAuto", "=" + response);
        String parsed = StringUtils.clean(AppUtils.getData(response));
        activity.productList = RequestParams.parseList("=", parsed, "ProductAuto", parsed);
        // A new adapter, mode 1, replaces the old one on every response.
        activity.productAdapter = new OrderItemAdapter(activity, 1);
        activity.productAdapter.notifyDataSetChanged();
        activity.productListView.setAdapter(activity.productAdapter);
        // 0 is View.VISIBLE and 8 is View.GONE. The list area is shown only when products came
        // back.
        if (activity.productList.size() > 0) {
            activity.productListLayout.setVisibility(0);
        } else {
            activity.productListLayout.setVisibility(8);
        }
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onResult2(ArrayList items) {
        switch (mode) {
            case 1:
                activity.vesselList = items;
                // On an empty list vesselList is still replaced, but mapVessel and the label
                // keep their previous values.
                if (items.size() > 0) {
                    activity.mapVessel = (HashMap) activity.vesselList.get(0);
                    FormUtils.setTextFromMap(activity.vesselNameText, "VesselName", activity.mapVessel);
                }
                break;
            default:
                activity.depotList = items;
                break;
        }
    }
}
