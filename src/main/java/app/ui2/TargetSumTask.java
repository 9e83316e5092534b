/*
 * Adds up one numeric column of the host's list and shows the formatted total. In doInBackground,
 * mode 0 sums PARTYCOLLECTIONTARGET over Collection_List_Activity.dealerItems; any other mode sums
 * TargetValue over ProductPlan_Activity.targetItems. onPostExecute writes the total to summaryView
 * or totalView to match.
 */
package app.ui2;

import base.BaseActivity;
import app.base.BackgroundTask;
import app.util.StringUtils;

import com.employee.tracker.Collection_List_Activity;
import com.employee.tracker.ProductPlan_Activity;

import java.util.HashMap;

public final class TargetSumTask extends BackgroundTask {
    public final int mode;
    /**
     * Must be the activity type the mode expects, Collection_List_Activity for 0 and
     * ProductPlan_Activity otherwise, or the casts throw ClassCastException.
     */
    public final BaseActivity host;
    /**
     * Starts at zero and is only ever added to, so running the same instance twice would add onto
     * the earlier total.
     */
    public float total;

    public TargetSumTask(BaseActivity host, int mode) {
        super(2);
        this.total = 0.0F;
        this.mode = mode;
        this.host = host;
    }

    @SuppressWarnings("unused")
    private final void unusedStep1() {

    }

    @SuppressWarnings("unused")
    private final void unusedStep2() {

    }

    // Sums the target value of every loaded row; rows that cannot be read are skipped.
    @Override
    public final void doInBackground() {
        switch(this.mode) {
            case 0: {
                // The size is read again on each pass; for example rows holding "100" and "250.5"
                // give a total of 350.5.
                for(int index = 0; index < ((Collection_List_Activity)host).dealerItems.size(); ++index) {
                    try {
                        HashMap row = (HashMap)((Collection_List_Activity)host).dealerItems.get(index);
                        this.total += StringUtils.toFloat(StringUtils.toText(row.get("PARTYCOLLECTIONTARGET")));
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            default: {
                for(int index = 0; index < ((ProductPlan_Activity)host).targetItems.size(); ++index) {
                    try {
                        HashMap row = (HashMap)((ProductPlan_Activity)host).targetItems.get(index);
                        this.total += StringUtils.toFloat(StringUtils.toText(row.get("TargetValue")));
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
        }

    }

    @Override
    public final void onPostExecute() {
        switch(this.mode) {
            case 0: {
                ((Collection_List_Activity)host).summaryView.setText(StringUtils.decimalFormat.format(this.total));
                break;
            }
            default: {
                ((ProductPlan_Activity)host).totalView.setText(StringUtils.decimalFormat.format(this.total));
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // No case has any effect; nothing is prepared before the background work.
        switch(this.mode) {
            case 0: {
                break;
            }
            case 2: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
