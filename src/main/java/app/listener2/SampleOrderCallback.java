/*
 * Receives the sample order screen's network answers and copies them into the activity's fields
 * and views. In mode 1, onSuccess2 stores the marketing group list. In any other mode it reads the
 * order header and item tables, rebuilds the whole form from the first header row, and turns each
 * item row into the shape the order item list uses. onResult2 stores the country list in any mode.
 * The maps built here use the keys that OrderItemClickListener and OrderTextWatcher read, so a
 * loaded order acts like one entered by hand.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;

import app.callbacks2.CallbackDispatcher;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import app.request.RequestParams;

import com.employee.m20.M20_Add_Sample_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles the sample order screen's responses; mode 1 loads the marketing groups,
 * any other mode loads the details of an existing order.
 */
public final class SampleOrderCallback implements ListCallback, ResultCallback {

    public final int mode;
    public final M20_Add_Sample_Order_Activity activity;

    public SampleOrderCallback(M20_Add_Sample_Order_Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    private final void logMessage(int i, String str) {

    }

    @Override
    public void onSuccess2(String str) {
        // Only mode 1 is handled in the switch; every other mode skips it and runs the order
        // details code below.
        switch (mode) {
            case 1:
                M20_Add_Sample_Order_Activity activity = this.activity;
                // Cleared first so that taps on the group list, which OrderItemClickListener
                // refuses while productLoading is set, work again.
                activity.productLoading = false;
                Log.e("MarketingResult", "=" + str);
                activity.marketingGroups = AppUtils.parseList(StringUtils.safeString(AppUtils.getResponseData(str)));
                Log.e("MarketingGroupArray", "=" + activity.marketingGroups.size());
                // A new mode 1 adapter is set each time because marketingGroups is replaced rather
                // than updated. The list stays hidden when the answer has no groups.
                SampleOrderAdapter sampleOrderAdapter = new SampleOrderAdapter(activity, 1);
                activity.marketingGroupListView.setAdapter(sampleOrderAdapter);
                if (activity.marketingGroups.size() > 0) {
                    activity.marketingGroupListView.setVisibility(0);
                } else {
                    activity.marketingGroupListView.setVisibility(8);
                }
                // A group search flagged as pending during this load runs now, and the flag is
                // cleared before the call.
                if (activity.productPending) {
                    activity.productPending = false;
                    activity.searchMarketingGroups();
                }
                return;
        }
        // The dialog is closed before parsing, whether or not the answer turns out usable.
        M20_Add_Sample_Order_Activity activity2 = this.activity;
        Dialog dialog = activity2.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity2.progressDialog.close();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("=");
        // When this check fails, orderDetails and orderItemDetails keep their earlier contents,
        // and the size test below decides on those.
        if (FormUtils.logAndCheck(sb.toString(), str, "DetailsRESULT", str)) {
            String result = StringUtils.safeString(AppUtils.getResponseData(str));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("=");
            // The "Table" part of the answer is the order header and "Table1" holds its items;
            // only row 0 of the header is used below.
            activity2.orderDetails = RequestParams.logAndParseTable(sb2.toString(), result, "DetailsRESULT", result, "Table");
            activity2.orderItemDetails = AppUtils.parseTable(result, "Table1");
        }
        if (activity2.orderDetails.size() > 0) {
            // ProductRegType is matched against the ID of each status item, and the first match
            // becomes the selected status. Example: ProductRegType 2 selects the first item whose
            // ID parses to 2. With no match, selectedStatus and its field keep their old values.
            int regType = FormUtils.appendAndParseInt("ProductRegType", new StringBuilder(""), activity2.orderDetails.get(0));
            int i2 = 0;
            while (true) {
                if (i2 >= activity2.statusItems.size()) {
                    break;
                } else if (regType == FormUtils.appendAndParseInt("ID", new StringBuilder(""), (HashMap) activity2.statusItems.get(i2))) {
                    activity2.selectedStatus = (HashMap) activity2.statusItems.get(i2);
                    FormUtils.setTextFromMap(activity2.productRegTypeText, "Text", activity2.selectedStatus);
                    break;
                } else {
                    i2++;
                }
            }
            // The dealer maps are rebuilt with the keys a dealer search row carries, such as
            // COMPANYNAME and ADDRESS_DETAILS. OrderTextWatcher therefore finds the field text
            // equal to COMPANYNAME and keeps the selection.
            activity2.selectedSellTo = new HashMap<>();
            activity2.selectedSellTo.put("DEALERID", activity2.orderDetails.get(0).get("FDealerID"));
            activity2.selectedSellTo.put("COMPANYNAME", activity2.orderDetails.get(0).get("Sell_To"));
            activity2.selectedSellTo.put("Currency", activity2.orderDetails.get(0).get("Currency"));
            activity2.selectedSellTo.put("ADDRESS_DETAILS", activity2.orderDetails.get(0).get("ADDRESS_DETAILS"));
            FormUtils.setTextFromMap(activity2.sellToText, "COMPANYNAME", activity2.selectedSellTo);
            RequestParams.bindText(activity2.selectedSellTo, "ADDRESS_DETAILS", activity2.sellToAddressText);
            activity2.sellToAddressText.setVisibility(0);
            activity2.sellToDetailsView.setVisibility(0);
            activity2.selectedShipTo = new HashMap<>();
            activity2.selectedShipTo.put("DEALERID", activity2.orderDetails.get(0).get("FShipToDealerID"));
            activity2.selectedShipTo.put("COMPANYNAME", activity2.orderDetails.get(0).get("Ship_To"));
            activity2.selectedShipTo.put("Currency", activity2.orderDetails.get(0).get("Currency"));
            activity2.selectedShipTo.put("ADDRESS_DETAILS", activity2.orderDetails.get(0).get("SHIP_ADDRESS_DETAILS"));
            // FCountryID is filled from the final destination country, which is the key
            // OrderItemClickListener passes to CountryTaxLoader when a dealer is picked by hand.
            activity2.selectedShipTo.put("FCountryID", activity2.orderDetails.get(0).get("FFinalDestCountryID"));
            FormUtils.setTextFromMap(activity2.shipToText, "COMPANYNAME", activity2.selectedShipTo);
            RequestParams.bindText(activity2.selectedShipTo, "ADDRESS_DETAILS", activity2.shipToAddressText);
            activity2.shipToAddressText.setVisibility(0);
            activity2.sellToListView.setVisibility(8);
            activity2.shipToListView.setVisibility(8);
            // Uses CountryID and CountryName, the keys of the country rows stored by onResult2, so
            // the loaded country matches one picked from that list.
            activity2.selectedCountry = new HashMap<>();
            activity2.selectedCountry.put("CountryID", activity2.orderDetails.get(0).get("FFinalDestCountryID"));
            activity2.selectedCountry.put("CountryName", activity2.orderDetails.get(0).get("FinalDestCountryName"));
            activity2.selectedCountry.put("Currency", activity2.orderDetails.get(0).get("Currency"));
            activity2.countryText.setText(StringUtils.asString(activity2.selectedCountry.get("CountryName")));
            activity2.selectedMarketingGroup = new HashMap<>();
            // Only an OrderMarketingGroupID above 0 fills the group. Otherwise
            // selectedMarketingGroup stays an empty map and its field is not written.
            if (FormUtils.appendAndParseInt("OrderMarketingGroupID", new StringBuilder(""), activity2.orderDetails.get(0)) > 0) {
                activity2.selectedMarketingGroup.put("ID", activity2.orderDetails.get(0).get("OrderMarketingGroupID"));
                activity2.selectedMarketingGroup.put("Text", activity2.orderDetails.get(0).get("OrderMarketingGroupName"));
                FormUtils.setTextFromMap(activity2.marketingGroupText, "Text", activity2.selectedMarketingGroup);
                activity2.marketingGroupListView.setVisibility(8);
            }
            activity2.selectedTempGroup = new HashMap<>();
            // The temp group follows the same rule: FTempGroupID must be above 0.
            if (FormUtils.appendAndParseInt("FTempGroupID", new StringBuilder(""), activity2.orderDetails.get(0)) > 0) {
                activity2.selectedTempGroup.put("TempGroupID", activity2.orderDetails.get(0).get("FTempGroupID"));
                activity2.selectedTempGroup.put("TempGroupName", activity2.orderDetails.get(0).get("TempGroupName"));
                FormUtils.setTextFromMap(activity2.tempGroupText, "TempGroupName", activity2.selectedTempGroup);
            }
            FormUtils.setTextFromMap(activity2.techPersonNameText, "TechPersonName", activity2.orderDetails.get(0));
            FormUtils.setTextFromMap(activity2.techPersonContactText, "TechPersonContact", activity2.orderDetails.get(0));
            FormUtils.setTextFromMap(activity2.techPersonEmailText, "TechPersonEmailID", activity2.orderDetails.get(0));
            FormUtils.setTextFromMap(activity2.techPersonOtherEmailText, "TechPersonOtherEmailID", activity2.orderDetails.get(0));
            activity2.dispatchAddressText.setText(StringUtils.asString(activity2.orderDetails.get(0).get("DispatchAddres")));
            // The destination record keeps DestinationName, while the field text is taken from the
            // header's ShipToCityName column.
            activity2.selectedDestination = new HashMap<>();
            activity2.selectedDestination.put("DestinationID", activity2.orderDetails.get(0).get("FDispatchCityID"));
            activity2.selectedDestination.put("DestinationName", activity2.orderDetails.get(0).get("DestinationName"));
            FormUtils.setTextFromMap(activity2.destinationText, "ShipToCityName", activity2.orderDetails.get(0));
            FormUtils.setTextFromMap(activity2.dispatchPincodeText, "DispatchPincode", activity2.orderDetails.get(0));
            FormUtils.setTextFromMap(activity2.commentsText, "Comments", activity2.orderDetails.get(0));
            // Each item row is reshaped in place. FormUtils.copyMapEntries is called with two key
            // pairs at a time to carry server columns such as Qty, Price and Unit over to the item
            // keys used on this screen.
            for (int i3 = 0; i3 < activity2.orderItemDetails.size(); i3++) {
                HashMap<String, Object> hashMap = activity2.orderItemDetails.get(i3);
                FormUtils.copyMapEntries(hashMap, "Qty", "MyQty", "Price", "Kbetr");
                FormUtils.copyMapEntries(hashMap, "PROD_DEPONAME", "Maktx", "Unit", "MyQtyType");
                FormUtils.copyMapEntries(hashMap, "Details", "Plantname", "USAGE_TEXT", "MyUsage");
                FormUtils.copyMapEntries(hashMap, "FUSAGEID", "MyUsageID", "REQON", "MyReqOn");
                FormUtils.copyMapEntries(hashMap, "TechnicalItemDetails", "MyTechItemDetails", "DosePer", "MyDose");
                FormUtils.copyMapEntries(hashMap, "CUSTOMEREND_PRODUCTS", "MyCustomerEndProduct", "FSAPCustomerGroupID", "MyMainAppID");
                FormUtils.copyMapEntries(hashMap, "CustomerGroupName", "MyMainApp", "FSubApplicationID", "MySubAppID");
                hashMap.put("MySubApp", "");
                hashMap.put("MyDepoID", hashMap.get("FPRODUCTDEPOID"));
                hashMap.put("MyIsDispatchPlan", hashMap.get("ISADDTODISPATCHPLAN"));
                // MyProduct is a nested map in the shape of a product record, built from the row's
                // FProductID, Packing, PackingName, Unit, PROD_DEPOCODE and ProductName columns.
                HashMap hashMap2 = new HashMap();
                hashMap2.put("FProductID", hashMap.get("FProductID"));
                hashMap2.put("FPackingID", hashMap.get("Packing"));
                hashMap2.put("PackingName", hashMap.get("PackingName"));
                hashMap2.put("SizeOfCase", hashMap.get("Unit"));
                hashMap2.put("Code", hashMap.get("PROD_DEPOCODE"));
                hashMap2.put("Name", hashMap.get("ProductName"));
                hashMap.put("MyProduct", hashMap2);
                // These flags mark each row as an existing order line: flagged for update, not new
                // and not deleted.
                hashMap.put("MyIsUpdate", true);
                hashMap.put("MyIsNew", false);
                hashMap.put("MyIsDelete", false);
                // Items are appended; orderItemList is not cleared here.
                activity2.orderItemList.add(hashMap);
            }
            // Mode 3 is the same adapter kind OrderTextWatcher installs for the order item list.
            if (activity2.orderItemList.size() > 0) {
                activity2.orderItemListView.setVisibility(0);
                SampleOrderAdapter sampleOrderAdapter2 = new SampleOrderAdapter(activity2, 3);
                activity2.orderItemListView.setAdapter(sampleOrderAdapter2);
            } else {
                activity2.orderItemListView.setVisibility(8);
            }
            // Sell-to and ship-to can only be edited while the order has no items
            if (activity2.orderItemList.size() == 0) {
                activity2.sellToText.setFocusable(true);
                activity2.sellToText.setFocusableInTouchMode(true);
                activity2.shipToText.setFocusable(true);
                activity2.shipToText.setFocusableInTouchMode(true);
            } else {
                activity2.sellToText.setFocusable(false);
                activity2.sellToText.setFocusableInTouchMode(false);
                activity2.shipToText.setFocusable(false);
                activity2.shipToText.setFocusableInTouchMode(false);
            }
            // Called only after every field and the item list have been filled.
            activity2.onOrderDetailsLoaded();
            return;
        }
        // With no header row nothing is filled: a string resource is shown as a toast and the
        // activity finishes.
        AppUtils.showToast(1, activity2.getApplicationContext(), activity2.getResources().getString(2131886811));
        activity2.finish();
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        M20_Add_Sample_Order_Activity activity = this.activity;
        // The list is stored for every order; a loaded order's country comes from the details
        // instead.
        activity.countries = arrayList;
        // A new order defaults to the country with ID 1
        if (activity.orderId == 0) {
            // The scan stops at the first country whose ID parses to 1. Without one,
            // selectedCountry and its field are left unchanged.
            int i = 0;
            while (true) {
                if (i >= arrayList.size()) {
                    return;
                }
                HashMap hashMap = (HashMap) arrayList.get(i);
                if (FormUtils.appendAndParseInt("CountryID", new StringBuilder(""), hashMap) == 1) {
                    activity.selectedCountry = hashMap;
                    FormUtils.setTextFromMap(activity.countryText, "CountryName", hashMap);
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Mode 1 shows no message; it clears productLoading and runs a pending group search, as
     * onSuccess2 does. Other modes close the progress dialog and show an error dialog with a
     * single OK button.
     */
    @Override
    public void onError(int i, String str) {
        switch (mode) {
            case 1:
                this.activity.productLoading = false;
                if (this.activity.productPending) {
                    this.activity.productPending = false;
                    this.activity.searchMarketingGroups();
                }
                return;
        }
        M20_Add_Sample_Order_Activity activity = this.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.close();
        }
        new ErrorDialog(activity, i, str, "", "OK", new CallbackDispatcher(this, 27)).show();
    }
}
