/*
 * Handles paged responses for the product plan screen. A success appends the parsed items to
 * planItems and marks more pages as available. An empty page marks the end instead and, on page
 * one only, installs an empty adapter. The method then clears isLoading and either runs a queued
 * reload or starts TargetSumTask. An error clears isLoading and offers Cancel or Retry, and
 * onResult2 stores the option list.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.ProductPlan_Activity;

import java.util.ArrayList;

public final class ProductPlanCallback implements ListCallback, ResultCallback {
    public final ProductPlan_Activity activity;

    public ProductPlanCallback(ProductPlan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        ProductPlan_Activity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) activity.progressDialog.dismissSafely();
        activity.isLoading = false;
        new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new MultiCallback(this, 28)).show();
    }

    @Override
    public void onSuccess2(String json) {
        ProductPlan_Activity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) activity.progressDialog.dismissSafely();
        // 8 is View.GONE, so the load-more view is hidden on every successful response.
        activity.loadMoreView.setVisibility(8);
        Log.e("Result", "=" + json);
        ArrayList items = new ArrayList();
        // Items are parsed only when the result count is positive. Otherwise items stays an empty
        // list and takes the no-more-data path below.
        if (AppUtils.getResultCount(json) > 0) {
            json = StringUtils.normalize(AppUtils.getData(json));
            Log.e("sData", "=" + json);
            items = AppUtils.parseList(json);
        }
        if (!items.isEmpty()) {
            activity.planItems.addAll(items);
            activity.hasMore = true;
            // An existing adapter is notified rather than replaced because planItems grew in
            // place. A new adapter is created only when none exists yet.
            if (activity.planAdapter != null) {
                activity.planAdapter.notifyDataSetChanged();
            } else {
                activity.planAdapter = new ProductPlanAdapter(activity);
                activity.listView.setAdapter(activity.planAdapter);
            }
        } else {
            activity.hasMore = false;
            // An empty first page means there is no data at all, so an adapter is still set to
            // show the empty list. Later empty pages keep the rows already shown.
            if (activity.pageNumber == 1) {
                activity.planAdapter = new ProductPlanAdapter(activity);
                activity.listView.setAdapter(activity.planAdapter);
            }
        }
        activity.isLoading = false;
        // A reload requested during this load runs now, and TargetSumTask waits for that reload's
        // own response.
        if (activity.reloadPending) {
            activity.reloadPending = false;
            activity.loadPlans();
        } else {
            new TargetSumTask(activity, 1).execute();
        }
    }

    @Override
    public void onResult2(ArrayList array) {
        this.activity.optionList = array;
    }
}
