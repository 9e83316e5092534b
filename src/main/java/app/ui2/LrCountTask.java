/*
 * Counts fetched LR orders by status. doInBackground tallies entries whose StatusText equals "LR
 * Pending" or "LR Updated", ignoring case. onPostExecute writes the total size, the pending count
 * and the updated count into three labels.
 */
package app.ui2;

import com.employee.tracker.LR_List_Activity;

import app.base.BackgroundTask;
import app.util.StringUtils;

import java.util.HashMap;

public final class LrCountTask extends BackgroundTask {
    public final LR_List_Activity activity;
    /**
     * Counters start at zero and are never reset, so a reused instance would add to its earlier
     * totals.
     */
    public int pendingCount = 0;
    public int updatedCount = 0;

    public LrCountTask(LR_List_Activity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        for (int i = 0; i < activity.fetchedOrderArrayList.size(); i++) {
            final HashMap entry = (HashMap) activity.fetchedOrderArrayList.get(i);
            // Entries with any other status, including a missing one, count only toward the total.
            final String status = StringUtils.nonNullString(entry.get("StatusText"));
            if (status.equalsIgnoreCase("LR Pending")) {
                pendingCount++;
            } else if (status.equalsIgnoreCase("LR Updated")) {
                updatedCount++;
            }
        }
    }

    @Override
    public final void onPostExecute() {
        // The total is the whole list size, so with 5 entries, 2 pending and 1 updated the labels
        // show 5, 2 and 1.
        activity.dateLabel.setText(String.valueOf(activity.fetchedOrderArrayList.size()));
        activity.totalLabel.setText(String.valueOf(pendingCount));
        activity.statusLabel.setText(String.valueOf(updatedCount));
    }

    @Override
    public final void onPreExecute() {
    }
}
