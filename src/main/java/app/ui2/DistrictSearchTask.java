/*
 * Resolves the text typed into one of three dealer-form dropdowns to an ID by scanning a list of
 * maps on the activity. Modes 0 and 1 then use that ID to request the next level of location data.
 * onPreExecute normalises the dropdown text and resets the target ID, doInBackground compares the
 * query against each entry's name, and onPostExecute either reruns the search or posts a web
 * request. Mode 0 works on districtNames, mode 1 on cityNames, and any other mode on
 * customerGroupNames. All three phases read and write fields of the activity.
 */
package app.ui2;

import android.util.Log;

import com.employee.tracker.Add_Dealer_Activity;

import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

public final class DistrictSearchTask extends BackgroundTask {

    /**
     * Normalised dropdown text: lower-cased with Locale.ROOT and with every space removed. It is
     * set in onPreExecute and read in doInBackground.
     */
    public String query;
    public final int mode;
    public final Add_Dealer_Activity activity;

    public DistrictSearchTask(Add_Dealer_Activity add_Dealer_Activity, int i) {
        super(2);
        this.query = "";
        this.mode = i;
        this.activity = add_Dealer_Activity;
    }

    @Override
    public final void doInBackground() {
        switch (this.mode) {
            case 0:
                int districtIndex = 0;
                // The scan never breaks early, so if several names normalise to the same query,
                // the last one's DistcrictID wins. If nothing matches, the 0 set in onPreExecute
                // stays.
                while (true) {
                    Add_Dealer_Activity add_Dealer_Activity2 = this.activity;
                    if (districtIndex >= add_Dealer_Activity2.districtNames.size()) {
                        return;
                    }
                    HashMap hashMap = (HashMap) add_Dealer_Activity2.districtNames.get(districtIndex);
                    // Entry names get the same lower-casing and space removal as the query, so a
                    // stored "North Zone" matches typed "northzone" or "NORTH ZONE".
                    if (StringUtils.asString(hashMap.get("DistcrictName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.query)) {
                        // The matched district ID goes into selectedTalukaIndex, which
                        // onPostExecute reads as the district to fetch talukas for.
                        add_Dealer_Activity2.selectedTalukaIndex = (Integer) hashMap.get("DistcrictID");
                    }
                    districtIndex++;
                }
            case 1:
                int talukaIndex = 0;
                // Same last-match-wins scan over cityNames, comparing TalukaName and storing
                // TalukaID in talukaId.
                while (true) {
                    Add_Dealer_Activity add_Dealer_Activity3 = this.activity;
                    if (talukaIndex >= add_Dealer_Activity3.cityNames.size()) {
                        return;
                    }
                    HashMap hashMap2 = (HashMap) add_Dealer_Activity3.cityNames.get(talukaIndex);
                    if (StringUtils.asString(hashMap2.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.query)) {
                        add_Dealer_Activity3.talukaId = (Integer) hashMap2.get("TalukaID");
                    }
                    talukaIndex++;
                }
            default:
                int destinationIndex = 0;
                // Same scan over customerGroupNames, comparing DestinationName and storing
                // DestinationID in districtId.
                while (true) {
                    Add_Dealer_Activity add_Dealer_Activity4 = this.activity;
                    if (destinationIndex >= add_Dealer_Activity4.customerGroupNames.size()) {
                        return;
                    }
                    HashMap hashMap3 = (HashMap) add_Dealer_Activity4.customerGroupNames.get(destinationIndex);
                    if (StringUtils.asString(hashMap3.get("DestinationName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.query)) {
                        add_Dealer_Activity4.districtId = (Integer) hashMap3.get("DestinationID");
                    }
                    destinationIndex++;
                }
        }
    }

    @Override
    public final void onPostExecute() {
        int i = this.mode;
        Add_Dealer_Activity add_Dealer_Activity2 = this.activity;
        switch (i) {
            case 0:
                // hasState is cleared unless hasDistrict is set. In that case hasState stays true,
                // hasDistrict is cleared, and a new mode-0 task re-reads the dropdown before any
                // request is sent.
                add_Dealer_Activity2.hasState = false;
                // another search was requested while this one ran
                if (add_Dealer_Activity2.hasDistrict) {
                    add_Dealer_Activity2.hasState = true;
                    add_Dealer_Activity2.hasDistrict = false;
                    new DistrictSearchTask(add_Dealer_Activity2, 0).execute();
                    return;
                }
                Log.e("iDistrictID", "+" + add_Dealer_Activity2.selectedTalukaIndex);
                int selectedId = add_Dealer_Activity2.selectedTalukaIndex;
                // Only a positive ID sends a request. The reset value 0, left when nothing
                // matched, sends nothing.
                if (selectedId > 0) {
                    HashMap hashMap = new HashMap();
                    RequestParams.putIds(0, hashMap, "TalukaID", selectedId, "DistcrictID");
                    String body = AppUtils.toJson(hashMap);
                    HashMap headers = RequestParams.buildHeaders("AuthKey", "");
                    Log.e("URL", "=WSRest/KCallerG.svc/GetTaluka");
                    // The GetTaluka response goes to TalukaListCallback in mode 2.
                    new ApiRequest(add_Dealer_Activity2.getApplicationContext(), "WSRest/KCallerG.svc/GetTaluka", headers, body, new TalukaListCallback(add_Dealer_Activity2, 2)).send();
                }
                return;
            case 1:
                add_Dealer_Activity2.hasProfitCenter = false;
                // Same rerun rule as mode 0, using hasProfitCenter as the running flag and
                // hasCustomerGroup as the pending one.
                if (add_Dealer_Activity2.hasCustomerGroup) {
                    add_Dealer_Activity2.hasProfitCenter = true;
                    add_Dealer_Activity2.hasCustomerGroup = false;
                    new DistrictSearchTask(add_Dealer_Activity2, 1).execute();
                    return;
                }
                int talukaId = add_Dealer_Activity2.talukaId;
                if (talukaId > 0) {
                    HashMap hashMap = new HashMap();
                    // Only the taluka filter carries a value: for talukaId 57 the map holds
                    // StateID 0, DistcrictID 0 and TalukaID 57.
                    Integer zero = 0;
                    hashMap.put("StateID", zero);
                    hashMap.put("DistcrictID", zero);
                    hashMap.put("TalukaID", talukaId);
                    String body = AppUtils.toJson(hashMap);
                    HashMap headers = RequestParams.buildHeaders("AuthKey", "");
                    Log.e("URL", "=WSRest/KCallerG.svc/GetDestination");
                    new ApiRequest(add_Dealer_Activity2.getApplicationContext(), "WSRest/KCallerG.svc/GetDestination", headers, body, new DealerFormCallback(add_Dealer_Activity2, 2)).send();
                }
                return;
            default:
                // This mode only resolves districtId. After the rerun check it sends nothing.
                add_Dealer_Activity2.hasCity = false;
                if (add_Dealer_Activity2.hasUpperDealer) {
                    add_Dealer_Activity2.hasCity = true;
                    add_Dealer_Activity2.hasUpperDealer = false;
                    new DistrictSearchTask(add_Dealer_Activity2, 2).execute();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                Add_Dealer_Activity add_Dealer_Activity = this.activity;
                this.query = add_Dealer_Activity.districtDropdown.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                // Reset before the scan, so a failed match leaves 0, which onPostExecute treats as
                // no selection.
                add_Dealer_Activity.selectedTalukaIndex = 0;
                return;
            case 1:
                Add_Dealer_Activity add_Dealer_Activity2 = this.activity;
                this.query = add_Dealer_Activity2.talukaDropdown.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                add_Dealer_Activity2.talukaId = 0;
                return;
            default:
                Add_Dealer_Activity add_Dealer_Activity3 = this.activity;
                this.query = add_Dealer_Activity3.cityDropdown.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                add_Dealer_Activity3.districtId = 0;
                return;
        }
    }
}
