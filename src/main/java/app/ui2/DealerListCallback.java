/*
 * Fills DealerListActivity's menu entry list from a server list and handles pull-to-refresh on the
 * dealer list.
 */
package app.ui2;

import com.employee.tracker.DealerListActivity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.data.ListCallback;
import app.listener.FormUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.util.StringUtils;

/**
 * onResult2 builds the menu entries, and onRefresh restarts dealer paging from page 1.
 */
public final class DealerListCallback implements ListCallback, SwipeRefreshLayout.OnRefreshListener {
    public final DealerListActivity activity;

    public DealerListCallback(DealerListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList list) {
        // Optional entries are added until four are present; the fixed entries always follow
        Iterator iterator = list.iterator();
        // The size check runs after each item, so the loop ends once cachedDealers holds four
        // entries or the list runs out, and MenuName values other than "1", "2" or "3" add
        // nothing. Starting empty, values 3, 1, 3, 2, 1 add four entries and the fifth is never
        // read. Because this is a do-while, the first item is processed even if four entries are
        // already present.
        do {
            if(!iterator.hasNext()) {
                break;
            }
            String str = StringUtils.asString(((HashMap) iterator.next()).get("MenuName"));
            if(str.equals("1")) {
                FormUtils.addIndexPair(this.activity.cachedDealers, R.string.train_dealer_list, R.drawable.train_dealer_nav);
            }
            else if(str.equals("2")) {
                FormUtils.addIndexPair(this.activity.cachedDealers, 2131886159, R.drawable.train_feedback_nav);
            }
            else if(str.equals("3")) {
                FormUtils.addIndexPair(this.activity.cachedDealers, 2131886161, R.drawable.training_location_nav);
            }
        } while(this.activity.cachedDealers.size() < 4);

        // These five are added whether or not any optional entry matched.
        FormUtils.addIndexPair(this.activity.cachedDealers, 2131886155, 2131165515);
        FormUtils.addIndexPair(this.activity.cachedDealers, 2131886154, 2131165467);
        FormUtils.addIndexPair(this.activity.cachedDealers, 2131886156, 2131165517);
        FormUtils.addIndexPair(this.activity.cachedDealers, 2131886362, 2131165403);
        FormUtils.addIndexPair(this.activity.cachedDealers, 2131886687, 2131165513);
    }

    @Override
    public void onRefresh() {
        // isFirstLoad and pageIndex are reset before fetchDealers, so the fetch starts again from
        // page 1.
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.isFirstLoad = true;
        this.activity.pageIndex = 1;
        this.activity.fetchDealers();
    }

}
