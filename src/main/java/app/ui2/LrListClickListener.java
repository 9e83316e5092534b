/*
 * One click listener serves five controls of the LR list, chosen by action. Action 0 opens an
 * employee search over filteredEntries. Action 1 opens a date range dialog seeded with the current
 * dates. Actions 2 to 4 apply the first three preset status filters. Any other value clears the
 * filters and reloads. Both dialogs report back through CallbackRouter with this listener as the
 * target.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.LR_List_Activity;

import java.util.HashMap;

import app.dialog.DateRangeDialog;
import app.dialog.SearchDialog;

// Click handling for the LR list: employee search, date range, status filters and clearing the filters
public final class LrListClickListener implements View.OnClickListener {

    public final int action;
    public final LR_List_Activity activity;

    public LrListClickListener(LR_List_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                new SearchDialog(
                        activity,
                        2131886587,
                        "EmployeeName", "", "",
                        activity.filteredEntries,
                        new CallbackRouter(this, 26)
                ).show();
                break;
            }
            case 1: {
                new DateRangeDialog(
                        activity, true,
                        activity.fromDate, activity.toDate,
                        new CallbackRouter(this, 28)
                ).show();
                break;
            }
            // Each preset shares its map in statusFilters by reference, and applyFilter runs at
            // once. statusFilters must hold at least three entries.
            case 2: activity.filterParams = (HashMap) activity.statusFilters.get(0); activity.applyFilter(); break;
            case 3: activity.filterParams = (HashMap) activity.statusFilters.get(1); activity.applyFilter(); break;
            case 4: activity.filterParams = (HashMap) activity.statusFilters.get(2); activity.applyFilter(); break;
            default: {
                // Clear all filters and reload from the first page
                activity.filterParams = new HashMap<>();
                // hasMoreData is set back to true so that paging, which may have stopped at an
                // earlier end of data, can fetch again.
                activity.hasMoreData = true;
                activity.pageIndex = 1;
                activity.loadList();
            }
        }
    }
}
