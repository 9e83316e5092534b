/*
 * Feeds dealer and option results back into the order screen. A dealer selection stores its id and
 * company name, shows the name and asks the screen to load that dealer's details. List results go,
 * by kind, either to a two-option chooser or to the dropdown's adapter.
 */
package app.ui2;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.request.RequestParams;
import app.data.ListCallback;
import app.dialog.SelectionCallback;
import app.listener.DropdownFocusListener;
import app.util.StringUtils;
import com.employee.tracker.Add_Order_Activity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderDealerCallback implements SelectionCallback, ListCallback, app.data.ResultCallback {
    public OrderDealerCallback(Add_Order_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    public final Add_Order_Activity activity;

    @Override
    public void onDetailsLoaded(HashMap selectedMap, HashMap originalMap) {
        Log.e("selectedMap", "=" + selectedMap);
        // Unboxing throws NullPointerException if DealerID is absent and ClassCastException if it
        // is not an Integer.
        int dealerId = (Integer) selectedMap.get("DealerID");
        Add_Order_Activity activity = this.activity;
        activity.selectedDealerId = dealerId;
        activity.selectedDealerName = StringUtils.asString(selectedMap.get("DealerCompanyName"));
        activity.dealerNameView.setText(activity.selectedDealerName);
        // Runs after the id and name are stored, so loadDealerDetails sees the new selection.
        activity.loadDealerDetails();
    }

    @Override
    public void onEmployeesSelected(ArrayList selectedEmployees) {}

    @Override
    public void onResult2(ArrayList resultList) {
        switch (kind) {
            case 1:
                 {
                    Add_Order_Activity activity = this.activity;
                    activity.optionList = resultList;
                    // Kind 1 shows the option row only for two or more options and labels the
                    // first two from their Text values. performClick on the first then runs its
                    // click listener as if tapped. With one option or none the row is hidden.
                    if (resultList.size() >= 2) {
                        activity.optionLayout.setVisibility(0);
                        TextView tv = activity.firstOptionView;
                        RequestParams.showMapValue((HashMap) activity.optionList.get(0), "Text", tv);
                        TextView tv2 = activity.secondOptionView;
                        RequestParams.showMapValue((HashMap) activity.optionList.get(1), "Text", tv2);
                        activity.firstOptionView.performClick();
                    } else {
                        activity.optionLayout.setVisibility(8);
                    }
                }
                 break;
            default:
                 {
                    Add_Order_Activity activity = this.activity;
                    // Other kinds replace the dropdown list and its adapter, then attach a
                    // DropdownFocusListener of kind 4, replacing any earlier one.
                    activity.dropdownItems = resultList;
                    ArrayAdapter adapter = new ArrayAdapter(activity, 2131492925, activity.dropdownItems);
                    activity.dropdownField.setAdapter(adapter);
                    MaterialAutoCompleteTextView v3 = activity.dropdownField;
                    v3.setOnFocusChangeListener(new DropdownFocusListener(v3, 4));
                }
                 break;
        }
    }
}
