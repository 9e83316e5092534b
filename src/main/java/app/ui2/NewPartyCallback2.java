/*
 * Receives the paged party list for NewParty_Activity and keeps the activity's lists, adapter and
 * paging flags in step. An error closes the progress dialog and offers Retry through an
 * EventDispatcher of kind 17. A successful page is appended to both partyList and tempPartyList;
 * then isLoading is cleared, and either a pending reload runs or PriorityCounter starts. onResult2
 * only replaces filteredPartyList.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.widget.BaseAdapter;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.NewParty_Activity;

import java.util.ArrayList;

public final class NewPartyCallback2 implements ListCallback, ResultCallback {
    public final NewParty_Activity activity;

    public NewPartyCallback2(NewParty_Activity newParty_Activity) {
        this.activity = newParty_Activity;
    }

    @Override 
    public void onError(int code, String message) {
        NewParty_Activity newParty_Activity = this.activity;
        Dialog dialog = newParty_Activity.partyPresenter;
        if (dialog != null && dialog.isShowing()) {
            newParty_Activity.partyPresenter.close();
        }
        new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new EventDispatcher(this, 17)).show();
    }

    @Override 
    public void onSuccess2(String result) {
        NewParty_Activity newParty_Activity = this.activity;
        Dialog dialog = newParty_Activity.partyPresenter;
        if (dialog != null && dialog.isShowing()) {
            newParty_Activity.partyPresenter.close();
        }
        newParty_Activity.loadingProgress.setVisibility(8);
        // If the two lists differ in size, tempPartyList is rebuilt as a copy of partyList, so the
        // page appended below keeps them equal. For example, 20 parties and 5 in temp become 20
        // and 20, and a page of 10 makes both 30.
        if (newParty_Activity.tempPartyList.size() != newParty_Activity.partyList.size()) {
            newParty_Activity.tempPartyList = new ArrayList<>();
            newParty_Activity.tempPartyList.addAll(newParty_Activity.partyList);
        }
        Log.e("sResult", "=" + result);
        ArrayList arrayList = new ArrayList();
        // A failed response is treated like an empty page.
        if (AppUtils.isSuccess(result)) {
            String data = StringUtils.clean(AppUtils.getData(result));
            Log.e("sData", "=".concat(data));
            arrayList = AppUtils.parseList(data);
        }
        // An empty page ends paging. On page 1 a fresh adapter is also set, so the list view shows
        // the current, possibly empty, list.
        if (arrayList.isEmpty()) {
            newParty_Activity.hasMorePages = false;
            if (newParty_Activity.pageIndex == 1) {
                NewParty_Activity newParty_Activity2 = this.activity;
                EmployeeListAdapter checkOutAdapter = new EmployeeListAdapter(newParty_Activity2);
                newParty_Activity2.partyAdapter = checkOutAdapter;
                newParty_Activity2.partyListView.setAdapter(checkOutAdapter);
            }
        } else {
            newParty_Activity.partyList.addAll(arrayList);
            newParty_Activity.tempPartyList.addAll(arrayList);
            newParty_Activity.hasMorePages = true;
            // An existing adapter is only notified; the first non-empty page creates one.
            BaseAdapter baseAdapter = newParty_Activity.partyAdapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            } else {
                NewParty_Activity newParty_Activity3 = this.activity;
                EmployeeListAdapter checkOutAdapter2 = new EmployeeListAdapter(newParty_Activity3);
                newParty_Activity3.partyAdapter = checkOutAdapter2;
                newParty_Activity3.partyListView.setAdapter(checkOutAdapter2);
            }
        }
        // Cleared before the reload check, so the flag is false on both paths. A pending reload is
        // used once: its flag is reset, loadDealers runs, and PriorityCounter is skipped on this
        // call.
        newParty_Activity.isLoading = false;
        if (newParty_Activity.reloadRequested) {
            newParty_Activity.reloadRequested = false;
            newParty_Activity.loadDealers();
            return;
        }
        new PriorityCounter(newParty_Activity).execute();
    }

    @Override 
    public void onResult2(ArrayList arrayList) {
        this.activity.filteredPartyList = arrayList;
    }
}
