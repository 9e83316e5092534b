/*
 * Receives three kinds of server answer for the summary fragment and writes the results into its
 * fields. onResult2 sorts menu rows into three pairs of lists by MenuName, onSuccess2 writes a
 * fetched balance into one pending row and then calls loadPendingSummary, and onError only hides
 * the loader.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.BaseExpandableListAdapter;

import app.data.ListCallback;
import app.data.ListEntry;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MenuCallback implements ResultCallback, ListCallback {

    public final SummaryFragment owner;

    public MenuCallback(SummaryFragment summaryFragment) {
        this.owner = summaryFragment;
    }

    @Override
    public void onError(int i, String str) {
        SummaryFragment summaryFragment = this.owner;
        Dialog dialog = summaryFragment.dataHelper;
        // The loader is dismissed only when it exists and is showing; onSuccess2 dismisses it
        // without this check.
        if (dialog != null && dialog.isShowing()) {
            summaryFragment.dataHelper.dismissLoader();
        }
    }

    @Override
    public void onSuccess2(String str) {
        SummaryFragment summaryFragment = this.owner;
        summaryFragment.dataHelper.dismissLoader();
        // Whatever the response, loadPendingSummary is still called at the end.
        if (AppUtils.isValidResponse(str)) {
            HashMap result = AppUtils.toMap(StringUtils.nonNull(AppUtils.decodeResponse(str)));
            String amount = StringUtils.asString(result.get("Result"));
            try {
                // The row is updated only while the home screen is visible and in its loading tab
                // and pendingIndex lies inside firstPendingList; for example index 3 with three
                // rows skips the update.
                if (!(summaryFragment.getActivity() == null || !((HomeActivity) summaryFragment.getActivity()).isVisible || !((HomeActivity) summaryFragment.getActivity()).isLoadingTab || summaryFragment.firstPendingList == null || summaryFragment.firstPendingList.size() <= summaryFragment.pendingIndex)) {
                    HashMap hashMap = (HashMap) summaryFragment.firstPendingList.get(summaryFragment.pendingIndex);
                    // The map is changed in place with IsUpdateBalance 1 and the Amount from
                    // Result, then the list is stored back under pendingGroup before the adapter
                    // refreshes.
                    hashMap.put("IsUpdateBalance", "1");
                    hashMap.put("Amount", amount);
                    summaryFragment.firstPendingList.set(summaryFragment.pendingIndex, hashMap);
                    summaryFragment.groupedItems.put(summaryFragment.pendingGroup, summaryFragment.firstPendingList);
                    BaseExpandableListAdapter baseExpandableListAdapter = summaryFragment.adapter;
                    if (baseExpandableListAdapter != null) {
                        baseExpandableListAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        summaryFragment.loadPendingSummary();
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        SummaryFragment summaryFragment = this.owner;
        // Every call replaces all six lists with new ones, so earlier menus are dropped rather
        // than merged.
        summaryFragment.items = arrayList;
        summaryFragment.reportItems = new ArrayList();
        summaryFragment.summaryItems = new ArrayList();
        summaryFragment.detailItems = new ArrayList();
        summaryFragment.extraItems = new ArrayList();
        summaryFragment.balanceItems = new ArrayList();
        summaryFragment.pendingItems = new ArrayList();
        Iterator it = summaryFragment.items.iterator();
        while (it.hasNext()) {
            HashMap hashMap = (HashMap) it.next();
            String menuName = StringUtils.asString(hashMap.get("MenuName"));
            // MenuName 0 to 4 and 12 to 14 go to the first pair, 5 to 8 to the second, 9 to 11 to
            // the third; any other name is skipped. In each pair the ID list and the entry list
            // grow together, so equal indexes describe the same menu.
            if (menuName.equals("0") || menuName.equals("1") || menuName.equals("2") || menuName.equals("3") || menuName.equals("4") || menuName.equals("14") || menuName.equals("12") || menuName.equals("13")) {
                String title = StringUtils.asString(hashMap.get("MenuTitle"));
                String icon = StringUtils.asString(hashMap.get("MenuIcon"));
                // MobileAppMenuID is parsed to an int before boxing.
                summaryFragment.summaryItems.add(Integer.valueOf(StringUtils.parseInt(StringUtils.asString(hashMap.get("MobileAppMenuID")))));
                summaryFragment.reportItems.add(new ListEntry(menuName, title, icon));
            } else if (menuName.equals("5") || menuName.equals("6") || menuName.equals("7") || menuName.equals("8")) {
                String title = StringUtils.asString(hashMap.get("MenuTitle"));
                String icon = StringUtils.asString(hashMap.get("MenuIcon"));
                summaryFragment.extraItems.add(Integer.valueOf(StringUtils.parseInt(StringUtils.asString(hashMap.get("MobileAppMenuID")))));
                summaryFragment.detailItems.add(new ListEntry(menuName, title, icon));
            } else if (menuName.equals("9") || menuName.equals("10") || menuName.equals("11")) {
                String title = StringUtils.asString(hashMap.get("MenuTitle"));
                String icon = StringUtils.asString(hashMap.get("MenuIcon"));
                summaryFragment.pendingItems.add(Integer.valueOf(StringUtils.parseInt(StringUtils.asString(hashMap.get("MobileAppMenuID")))));
                summaryFragment.balanceItems.add(new ListEntry(menuName, title, icon));
            }
        }
    }
}
