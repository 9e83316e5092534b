/*
 * Fills two dropdowns on the farmer add screen from asynchronous results. onSuccess2 takes a web
 * response and closes the dataHelper dialog. On success it rebuilds hybridList and the TalukaName
 * entries for talukaDropdown. onResult2 takes a ready list of maps and builds districtList for
 * secondaryDropdownB from their Text values. onError only closes the dialog, and only if it is
 * showing.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.ArrayAdapter;

import com.employee.tracker.Farmer_Add_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class FarmerAddListCallback implements ListCallback, ResultCallback {

    public final Farmer_Add_Activity activity;

    public FarmerAddListCallback(Farmer_Add_Activity farmer_Add_Activity) {
        this.activity = farmer_Add_Activity;
    }

    @Override
    public void onError(int i, String str) {
        Dialog dialog = this.activity.dataHelper;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        this.activity.dataHelper.close();
    }

    @Override
    public void onSuccess2(String str) {
        Farmer_Add_Activity activity = this.activity;
        // Unlike onError, there is no null or isShowing check here, so dataHelper must exist when
        // a success arrives.
        activity.dataHelper.close();
        if (AppUtils.isSuccess(str)) {
            activity.hybridList = AppUtils.toMapList(StringUtils.clean(AppUtils.getData(str)), "");
            // On a failed response listItems is not rebuilt, so the adapter below is given
            // whatever listItems already held.
            activity.listItems = new ArrayList();
            for (int i = 0; i < activity.hybridList.size(); ) {
                // The index comes back from addMapValue, which is called with the TalukaName key
                // and listItems.
                i = FormUtils.addMapValue((HashMap) activity.hybridList.get(i), "TalukaName", activity.listItems, i, 1);
            }
        }
        activity.talukaDropdown.setAdapter(new ArrayAdapter(activity, R.layout.item_list_single, activity.listItems));
        MaterialAutoCompleteTextView materialAutoCompleteTextView = activity.talukaDropdown;
        materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 10));
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        Farmer_Add_Activity farmer_Add_Activity = this.activity;
        // Replaced, not appended to, on every call.
        farmer_Add_Activity.districtList = new ArrayList();
        for (int i = 0; i < arrayList.size(); ) {
            i = FormUtils.addMapValue((HashMap) arrayList.get(i), "Text", farmer_Add_Activity.districtList, i, 1);
        }
        farmer_Add_Activity.secondaryDropdownB.setAdapter(new ArrayAdapter(farmer_Add_Activity, R.layout.item_list_single, farmer_Add_Activity.districtList));
        MaterialAutoCompleteTextView materialAutoCompleteTextView = farmer_Add_Activity.secondaryDropdownB;
        materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 10));
    }
}
