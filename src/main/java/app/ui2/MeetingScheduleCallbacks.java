/*
 * Fills the location fields of Meeting_Schedule_Add_Activity from stored values and server
 * responses. onResult2 receives the state list and restores the saved state, district, taluka,
 * destination and pincode into the form. It then starts the load for each level whose stored id is
 * positive. onSuccess2 turns a destination response into the village dropdown's suggestions;
 * onError only closes the loader.
 */
package app.ui2;

import android.widget.ArrayAdapter;

import com.employee.tracker.Meeting_Schedule_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class MeetingScheduleCallbacks implements ResultCallback, ListCallback {
    public final Meeting_Schedule_Add_Activity activity;

    public MeetingScheduleCallbacks(Meeting_Schedule_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.requestHelper.dismissLoader();
    }

    @Override
    public void onSuccess2(String response) {
        Meeting_Schedule_Add_Activity activity = this.activity;
        activity.requestHelper.dismissLoader();
        // Without data the loader is still closed, but the dropdown keeps its previous adapter and
        // suggestions.
        if (AppUtils.hasData(response)) {
            // villageList keeps the full rows; destinationNames below keeps only their
            // "DestinationName" values, in the same order as villageList.
            activity.villageList = AppUtils.parseDataList(StringUtils.toCleanString(AppUtils.extractData(response)), "");
            // A new list is built on each response so names from an earlier response do not
            // remain.
            activity.destinationNames = new ArrayList<>();
            // The helper adds the destination name and returns the next index.
            for (int i = 0; i < activity.villageList.size(); i = FormUtils.addValueToList((HashMap) activity.villageList.get(i), "DestinationName", activity.destinationNames, i, 1)) {
            }
            ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.simple_list_item_1, activity.destinationNames);
            activity.villageField.setAdapter(adapter);
            MaterialAutoCompleteTextView view = activity.villageField;
            // setOnFocusChangeListener replaces any earlier listener, so repeated responses leave
            // a single DropdownFocusListener on the field.
            view.setOnFocusChangeListener(new DropdownFocusListener(view, 13));
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        Meeting_Schedule_Add_Activity activity = this.activity;
        activity.stateList = list;
        String stateName = AppUtils.getStoredString(activity, "StateName");
        // Each stored id is cast to Integer and unboxed at once, so these values must be stored as
        // non-null Integers; otherwise the cast or the unboxing throws before any field is set.
        Integer stateId = (Integer) AppUtils.getStoredValue(activity, "FStateID");
        int stateIdValue = stateId;
        activity.tourStartInput.setText(stateName);
        activity.selectedState = new HashMap<>();
        activity.selectedState.put("StateID", stateId);
        activity.selectedState.put("StateName", stateName);
        String districtName = AppUtils.getStoredString(activity, "DistcrictName");
        Integer districtId = (Integer) AppUtils.getStoredValue(activity, "FDistrictID");
        int districtIdValue = districtId;
        activity.tourEndInput.setText(districtName);
        activity.selectedDistrict = new HashMap<>();
        // The district keys keep the "Distcrict" spelling, the same spelling used for the stored
        // district name.
        activity.selectedDistrict.put("DistcrictID", districtId);
        activity.selectedDistrict.put("DistcrictName", districtName);
        String talukaName = AppUtils.getStoredString(activity, "TalukaName");
        int talukaIdValue = (Integer) AppUtils.getStoredValue(activity, "FTalukaID");
        String destinationName = AppUtils.getStoredString(activity, "DestinationName");
        String pincode = AppUtils.getStoredString(activity, "Pincode");
        activity.talukaField.setText(talukaName);
        activity.villageField.setText(destinationName);
        activity.pincodeInput.setText(pincode);
        // Each load starts only for a positive id, and the checks are independent. Example: state
        // 5, district 0 and taluka 12 load districts for 5 and destinations for 12, but no
        // talukas.
        if (stateIdValue > 0) {
            activity.loadDistricts(stateIdValue);
        }
        if (districtIdValue > 0) {
            activity.loadTalukas(districtIdValue);
        }
        if (talukaIdValue > 0) {
            activity.loadDestinations(talukaIdValue);
        }
    }
}
