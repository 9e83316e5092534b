/*
 * Filters the attendance rows of Attandence_Activity in the background by status filter and typed
 * search text, and tallies the pending, start and day-closed statuses. onPreExecute captures the
 * search text and a fresh result list, doInBackground walks listItems, and onPostExecute writes
 * the three counts and the matching rows back to the screen and installs a new adapter. If a
 * reload was requested meanwhile, the scan stops early and onPostExecute starts another load
 * instead of showing results.
 */
package app.ui2;

import com.employee.tracker.Attandence_Activity;
import app.base.BackgroundTask;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class AttendanceFilterTask extends BackgroundTask {
    public String searchText;
    public final Attandence_Activity activity;
    public int dayClosedCount;
    public int pendingCount;
    public int startCount;
    private ArrayList resultItems;

    public AttendanceFilterTask(Attandence_Activity activity) {
        super(2);
        searchText = "";
        pendingCount = 0;
        startCount = 0;
        dayClosedCount = 0;
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        int n = 0;
        while (true) {
            Attandence_Activity activity = this.activity;
            if (n >= activity.listItems.size()) {
                return;
            }
            // Each match is tagged with its index in the full list (MainPoss) and its index among
            // matches (CurrentPoss). For example, the third row, as the first match, gets MainPoss
            // 2 and CurrentPoss 0.
            HashMap<String, Object> item = (HashMap<String, Object>) activity.listItems.get(n);

            String status = StringUtils.normalize("" + item.get("DayStartStatus"));

            // An empty lastQuery or search text matches every row. Otherwise the status must equal
            // the filter exactly once lowercased, and the search text may appear anywhere in the
            // row map's text, keys included.
            if ((activity.lastQuery.equals("") || activity.lastQuery.equals(status.toLowerCase(Locale.ROOT)))
                    && (searchText.equals("") || item.toString().toLowerCase(Locale.ROOT).contains(searchText))) {
                item.put("MainPoss", n);
                item.put("CurrentPoss", resultItems.size());
                resultItems.add(item);

                // pendingReload is checked only after a match, and the early return skips the
                // counts. onPostExecute then discards this pass in favour of a new load.
                if (activity.pendingReload) {
                    return;
                }
            }
            // Status counts cover every row, not only the filtered ones
            if (status.toLowerCase(Locale.ROOT).equals("pending")) {
                ++pendingCount;
            } else if (status.toLowerCase(Locale.ROOT).equals("start")) {
                ++startCount;
            } else if (status.toLowerCase(Locale.ROOT).equals("day closed")) {
                ++dayClosedCount;
            }
            ++n;
        }
    }

    @Override
    public final void onPostExecute() {
        Attandence_Activity activity = this.activity;
        // isLoading is cleared before the reload check, so it is false in both branches.
        activity.isLoading = false;
        if (activity.pendingReload) {
            activity.requestLoad();
            return;
        }
        activity.firstValueView.setText("" + pendingCount);
        activity.secondValueView.setText("" + startCount);
        activity.thirdValueView.setText("" + dayClosedCount);
        activity.resultItems = resultItems;
        activity.requestHelper = new AttendanceExpenseAdapter(activity);
        activity.expandableList.setAdapter(activity.requestHelper);
    }

    @Override
    public final void onPreExecute() {
        // A new list on each run keeps rows from an earlier run out of this one, and
        // doInBackground depends on it being set here first.
        ArrayList newList = new ArrayList<>();
        Attandence_Activity activity = this.activity;
        resultItems = newList;

        String text = activity.searchEdit.getText().toString();
        searchText = text.toLowerCase(Locale.ROOT);
    }
}
