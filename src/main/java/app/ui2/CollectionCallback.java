/*
 * Receives the result of a dealer-list request for the collection list activity and updates that
 * activity's list state. On error it closes the progress dialog, clears isLoading and shows an
 * ErrorDialog whose Retry goes through an ActionDispatcher. On success it parses the response,
 * appends any records to dealerItems, creates or refreshes the adapter, and then decides whether
 * to reload, start a BackgroundTask once, or just mark the list as refreshing. onResult2 stores a
 * list it is handed into pendingDealers.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.location.BackgroundTask;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Collection_List_Activity;

import java.util.ArrayList;

public final class CollectionCallback implements ResultCallback, ListCallback {

    public final Collection_List_Activity activity;

    public CollectionCallback(Collection_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        // The dialog may be null or already hidden, so it is dismissed only when it is showing;
        // isLoading is cleared so a later load is not blocked.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismissProgress();
        }

        Collection_List_Activity collectionActivity = this.activity;
        collectionActivity.isLoading = false;
        ActionDispatcher retryHandler = new ActionDispatcher(this, 8);
        (new ErrorDialog(this.activity, code, message, "Cancel", "Retry", retryHandler)).show();
    }

    @Override
    public void onSuccess2(String response) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismissProgress();
        }

        this.activity.progressBar.setVisibility(View.GONE);
        Log.e("Result", "=" + response);
        ArrayList records = new ArrayList();
        // The payload is parsed only when the response reports more than zero records; otherwise
        // records stays the empty list.
        if (AppUtils.countRecords(response) > 0) {
            String payload = StringUtils.clean(AppUtils.extractPayload(response));
            Log.e("sData", "=".concat(payload));
            records = AppUtils.parseList(payload);
        }

        // A non-empty page is appended and sets needsRefresh; an empty page clears it, and on page
        // 1 a fresh adapter is still set so the list shows as empty.
        if (!records.isEmpty()) {
            this.activity.dealerItems.addAll(records);
            this.activity.needsRefresh = true;
            if (this.activity.listAdapter != null) {
                this.activity.listAdapter.notifyDataSetChanged();
            } else {
                this.activity.listAdapter = new RecordListAdapter(this.activity);
                this.activity.dealerListView.setAdapter(this.activity.listAdapter);
            }
        } else {
            this.activity.needsRefresh = false;
            if (this.activity.pageIndex == 1) {
                this.activity.listAdapter = new RecordListAdapter(this.activity);
                this.activity.dealerListView.setAdapter(this.activity.listAdapter);
            }
        }

        this.activity.isLoading = false;
        // A pending reload runs loadDealers once; otherwise the first success starts
        // BackgroundTask mode 10, guarded by isRecentLoaded, and each later success only sets
        // isRefreshing.
        if (this.activity.reloadPending) {
            this.activity.reloadPending = false;
            this.activity.loadDealers();
        } else if (!this.activity.isRecentLoaded) {
            this.activity.isRecentLoaded = true;
            this.activity.isRefreshing = false;
            (new BackgroundTask(this.activity, 10)).execute();
        } else {
            this.activity.isRefreshing = true;
        }

    }

    @Override
    public void onResult2(ArrayList list) {
        this.activity.pendingDealers = list;
    }
}
