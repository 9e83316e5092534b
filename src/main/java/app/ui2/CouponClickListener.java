/*
 * Several buttons on the coupon screen share one click listener class, and the action code given
 * at construction decides what a click does. Codes 0 to 3 do nothing while the activity reports
 * loading. Code 0 opens a date range picker, which writes the chosen range back and refetches
 * coupons. Codes 1 and 2 switch between the own and downline tabs, and code 3 opens the payment
 * screen with the current coupon values. Any other code opens an employee search dialog, even
 * while loading.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.SearchDialog;
import app.util.StringUtils;

import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Payment_Add_Activity;

public final class CouponClickListener implements View.OnClickListener {
    public final int action;
    public final Coupan_Activity activity;

    public CouponClickListener(Coupan_Activity coupan_Activity, int i) {
        this.action = i;
        this.activity = coupan_Activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Coupan_Activity coupan_Activity = this.activity;
        switch (i) {
            case 0:
                if (!coupan_Activity.loading) {
                    // The DispatchListener with kind 17 gets the range in onDateRangeChanged. That
                    // method ignores kind, stores both dates on this listener's activity and
                    // refetches coupons.
                    new DateRangeDialog(coupan_Activity, true, coupan_Activity.fromDate, coupan_Activity.toDate, new DispatchListener(this, 17)).show();
                    return;
                }
                return;
            case 1:
                if (!coupan_Activity.loading) {
                    coupan_Activity.showDownline = false;
                    coupan_Activity.updateTabs();
                    return;
                }
                return;
            case 2:
                if (!coupan_Activity.loading) {
                    coupan_Activity.showDownline = true;
                    coupan_Activity.updateTabs();
                    return;
                }
                return;
            case 3:
                if (!coupan_Activity.loading) {
                    coupan_Activity.refreshOnStart = true;
                    Intent intent = new Intent(coupan_Activity, Payment_Add_Activity.class);
                    // CouponID and CouponNo come from lastStatus and lastFilter, so those activity
                    // fields must hold the chosen coupon before this click.
                    intent.putExtra("CouponID", coupan_Activity.lastStatus);
                    intent.putExtra("CouponNo", coupan_Activity.lastFilter);
                    // pageScale is formatted with the shared amount format, so the Amount extra is
                    // passed as a string.
                    intent.putExtra("Amount", StringUtils.amountFormat.format(coupan_Activity.pageScale));
                    coupan_Activity.startActivity(intent);
                    return;
                }
                return;
            default:
                // The default branch has no loading check. The search result goes to an
                // ActionCallback with kind 9.
                new SearchDialog(coupan_Activity, 2131886587, "EmployeeName", "", "", coupan_Activity.items, new ActionCallback(this, 9)).show();
                return;
        }
    }
}
