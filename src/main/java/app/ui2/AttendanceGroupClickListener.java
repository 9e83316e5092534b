/*
 * Toggles the selection mark of an attendance group when it is tapped, then starts or queues a
 * step task. A row is only toggled when it is unverified, has a positive attendance id and has an
 * approval status other than 3. The new value is written both to resultItems at the tapped
 * position and to listItems at the row's MainPoss index, which keeps the two lists in step. The
 * method always returns false, so the list view still handles the click itself.
 */
package app.ui2;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import app.dialog.StepTask;
import app.listener.FormUtils;
import app.util.StringUtils;

import com.employee.tracker.Attandence_Activity;

import java.util.HashMap;

public final class AttendanceGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final Attandence_Activity activity;

    public AttendanceGroupClickListener(Attandence_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        Attandence_Activity c = activity;

        HashMap<String, Object> group =
                (HashMap<String, Object>) c.resultItems.get(groupPosition);

        StringBuilder sb = new StringBuilder("");

        int isVerified =
                FormUtils.appendAndParseInt("IsVerified", sb, group);

        sb = new StringBuilder("");

        int attendanceId =
                FormUtils.appendAndParseInt("EmployeeAttandenceId", sb, group);

        sb = new StringBuilder("");

        int approvalStatus =
                FormUtils.appendAndParseInt("ApprovedStatus", sb, group);

        // Only unverified, existing and not rejected rows can be toggled
        if (isVerified == 0 && attendanceId > 0 && approvalStatus != 3) {

            String selectedValue = "" + group.get("IsSelected");

            boolean newValue =
                    !StringUtils.parseBoolean(selectedValue);

            sb = new StringBuilder("");

            int mainPos =
                    FormUtils.appendAndParseInt("MainPoss", sb, group);

            group.put("IsSelected", newValue);

            c.resultItems.set(groupPosition, group);
            c.listItems.set(mainPos, group);

            BaseExpandableListAdapter adapter = c.requestHelper;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The first tap sets loadedFlag and starts a StepTask with code 2; while the flag stays
        // set, later taps only mark pendingReload instead of starting another task.
        if (c.loadedFlag == false) {

            c.loadedFlag = true;

            new StepTask(c, 2).start();

        } else {

            c.pendingReload = true;
        }

        return false;
    }
}
