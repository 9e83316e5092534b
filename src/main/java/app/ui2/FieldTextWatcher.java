/*
 * Reacts after each edit of a search field on the order screen; the before and during hooks do
 * nothing. Kind 0 watches the dealer search. Unless the text still equals the chosen dealer's
 * COMPANYNAME, it drops the selection, hides the dealer label and the optional layout, and starts
 * a new dealer search. Any other kind watches the product search and compares the text with the
 * chosen vessel's VesselName in the same way.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.listener.FormUtils;
import app.location.BackgroundTask;

import com.employee.tracker.Add_Order_Activity_2;

import java.util.HashMap;

public final class FieldTextWatcher implements TextWatcher {
	public final int kind;
    public final Add_Order_Activity_2 activity;

    public FieldTextWatcher(Add_Order_Activity_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void onBeforeEdit(int index1, int index2, int prevLength, CharSequence s) {
    }

    private void onEdit(int index1, int index2, int prevLength, CharSequence s) {
    }

    private void onEditEnd(int index1, int index2, int prevLength, CharSequence s) {
    }

    private void onEditDone(int index1, int index2, int prevLength, CharSequence s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int beforeStart, int count, int afterStart) {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
		switch (kind) {
			case 0: {
				if (!FormUtils.isTextEqual(activity.dealerSearchInput, "")) {
					String searchText = activity.dealerSearchInput.getText().toString();
					// Text that equals the current dealer's COMPANYNAME keeps the selection, and
					// nothing reloads.
					if (FormUtils.isFieldEqual(activity.dealerMap, "COMPANYNAME", searchText)) return;
				}

				activity.dealerMap = new HashMap<>();
				activity.dealerLabel.setVisibility(View.GONE);
				activity.optionalLayout.setVisibility(View.GONE);
				activity.searchDealers(true);
				break;
			}
			default:
				if (!activity.productSearchInput.getText().toString().isEmpty()) {
					String searchText = activity.productSearchInput.getText().toString();
					if (FormUtils.isFieldEqual(activity.vesselMap, "VesselName", searchText)) return;
				}

				// The first edit starts BackgroundTask kind 9. Later edits made while isDirty is
				// still set only raise isBusy, so no second task starts from here until isDirty is
				// cleared.
				if (!activity.isDirty) {
					activity.isDirty = true;
					activity.isBusy = false;

					new BackgroundTask(activity, 9).execute();
				} else {
					activity.isBusy = true;
				}
        }
    }
}
