/*
 * Reacts to a tap on a dealer search result in the order screen by copying the picked entry into
 * the screen's selected-dealer maps and filling the matching text fields and address labels. It
 * then starts a CountryTaxLoader for the ship-to dealer's FCountryID. Both modes read from the
 * same dealerResults list and ignore the tap while isSearching is set. Both branches hide the
 * dealer and ship-to list views once a pick is made.
 */
package app.listener2;

import android.view.View;
import android.widget.AdapterView;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.StringUtils;

import com.employee.m20.M20_Add_Order_Activity;

import java.util.HashMap;

/**
 * Item click listener for the dealer lists of the order screen:
 *  - mode 0: the picked dealer fills both the dealer and the ship-to fields and
 *    loads the data for the ship-to dealer's country
 *  - any other mode: the picked dealer fills only the ship-to fields and loads the
 *    data for its country
 */
public final class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
    public final M20_Add_Order_Activity activity;
    public final int mode;

    public OrderItemClickListener2(M20_Add_Order_Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        M20_Add_Order_Activity a = activity;
        switch (mode) {
            case 0:
                // Stale taps are dropped. With 3 results, position 3 gives 3 <= 3, so the method
                // returns before get() could throw.
                if (a.isSearching || a.dealerResults.size() <= position) {
                    return;
                }

                HashMap item = (HashMap) a.dealerResults.get(position);
                // dealerMap is the map ItemActionClickListener mode 0 later passes to its dialog.
                a.dealerMap = item;
                FormUtils.setTextFromMap(a.dealerSearchInput, "COMPANYNAME", a.dealerMap);
                FormUtils.setTextFromMap(a.currencyInput, "Currency", a.dealerMap);

                // The dealer's address goes into emptyLabel, which is shown together with
                // pickerLayout.
                RequestParams.setFieldText(a.dealerMap, "ADDRESS_DETAILS", a.emptyLabel);
                a.emptyLabel.setVisibility(View.VISIBLE);
                a.pickerLayout.setVisibility(View.VISIBLE);

                // Mode 0 reads the same entry again, so the picked dealer also becomes the ship-to
                // dealer.
                a.shipToDealerMap = (HashMap) a.dealerResults.get(position);
                FormUtils.setTextFromMap(a.shipToSearchInput, "COMPANYNAME", a.shipToDealerMap);
                RequestParams.setFieldText(a.shipToDealerMap, "ADDRESS_DETAILS", a.headerLabel);
                a.headerLabel.setVisibility(View.VISIBLE);

                // The country comes from the ship-to map, which in this branch is the dealer just
                // picked.
                String countryId = StringUtils.toStr(a.shipToDealerMap.get("FCountryID"));
                new CountryTaxLoader(a, countryId).load();

                a.dealerListView.setVisibility(View.GONE);
                a.shipToListView.setVisibility(View.GONE);
                break;

            default:
                // This uses the same stale-tap guard as mode 0.
                if (a.isSearching || a.dealerResults.size() <= position) {
                    return;
                }

                // This branch leaves dealerMap, the currency field and emptyLabel untouched and
                // changes only the ship-to selection.
                a.shipToDealerMap = (HashMap) a.dealerResults.get(position);
                FormUtils.setTextFromMap(a.shipToSearchInput, "COMPANYNAME", a.shipToDealerMap);
                RequestParams.setFieldText(a.shipToDealerMap, "ADDRESS_DETAILS", a.headerLabel);
                a.headerLabel.setVisibility(View.VISIBLE);

                a.dealerListView.setVisibility(View.GONE);
                a.shipToListView.setVisibility(View.GONE);

                String cId = StringUtils.toStr(a.shipToDealerMap.get("FCountryID"));
                new CountryTaxLoader(a, cId).load();
                break;
        }
    }
}
