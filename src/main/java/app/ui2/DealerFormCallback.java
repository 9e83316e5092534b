/*
 * Receives the results for the dealer registration screen, and kind, fixed at construction,
 * chooses which reply an instance handles. Kind 2 handles the destination list and fills the city
 * dropdown. Kind 0 only stores a list. Any other kind handles errors, the dealer save reply and
 * the country list. For the country list it finds the entry whose CountryID reads as 1, shows its
 * name and starts the state load, whose reply goes to AddDealerCallback with kind 2. Every result
 * is written into fields of Add_Dealer_Activity.
 */
package app.ui2;

import android.app.Dialog;
import android.widget.ArrayAdapter;

import app.api.ApiClient;
import app.data.CallbackHandler;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Add_Dealer_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class DealerFormCallback implements ListCallback, ResultCallback {

    public final int kind;
    public final Add_Dealer_Activity activity;

    public DealerFormCallback(Add_Dealer_Activity outer, int i) {
        this.kind = i;
        this.activity = outer;
    }

    private final void showStatus(int i, String str) {
    }

    @Override
    public void onError(int i, String str) {
        // Kind 2 ignores errors, so a failed destination load leaves the city dropdown as it was.
        // Other kinds hide the helper ripple if it is showing, then offer Cancel or Retry, and the
        // choice is handled by CallbackHandler with kind 25.
        switch (kind) {
            case 2:
                break;
            default: {
                Add_Dealer_Activity activity = this.activity;
                Dialog dataHelper = activity.helper;
                if (dataHelper != null && dataHelper.isShowing()) {
                    activity.helper.hideRipple();
                }
                new ErrorDialog(this.activity, i, str, "Cancel", "Retry", new CallbackHandler(this, 25)).show();
                break;
            }
        }
    }

    @Override
    public void onSuccess2(String body) {
        switch (kind) {
            case 2: {
                // An invalid response leaves the dropdown unchanged. A valid one replaces
                // customerGroupNames with the parsed rows and rebuilds profitCenterNames from an
                // empty list.
                if (AppUtils.isValidResponse(body)) {
                    ArrayList profitCenterList = AppUtils.parseList(StringUtils.cleanString(AppUtils.extractBody(body)), "");
                    Add_Dealer_Activity activity = this.activity;
                    activity.customerGroupNames = profitCenterList;
                    activity.profitCenterNames = new ArrayList<>();
                    int index = 0;
                    while (index < activity.customerGroupNames.size()) {
                        HashMap customerGroup = (HashMap) activity.customerGroupNames.get(index);
                        // The loop advances only through the index that addValueToList returns,
                        // called here with a step of 1.
                        index = FormUtils.addValueToList(customerGroup, "DestinationName", activity.profitCenterNames, index, 1);
                    }
                    ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.btnbeat, activity.profitCenterNames);
                    activity.cityDropdown.setAdapter(adapter);
                    MaterialAutoCompleteTextView autoTextView = activity.cityDropdown;
                    autoTextView.setOnFocusChangeListener(new DropdownFocusListener(autoTextView, 3));
                }
                return;
            }
            default: {
                Add_Dealer_Activity activity = this.activity;
                // A positive NewParty result from dismissAndGetResult counts as success: a toast
                // is shown and the activity finishes. Zero or less shows the error message taken
                // from the body, and the form stays open.
                if (RequestParams.dismissAndGetResult(activity.helper, "=", body, "NewParty", body) > 0) {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.dealer_registration_successfully));
                    activity.finish();
                    return;
                }
                AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.cleanString(AppUtils.getErrorMessage(body)));
                return;
            }
        }
    }

    @Override
    public void onResult2(ArrayList result) {
        switch (kind) {
            case 0:
                this.activity.customerGroupList = result;
                return;
            default: {
                Add_Dealer_Activity activity = this.activity;
                activity.companyTypeNames = result;
                int index = 0;
                while (index < result.size()) {
                    HashMap companyType = (HashMap) result.get(index);
                    // The scan stops at the first row whose CountryID, read through
                    // appendAndParseInt, equals 1, so later matches are ignored. With no match,
                    // only companyTypeNames is set and no state load starts.
                    if (FormUtils.appendAndParseInt("CountryID", new StringBuilder(""), companyType) == 1) {
                        activity.companyTypeMap = companyType;
                        activity.anniversaryInput.setText(StringUtils.asString(companyType.get("CountryName")));
                        ApiClient apiClient = new ApiClient(6, activity.getApplicationContext(), new AddDealerCallback(activity, 2));
                        apiClient.loadStates();
                        return;
                    }
                    index++;
                }
                return;
            }
        }
    }
}
