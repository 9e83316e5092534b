/*
 * Turns a name typed in one of NewPartyDialog's fields into an ID by scanning lists the dialog
 * already holds, then requests the next level from the server. onPreExecute normalizes the field
 * text and resets the ID, doInBackground scans the list, and onPostExecute either reruns the task
 * for a queued request or sends the request. Mode 0 maps districtField through cityList to
 * selectedDealerId and requests talukas. Mode 1 maps talukaField through dealerList to talukaId
 * and requests destinations. Any other mode maps cityField through pendingTalukas to districtId
 * and sends nothing.
 */
package app.ui2;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

public final class LocationIdTask extends BackgroundTask {

    public final int mode;

    public final NewPartyDialog owner;

    public String selectedName = "";

    public LocationIdTask(NewPartyDialog newPartyDialog, int mode) {
        super(2);
        this.mode = mode;
        this.owner = newPartyDialog;
    }

    @Override
    public final void onPostExecute() {
        switch (this.mode) {
            default: {
                NewPartyDialog newPartyDialog = this.owner;
                newPartyDialog.hasDealer = false;
                // Each mode uses a pair of flags on the dialog. The first is cleared when the task
                // ends. If the second was set while the task ran, it is cleared, the first is set
                // again, and a new task of the same mode starts. That task rereads the field in
                // its onPreExecute, so the newest text gets matched.
                if (newPartyDialog.hasState) {
                    newPartyDialog.hasDealer = true;
                    newPartyDialog.hasState = false;
                    // Any mode other than 0 and 1 runs this branch, and the rerun uses mode 2,
                    // which lands here again.
                    new LocationIdTask(this.owner, 2).execute();
                    break;
                }
                break;
            }
            case 1: {
                NewPartyDialog newPartyDialog = this.owner;
                newPartyDialog.editing = false;
                if (newPartyDialog.saving) {
                    newPartyDialog.editing = true;
                    newPartyDialog.saving = false;
                    new LocationIdTask(this.owner, 1).execute();
                    return;
                }
                int n = newPartyDialog.talukaId;
                // onPreExecute reset the ID to 0, so an ID that is still 0 means no name matched
                // and no request is sent.
                if (n <= 0) break;
                HashMap hashMap = new HashMap();
                // Only TalukaID carries the matched value; StateID and DistcrictID are sent as 0.
                Integer n2 = 0;
                hashMap.put("StateID", n2);
                hashMap.put("DistcrictID", n2);
                hashMap.put("TalukaID", n);
                String string = AppUtils.toJson(hashMap);
                HashMap hashMap2 = RequestParams.mapOf("AuthKey", "");
                Log.e("mapHeader", "=" + hashMap2.toString());
                Log.e("URL", "=WSRest/KCallerG.svc/GetDestination");
                // In mode 1, LookupResponseHandler runs its non-postal branch on the reply, which
                // fills pendingTalukas and the district dropdown.
                LookupResponseHandler lookupResponseHandler = new LookupResponseHandler(this.owner, 1);
                NewPartyDialog newPartyDialog2 = this.owner;
                new ApiRequest(newPartyDialog2.activity, "WSRest/KCallerG.svc/GetDestination", hashMap2, string, lookupResponseHandler).send();
                break;
            }
            case 0: {
                NewPartyDialog newPartyDialog = this.owner;
                newPartyDialog.loadingCities = false;
                if (newPartyDialog.loadingDealers) {
                    newPartyDialog.loadingCities = true;
                    newPartyDialog.loadingDealers = false;
                    new LocationIdTask(this.owner, 0).execute();
                    break;
                }
                Log.e("iDistrictID", "+" + this.owner.selectedDealerId);
                int n = this.owner.selectedDealerId;
                // Like mode 1, an unmatched name leaves the ID at 0, so no taluka request is sent.
                if (n <= 0) break;
                HashMap hashMap = new HashMap();
                int n3 = 0;
                RequestParams.putIds(n3, hashMap, "TalukaID", n, "DistcrictID");
                String string = AppUtils.toJson(hashMap);
                HashMap hashMap3 = RequestParams.mapOf("AuthKey", "");
                Log.e("mapHeader", "=" + hashMap3.toString());
                Log.e("URL", "=WSRest/KCallerG.svc/GetTaluka");
                // The taluka reply goes to ActionDispatcher with code 20.
                ActionDispatcher actionDispatcher = new ActionDispatcher(this.owner, 20);
                NewPartyDialog newPartyDialog3 = this.owner;
                new ApiRequest(newPartyDialog3.activity, "WSRest/KCallerG.svc/GetTaluka", hashMap3, string, actionDispatcher).send();
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            default: {
                // Text is lowercased and its spaces removed, so "New Town" becomes "newtown", the
                // same form the list names are reduced to. The ID is reset to 0 so that a failed
                // match leaves 0.
                this.selectedName = this.owner.cityField.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                this.owner.districtId = 0;
                break;
            }
            case 1: {
                this.selectedName = this.owner.talukaField.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                this.owner.talukaId = 0;
                break;
            }
            case 0: {
                this.selectedName = this.owner.districtField.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                this.owner.selectedDealerId = 0;
            }
        }
    }

    @Override
    public final void doInBackground() {
        block6: {
            switch (this.mode) {
                default: {
                    // The loop does not stop at a match, so when several entries share a name the
                    // last one wins. The cast unboxes into an int field, so a matched entry
                    // without DestinationID throws NullPointerException.
                    for (int i = 0; i < this.owner.pendingTalukas.size(); ++i) {
                        HashMap hashMap = (HashMap)this.owner.pendingTalukas.get(i);
                        if (!StringUtils.asString(hashMap.get("DestinationName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.selectedName)) continue;
                        this.owner.districtId = (Integer)hashMap.get("DestinationID");
                    }
                    break block6;
                }
                case 1: {
                    for (int i = 0; i < this.owner.dealerList.size(); ++i) {
                        HashMap hashMap = (HashMap)this.owner.dealerList.get(i);
                        if (!StringUtils.asString(hashMap.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.selectedName)) continue;
                        this.owner.talukaId = (Integer)hashMap.get("TalukaID");
                    }
                    break block6;
                }
                // Mode 0 has no body here and falls out of the switch into the cityList loop
                // below. The other modes skip that loop by breaking out of block6.
                case 0: 
            }
            // As in the other branches, a later matching entry overwrites an earlier one.
            for (int i = 0; i < this.owner.cityList.size(); ++i) {
                HashMap hashMap = (HashMap)this.owner.cityList.get(i);
                if (!StringUtils.asString(hashMap.get("DistcrictName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.selectedName)) continue;
                this.owner.selectedDealerId = (Integer)hashMap.get("DistcrictID");
            }
        }
    }
}
