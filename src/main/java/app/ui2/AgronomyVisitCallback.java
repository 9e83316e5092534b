/*
 * Acts as the list and result callback of the agronomy visit form. When a crop list arrives, it
 * copies each row's Text field into the activity's cropList and binds that list to the season
 * dropdown. When the save call returns, it refreshes the shared record list and points the shared
 * current record at the matching entry. It then closes the screen with RESULT_OK. On error it
 * clears the progress and offers a Retry dialog.
 */
package app.ui2;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.employee.tracker.Agronomy_Visit_Add_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.data.ListCallback;
import app.data.SharedState;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

// Handles the crop list and the save result of Agronomy_Visit_Add_Activity
public final class AgronomyVisitCallback implements ListCallback, ResultCallback {

    public final Agronomy_Visit_Add_Activity activity;

    public AgronomyVisitCallback(Agronomy_Visit_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(ArrayList result) {
        // A fresh list replaces any earlier one, so a second response does not append to the old
        // crops.
        activity.cropList = new ArrayList();

        // The loop header has no increment, so i moves on only by the index that
        // addFieldAndAdvance returns. The loop ends only once that index passes the last row.
        for (int i = 0; i < result.size(); ) {
            i = FormUtils.addFieldAndAdvance((HashMap) result.get(i), "Text", activity.cropList, i, 1);
        }

        ArrayAdapter adapter = new ArrayAdapter(
                activity,
                2131492925,
                activity.cropList
        );
        activity.seasonInput.setAdapter(adapter);
        MaterialAutoCompleteTextView seasonInput = activity.seasonInput;
        seasonInput.setOnFocusChangeListener(new DropdownFocusListener(seasonInput, 6));
    }

    @Override
    public void onSuccess2(String result) {
        RequestParams.log("=", result, "Result");
        activity.apiHelper.dismissProgress();

        // Only a positive record count replaces SharedState.items. Otherwise the old list and the
        // current record stay as they are, but the screen still finishes below.
        if (AppUtils.resultCount(result) > 0) {
            SharedState.items = AppUtils.parseRecords(
                    StringUtils.normalize(AppUtils.extractData(result))
            );
            // Both IDs are read from the current record before the loop may replace it. The first
            // refreshed row with the same pair of IDs becomes the current record. If no row
            // matches, the old map is kept.
            String cropInfoID = StringUtils.asString(SharedState.valueMap.get("Prod_CropInformationID"));
            String farmerID = StringUtils.asString(SharedState.valueMap.get("FProd_FarmerID"));

            // Keep the shared record in step with the refreshed list
            for (int c = 0; c < SharedState.items.size(); c++) {
                HashMap map = (HashMap) SharedState.items.get(c);
                String info = StringUtils.asString(map.get("Prod_CropInformationID"));
                String farmer = StringUtils.asString(map.get("FProd_FarmerID"));
                if (info.equals(cropInfoID) && farmer.equals(farmerID)) {
                    SharedState.valueMap = map;
                    break;
                }
            }
        }

        // -1 is RESULT_OK, and it is set whatever the record count was.
        activity.setResult(-1, new Intent());
        activity.finish();
    }

    @Override
    public void onError(int errcode, String errmsg) {
        if (activity.apiHelper != null && activity.apiHelper.isShowing()) {
            activity.apiHelper.dismissProgress();
        }

        // Retry is routed through ActivityCallback2 with kind 13 and this callback as its target.
        ActivityCallback2 c = new ActivityCallback2(this, 13);
        new ErrorDialog(activity,
                errcode, errmsg,
                "Cancel", "Retry", c).show();
    }
}
