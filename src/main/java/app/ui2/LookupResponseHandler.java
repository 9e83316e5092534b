/*
 * Handles server replies for NewPartyDialog lookups. Mode 0 reads a postal lookup reply and fills
 * the district and taluka fields from its first post office. Any other mode parses a destination
 * list into pendingTalukas, collects its DestinationName values into pendingDistricts and sets
 * those as the district dropdown's choices. onResult2 stores a list in pendingCities, and errors
 * are ignored.
 */
package app.ui2;

import android.widget.ArrayAdapter;

import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.ListCallback;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class LookupResponseHandler implements ResultCallback, ListCallback {

    public final int mode;

    public final NewPartyDialog host;

    public LookupResponseHandler(NewPartyDialog newPartyDialog, int mode) {
        this.mode = mode;
        this.host = newPartyDialog;
    }

    @Override
    public void onError(int n, String s) {
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        this.host.pendingCities = arrayList;
    }

    @Override
    public void onSuccess2(String string) {
        switch (this.mode) {
            case 0: {
                // Postal lookup: takes district and division of the first post office
                String temp = "";
                String string2 = "";
                // The reply is parsed only if it contains "success" in any letter case; otherwise
                // both fields stay as they are.
                if (string.toLowerCase(Locale.ROOT).contains("success")) {
                    try {
                        // The reply must be a JSON array whose first object holds a PostOffice
                        // array. If parsing fails partway, the stack trace is printed and the
                        // fields are still set from whatever was read. For example, if District is
                        // read but Division is missing, the district is filled and the taluka
                        // field is set to an empty string.
                        JSONArray jSONArray = new JSONArray(string);
                        if (jSONArray.length() > 0) {
                            JSONArray jSONArray2 = jSONArray.getJSONObject(0).getJSONArray("PostOffice");
                            if (jSONArray2.length() > 0) {
                                JSONObject jSONObject = jSONArray2.getJSONObject(0);
                                temp = jSONObject.getString("District");
                                string2 = jSONObject.getString("Division");
                            }
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                    NewPartyDialog newPartyDialog = this.host;
                    newPartyDialog.districtField.setText(temp);
                    newPartyDialog.talukaField.setText(string2);
                }
                return;
            }
            default: {
                if (AppUtils.isSuccess(string)) {
                    ArrayList y = AppUtils.parseList(StringUtils.normalize(AppUtils.extractData(string)), "");
                    NewPartyDialog newPartyDialog = this.host;
                    newPartyDialog.pendingTalukas = y;
                    newPartyDialog.pendingDistricts = new ArrayList();
                    // The loop has no increment of its own. The next index is whatever
                    // addValueToList returns when given the current index and 1.
                    for (int i = 0; i < newPartyDialog.pendingTalukas.size(); ) {
                        i = FormUtils.addValueToList((HashMap) newPartyDialog.pendingTalukas.get(i), "DestinationName", newPartyDialog.pendingDistricts, i, 1);
                    }
                    // The adapter is built on pendingDistricts, so the dropdown offers the
                    // destination names in list order.
                    ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(newPartyDialog.activity, R.layout.item_simple_dropdown_item, newPartyDialog.pendingDistricts);
                    newPartyDialog.districtField.setAdapter(arrayAdapter);
                    MaterialAutoCompleteTextView districtView = newPartyDialog.districtField;
                    districtView.setOnFocusChangeListener(new DropdownFocusListener(districtView, 7));
                }
                return;
            }
        }
    }
}
