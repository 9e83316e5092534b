/*
 * Handles a tap on a row of the dealer search results on the quotation screen, copying that row's
 * map into the activity's selection and form. Mode 0 treats the row as both customer and ship-to.
 * It fills the company, currency and both address texts, reveals the products layout and starts
 * CountryTaxLoader with the row's country. Any other mode sets only the ship-to. Both paths hide
 * the two result lists afterwards.
 */
package app.listener2;

import android.view.View;
import android.widget.AdapterView;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;

import com.employee.m20.M20_Quotation_activity;

import java.util.HashMap;

public final class CustomerItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final M20_Quotation_activity activity;

    public CustomerItemClickListener(M20_Quotation_activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView av, View v, int pos, long id) {
        switch (mode) {
            case 0:
                // A tap is ignored while unusedFlag is set (QuotationCallback sets it once prices
                // are applied) or while a dealer search runs. An index past the end of
                // dealerSearchResults is also ignored, so a stale list cannot select anything.
                if (activity.unusedFlag || activity.isSearchingDealer)
                    break;
                if (activity.dealerSearchResults.size() <= pos)
                    return;
                activity.selectedCustomer = (HashMap) activity.dealerSearchResults.get(pos);
                FormUtils.setTextFromMap(activity.commissionInput, "COMPANYNAME", activity.selectedCustomer);
                FormUtils.setTextFromMap(activity.currencyInput, "Currency", activity.selectedCustomer);
                RequestParams.bindMapText(activity.selectedCustomer, "ADDRESS_DETAILS", activity.searchResultText);
                activity.searchResultText.setVisibility(View.VISIBLE);
                activity.productsLayout.setVisibility(View.VISIBLE);
                // The same map object from dealerSearchResults becomes both selectedCustomer and
                // selectedShipTo, so a change made through one is seen through the other.
                activity.selectedShipTo = (HashMap) activity.dealerSearchResults.get(pos);
                FormUtils.setTextFromMap(activity.shipToSearchInput, "COMPANYNAME", activity.selectedShipTo);
                RequestParams.bindMapText(activity.selectedShipTo, "ADDRESS_DETAILS", activity.searchHintText);
                activity.searchHintText.setVisibility(View.VISIBLE);
                // CountryTaxLoader gets the picked dealer's FCountryID as a string.
                new CountryTaxLoader(activity, StringUtils.asString(activity.selectedShipTo.get("FCountryID"))).start();
                RequestParams.logMap("selectedCustomer", new StringBuilder("="), activity.selectedCustomer);
                activity.shipToList.setVisibility(View.GONE);
                activity.customerList.setVisibility(View.GONE);
                break;

            default:
                if (activity.unusedFlag || activity.isSearchingDealer)
                    break;
                if (activity.dealerSearchResults.size() <= pos)
                    return;
                activity.selectedShipTo = (HashMap) activity.dealerSearchResults.get(pos);
                FormUtils.setTextFromMap(activity.shipToSearchInput, "COMPANYNAME", activity.selectedShipTo);
                RequestParams.bindMapText(activity.selectedShipTo, "ADDRESS_DETAILS", activity.searchHintText);
                activity.searchHintText.setVisibility(View.VISIBLE);
                activity.shipToList.setVisibility(View.GONE);
                activity.customerList.setVisibility(View.GONE);
                break;
        }
    }
}
