/*
 * Receives the outcomes of the agronomy visit requests and writes them back into the visit screen
 * and the shared selection. A failed call hides the loading dialog if it is showing and offers a
 * Cancel/Retry error dialog. A successful text response replaces SharedState.items and points
 * SharedState.valueMap at the fresh copy of the current crop and farmer record, then refreshes the
 * check-in buttons. A list result turns the first row's WebsiteURL into the report URL kept in the
 * activity's selectedCode.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;

import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.ErrorDialog;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.Agronomy_Visit_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AgronomyCallback
implements ListCallback,
ResultCallback {
    public final Agronomy_Visit_Activity activity;

    public AgronomyCallback(Agronomy_Visit_Activity agronomy_Visit_Activity) {
        this.activity = agronomy_Visit_Activity;
    }

    @Override
    public void onError(int n2, String string2) {
        Agronomy_Visit_Activity agronomy_Visit_Activity = this.activity;
        // The null and isShowing checks let an error arrive when no loading dialog was ever shown.
        Dialog dialog = agronomy_Visit_Activity.apiHelper;
        if (dialog != null && dialog.isShowing()) {
            agronomy_Visit_Activity.apiHelper.hideLoading();
        }
        ActionCallback actionCallback = new ActionCallback(this, 0);
        Agronomy_Visit_Activity agronomy_Visit_Activity2 = this.activity;
        new ErrorDialog(agronomy_Visit_Activity2, n2, string2, "Cancel", "Retry", actionCallback).show();
    }

    @Override
    public void onSuccess2(String string2) {
        Agronomy_Visit_Activity agronomy_Visit_Activity = this.activity;
        agronomy_Visit_Activity.apiHelper.hideLoading();
        // With no results, the shared state keeps its old values and the check-in buttons are not
        // refreshed.
        if (AppUtils.countResults(string2) > 0) {
            SharedState.items = AppUtils.toList(StringUtils.normalize(AppUtils.parseJson(string2)));
            // Both IDs are read from the map selected before this response, so the loop below
            // looks for that same record in the new list.
            String string3 = StringUtils.getString(SharedState.valueMap.get("Prod_CropInformationID"));
            String string4 = StringUtils.getString(SharedState.valueMap.get("FProd_FarmerID"));
            Log.e("InfoID2", "=".concat(string3));
            Log.e("FarmerID2", "=".concat(string4));
            for (int n2 = 0; n2 < SharedState.items.size(); n2++) {
                HashMap hashMap = (HashMap) SharedState.items.get(n2);
                String string5 = StringUtils.getString(hashMap.get("Prod_CropInformationID"));
                String string6 = StringUtils.getString(hashMap.get("FProd_FarmerID"));
                Log.e("InfoID1", "=".concat(string5));
                Log.e("FarmerID1", "=".concat(string6));
                // The first row matching both IDs wins. If no row matches, valueMap stays the old
                // map while items already holds the new list.
                if (string5.equals(string3) && string6.equals(string4)) {
                    SharedState.valueMap = hashMap;
                    Log.e("FarmerID1", "===========");
                    break;
                }
            }
            // This runs whether or not a matching row was found.
            agronomy_Visit_Activity.updateCheckInButtons();
        }
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        // An empty list leaves selectedCode unchanged.
        if (arrayList.size() > 0) {
            String string2 = StringUtils.getString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
            Agronomy_Visit_Activity agronomy_Visit_Activity = this.activity;
            agronomy_Visit_Activity.selectedCode = string2;
            Log.e("sReportURL", "=" + agronomy_Visit_Activity.selectedCode);
            String string3 = AppUtils.getPrefString(agronomy_Visit_Activity.getApplicationContext(), "EmployeeID");
            // The URL joins the WebsiteURL value, the report path, the stored EmployeeID and a
            // query string whose MYFARMERID and MYCRPID tokens stay here as literal text.
            agronomy_Visit_Activity.selectedCode = UrlBuilder.build(new StringBuilder(), agronomy_Visit_Activity.selectedCode, "/Arpt/Prod_ARptAgronomyPractices.aspx?empid=", string3,
                    "&fmrid=MYFARMERID&crpid=MYCRPID");
        }
    }
}
