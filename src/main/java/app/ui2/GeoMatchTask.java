/*
 * Resolves a state or district name typed in Farmer_Add_Activity to its ID by scanning lists the
 * activity already holds. It then fills the input and loads the next level. Mode 0 matches
 * stateNameText against cropList and stores StateID and StateName in stateIdMap. Any other mode
 * matches districtNameText against seasonList and stores the result in districtIdMap.
 * onPostExecute clears the typed text, and if the map holds an entry it writes the name into the
 * input and calls loadDistricts or loadTaluka with the ID.
 */
package app.ui2;

import com.employee.tracker.Farmer_Add_Activity;

import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import app.listener.FormUtils;
import app.util.StringUtils;

public final class GeoMatchTask extends BackgroundTask {

    public final int mode;

    public final Farmer_Add_Activity activity;

    public GeoMatchTask(Farmer_Add_Activity farmer_Add_Activity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = farmer_Add_Activity;
    }

    @Override
    public final void onPostExecute() {
        // The typed text is cleared whether or not a match was found. doInBackground replaces the
        // map only on a match, so with no match a map left from an earlier search is used again
        // here.
        if (this.mode != 0) {
            Farmer_Add_Activity farmer_Add_Activity = this.activity;
            farmer_Add_Activity.districtNameText = "";
            if (farmer_Add_Activity.districtIdMap.size() > 0) {
                FormUtils.setTextFromMap(this.activity.districtInput, "DistcrictName", this.activity.districtIdMap);
                // The ID is cast to Integer, so the map must hold it under the exact key
                // DistcrictID.
                this.activity.loadTaluka((Integer)this.activity.districtIdMap.get("DistcrictID"));
            }
        } else {
            Farmer_Add_Activity farmer_Add_Activity = this.activity;
            farmer_Add_Activity.stateNameText = "";
            if (farmer_Add_Activity.stateIdMap.size() > 0) {
                FormUtils.setTextFromMap(this.activity.locationInput, "StateName", this.activity.stateIdMap);
                this.activity.loadDistricts((Integer)this.activity.stateIdMap.get("StateID"));
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void doInBackground() {
        // Stops at the first entry whose name matches
        if (this.mode == 0) {
            for (int i = 0; i < this.activity.cropList.size(); ++i) {
                HashMap hashMap = (HashMap)this.activity.cropList.get(i);
                // List names and the typed text are both lowercased with spaces removed before
                // comparing: "North Hill" becomes "northhill" and matches typed "North Hill" or
                // "northhill".
                if (!StringUtils.asString(hashMap.get("StateName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").toLowerCase(Locale.ROOT).equals(this.activity.stateNameText.toLowerCase(Locale.ROOT).replaceAll(" ", ""))) continue;
                Integer n = (Integer)hashMap.get("StateID");
                // Unboxing throws NullPointerException if the matched entry has no StateID, so no
                // map is stored.
                n.intValue();
                // A fresh map replaces any earlier match, so stateIdMap only ever holds the one
                // state found last.
                this.activity.stateIdMap = new HashMap();
                this.activity.stateIdMap.put("StateID", n);
                Farmer_Add_Activity farmer_Add_Activity = this.activity;
                farmer_Add_Activity.stateIdMap.put("StateName", hashMap.get("StateName"));
                return;
            }
        } else {
            for (int i = 0; i < this.activity.seasonList.size(); ++i) {
                HashMap hashMap = (HashMap)this.activity.seasonList.get(i);
                // This branch applies one lowercase pass where the state branch applies two, and
                // the comparison result is the same.
                if (!StringUtils.asString(hashMap.get("DistcrictName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.activity.districtNameText.toLowerCase(Locale.ROOT).replaceAll(" ", ""))) continue;
                Integer n = (Integer)hashMap.get("DistcrictID");
                n.intValue();
                this.activity.districtIdMap = new HashMap();
                this.activity.districtIdMap.put("DistcrictID", n);
                FormUtils.copyValue(hashMap, "DistcrictName", this.activity.districtIdMap, "DistcrictName");
                return;
            }
        }
    }
}
