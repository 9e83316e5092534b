/*
 * Routes clicks on the payment screen by the action code given at construction. Codes 0 and 1 open
 * a VisitMenuPanel with different handlers. Code 2 opens a list dialog over selectedPayments. Any
 * other code starts the add-payment screen for the current dealer.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.ListDialog;
import app.menu.VisitMenuPanel;
import com.employee.tracker.PaymentActivity;
import com.employee.tracker.Payment_Add_Activity;

import java.util.ArrayList;

public final class PaymentClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentActivity activity;

    public PaymentClickListener(PaymentActivity paymentActivity, int n2) {
        this.action = n2;
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Code 0 hands CallbackDispatcher code 8 to the panel, while code 1 hands it
                // ActivityResultHandler code 1.
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 8);
                PaymentActivity paymentActivity = this.activity;
                new VisitMenuPanel(paymentActivity, callbackDispatcher);
                return;
            }
            case 1: {
                ActivityResultHandler activityResultHandler = new ActivityResultHandler(this, 1);
                PaymentActivity paymentActivity = this.activity;
                new VisitMenuPanel(paymentActivity, activityResultHandler);
                return;
            }
            case 2: {
                PaymentActivity paymentActivity = this.activity;
                ArrayList arrayList = paymentActivity.selectedPayments;
                MultiCallback multiCallback = new MultiCallback(this, 23);
                // Entries are shown by their Text value, and MultiCallback code 23 takes the
                // selection.
                new ListDialog(paymentActivity, 2131886856, "Text", arrayList, multiCallback).show();
                return;
            }
            default: {
                PaymentActivity paymentActivity = this.activity;
                Intent intent = new Intent(paymentActivity, Payment_Add_Activity.class);
                // The dealer is passed under the extra keys "ID" and "NAME", and any reader of
                // these extras has to use the same keys.
                intent.putExtra("ID", paymentActivity.dealerId);
                intent.putExtra("NAME", paymentActivity.dealerName);
                paymentActivity.startActivity(intent);
                return;
            }
        }
    }
}
