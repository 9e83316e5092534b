/*
 * Adds up two totals from an activity's list in doInBackground and shows them in onPostExecute.
 * Mode 0 sums the plan amounts and achievements in CollectionUpdateActivity's weekPlans. Any other
 * mode sums DealerListActivity's balances into a debit total and a credit total. doInBackground
 * only adds into firstSum and secondSum; onPostExecute writes them to the views and, in mode 0,
 * starts any refresh that was queued.
 */
package app.ui2;

import android.util.Log;
import android.widget.TextView;

import com.employee.tracker.CollectionUpdateActivity;
import com.employee.tracker.DealerListActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import helpers.Helpers;
import base.BaseActivity;
import utils.Convert;

public final class TotalsTask extends BackgroundTask {
    /**
     * mode also decides which class activity is cast to, so a mismatched pairing fails at the
     * cast.
     */
    public final int mode;
    public final BaseActivity activity;
    /**
     * Both sums start at 0 and are only ever added to, so running the same task again would add
     * onto the previous totals.
     */
    public float firstSum = 0.0F;
    public float secondSum = 0.0F;

    public TotalsTask(BaseActivity activity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        switch (mode) {
            case 0:
                {
                    int i = 0;
                    while (true) {
                        CollectionUpdateActivity collection = (CollectionUpdateActivity) activity;
                        if (i >= collection.weekPlans.size()) {
                            return;
                        }
                        HashMap map = (HashMap) collection.weekPlans.get(i);
                        // Helpers.getFloat reads each row's "MyPlanAmount" and "MyAchievement";
                        // e.g. two rows with plan amounts 100 and 50 give firstSum 150.
                        float planAmount = Helpers.getFloat("MyPlanAmount", map);
                        float achievement = Helpers.getFloat("MyAchievement", map);
                        firstSum += planAmount;
                        secondSum += achievement;
                        i++;
                    }
                }
            default:
                {
                    int i = 0;
                    while (true) {
                        DealerListActivity dealers = (DealerListActivity) activity;
                        if (i >= dealers.dealers.size()) {
                            return;
                        }
                        try {
                            HashMap map = (HashMap) dealers.dealers.get(i);
                            String balance = Convert.toText(map.get("Balance"));
                            Log.e("Balance", "=" + balance);
                            // Every minus sign is removed, so "-1200.5" counts as 1200.5. Whether
                            // a balance is debit or credit comes only from
                            // "CurrentBalanceWithType".
                            float amount = Convert.toFloat(balance.replace("-", ""));
                            Log.e("FBal", "=" + amount);
                            String balanceType = Convert.toText(map.get("CurrentBalanceWithType"));
                            Locale locale = Locale.ROOT;
                            // Debit balances go to firstSum, credit balances to secondSum
                            if (!balanceType.toLowerCase(locale).contains("db")
                                    && !balanceType.toLowerCase(locale).contains("dr")) {
                                if (balanceType.toLowerCase(locale).contains("cr")
                                        || balanceType.toLowerCase(locale).contains("cb")) {
                                    secondSum += amount;
                                    Log.e("fCredit", "=" + secondSum);
                                }
                            } else {
                                firstSum += amount;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                }
        }
    }

    @Override
    public final void onPostExecute() {
        switch (mode) {
            case 0:
                {
                    CollectionUpdateActivity collection = (CollectionUpdateActivity) activity;
                    TextView view = collection.totalPlanView;
                    // Mode 0 formats both totals with the shared Convert.amountFormat.
                    NumberFormat format = Convert.amountFormat;
                    view.setText(format.format(firstSum));
                    collection.totalAchievementView.setText(format.format(secondSum));
                    // isLoadingPlans is cleared here. Any refresh asked for while this task ran
                    // starts now, with its flag reset first.
                    collection.isLoadingPlans = false;
                    if (collection.reloadRequested) {
                        collection.reloadRequested = false;
                        collection.refresh();
                    }
                    return;
                }
            default:
                {
                    DealerListActivity dealers = (DealerListActivity) activity;
                    dealers.dealerCountView.setText("" + dealers.dealers.size());
                    // The dealer count is the list size. The sums are shown without grouping and
                    // with at most two decimals, e.g. 1200.456 gives "1200.46".
                    dealers.creditView.setText(new DecimalFormat("##.##").format(secondSum));
                    dealers.debitView.setText(new DecimalFormat("##.##").format(firstSum));
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        int mode = this.mode;
    }
}
