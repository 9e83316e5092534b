/*
 * Handles list and server results for the new-party form in NewPartyAdd_Activity. Mode 1 handles
 * the district lookup: it fills districtOptions and stateOptions from the reply and attaches them
 * as a dropdown to districtInput, and its errors are ignored. Any other mode handles the save
 * reply: a positive count toasts success and closes the screen, otherwise the server's message is
 * shown, and errors show a Retry dialog. onResult2 stores the taluka list and preselects its first
 * entry in dealerPicker.
 */
package app.ui2;

import android.widget.ArrayAdapter;

import com.employee.tracker.NewPartyAdd_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewPartyCallbacks
        implements ListCallback,
        ResultCallback {
    public final int mode;
    public final NewPartyAdd_Activity activity;
    public NewPartyCallbacks(NewPartyAdd_Activity a, int b) {mode = b; activity = a;}
    @Override public void onError(int i, String s) {
        switch(mode) {
            // District lookup failures are ignored, so no dialog appears for them.
            case 1: break;
            default:
                // The progress dialog is closed only if it exists and is showing.
                if (activity.progressHelper != null && activity.progressHelper.isShowing()) {
                    activity.progressHelper.close();
                }
                new ErrorDialog(activity, i, s, "Cancel", "Retry",
                        new ClickHandler(this, 19)).show();
                break;
        }
    }
    @Override public void onSuccess2(String response) {
        switch(mode) {
        case 1:
            // The list is rebuilt only if FormUtils.logAndCheck accepts the reply; otherwise
            // stateOptions keeps its earlier value.
            if (FormUtils.logAndCheck("=", response, "District", response)) {
                String json = StringUtils.nullSafe(AppUtils.getData(response));

                activity.districtOptions = AppUtils.parseArray(json, "");
                activity.stateOptions = new ArrayList<>();
                // The index is advanced by the value addValueToList returns, called with step 1,
                // and each district's "DistcrictName" is added to stateOptions.
                for (int i = 0; i < activity.districtOptions.size(); ) {
                    HashMap<String, String> district = (HashMap<String, String>) activity.districtOptions.get(i);
                    i = FormUtils.addValueToList(district, "DistcrictName", activity.stateOptions, i, 1);
                }

            }
            // The adapter and focus listener are attached whether or not the reply was accepted.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.list_item, activity.stateOptions);
            activity.districtInput.setAdapter(adapter);
            MaterialAutoCompleteTextView autoCompleteTextView = activity.districtInput;
            autoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(autoCompleteTextView, 14));
            break;
        default:
            // RequestParams.dismissLogAndCount returns the count that decides success; a count
            // above zero means the party was saved.
            if (RequestParams.dismissLogAndCount(activity.progressHelper, "=", response, "NewParty", response) > 0) {
                AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.new_party_added));
                activity.finish();
            } else {
                String error = StringUtils.nullSafe(AppUtils.getMessage(response));
                AppUtils.showToast(1, activity.getApplicationContext(), error);
            }
        }

    }

    @Override
    public void onResult2(ArrayList rows) {
        final ArrayList<HashMap<String, String>> list = rows;
        activity.talukaList = list;
        // With an empty list selectedGroups keeps its previous value and the picker text stays as
        // it is.
        if (activity.talukaList.size() > 0) {
            activity.selectedGroups = (HashMap) activity.talukaList.get(0);
            FormUtils.setTextFromMap(activity.dealerPicker, "TempGroupName", activity.selectedGroups);
        }

    }
}
