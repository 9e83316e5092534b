/*
 * Background task that does one of several small jobs, chosen by kind. It casts target to the
 * screen type that job needs. The work is split across onPreExecute, doInBackground and
 * onPostExecute, and count carries values from one hook to the next. Kind 0 measures network speed
 * for an ErrorDialog. Kind 1 removes an activity entry by id. Kind 2 counts selected attendance
 * rows. Kind 3 totals checked coupons. Any other kind takes the selected vehicle's ID and, only
 * when it is 7, picks the vehicle-type entry with ID 5 and writes it into a text field.
 */
package app.dialog;

import android.view.View;

import com.employee.tracker.Activity_Activity;
import com.employee.tracker.Attandence_Activity;
import com.employee.tracker.Coupan_Activity;
import com.employee.tracker.Day_Start_Activity;
import com.google.android.material.textfield.TextInputEditText;

import app.data.ActivityTracker;
import app.listener.FormUtils;
import app.base.BackgroundTask;
import app.util.AppUtils;
import app.util.StringUtils;

import java.util.HashMap;

public final class StepTask extends BackgroundTask {
    public final int kind;
    public final Object target;
    /**
     * Holds the job's working number: a speed, an ID to match, or a running count, depending on
     * kind.
     */
    public int count;

    /**
     * Shortcut for kind 1. count holds the ActivityID to remove.
     */
    public StepTask(Activity_Activity activityActivity, int loggedBy) {
        super(2);
        this.kind = 1;
        this.target = activityActivity;
        this.count = loggedBy;
    }

    private void onStart() {}
    private void onStop() {}
    private void onPause() {}
    private void onResume() {}
    private void onReset() {}

    /**
     * count starts at 0, which kinds 2 and 3 rely on because they add to it.
     */
    public StepTask(Object target, int type) {
        super(2);
        this.kind = type;
        this.target = target;
        this.count = 0;
    }

    @Override
    public final void doInBackground() {
        switch (this.kind) {
            case 0:
                // The measured speed goes into count for onPostExecute and into a shared static
                // for other readers.
                count = AppUtils.measureSpeedKbps(((ErrorDialog) target).owner.getApplicationContext());
                ActivityTracker.speedKbps = count;
                break;
            case 1:
                // Only the first entry whose ActivityID equals count is removed. The break stops
                // the loop at once, so the index shift after removal is never visited. A missing
                // ActivityID throws NullPointerException on unboxing.
                for (int i = 0; i < ((Activity_Activity) target).activities.size(); i++) {
                    Activity_Activity activity = (Activity_Activity) target;
                    if(count == (int)((HashMap) activity.activities.get(i)).get("ActivityID")) {
                        activity.activities.remove(i);
                        break;
                    }
                }

                break;
            case 2:
                for (int d = 0; d < ((Attandence_Activity) target).listItems.size(); d++) {
                    HashMap indexOfItem = ((HashMap) ((Attandence_Activity) target).listItems.get(d));
                    // The value is concatenated into text first, so a missing key becomes "null"
                    // before isTrueString checks it.
                    if(StringUtils.isTrueString("" + indexOfItem.get("IsSelected"))) {
                        count += 1;
                    }
                }
                break;
            case 3:
                Coupan_Activity coupan = ((Coupan_Activity) target);
                // These fields are reset before the loop, so the totals are rebuilt from the
                // current list instead of added to old ones.
                coupan.lastStatus = "";
                coupan.lastFilter = "";
                coupan.pageScale = 0f;

                // Amount is read once, so every checked coupon adds the same value. For example,
                // three checked coupons with Amount 50 give pageScale 150.
                float amount = FormUtils.getFloatValue("Amount", coupan.filterParams);
                for (int j = 0; j < coupan.selectedCoupons.size(); j++) {
                    HashMap coupon = ((HashMap) coupan.selectedCoupons.get(j));
                    if (StringUtils.toStringSafe(coupon.get("MyIsCheck")).equals("1")) {
                        count += 1;
                        coupan.pageScale += amount;
                        // The first match starts both lists and later matches are comma-joined.
                        // For example, IDs 11 and 12 give "11,12".
                        if (coupan.lastStatus.equals("")) {
                            coupan.lastStatus = StringUtils.toStringSafe(coupon.get("CoupanTransactionID"));
                            coupan.lastFilter = StringUtils.toStringSafe(coupon.get("CoupanNo"));
                        } else {
                            coupan.lastStatus += "," + StringUtils.toStringSafe(coupon.get("CoupanTransactionID"));
                            coupan.lastFilter += "," + StringUtils.toStringSafe(coupon.get("CoupanNo"));
                        }
                    }
                }
                break;
            default:
                // count was set in onPreExecute from the selected vehicle's ID. Any value other
                // than 7 skips the search.
                if (count == 7) {
                    Day_Start_Activity dayStart = (Day_Start_Activity) target;
                    for (int k = 0; k < dayStart.vehicleTypes.size(); k++) {
                        // There is no break, so the last entry with ID 5 wins. If none match,
                        // selectedHeadquarter keeps its earlier value.
                        if((int) ((HashMap) dayStart.vehicleTypes.get(k)).get("ID") == 5) {
                            dayStart.selectedHeadquarter = (HashMap) dayStart.vehicleTypes.get(k);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.kind) {
            case 0:
                ErrorDialog dialog = (ErrorDialog) target;
                // Only 1 to 999 Kbps is shown. For example, 350 reads "Internet speed too slow 350
                // Kbps", while 0, negatives and 1000 or more hide the text.
                if (count <= 0 || count >= 1000) {
                    dialog.detailText.setVisibility(View.GONE);
                } else {
                    dialog.detailText.setText("Internet speed too slow " + count + " Kbps");
                    dialog.detailText.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                break;
            case 2:
                ((Attandence_Activity) target).loadedFlag = false;
                // With count 3, both labels start with "(3) " followed by their own resource
                // strings.
                if (count <= 0) {
                    ((Attandence_Activity) target).summaryLayout.setVisibility(View.GONE);
                } else {
                    ((Attandence_Activity) target).summaryLayout.setVisibility(View.VISIBLE);
                    ((Attandence_Activity) target).headerView.setText("(" + count + ") " + ((Attandence_Activity) this.target).getResources().getString(2131887364));
                    ((Attandence_Activity) target).subtitleView.setText("(" + count + ") " + ((Attandence_Activity) this.target).getResources().getString(2131887126));
                }
                break;
            case 3:
                Coupan_Activity coupan = ((Coupan_Activity) target);
                // Visibility follows lastStatus rather than count. The label shows count, for
                // example "Book Coupon(2)".
                if (!coupan.lastStatus.equals("")) {
                    coupan.filterCard.setVisibility(View.VISIBLE);
                    coupan.assignLabel.setText("Book Coupon(" + count + ")");
                } else {
                    coupan.filterCard.setVisibility(View.GONE);
                }
                break;
            default:
                if (count == 7) {
                    Day_Start_Activity dayStart = (Day_Start_Activity) target;
                    TextInputEditText purposeEdit = dayStart.purposeEdit;
                    StringBuilder builder = new StringBuilder("");
                    // Passes the chosen entry, its "Text" key, an empty builder and purposeEdit to
                    // FormUtils.appendAndSetText.
                    FormUtils.appendAndSetText(dayStart.selectedHeadquarter, "Text", builder, purposeEdit);
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Kinds 0 to 3 need no preparation here.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                // Throws NullPointerException if ID is missing and ClassCastException if it is not
                // an Integer.
                count = (Integer) ((Day_Start_Activity) target).selectedVehicle.get("ID");
        }
    }

}
