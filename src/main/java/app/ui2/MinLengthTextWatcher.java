package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.Add_Dealer_Activity;

/**
 * Watches one of three dropdowns of Add_Dealer_Activity: mode 0 is district, 1 is taluka and any
 * other value is city.
 */
public final class MinLengthTextWatcher implements TextWatcher {
    public final int mode;

    public final Add_Dealer_Activity activity;

    public MinLengthTextWatcher(Add_Dealer_Activity add_Dealer_Activity, int i) {
        this.mode = i;
        this.activity = add_Dealer_Activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Starts a search once 3 characters are typed; while one runs, another is queued
        switch (this.mode) {
            case 0:
                // This reads the dropdown itself rather than the editable, so the mode must match
                // the view the watcher is attached to. Shorter text does nothing and leaves the
                // queued flag as it was.
                if (this.activity.districtDropdown.getText().toString().length() >= 3) {
                    if (!this.activity.hasState) {
                        // The first flag marks a running search and the second a queued one;
                        // starting a search clears the queue. The search task clears the
                        // running flag when it ends.
                        this.activity.hasState = true;
                        this.activity.hasDistrict = false;
                        new DistrictSearchTask(this.activity, 0).execute();
                        break;
                    } else {
                        this.activity.hasDistrict = true;
                    }
                }
                break;
            case 1:
                if (this.activity.talukaDropdown.getText().toString().length() >= 3) {
                    if (!this.activity.hasProfitCenter) {
                        this.activity.hasProfitCenter = true;
                        this.activity.hasCustomerGroup = false;
                        new DistrictSearchTask(this.activity, 1).execute();
                        break;
                    } else {
                        this.activity.hasCustomerGroup = true;
                    }
                }
                break;
            default:
                if (this.activity.cityDropdown.getText().toString().length() >= 3) {
                    if (!this.activity.hasCity) {
                        this.activity.hasCity = true;
                        this.activity.hasUpperDealer = false;
                        new DistrictSearchTask(this.activity, 2).execute();
                        break;
                    } else {
                        this.activity.hasUpperDealer = true;
                    }
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
