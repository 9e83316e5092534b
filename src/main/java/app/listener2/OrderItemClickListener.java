/*
 * Routes a tap on one of the sample order screen's drop-down lists into the activity's selection
 * state. The mode given at construction picks the list: 0 is the sell-to dealer list, 1 the
 * ship-to dealer list, 2 the marketing group list, and any other value the destination list. Each
 * branch reads the tapped row from the activity's matching list, stores it as the selection, fills
 * the field and shows or hides the related views. Dealer picks also start a CountryTaxLoader. The
 * listener keeps no state of its own; everything it reads and writes lives on the activity, which
 * OrderTextWatcher and SampleOrderCallback also update.
 */
package app.listener2;

import android.view.View;
import android.widget.AdapterView;

import app.listener.FormUtils;
import app.util.StringUtils;
import app.request.RequestParams;

import com.employee.m20.M20_Add_Sample_Order_Activity;

public final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final M20_Add_Sample_Order_Activity activity;

    /**
     * The mode is fixed for the listener's life, so each list gets its own instance.
     */
    public OrderItemClickListener(M20_Add_Sample_Order_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (mode) {
            case 0:
                M20_Add_Sample_Order_Activity activity = this.activity;
                // A picked sell-to dealer also becomes the ship-to dealer
                if (!activity.isSearching && activity.dealers.size() > i) {
                    activity.selectedSellTo = activity.dealers.get(i);
                    FormUtils.setTextFromMap(activity.sellToText, "COMPANYNAME", activity.selectedSellTo);
                    RequestParams.bindText(activity.selectedSellTo, "ADDRESS_DETAILS", activity.sellToAddressText);
                    // 0 is View.VISIBLE and 8, further down, is View.GONE: the address lines
                    // appear and both dealer lists close once a choice is made.
                    activity.sellToAddressText.setVisibility(0);
                    activity.sellToDetailsView.setVisibility(0);
                    activity.selectedShipTo = activity.dealers.get(i);
                    FormUtils.setTextFromMap(activity.shipToText, "COMPANYNAME", activity.selectedShipTo);
                    RequestParams.bindText(activity.selectedShipTo, "ADDRESS_DETAILS", activity.shipToAddressText);
                    activity.shipToAddressText.setVisibility(0);
                    // Both dealer picks start a CountryTaxLoader with the ship-to dealer's FCountryID.
                    String countryId = StringUtils.asString(activity.selectedShipTo.get("FCountryID"));
                    new CountryTaxLoader(activity, countryId).start();
                    activity.sellToListView.setVisibility(8);
                    activity.shipToListView.setVisibility(8);
                    return;
                }
                return;
            case 1:
                M20_Add_Sample_Order_Activity activity2 = this.activity;
                // Same guard as the sell-to branch, but only the ship-to side changes, so a
                // sell-to dealer already chosen stays as it was.
                if (!activity2.isSearching && activity2.dealers.size() > i) {
                    activity2.selectedShipTo = activity2.dealers.get(i);
                    FormUtils.setTextFromMap(activity2.shipToText, "COMPANYNAME", activity2.selectedShipTo);
                    RequestParams.bindText(activity2.selectedShipTo, "ADDRESS_DETAILS", activity2.shipToAddressText);
                    activity2.shipToAddressText.setVisibility(0);
                    activity2.sellToListView.setVisibility(8);
                    activity2.shipToListView.setVisibility(8);
                    String countryId2 = StringUtils.asString(activity2.selectedShipTo.get("FCountryID"));
                    new CountryTaxLoader(activity2, countryId2).start();
                    return;
                }
                return;
            case 2:
                M20_Add_Sample_Order_Activity activity3 = this.activity;
                // Marketing group taps are gated on productLoading, which SampleOrderCallback
                // clears when the group list arrives or fails.
                if (!activity3.productLoading && activity3.marketingGroups.size() > i) {
                    activity3.selectedMarketingGroup = activity3.marketingGroups.get(i);
                    FormUtils.setTextFromMap(activity3.marketingGroupText, "Text", activity3.selectedMarketingGroup);
                    activity3.marketingGroupListView.setVisibility(8);
                    return;
                }
                return;
            default:
                M20_Add_Sample_Order_Activity activity4 = this.activity;
                // Destination taps wait on destinationLoading. The text written here comes from
                // the record's DestinationName, the key OrderTextWatcher compares against.
                if (!activity4.destinationLoading && activity4.destinations.size() > i) {
                    activity4.selectedDestination = activity4.destinations.get(i);
                    FormUtils.setTextFromMap(activity4.destinationText, "DestinationName", activity4.selectedDestination);
                    activity4.destinationListView.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
