/*
 * Completes the day-end form once head quarters arrive, the last step after DayEndCallback has
 * loaded the vehicles. It reads the day-start record saved under "DayStartedResult" and writes
 * kilometres, places, remarks and photo into the activity's inputs. It then swaps the default
 * vehicle and head-quarter picks for the ones whose IDs match that record. Its plan-action methods
 * leave the screen for a web summary page at the activity's currentStatus.
 */
package app.ui2;

import android.content.Intent;

import com.employee.tracker.Day_End_Activity;
import com.employee.tracker.WebView_Activity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.dialog.PlanActionCallback;
import com.squareup.picasso.Picasso;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

/**
 * Fills the day-end form from the loaded head quarters and the cached day-start data.
 */
public final class DayEndLoadCallback implements ListCallback, PlanActionCallback {

    public final Day_End_Activity activity;

    public DayEndLoadCallback(Day_End_Activity activity) {
        this.activity = activity;
    }

    // --- ListCallback ---

    @Override
    public void onResult2(ArrayList result) {
        Day_End_Activity a = activity;
        a.headQuarters = result;

        // With an empty list nothing is preselected, and selectedHeadQuarter keeps whatever value
        // it had before.
        if (a.headQuarters.size() > 0) {
            a.selectedHeadQuarter = (HashMap) a.headQuarters.get(0);
            FormUtils.appendAndSetText(a.selectedHeadQuarter, "Text", new StringBuilder(""), a.purposeInput);
        }

        // Fill the form from the cached day-start data
        ArrayList<HashMap<String, Object>> dayStartedInfo = AppUtils.toList(
                AppUtils.getStoredValue(a.getApplicationContext(), "DayStartedResult"));

        // Only the first stored row is used; an empty store leaves the form with the defaults set
        // above.
        if (dayStartedInfo.size() > 0) {
            StringBuilder builder = new StringBuilder("=");
            float dayStartKM = FormUtils.appendAndParseFloat("OpeningKM",
                    FormUtils.logMapAppend(dayStartedInfo.get(0), builder, "StartData", ""), dayStartedInfo.get(0));
            float dayEndKM = FormUtils.appendAndParseFloat("ClosingKM", new StringBuilder(""), dayStartedInfo.get(0));

            // The "##.##" pattern keeps at most two decimals, so an opening reading of 1234.567
            // shows as 1234.57 and 120.0 shows as 120.
            a.openingKmInput.setText(new DecimalFormat("##.##").format(dayStartKM));
            // A closing reading of zero or less leaves the closing field untouched.
            if (dayEndKM > 0)
                a.closingKmInput.setText(new DecimalFormat("##.##").format(dayEndKM));

            FormUtils.setTextFromMap(a.visitedPlacesInput, "PlanningToVisit", dayStartedInfo.get(0));
            a.remarksInput.setText(StringUtils.asString(dayStartedInfo.get(0).get("TourPurpose")));

            String imageURL = StringUtils.asString(dayStartedInfo.get(0).get("DayEndPhoto"));
            // The photo is fetched only for a non-empty URL that does not point at the
            // no-image.png placeholder.
            if (!imageURL.equals("") && !imageURL.contains("no-image.png")) {
                Picasso.get().load(imageURL).into(new BitmapCallback(a, 0));
            }

            // Both IDs are unboxed from the map, so the record must hold integers under these
            // keys.
            int vehicleID = (int) dayStartedInfo.get(0).get("VehicleType");
            int headQuarterID = (int) dayStartedInfo.get(0).get("IsInHeadQuarter");

            // Matching stops at the first vehicle with the same ID. If none matches, the
            // first-entry default chosen earlier stays selected; the head-quarter loop below works
            // the same way.
            for (int i = 0; i < a.vehicles.size(); i++) {
                if (vehicleID == ((int) ((HashMap) a.vehicles.get(i)).get("ID"))) {
                    a.selectedVehicle = (HashMap) a.vehicles.get(i);
                    FormUtils.appendAndSetText(a.selectedVehicle, "Text", new StringBuilder(""), a.insideHqInput);
                    break;
                }
            }

            for (int i = 0; i < a.headQuarters.size(); i++) {
                if (headQuarterID == ((int) ((HashMap) a.headQuarters.get(i)).get("ID"))) {
                    a.selectedHeadQuarter = (HashMap) a.headQuarters.get(i);
                    FormUtils.appendAndSetText(a.selectedHeadQuarter, "Text", new StringBuilder(""), a.purposeInput);
                    break;
                }
            }
        }
    }

    @Override
    public void onRetry() {
        Day_End_Activity a = activity;
        // Opens the summary page at currentStatus and finishes the day-end activity, so going back
        // does not return to the form; onDismiss4 does exactly the same.
        Intent summary = new Intent(a, WebView_Activity.class);
        summary.putExtra("PAGEURL", a.currentStatus);
        summary.putExtra("TITLE", "Day Summery");
        a.startActivity(summary);
        a.finish();
    }

    @Override
    public void onLater() {}

    @Override
    public void onDismiss4() {
        Day_End_Activity a = activity;
        Intent summary = new Intent(a, WebView_Activity.class);
        summary.putExtra("PAGEURL", a.currentStatus);
        summary.putExtra("TITLE", "Day Summery");
        a.startActivity(summary);
        a.finish();
    }
}
