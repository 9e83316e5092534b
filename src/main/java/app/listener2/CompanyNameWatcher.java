/*
 * Resets the order screen's dealer or ship-to selection after the user edits the matching name
 * field; kind 0 handles the dealer field, and any other kind handles the ship-to field. Only
 * afterTextChanged does any work. The before and on hooks return at once for every kind. A reset
 * clears the stored selection map, hides the views tied to that selection and calls the activity's
 * searchDealer for the same side.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.employee.m20.M20_Add_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.listener.FormUtils;

public final class CompanyNameWatcher implements TextWatcher {

    /**
     * 0 selects the dealer branch, and every other value selects the ship-to branch.
     */
    public final int kind;
    public final M20_Add_Order_Activity activity;

    public CompanyNameWatcher(M20_Add_Order_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void beforeCompanyNameChanged(int start, int before, int count, CharSequence s) {}
    private void onCompanyNameChanged(int start, int before, int count, CharSequence s) {}
    private void beforeShipToNameChanged(int start, int before, int count, CharSequence s) {}
    private void onShipToNameChanged(int start, int before, int count, CharSequence s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0: return;
            default: return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: return;
            default: return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                // If the picker text still matches the COMPANYNAME stored in dealerMap, the
                // selection is kept and the method returns. Empty picker text always falls through
                // to the reset.
                if (!FormUtils.isTextEqual(activity.dealerPicker, "")) {
                    String qBody = activity.dealerPicker.getText().toString();
                    if (FormUtils.isFieldEqual(activity.dealerMap, "COMPANYNAME", qBody)) return;
                }
                // A new empty map replaces the old selection, so later reads of dealerMap find no
                // COMPANYNAME until a dealer is picked again.
                activity.dealerMap = new HashMap();
                activity.tvTag23.setVisibility(View.GONE);
                activity.llCompanyNameOrder.setVisibility(View.GONE);
                // true makes searchDealer work on the dealer side, and the ship-to branch passes
                // false.
                activity.searchDealer(true);
                // Products are cleared only when some exist. The list view then gets a fresh
                // adapter of kind 1, so it no longer shows the old rows.
                if (activity.productItems.size() > 0) {
                    activity.productItems = new ArrayList();
                    OrderListAdapter productAdapter = new OrderListAdapter(activity, 1);
                    activity.lvProductNameOrder.setAdapter(productAdapter);
                }
                return;
            default:
                if (!FormUtils.isTextEqual(activity.shipToPicker, "")) {
                    String qBody = activity.shipToPicker.getText().toString();
                    if (FormUtils.isFieldEqual(activity.shipToDealerMap, "COMPANYNAME", qBody)) return;
                }
                // The ship-to reset hides only the price header and leaves productItems as they
                // are.
                activity.shipToDealerMap = new HashMap();
                activity.llPriceHeader.setVisibility(View.GONE);
                activity.searchDealer(false);
                return;
        }
    }
}
