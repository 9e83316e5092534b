/*
 * Click listener for a transaction activity, where the variant chosen at construction decides
 * which dialog a click opens. Variant 0 opens an employee picker with both flags false, an empty
 * list and an empty map, and its answer goes to CallbackRouter2 with id 0. Any other variant opens
 * a date-range picker. The listener holds only its two final fields, so one instance can serve any
 * number of clicks.
 */
package app.ui2;

import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.EmployeeSelectDialog;

import com.employee.tracker.Dealer_Transaction_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogClickListener implements View.OnClickListener {
    public final int variant;
    public final Dealer_Transaction_Activity target;

    public DialogClickListener(Dealer_Transaction_Activity dealer_Transaction_Activity, int i) {
        this.variant = i;
        this.target = dealer_Transaction_Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Dealer_Transaction_Activity dealer_Transaction_Activity = this.target;
                dealer_Transaction_Activity.getClass();
                new EmployeeSelectDialog(dealer_Transaction_Activity, false, false, new ArrayList(), new HashMap(), new CallbackRouter2(dealer_Transaction_Activity, 0)).show();
                return;
            default:
                Dealer_Transaction_Activity dealer_Transaction_Activity2 = this.target;
                // The picker is seeded with the activity's current startDate and endDate.
                // Confirmation goes to CallbackRouter with id 1.
                new DateRangeDialog(dealer_Transaction_Activity2, true, dealer_Transaction_Activity2.startDate, dealer_Transaction_Activity2.endDate, new CallbackRouter(this, 1)).show();
                return;
        }
    }
}
