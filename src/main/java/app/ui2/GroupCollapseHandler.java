/*
 * Marks a collapsed group in an expandable list as closed by setting its expanded flag to "0",
 * then refreshes the adapter. Mode 0 acts on Expense_Activity's groupTitles, and any other mode on
 * Report_Activity's children. The target must match the mode, or the cast fails.
 */
package app.ui2;

import android.widget.ExpandableListView;

import com.employee.tracker.Expense_Activity;
import com.employee.tracker.Report_Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class GroupCollapseHandler
    implements ExpandableListView.OnGroupCollapseListener {
    public final int mode;
    public final AppCompatActivity target;
    public GroupCollapseHandler(AppCompatActivity a, int b) {mode = b; target = a;}
    @Override public final void onGroupCollapse(int i) {
        switch (mode) {
        case 0:
            Expense_Activity a = (Expense_Activity) target;
            // The group map is changed in place, so the later set back into the list stores the
            // same object again.
            HashMap<String, String> item = (HashMap<String, String>) a.groupTitles.get(i);
            item.put(a.isExpandedKey, "0");
            a.groupTitles.set(i, item);
            // The adapter may not be set yet, and then only the stored flag changes.
            if (a.billAdapter != null) a.billAdapter.notifyDataSetChanged();
            break;
        default:
            Report_Activity b = (Report_Activity) target;
            HashMap<
                String, String
            > item2 = (HashMap<String, String>) b.children.get(i);
            item2.put(b.expandedKey, "0"); b.children.set(i, item2);
            if (b.reportAdapter != null) b.reportAdapter.notifyDataSetChanged();
            break;
        }
    }
}
