/*
 * Drives the paged LR order list on LR_List_Activity. Each page reply is parsed and appended to
 * fetchedOrderArrayList and pendingEntries, with hasMore tracking whether more pages may follow.
 * After each page it either runs a reload queued by reloadPending or starts LrCountTask.
 * Swipe-to-refresh resets paging to page 1 and reloads, a URL lookup builds the share link in
 * searchText, and errors show a Retry dialog.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import com.employee.tracker.LR_List_Activity;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.text.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public final class LRListCallbacks
        implements ListCallback,
        ResultCallback,
        SwipeRefreshLayout.OnRefreshListener {
    public final LR_List_Activity activity; public LRListCallbacks(LR_List_Activity a) {activity = a;}
    @Override
    public void onError(int errorCode, String message) {
        // The session dialog is closed only if it exists and is showing.
        if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
            activity.sessionHelper.close();
        }

        new ErrorDialog(activity, errorCode, message, "Cancel", "Retry",
                new TrackerCallbacks(this, 20)).show();
    }

    @Override
    public void onSuccess2(String response) {
        LR_List_Activity a = activity;
        if (a.sessionHelper != null && a.sessionHelper.isShowing()) a.sessionHelper.close();
        a.progressBar.setVisibility(View.GONE);
        Log.e("LRDetails", "=" + response);
        // A reply without data leaves tempList empty, so it is handled like a final, empty page.
        ArrayList<HashMap<String, Object>> tempList = new ArrayList<>();
        if (AppUtils.hasData(response)) {
            String json = StringUtils.nullSafe(AppUtils.getData(response));
            Log.e("LRDetails", "=" + json);
            tempList = AppUtils.parseList(json);
        }

        // A non-empty page is appended to both fetchedOrderArrayList and pendingEntries, and hasMore stays true
        // so another page may follow.
        if (!tempList.isEmpty()) {
            a.fetchedOrderArrayList.addAll(tempList);
            a.pendingEntries.addAll(tempList);
            a.hasMore = true;
            if (a.adapter != null) {
                a.adapter.notifyDataSetChanged();
            } else {
                // The adapter is created on the first non-empty page and only notified on later
                // ones.
                a.adapter = new RecordListAdapter(activity);
                a.orderList.setAdapter(a.adapter);
            }
        } else {
            a.hasMore = false;
            // An empty first page still installs a fresh adapter, so the list is replaced instead
            // of keeping old rows.
            if (a.pageIndex == 1) {
                a.adapter = new RecordListAdapter(activity);
                a.orderList.setAdapter(a.adapter);
            }
        }

        // Loading is cleared before the reloadPending check, so loadOrders can start a new
        // request.
        a.isLoadingData = false;
        // A reload queued during the fetch runs instead of the count task, and the flag is reset
        // first so it runs only once.
        if (a.reloadPending) {
            a.reloadPending = false;
            a.loadOrders();
        } else {
            new LrCountTask(a).start();
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        // With an empty list searchText is left unchanged.
        if (list.size() > 0) {
            activity.searchText = StringUtils.toText(((HashMap) list.get(0)).get("WebsiteURL"));
            Log.e("sReportURL", "=" + activity.searchText);
            String id = AppUtils.readString(activity.getApplicationContext(), "EmployeeID");
            // The site URL, share path and stored EmployeeID are combined by UrlBuilder.build; the
            // result ends with the "&oid=" parameter.
            activity.searchText = UrlBuilder.build(new StringBuilder(), activity.searchText, "/Arpt/FrmShareOrderLR.aspx?empid=", id, "&oid=");
        }
    }

    @Override
    public void onRefresh() {
        LR_List_Activity a = activity;
        // The swipe spinner is stopped at once, and progress is shown by the normal loading path.
        a.swipeRefresh.setRefreshing(false);
        a.hasMore = true;
        a.pageIndex = 1;
        a.loadOrders();
    }
}
