/*
 * Reacts to edits of the new-party form's pincode, district, taluka and city inputs, chosen by
 * kind. Kind 0 requests the postal pincode API when validationEnabled is set and the pincode is
 * exactly 6 characters. The other kinds start LocationLoadTask 1, 2 or 3 once their input reaches
 * three characters. Each of those inputs uses a pair of activity flags so that only the first
 * qualifying edit starts a load and later edits just set the second flag. The before and on-change
 * callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.NewPartyAdd_Activity;

import app.net.ApiRequest;
import app.text.UrlBuilder;

import java.util.HashMap;

public final class PlainTextWatcher implements TextWatcher {
    public final int kind; // 0=pincode lookup, 1..3=location lookups for the district, taluka and city inputs
    public final NewPartyAdd_Activity activity;

    public PlainTextWatcher(NewPartyAdd_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                final NewPartyAdd_Activity activity = this.activity;
                if (activity.validationEnabled) {
                    // Only a length of exactly 6 triggers the lookup; 5 or 7 characters do
                    // nothing, and every edit that leaves 6 characters sends a new request.
                    if (activity.pincodeInput.getText().toString().length() == 6) {
                        String urlOpt = UrlBuilder.buildPath("https://api.postalpincode.in/pincode/", activity.pincodeInput.getText().toString());
                        // The reply is handled by NewPartyCallback with kind 0.
                        new ApiRequest(activity.getApplicationContext(), urlOpt, new HashMap<>(), new NewPartyCallback(activity, 0)).start();
                    }
                }
                break;
            case 1:
                final NewPartyAdd_Activity activity2 = this.activity;
                if (activity2.districtInput.getText().toString().length() >= 3) {
                    // stateLoaded is set before the task starts, so later edits of three or more
                    // characters set districtLoaded instead of starting another load; nothing here
                    // clears stateLoaded again.
                    if (!activity2.stateLoaded) {
                        activity2.stateLoaded = true;
                        activity2.districtLoaded = false;
                        new LocationLoadTask(activity2, 1).execute();
                    } else {
                        activity2.districtLoaded = true;
                    }
                }
                break;
            case 2:
                NewPartyAdd_Activity activity3 = this.activity;
                if (activity3.talukaInput.getText().toString().length() >= 3) {
                    // Same guard pattern for the taluka input, using cityLoaded as the guard and
                    // talukaLoaded as the follow-up flag.
                    if (!activity3.cityLoaded) {
                        activity3.cityLoaded = true;
                        activity3.talukaLoaded = false;
                        new LocationLoadTask(activity3, 2).execute();
                    } else {
                        activity3.talukaLoaded = true;
                    }
                }
                break;
                default:
                NewPartyAdd_Activity activity4 = this.activity;
                if (activity4.cityInput.getText().toString().length() >= 3) {
                    // Same guard pattern for the city input, here using permissionGranted as the
                    // guard and photoTaken as the follow-up flag.
                    if (!activity4.permissionGranted) {
                        activity4.permissionGranted = true;
                        activity4.photoTaken = false;
                        new LocationLoadTask(activity4, 3).execute();
                    } else {
                        activity4.photoTaken = true;
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No kind does any work before or during a change; only afterTextChanged acts.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
        }
    }
}
