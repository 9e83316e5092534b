/*
 * Watches the fields of a NewPartyDialog and starts lookups as the user types. Mode 0 sends a
 * 6-character pincode to the postal pincode API, but only while district and state are blank.
 * Modes 1, 2 and 3 watch district, taluka and city and start a LocationIdTask once 3 characters
 * are typed. Each of these fields has its own pair of dialog flags. While the first flag is set,
 * another change only sets the second flag and starts no new task.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import app.listener.FormUtils;
import app.net.ApiRequest;
import app.text.UrlBuilder;

import java.util.HashMap;

public final class FieldTextWatcher2 implements TextWatcher {

    public final int mode;

    public final NewPartyDialog owner;

    public FieldTextWatcher2(NewPartyDialog partyDialog, int i) {
        this.mode = i;
        this.owner = partyDialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                NewPartyDialog partyDialog = this.owner;
                // look the pincode up only while district and state are still empty
                if (partyDialog.districtField.getText().toString().equals("") && FormUtils.isTextEqual(partyDialog.stateField, "")
                        && partyDialog.pincodeField.getText().toString().length() == 6) {
                    String pincode = partyDialog.pincodeField.getText().toString();
                    // The URL is the base path with the pincode appended. The request sends an
                    // empty parameter map, and LookupResponseHandler in mode 0 handles the reply.
                    String url = UrlBuilder.concat("https://api.postalpincode.in/pincode/", pincode);
                    new ApiRequest(partyDialog.activity, url, new HashMap(), new LookupResponseHandler(partyDialog, 0)).execute();
                }
                return;
            case 1:
                NewPartyDialog partyDialog2 = this.owner;
                // Text shorter than 3 characters starts nothing, so "Pu" is ignored and typing a
                // third character triggers the lookup.
                if (partyDialog2.districtField.getText().toString().length() < 3) {
                    return;
                }
                // While loadingCities is set, a further change only records itself in
                // loadingDealers instead of starting a second task.
                if (partyDialog2.loadingCities) {
                    partyDialog2.loadingDealers = true;
                    return;
                } else {
                    // The busy flag is set and the pending flag cleared before the task starts. A
                    // change that arrives during the task therefore takes the branch above.
                    partyDialog2.loadingCities = true;
                    partyDialog2.loadingDealers = false;
                    // The task index follows the field: 0 for district, 1 for taluka, 2 for city.
                    new LocationIdTask(partyDialog2, 0).start();
                    return;
                }
            case 2:
                NewPartyDialog partyDialog3 = this.owner;
                if (partyDialog3.talukaField.getText().toString().length() < 3) {
                    return;
                }
                // Same scheme for taluka, with the editing and saving flags as the busy and
                // pending pair.
                if (partyDialog3.editing) {
                    partyDialog3.saving = true;
                    return;
                } else {
                    partyDialog3.editing = true;
                    partyDialog3.saving = false;
                    new LocationIdTask(partyDialog3, 1).start();
                    return;
                }
            default:
                NewPartyDialog partyDialog4 = this.owner;
                if (partyDialog4.cityField.getText().toString().length() < 3) {
                    return;
                }
                // Same scheme for city, with the hasDealer and hasState flags as the busy and
                // pending pair.
                if (partyDialog4.hasDealer) {
                    partyDialog4.hasState = true;
                    return;
                } else {
                    partyDialog4.hasDealer = true;
                    partyDialog4.hasState = false;
                    new LocationIdTask(partyDialog4, 2).start();
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every mode returns at once, so only afterTextChanged does any work.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }
}
