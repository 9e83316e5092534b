/*
 * Adds the old balance, advance and coupon amount fields of the payment screen and shows the sum
 * in the amount field, unless a location fetch is pending.
 */
package app.ui2;

import app.format.NumberParser;
import app.base.BackgroundTask;

import com.employee.tracker.Payment_Add_Activity;

import java.text.DecimalFormat;

public final class PaymentTotalsTask extends BackgroundTask {
    public float total = 0.0f;
    public float part1 = 0.0f;
    public float part2 = 0.0f;
    public float part3 = 0.0f;
    public final Payment_Add_Activity activity;

    public PaymentTotalsTask(Payment_Add_Activity paymentAddActivity) {
        super(2);
        this.activity = paymentAddActivity;
    }

    @Override
    public final void doInBackground() {
        total += part3;
        total += part1;
        total += part2;
    }

    @Override
    public final void onPostExecute() {
        this.activity.locationRequested = false;
        // A pending location request takes priority over showing the total. Otherwise the ##.##
        // pattern prints at most two decimals with no trailing zeros; for example, 100 + 20.5 + 0
        // shows 120.5.
        if (this.activity.locationPending) {
            this.activity.fetchLocation();
        } else {
            this.activity.amountField.setText(new DecimalFormat("##.##").format(total));
        }
    }

    @Override
    public final void onPreExecute() {
        // The parts and total are zeroed and then read from the form fields here, so
        // doInBackground sums only the current values.
        this.part1 = 0.0f;
        this.part2 = 0.0f;
        this.part3 = 0.0f;
        this.total = 0.0f;
        Payment_Add_Activity paymentAddActivity = this.activity;
        this.part3 = NumberParser.parse(paymentAddActivity.oldBalanceField);
        this.part1 = NumberParser.parse(paymentAddActivity.advanceField);
        float advanceAmount = NumberParser.parse(paymentAddActivity.couponAmountField);
        this.part2 = advanceAmount;
    }
}
