/*
 * Handles taps on the dealer payment screen, where action, fixed at construction, chooses what a
 * tap does. Depending on action, a tap opens a search, date range or list dialog fed from the
 * activity's cached lists, starts the payment entry screen, or sets selectedRow and reloads
 * dealers. Dialog results come back through callback objects that carry this listener and a
 * numeric code.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.tracker.DealerPayment_Activity;
import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.R;

public final class DealerPaymentClickListener implements View.OnClickListener {

    public final DealerPayment_Activity activity;
    /**
     * Codes 0 to 6 each have their own case. Every other value opens the dealer picker.
     */
    public final int action;

    public DealerPaymentClickListener(DealerPayment_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The search runs over cachedPayments on the EmployeeName field, and its result
                // goes to an ActionCallback built with 21.
                new SearchDialog(activity, R.string.loading_wait, "EmployeeName", "", "",
                        activity.cachedPayments, new ActionCallback(this, 21)).show();
                break;

            case 1:
                Intent intent;
                // A dealerId above 0 means a dealer is already chosen, so its id and name go along
                // as the ID and NAME extras. Otherwise the add screen opens with no extras.
                if (activity.dealerId > 0) {
                    intent = new Intent(activity, Payment_Add_Activity.class);
                    intent.putExtra("ID", activity.dealerId);
                    intent.putExtra("NAME", activity.dealerName);
                } else {
                    intent = new Intent(activity, Payment_Add_Activity.class);
                }
                activity.startActivity(intent);
                break;

            case 2:
                // The dialog starts from the activity's current fromDate and toDate, and its
                // result goes to an ActionDispatcher built with 18.
                new DateRangeDialog(activity, true, activity.fromDate, activity.toDate,
                        new ActionDispatcher(this, 18)).show();
                break;

            case 3:
                new ListDialog(activity, R.string.select_status, "Text", activity.pendingPayments,
                        new ActivityCallback2(this, 28)).show();
                break;

            case 4:
                // Cases 4 to 6 set selectedRow to 1, 2 or 3 before calling loadDealers.
                activity.selectedRow = 1;
                activity.loadDealers();
                break;

            case 5:
                activity.selectedRow = 2;
                activity.loadDealers();
                break;

            case 6:
                activity.selectedRow = 3;
                activity.loadDealers();
                break;

            default:
                new ListDialog(activity, R.string.select_dealer, "Text",
                        activity.dealerList, new DispatchListener(this, 26)).show();
                break;
        }
    }
}
