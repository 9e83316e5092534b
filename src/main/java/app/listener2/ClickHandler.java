/*
 * Handles clicks on the sample list screen, where the int mode picked at construction decides what
 * a click does. Mode 0 opens a date range dialog seeded with the activity's fromDate and toDate.
 * Mode 1 opens a list dialog over filterItems. Mode 2 starts the add sample order screen. Any
 * other mode opens a search dialog over the selected samples. Each dialog reports back through a
 * callback handler that wraps this listener.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import com.employee.m20.M20_Add_Sample_Order_Activity;
import com.employee.m20.M20_Sample_List_Activity;

public final class ClickHandler implements View.OnClickListener {
    public final M20_Sample_List_Activity activity;
    public final int mode;

    public ClickHandler(final M20_Sample_List_Activity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The mode is read from the final field, so one instance always takes the same branch.
        final int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // The SalesCallbackHandler type numbers differ here (14) and in the date
                    // branch (12), so each dialog's result is routed to its own handling.
                    final SearchDialog searchDialog = new SearchDialog(this.activity, 2131886587, "EmployeeName", "", "", this.activity.selectedSamples, new SalesCallbackHandler(this, 14));
                    searchDialog.show();
                }
                else {
                    final Intent intent = new Intent(this.activity, M20_Add_Sample_Order_Activity.class);
                    this.activity.startActivity(intent);
                }
            }
            else {
                final ListDialog listDialog = new ListDialog(this.activity, 2131886542, "Text", this.activity.filterItems, new OrderCallbackHandler(this, 10));
                listDialog.show();
            }
        }
        else {
            final M20_Sample_List_Activity activity = this.activity;
            final DateRangeDialog dateRangeDialog = new DateRangeDialog(activity, true, activity.fromDate, activity.toDate, new SalesCallbackHandler(this, 12));
            dateRangeDialog.show();
        }
    }
}
