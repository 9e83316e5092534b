/*
 * Matches what the user typed in the party form's address, district, taluka or city field against
 * lists already loaded on NewPartyAdd_Activity, then acts on the match. type picks the field:
 * onPreExecute snapshots and normalises the text into searchText and clears the previous result,
 * doInBackground scans the list, and onPostExecute fills the form or sends the next lookup. A
 * found state loads districts, a district id sends GetTaluka and a taluka id sends GetDestination,
 * so each level feeds the next. A flag set on the activity while a type runs makes onPostExecute
 * run that type once more.
 */
package app.ui2;

import android.util.Log;

import app.net.ApiRequest;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.NewPartyAdd_Activity;

import java.util.HashMap;
import java.util.Locale;

public final class LocationLoadTask extends BackgroundTask {
    public final NewPartyAdd_Activity activity;
    public final int type;
    /**
     * Lowercased input for the current type; spaces are also removed for types 1 to 3 but kept for
     * the address.
     */
    public String searchText = "";

    public LocationLoadTask(NewPartyAdd_Activity activity, int type) {
        super(2);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        switch (this.type) {
            case 0:
                NewPartyAdd_Activity activity = this.activity;
                // An empty map here lets onPostExecute read size() > 0 as "a state was found".
                searchText = activity.addressInput.getText().toString().toLowerCase(Locale.ROOT);
                activity.selectedStateMap = new HashMap<>();
                break;
            case 1:
                NewPartyAdd_Activity activity2 = this.activity;
                searchText = activity2.districtInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                // Back to 0 before matching, so a failed match sends no taluka request.
                activity2.districtId = 0;
                break;
            case 2:
                NewPartyAdd_Activity activity3 = this.activity;
                searchText = activity3.talukaInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                // Back to 0 before matching, so a failed match sends no destination request.
                activity3.talukaId = 0;
                break;
            default:
                NewPartyAdd_Activity activity4 = this.activity;
                searchText = activity4.cityInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                break;
        }
    }

    @Override
    public final void doInBackground() {
        switch (this.type) {
            case 0:
                NewPartyAdd_Activity activity = this.activity;
                // The address matches when it contains a state's name anywhere in it; the first
                // such state in groupList wins and the scan stops.
                for (int i = 0; i < activity.groupList.size(); i++) {
                    HashMap<String, Object> map = (HashMap) activity.groupList.get(i);
                    String stateName = StringUtils.asString(map.get("StateName")).toLowerCase(Locale.ROOT);
                    if (searchText.contains(stateName)) {
                        activity.selectedStateMap = map;
                        return;
                    }
                }
                return;
            case 1:
                NewPartyAdd_Activity activity2 = this.activity;
                // Districts need an exact match after lowercasing and removing spaces; the loop
                // does not stop, so if two names match, the later id is kept.
                for (int i2 = 0; i2 < activity2.districtOptions.size(); i2++) {
                    HashMap<String, Object> map2 = (HashMap) activity2.districtOptions.get(i2);
                    if (StringUtils.asString(map2.get("DistcrictName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(searchText)) {
                        activity2.districtId = (Integer) map2.get("DistcrictID");
                    }
                }
                return;
            case 2:
                NewPartyAdd_Activity activity3 = this.activity;
                // Talukas are matched the same exact way, read from cityOptions.
                for (int i3 = 0; i3 < activity3.cityOptions.size(); i3++) {
                    HashMap<String, Object> map3 = (HashMap) activity3.cityOptions.get(i3);
                    if (StringUtils.asString(map3.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(searchText)) {
                        activity3.talukaId = (Integer) map3.get("TalukaID");
                    }
                }
                return;
            default:
                NewPartyAdd_Activity activity4 = this.activity;
                // City names are matched the same way against photoOptions.
                for (int i4 = 0; i4 < activity4.photoOptions.size(); i4++) {
                    HashMap<String, Object> map4 = (HashMap) activity4.photoOptions.get(i4);
                    if (StringUtils.asString(map4.get("DestinationName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(searchText)) {
                        Integer destinationId = (Integer) map4.get("DestinationID");
                        // the matching id is only checked, not kept
                        destinationId.getClass();
                    }
                }
                return;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.type) {
            case 0:
                NewPartyAdd_Activity activity = this.activity;
                // No state found clears groupInput rather than leaving earlier text.
                if (activity.selectedStateMap.size() > 0) {
                    activity.groupInput.setText(StringUtils.asString(activity.selectedStateMap.get("StateName")));
                    activity.loadDistricts();
                    return;
                }
                activity.groupInput.setText("");
                return;
            case 1:
                NewPartyAdd_Activity activity2 = this.activity;
                // If districtLoaded was set meanwhile, it is cleared and one more type-1 match
                // runs instead of a request; stateLoaded is left true when that rerun starts and
                // false otherwise.
                activity2.stateLoaded = false;
                if (activity2.districtLoaded) {
                    activity2.stateLoaded = true;
                    activity2.districtLoaded = false;
                    new LocationLoadTask(activity2, 1).execute();
                    return;
                } else {
                    Log.e("iDistrictID", "+" + activity2.districtId);
                    // Only a positive district id sends GetTaluka; the reply goes to
                    // NewPartyCallback code 2.
                    if (activity2.districtId > 0) {
                        HashMap hashMap = new HashMap();
                        RequestParams.putPair(0, hashMap, "TalukaID", activity2.districtId, "DistcrictID");
                        String body = AppUtils.toRequestBody(hashMap);
                        HashMap hashMap2 = RequestParams.newMap("AuthKey", "");
                        Log.e("mapHeader", "=" + hashMap2.toString());
                        Log.e("URL", "=" + "WSRest/KCallerG.svc/GetTaluka");
                        new ApiRequest(activity2.getApplicationContext(), "WSRest/KCallerG.svc/GetTaluka", hashMap2, body, new NewPartyCallback(activity2, 2)).send();
                    }
                    return;
                }
            case 2:
                NewPartyAdd_Activity activity3 = this.activity;
                activity3.cityLoaded = false;
                if (activity3.talukaLoaded) {
                    activity3.cityLoaded = true;
                    activity3.talukaLoaded = false;
                    new LocationLoadTask(activity3, 2).execute();
                    return;
                } else if (activity3.talukaId > 0) {
                    // GetDestination is filtered by taluka alone: state and district ids are sent
                    // as 0, and the reply goes to PartyAddCallback code 3.
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("StateID", 0);
                    hashMap3.put("DistcrictID", 0);
                    hashMap3.put("TalukaID", Integer.valueOf(activity3.talukaId));
                    String body2 = AppUtils.toRequestBody(hashMap3);
                    HashMap hashMap4 = RequestParams.newMap("AuthKey", "");
                    Log.e("mapHeader", "=" + hashMap4.toString());
                    Log.e("URL", "=" + "WSRest/KCallerG.svc/GetDestination");
                    new ApiRequest(activity3.getApplicationContext(), "WSRest/KCallerG.svc/GetDestination", hashMap4, body2, new PartyAddCallback(activity3, 3)).send();
                    return;
                } else {
                    return;
                }
            default:
                NewPartyAdd_Activity activity4 = this.activity;
                // Type 3 only handles the rerun flag: photoTaken starts one more type-3 match, and
                // permissionGranted records that it did.
                activity4.permissionGranted = false;
                if (activity4.photoTaken) {
                    activity4.permissionGranted = true;
                    activity4.photoTaken = false;
                    new LocationLoadTask(activity4, 3).execute();
                    return;
                }
                return;
        }
    }
}
