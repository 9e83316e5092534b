/*
 * Resolves a typed place name to its numeric ID and then requests the next level of location data.
 * onPreExecute reads one text field, lowercases it with Locale.ROOT, strips spaces into matchValue
 * and resets the matching ID on the activity to 0. doInBackground scans a list held by the
 * activity for rows whose name, normalized the same way, equals matchValue. onPostExecute sends a
 * request only when a positive ID was found. kind selects the field, list, ID and endpoint, and
 * the activity's paired boolean flags decide whether the lookup reruns instead.
 */
package app.ui2;

import android.util.Log;

import app.base.BackgroundTask;
import app.request.RequestParams;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Product_Demo_Add_Activity;

import java.util.HashMap;
import java.util.Locale;

public final class LocationLookupTask extends BackgroundTask {
    public final Product_Demo_Add_Activity activity;
    /**
     * Selects the step: 0 finds a StateID and asks for districts, 1 finds a DistcrictID and asks
     * for talukas, 2 finds a TalukaID and asks for destinations, and any other value only scans
     * destinations.
     */
    public final int kind;
    /**
     * Normalized input text, written in onPreExecute and compared against each row in
     * doInBackground.
     */
    public String matchValue;

    public LocationLookupTask(Product_Demo_Add_Activity product_Demo_Add_Activity, int i) {
        super(2);
        this.matchValue = "";
        this.kind = i;
        this.activity = product_Demo_Add_Activity;
    }

    @Override // app.common.BackgroundTask
    public final void onPostExecute() {
        switch (this.kind) {
            case 0:
                Product_Demo_Add_Activity product_Demo_Add_Activity = this.activity;
                // If isTalukaLoaded is true when the task finishes, the flags are swapped and the
                // same lookup runs again instead of sending a request. The request goes out only
                // from a run that finds isTalukaLoaded false.
                product_Demo_Add_Activity.isDistrictLoaded = false;
                if (!product_Demo_Add_Activity.isTalukaLoaded) {
                    int i = product_Demo_Add_Activity.stateId;
                    // onPreExecute reset stateId to 0, so nothing is requested when no StateName
                    // matched.
                    if (i > 0) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // The body is built from the found state ID, and the response goes to a
                        // ProductDemoAddCallback with code 4.
                        RequestParams.putParams(0, hashMap, "DistcrictID", i, "StateID");
                        String body = AppUtils.toJson(hashMap);
                        HashMap headers = RequestParams.headerMap("AuthKey", "");
                        Log.e("mapHeader", "=" + headers.toString());
                        Log.e("URL", "=WSRest/KCallerG.svc/GetDistrict");
                        new ApiRequest(product_Demo_Add_Activity.getApplicationContext(), "WSRest/KCallerG.svc/GetDistrict", headers, body, new ProductDemoAddCallback(product_Demo_Add_Activity, 4)).send();
                        return;
                    }
                    return;
                }
                product_Demo_Add_Activity.isDistrictLoaded = true;
                product_Demo_Add_Activity.isTalukaLoaded = false;
                new LocationLookupTask(product_Demo_Add_Activity, 0).execute();
                return;
            case 1:
                Product_Demo_Add_Activity product_Demo_Add_Activity2 = this.activity;
                product_Demo_Add_Activity2.isCityLoaded = false;
                // Same rerun check as kind 0, here on isProductLoaded, with isCityLoaded cleared
                // first.
                if (!product_Demo_Add_Activity2.isProductLoaded) {
                    StringBuilder message = new StringBuilder("+");
                    message.append(product_Demo_Add_Activity2.districtId);
                    Log.e("iDistrictID", message.toString());
                    int i2 = product_Demo_Add_Activity2.districtId;
                    // districtId was reset to 0 in onPreExecute, so a non-matching name sends no
                    // request.
                    if (i2 > 0) {
                        HashMap<String, Object> hashMap2 = new HashMap<>();
                        RequestParams.putParams(0, hashMap2, "TalukaID", i2, "DistcrictID");
                        String body2 = AppUtils.toJson(hashMap2);
                        HashMap headers2 = RequestParams.headerMap("AuthKey", "");
                        Log.e("mapHeader", "=" + headers2.toString());
                        Log.e("URL", "=WSRest/KCallerG.svc/GetTaluka");
                        // Talukas for the found district are requested, and the response goes to a
                        // ProductAddCallback with code 3.
                        new ApiRequest(product_Demo_Add_Activity2.getApplicationContext(), "WSRest/KCallerG.svc/GetTaluka", headers2, body2, new ProductAddCallback(product_Demo_Add_Activity2, 3)).send();
                        return;
                    }
                    return;
                }
                product_Demo_Add_Activity2.isCityLoaded = true;
                product_Demo_Add_Activity2.isProductLoaded = false;
                new LocationLookupTask(product_Demo_Add_Activity2, 1).execute();
                return;
            case 2:
                Product_Demo_Add_Activity product_Demo_Add_Activity3 = this.activity;
                product_Demo_Add_Activity3.isDealerLoaded = false;
                if (!product_Demo_Add_Activity3.isVillageLoaded) {
                    int i3 = product_Demo_Add_Activity3.talukaId;
                    // The talukaId reset in onPreExecute keeps a run with no match from sending
                    // anything.
                    if (i3 > 0) {
                        HashMap<String, Object> hashMap3 = new HashMap<>();
                        // Here the body is built by hand: StateID and DistcrictID are sent as 0
                        // and only TalukaID carries the found value.
                        Integer num = 0;
                        hashMap3.put("StateID", num);
                        hashMap3.put("DistcrictID", num);
                        hashMap3.put("TalukaID", Integer.valueOf(i3));
                        String body3 = AppUtils.toJson(hashMap3);
                        HashMap headers3 = RequestParams.headerMap("AuthKey", "");
                        Log.e("mapHeader", "=" + headers3.toString());
                        Log.e("URL", "=WSRest/KCallerG.svc/GetDestination");
                        new ApiRequest(product_Demo_Add_Activity3.getApplicationContext(), "WSRest/KCallerG.svc/GetDestination", headers3, body3, new ProductDemoCallback(product_Demo_Add_Activity3, 3)).send();
                        return;
                    }
                    return;
                }
                product_Demo_Add_Activity3.isDealerLoaded = true;
                product_Demo_Add_Activity3.isVillageLoaded = false;
                new LocationLookupTask(product_Demo_Add_Activity3, 2).execute();
                return;
            default:
                Product_Demo_Add_Activity product_Demo_Add_Activity4 = this.activity;
                product_Demo_Add_Activity4.isAgeLoaded = false;
                // The last kind sends no request. It only reruns itself when isCropLoaded was set,
                // swapping the flags as the other kinds do.
                if (product_Demo_Add_Activity4.isCropLoaded) {
                    product_Demo_Add_Activity4.isAgeLoaded = true;
                    product_Demo_Add_Activity4.isCropLoaded = false;
                    new LocationLookupTask(product_Demo_Add_Activity4, 3).execute();
                    return;
                }
                return;
        }
    }

    @Override // app.common.BackgroundTask
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                Product_Demo_Add_Activity product_Demo_Add_Activity = this.activity;
                // Lowercasing with Locale.ROOT keeps the result independent of the device
                // language, and only space characters are removed, so a typed "New Delhi" becomes
                // "newdelhi".
                this.matchValue = product_Demo_Add_Activity.cropInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                // Cleared before the scan so that an ID from an earlier lookup cannot survive a
                // failed match.
                product_Demo_Add_Activity.stateId = 0;
                return;
            case 1:
                Product_Demo_Add_Activity product_Demo_Add_Activity2 = this.activity;
                this.matchValue = product_Demo_Add_Activity2.productInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                product_Demo_Add_Activity2.districtId = 0;
                return;
            case 2:
                Product_Demo_Add_Activity product_Demo_Add_Activity3 = this.activity;
                this.matchValue = product_Demo_Add_Activity3.talukaInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                product_Demo_Add_Activity3.talukaId = 0;
                return;
            default:
                Product_Demo_Add_Activity product_Demo_Add_Activity4 = this.activity;
                this.matchValue = product_Demo_Add_Activity4.cityInput.getText().toString().toLowerCase(Locale.ROOT).replaceAll(" ", "");
                product_Demo_Add_Activity4.getClass();
                return;
        }
    }

    @Override // app.common.BackgroundTask
    public final void doInBackground() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // Each name is normalized exactly like matchValue, so a row holding "New  Delhi"
                // with two spaces still matches. The scan does not stop at the first hit, so when
                // two rows match, the later row's ID is kept.
                while (i < this.activity.talukaList.size()) {
                    HashMap hashMap = (HashMap) this.activity.talukaList.get(i);
                    if (StringUtils.asString(hashMap.get("StateName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.matchValue)) {
                        this.activity.stateId = (Integer) hashMap.get("StateID");
                    }
                    i++;
                }
                return;
            case 1:
                // Kind 1 compares DistcrictName from problemList and stores DistcrictID.
                while (i < this.activity.problemList.size()) {
                    HashMap hashMap2 = (HashMap) this.activity.problemList.get(i);
                    if (StringUtils.asString(hashMap2.get("DistcrictName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.matchValue)) {
                        this.activity.districtId = (Integer) hashMap2.get("DistcrictID");
                    }
                    i++;
                }
                return;
            case 2:
                // Kind 2 compares TalukaName from cropNameList and stores TalukaID.
                while (i < this.activity.cropNameList.size()) {
                    HashMap hashMap3 = (HashMap) this.activity.cropNameList.get(i);
                    if (StringUtils.asString(hashMap3.get("TalukaName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.matchValue)) {
                        this.activity.talukaId = (Integer) hashMap3.get("TalukaID");
                    }
                    i++;
                }
                return;
            default:
                // Any other kind compares DestinationName from volumeList.
                while (i < this.activity.volumeList.size()) {
                    HashMap hashMap4 = (HashMap) this.activity.volumeList.get(i);
                    if (StringUtils.asString(hashMap4.get("DestinationName")).toLowerCase(Locale.ROOT).replaceAll(" ", "").equals(this.matchValue)) {
                        ((Integer) hashMap4.get("DestinationID")).getClass();
                        this.activity.getClass();
                    }
                    i++;
                }
                return;
        }
    }
}
