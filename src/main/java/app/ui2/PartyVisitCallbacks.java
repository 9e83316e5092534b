/*
 * Stores the list delivered to onResult2 as the activity's selectedItems, and reloads parties from
 * the first page on pull-to-refresh.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.ListCallback;

import com.employee.tracker.Party_Visit_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List and pull-to-refresh callbacks for Party_Visit_Activity.
 */
public final class PartyVisitCallbacks implements ListCallback, SwipeRefreshLayout.OnRefreshListener {

    public final Party_Visit_Activity activity;
    public PartyVisitCallbacks(Party_Visit_Activity activity) { this.activity = activity; }

    @Override
    public void onResult2(ArrayList rows) {
        final ArrayList<HashMap<String, Object>> data = rows;
        activity.selectedItems = data;
    }


    @Override
    public void onRefresh() {
        // The spinner stops at once, and paging is reset to page 1 with firstLoad set before
        // loadParties runs, so the reload starts from the beginning.
        activity.swipeRefresh.setRefreshing(false); activity.firstLoad = true;
        activity.pageIndex = 1; activity.loadParties();
    }
}
