package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.listener.FormUtils;

import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search input handler for the dealer (mode 0) and ship-to (other modes) fields.
 * When the typed text no longer matches the chosen dealer, it:
 *  - clears the chosen dealer
 *  - hides the detail views
 *  - starts a new search
 *  - in mode 0, also resets the line items list
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final M20_Quotation_activity activity;

    public SearchTextWatcher(M20_Quotation_activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void noopChangeA(int start, int before, int count, CharSequence text) {
    }

    private void noopChangeB(int start, int before, int count, CharSequence text) {
    }

    private void noopChangeC(int start, int before, int count, CharSequence text) {
    }

    private void noopChangeD(int start, int before, int count, CharSequence text) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        M20_Quotation_activity a = activity;
        switch (mode) {
            case 0:
                // If the text still matches the chosen dealer, bail.
                Log.e("Search1", "Search1=" + a.commissionInput.getText().toString());
                // Empty text always resets, even with no customer chosen. Text equal to the chosen
                // COMPANYNAME leaves everything as it is, so writing the chosen name into the
                // field keeps the selection.
                if (FormUtils.isTextEqual(a.commissionInput, "")
                        || !FormUtils.isFieldEqual(a.selectedCustomer, "COMPANYNAME", a.commissionInput.getText().toString())) {
                    // The selection is reset to an empty map, not null.
                    a.selectedCustomer = new HashMap<>();
                    Log.e("Search2", "Search2=" + a.commissionInput.getText().toString());
                    a.searchResultText.setVisibility(View.GONE);
                    a.productsLayout.setVisibility(View.GONE);

                    // true searches for the dealer field; the ship-to branch passes false.
                    a.searchDealer(true);

                    // Clear list when the dealer text changes.
                    if (a.productItems.size() > 0) {
                        // A new list and adapter replace the old ones, so line items priced for
                        // the previous dealer are dropped.
                        a.productItems = new ArrayList<>();
                        a.listAdapter = new QuotationAdapter(a, 1);
                        a.extraList.setAdapter(a.listAdapter);
                    }
                }
                return;
            default:
                // Only re-search if the ship-to text actually differs from the selection.
                if (FormUtils.isTextEqual(a.shipToSearchInput, "")
                        || !FormUtils.isFieldEqual(a.selectedShipTo, "COMPANYNAME", a.shipToSearchInput.getText().toString())) {
                    a.selectedShipTo = new HashMap<>();
                    a.searchHintText.setVisibility(View.GONE);
                    a.searchDealer(false);
                }
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing happens before or during an edit; all the work is in afterTextChanged.
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
