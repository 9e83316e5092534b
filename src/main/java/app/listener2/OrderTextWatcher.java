/*
 * Reacts to edits in the four search fields of the sample order screen once the text has changed.
 * For each field it keeps the current selection only while the field text matches the selected
 * record's name, so text written from that record leaves the selection intact. Any other edit
 * drops the selection, hides its detail views and starts a new search on the activity. Clearing
 * the sell-to field also discards any order items already added.
 */
package app.listener2;

import android.text.Editable;
import android.text.TextWatcher;

import app.listener.FormUtils;

import com.employee.m20.M20_Add_Sample_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clears a selection once its field no longer shows it; mode 0 is sell-to, 1 ship-to,
 * 2 destination and any other mode the marketing group.
 */
public final class OrderTextWatcher implements TextWatcher {

    public final int mode;
    public final M20_Add_Sample_Order_Activity activity;

    public OrderTextWatcher(M20_Add_Sample_Order_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    private final void beforeSellToChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onSellToChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeShipToChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onShipToChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeDestinationChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onDestinationChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeMarketingGroupChanged(int i, int i1, int i2, CharSequence sequence) {}

    private final void onMarketingGroupChanged(int i, int i1, int i2, CharSequence sequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                M20_Add_Sample_Order_Activity activity = this.activity;
                // A field whose text compares equal to "" always clears the selection and searches
                // again. Otherwise the selection stays only if its COMPANYNAME equals the text.
                // Example: with Dealer A selected, typing one more letter gives Dealer Ax, the
                // compare fails and the selection is reset.
                if (!FormUtils.isTextEqual(activity.sellToText, "")) {
                    String text = activity.sellToText.getText().toString();
                    if (FormUtils.isFieldEqual(activity.selectedSellTo, "COMPANYNAME", text)) {
                        return;
                    }
                }
                // An empty map rather than null stands for no selection, so later get calls on
                // selectedSellTo return null instead of throwing.
                activity.selectedSellTo = new HashMap<>();
                activity.sellToAddressText.setVisibility(8);
                activity.sellToDetailsView.setVisibility(8);
                // Passes true for the sell-to field; the ship-to branch passes false.
                activity.searchDealers(true);
                // Changing the sell-to dealer discards the items already on the order, and the
                // list view gets a fresh mode 3 adapter. An already empty list is left alone.
                if (activity.orderItemList.size() > 0) {
                    activity.orderItemList = new ArrayList<>();
                    SampleOrderAdapter sampleOrderAdapter = new SampleOrderAdapter(activity, 3);
                    activity.orderItemListView.setAdapter(sampleOrderAdapter);
                    return;
                }
                return;
            case 1:
                M20_Add_Sample_Order_Activity activity2 = this.activity;
                if (!FormUtils.isTextEqual(activity2.shipToText, "")) {
                    String text2 = activity2.shipToText.getText().toString();
                    if (FormUtils.isFieldEqual(activity2.selectedShipTo, "COMPANYNAME", text2)) {
                        return;
                    }
                }
                // Ship-to has no details view to hide and leaves the order items untouched.
                activity2.selectedShipTo = new HashMap<>();
                activity2.shipToAddressText.setVisibility(8);
                activity2.searchDealers(false);
                return;
            case 2:
                M20_Add_Sample_Order_Activity activity3 = this.activity;
                if (!FormUtils.isTextEqual(activity3.destinationText, "")) {
                    String text3 = activity3.destinationText.getText().toString();
                    if (FormUtils.isFieldEqual(activity3.selectedDestination, "DestinationName", text3)) {
                        return;
                    }
                }
                // The destination and marketing group branches only reset the selection and query
                // again; they hide no views.
                activity3.selectedDestination = new HashMap<>();
                activity3.searchDestinations();
                return;
            default:
                M20_Add_Sample_Order_Activity activity4 = this.activity;
                if (!FormUtils.isTextEqual(activity4.marketingGroupText, "")) {
                    String text4 = activity4.marketingGroupText.getText().toString();
                    if (FormUtils.isFieldEqual(activity4.selectedMarketingGroup, "Text", text4)) {
                        return;
                    }
                }
                activity4.selectedMarketingGroup = new HashMap<>();
                activity4.searchMarketingGroups();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
        }
    }
}
