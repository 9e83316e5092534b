/*
 * Mirrors the collapse handler: when a group expands, its map gets the expanded flag "1" and the
 * adapter is refreshed. Mode 0 uses Expense_Activity's groupTitles and billAdapter, and any other
 * mode uses Report_Activity's children and reportAdapter. The activity passed in must match the
 * mode, or the cast throws.
 */
package app.ui2;

import android.widget.ExpandableListView;

import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Report_Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class GroupExpandHandler
    implements ExpandableListView.OnGroupExpandListener {
    public final int mode;
    public final AppCompatActivity target;
    public GroupExpandHandler(AppCompatActivity a, int b) {mode = b; target = a;}
    @Override public final void onGroupExpand(int index) {
        switch (mode) {
        case 0:
            Expense_Activity a = (Expense_Activity) target;
            HashMap<
                String, String
            > item = (HashMap<String, String>) a.groupTitles.get(index);
            item.put(a.isExpandedKey, "1");
            a.groupTitles.set(index, item);
            // The adapter is refreshed only if it exists; otherwise only the flag is stored.
            if (a.billAdapter != null) a.billAdapter.notifyDataSetChanged();
            break;
        default:
            Report_Activity b = (Report_Activity) target;
            HashMap<
                String, String
            > item2 = (HashMap<String, String>) b.children.get(index);
            item2.put(b.expandedKey, "1"); b.children.set(index, item2);
            if (b.reportAdapter != null) b.reportAdapter.notifyDataSetChanged();
            break;
        }

    }
}
