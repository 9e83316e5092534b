/*
 * Dispatches clicks on the Add Reminder form by the type given at construction. Type 0 opens a
 * VisitMenuPanel and type 1 an employee selector. Type 2 creates an ErrorDialogFactory with an
 * ActivityCallback2, types 3 and 4 open list dialogs over the stored type and priority lists, and
 * every other value saves the reminder. Results come back through the callback objects, each built
 * with this listener or the activity and a routing number.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;
import app.data.ResultRouter;
import app.dialog.ErrorDialogFactory;

import com.employee.tracker.Add_Reminder_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReminderClickListener implements View.OnClickListener {
    public final Add_Reminder_Activity activity;
    public final int type;

    public ReminderClickListener(Add_Reminder_Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // The panel is created only for what its constructor does; no reference is kept,
                // so any result reaches the screen through the DispatchListener.
                DispatchListener callback = new DispatchListener(this, 3);
                VisitMenuPanel menu = new VisitMenuPanel(activity, callback);
                break;
            }
            case 1: {
                Add_Reminder_Activity context = activity;
                ArrayList items = new ArrayList<>();
                HashMap tempSelection = new HashMap<>();
                // Unlike the other cases, this callback wraps the activity rather than this
                // listener.
                DispatchListener callback2 = new DispatchListener(activity, 5);
                EmployeeSelectDialog dialog = new EmployeeSelectDialog(context, false, false, items, tempSelection, callback2);
                dialog.show();
                break;
            }
            case 2: {
                ActivityCallback2 callback = new ActivityCallback2(this, 8);
                ErrorDialogFactory old = new ErrorDialogFactory(activity, callback);
                break;
            }
            case 3: {
                Add_Reminder_Activity activity = this.activity;
                // typeItems is the list ReminderCallback.onResult2 filled with the "All" entry
                // removed; the dialog shows each map's "Text" value.
                ArrayList items = activity.typeItems;
                DispatchListener callback = new DispatchListener(this, 4);
                String textKey = "Text";
                ListDialog dialog = new ListDialog(activity, 2131887132, textKey, items, callback);
                dialog.show();
                break;
            }
            case 4: {
                Add_Reminder_Activity activity = this.activity;
                ArrayList priorities = activity.priorityItems;
                // Priority choices come back through ResultRouter rather than DispatchListener.
                ResultRouter listener = new ResultRouter(this, 29);
                new ListDialog(activity, 2131887131, "Text", priorities, listener).show();
                break;
            }
            default:
                activity.saveReminder();
                break;
        }
    }
}
