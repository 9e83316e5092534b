/*
 * Resolves taluka and destination names for Farmer_Add_Activity. Mode 0 reads talukaDropdown,
 * finds the matching TalukaID in hybridList and stores it in selectedStateId. It then requests
 * destinations for that ID, handled by FarmerAddCallback code 3, and reruns itself if another
 * request was queued while it ran. Any other mode finds the cropNameList entry matching
 * selectedTalukaText, puts that entry's own spelling into villageDropdown and clears
 * selectedTalukaText.
 */
package app.ui2;

import android.util.Log;

import com.employee.tracker.Farmer_Add_Activity;

import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

public final class TalukaIdTask extends BackgroundTask {

    public final int mode;

    public final Farmer_Add_Activity activity;

    public String selectedName = "";

    public TalukaIdTask(Farmer_Add_Activity farmer_Add_Activity, int mode) {
        super(2);
        this.mode = mode;
        this.activity = farmer_Add_Activity;
    }

    @Override
    public final void onPostExecute() {
        if (this.mode != 0) {
            Farmer_Add_Activity farmer_Add_Activity = this.activity;
            farmer_Add_Activity.selectedTalukaText = "";
            // In this mode onPreExecute leaves selectedName alone, so it is non-empty only if
            // doInBackground found a match. Text with no match therefore leaves the dropdown
            // unchanged.
            if (this.selectedName.length() > 0) {
                this.activity.villageDropdown.setText(this.selectedName);
            }
        } else {
            this.activity.isPhotoLoaded = false;
            // isPhotoLoaded acts as the running flag and isLocationLoaded as the queued one. A
            // queued request swaps them and starts a fresh mode 0 task, which rereads the
            // dropdown.
            if (this.activity.isLocationLoaded) {
                this.activity.isPhotoLoaded = true;
                this.activity.isLocationLoaded = false;
                new TalukaIdTask(this.activity, 0).execute();
            } else {
                int n = this.activity.selectedStateId;
                if (n > 0) {
                    // dataHelper.show() is called only when selectedTalukaText is empty.
                    if (this.activity.selectedTalukaText.equals("")) {
                        this.activity.dataHelper.show();
                    }
                    HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
                    Integer n2 = 0;
                    hashMap.put("StateID", n2);
                    hashMap.put("DistcrictID", n2);
                    // Only TalukaID carries the matched ID; StateID and DistcrictID are sent as 0.
                    hashMap.put("TalukaID", n);
                    String string = AppUtils.toJson(hashMap);
                    HashMap hashMap2 = RequestParams.mapOf("AuthKey", "");
                    Log.e("mapHeader", "=" + hashMap2.toString());
                    Log.e("URL", "=WSRest/KCallerG.svc/GetDestination");
                    FarmerAddCallback farmerAddCallback = new FarmerAddCallback(this.activity, 3);
                    Farmer_Add_Activity farmer_Add_Activity = this.activity;
                    // The request is built with the application context rather than the activity
                    // itself.
                    new ApiRequest(farmer_Add_Activity.getApplicationContext(), "WSRest/KCallerG.svc/GetDestination", hashMap2, string, farmerAddCallback).send();
                }
            }
        }
    }

    @Override
    public void onPreExecute() {
        if (this.mode != 0) {
            return;
        }
        this.selectedName = this.activity.talukaDropdown.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
        // The ID is reset to 0 before the scan, so an unmatched name fails the n > 0 check in
        // onPostExecute and sends no request.
        this.activity.selectedStateId = 0;
    }

    @Override
    public final void doInBackground() {
        if (this.mode == 0) {
            // The scan does not stop at a match, so the last entry with a matching name sets the
            // ID.
            for (int i = 0; i < this.activity.hybridList.size(); ++i) {
                HashMap hashMap = (HashMap)this.activity.hybridList.get(i);
                if (!StringUtils.asString(hashMap.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.selectedName)) continue;
                this.activity.selectedStateId = (Integer)hashMap.get("TalukaID");
            }
        } else {
            // Stops at the first destination whose name matches
            for (int i = 0; i < this.activity.cropNameList.size(); ++i) {
                HashMap hashMap = (HashMap)this.activity.cropNameList.get(i);
                // List names and selectedTalukaText are both lowercased and lose their spaces
                // before comparison.
                if (!StringUtils.asString(hashMap.get("DestinationName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").toLowerCase(Locale.ROOT).equals(this.activity.selectedTalukaText.toLowerCase(Locale.ROOT).replaceAll(" ", ""))) continue;
                // The list's own spelling is kept. For example, a selectedTalukaText of
                // "greenfield" yields "Green Field" if that is how the list stores it.
                this.selectedName = StringUtils.asString(hashMap.get("DestinationName"));
                return;
            }
        }
    }
}
