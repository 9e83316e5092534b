/*
 * Receives dealer page results and employee filter choices for DealerListActivity. A successful
 * response appends parsed dealers and updates the adapter, while an error shows a dialog with
 * Retry. Both paths clear the fetching flag. After a success, any fetch queued in the meantime
 * runs; otherwise the paging flags are updated. A chosen filter restarts paging from page 1.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;

import com.employee.tracker.DealerListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.dialog.ErrorDialog;
import app.dialog.SelectionCallback2;
import app.listener.FormUtils;
import app.location.BackgroundTask;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class DealerDataListener implements SelectionCallback2, ResultCallback {

    public final DealerListActivity activity;

    public DealerDataListener(DealerListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Dialog loadingDialog = activity.loadingDialog;
        if(loadingDialog != null && loadingDialog.isShowing()) {
            activity.loadingDialog.close();
        }

        activity.isDealerFetching = false;
        // 8 is View.GONE.
        activity.progressBar.setVisibility(8);
        // DispatchListener kind 22 receives the Cancel or Retry choice from the error dialog.
        DispatchListener errorCallback = new DispatchListener(this, 22);
        new ErrorDialog(activity, code, message, "Cancel", "Retry", errorCallback).show();
    }

    @Override
    public void onSuccess2(String response) {
        Dialog loadingDialog = activity.loadingDialog;
        if(loadingDialog != null && loadingDialog.isShowing()) {
            activity.loadingDialog.close();
        }

        activity.progressBar.setVisibility(8);
        ArrayList dealers = new ArrayList();
        // The body is parsed only when logAndCheck accepts it for DealerPaging; otherwise dealers
        // stays empty and the response is handled as a page without rows.
        if(FormUtils.logAndCheck("=", response, "DealerPaging", response)) {
            String resultJson = StringUtils.clean(AppUtils.decodeResponse(response));
            dealers = RequestParams.parseList("=",
            resultJson, "DealerData", resultJson, "");
        }
        Log.e("tempDealer", "=" + dealers.size());
        if(!dealers.isEmpty()) {
            activity.dealers.addAll(dealers);
            activity.isFirstLoad = true;
            // Page 1 always gets a fresh adapter; later pages refresh the existing one, or create
            // one if none has been set yet.
            if(activity.pageIndex == 1) {
                activity.adapter = new RecordListAdapter(activity);
                activity.dealerList.setAdapter(activity.adapter);
            }
            else if(activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            else {
                activity.adapter = new RecordListAdapter(activity);
                activity.dealerList.setAdapter(activity.adapter);
            }
        }
        else {
            activity.isFirstLoad = false;
            // An empty first page still sets a new adapter, so the list is rebuilt even with no
            // rows.
            if(activity.pageIndex == 1) {
                activity.adapter = new RecordListAdapter(activity);
                activity.dealerList.setAdapter(activity.adapter);
            }
        }
        activity.isDealerFetching = false;
        // A fetch requested while this one was running is started now, and the paging flags below
        // are left unchanged.
        if(activity.pendingFetch) {
            activity.pendingFetch = false;
            activity.fetchDealers();
        }
        else {
            // When hasMorePages is false it is set back to true, isSearching is cleared and
            // BackgroundTask kind 13 runs; otherwise only isSearching is set.
            if(!activity.hasMorePages) {
                activity.hasMorePages = true;
                activity.isSearching = false;
                new BackgroundTask(activity, 13).execute();
                return;
            }
            activity.isSearching = true;
        }
    }

    @Override
    public void onCancel() {
        this.activity.employeeFilter.size();
    }

    @Override
    public void onResult(HashMap filter) {
        this.activity.pageIndex = 1;
        this.activity.isFirstLoad = true;
        activity.employeeFilter = filter;
        activity.fetchDealers();
    }

}
