/*
 * Click handler for the status-bar icons that ActivityTracker wires, choosing its effect by
 * action. Action 0 removes every tracked entry with this activity's class name, then finishes it.
 * Action 1 finishes all other tracked activities, opens HomeActivity and finishes this one. Action
 * 2 opens NotificationActivity, and any other value opens Reminder_Activity.
 */
package app.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.employee.tracker.HomeActivity;
import com.employee.tracker.NotificationActivity;
import com.employee.tracker.Reminder_Activity;

import java.util.ArrayList;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;


    public NavClickListener(Activity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        switch(action){
            case 0:
                ArrayList arrayList = new ArrayList();
                // Indices are collected first because removing during this scan would shift the
                // entries still to be compared.
                for (int i = 0; i < ActivityTracker.activities.size(); i++) {
                    if (this.activity.getLocalClassName().equals(((Activity) ActivityTracker.activities.get(i)).getLocalClassName())) {
                        arrayList.add(i);
                    }
                }

                // Remove by index, from the last one so earlier indices stay valid.
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    // The cast to int selects remove(int index) rather than remove(Object), which
                    // would look for an Integer element.
                    ActivityTracker.activities.remove((int) (Integer) arrayList.get(i));
                }
                this.activity.finish();
                break;
            case 1:
                ActivityTracker.finishOthers(this.activity);
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
                this.activity.finish();
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity, NotificationActivity.class));
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, Reminder_Activity.class));

        }
    }
}
