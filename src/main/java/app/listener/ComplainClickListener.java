/*
 * Opens the dialog or screen for one button of the complaint list screen. The button is chosen by
 * a kind fixed at construction. Three kinds show a dialog seeded from state the activity holds
 * (its date range, complaint items or selected items), with a callback that points back at this
 * listener; one kind starts the add screen.
 */
package app.listener;

import app.callbacks2.CallbackDispatcher;
import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.libinfo.ActionDispatcher;
import app.util2.ForwardingCallback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.customercomplain.Customer_Complain_Add_Activity;

import java.util.Date;

public final class ComplainClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0, 1 and 2 each pick a named case, and any other value, negative
     * included, opens the search dialog.
     */
    public final int kind;
    public final Customer_Complain_Activity activity;

    public ComplainClickListener(Customer_Complain_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which button of the complaint screen was clicked.
        switch (this.kind) {
            // The dialog starts from the activity's current fromDate and toDate, so reopening it
            // shows the last chosen range.
            case 0: {
                Customer_Complain_Activity activity = this.activity;
                Date fromDate = activity.fromDate;
                Date toDate = activity.toDate;
                new DateRangeDialog(activity, true, fromDate, toDate,
                        new ActionDispatcher(this, 3)).show();
                break;
            }
            // Lists the activity's complaintItems, and the forwarding callback carries the choice
            // back through this listener with code 2.
            case 1: {
                Customer_Complain_Activity activity = this.activity;
                new ListDialog(activity, 2131887217, "Text", activity.complaintItems,
                        new ForwardingCallback(this, 2)).show();
                break;
            }
            // Starts the add screen with a plain intent that carries no extras.
            case 2: {
                Context context = this.activity;
                context.startActivity(new Intent(context, Customer_Complain_Add_Activity.class));
                break;
            }
            // Shows the search dialog over the activity's selectedItems, with blank strings for
            // the two text arguments.
            default: {
                Customer_Complain_Activity activity = this.activity;
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "",
                        activity.selectedItems, new CallbackDispatcher(this, 3)).show();
            }
        }
    }
}
