/*
 * Receives server answers for the quotation screen and writes them into M20_Quotation_activity.
 * onError hides the loading dialog and shows an ErrorDialog, offering Retry for mode 2 and only OK
 * otherwise. In mode 2, onSuccess2 applies returned prices to matching products and freezes the
 * header fields. In other modes it loads a stored quotation, rebuilding each selection map, form
 * field and product line from its Table and Table1 results. onResult2 stores a loaded list, and in
 * mode 0 it also picks a default country for a new quotation.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.R;
import com.employee.m20.M20_Quotation_activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuotationCallback implements ListCallback, ResultCallback {

    /**
     * Fixed at construction, this chooses the branch in all three methods: mode 2 has its own path
     * in onError and onSuccess2, and mode 0 has its own path in onResult2. Every other value falls
     * to the default branch.
     */
    public final int mode;
    public final M20_Quotation_activity activity;

    public QuotationCallback(M20_Quotation_activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onError(int requestCode, String message) {
        switch (this.mode) {
            case 2: {
                M20_Quotation_activity activity = this.activity;
                Dialog loadingDialog = activity.loadingDialog;
                // The dialog is hidden only when it exists and is still showing, so an error that
                // arrives after it was closed leaves it alone.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activity.loadingDialog.hideLoading();
                }
                // Retry callback (mode 9)
                SalesCallbackHandler retryCallback = new SalesCallbackHandler(this, 9);
                // Mode 2 is the price request parsed in onSuccess2, and its failure offers both
                // Cancel and Retry.
                new ErrorDialog(this.activity, requestCode, message, "Cancel", "Retry", retryCallback).show();
                break;
            }

            default: {
                M20_Quotation_activity activity = this.activity;
                Dialog loadingDialog = activity.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activity.loadingDialog.hideLoading();
                }
                SalesCallbackHandler retryCallback = new SalesCallbackHandler(this, 10);
                // Other modes show a single OK button with an empty cancel label, and presses are
                // handled by SalesCallbackHandler in mode 10.
                new ErrorDialog(this.activity, requestCode, message, "", "OK", retryCallback).show();
                break;
            }
        }
    }

    @Override
    public final void onSuccess2(String rawData) {
        switch (this.mode) {
            // Every mode except 2 lands here and loads a stored quotation into the screen.
            default: {
                M20_Quotation_activity activity = this.activity;
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.hideLoading();
                }

                // If logAndCheck fails, unusedItems1 and unusedItems2 are not reassigned, and the
                // checks below run on whatever they held before.
                if (FormUtils.logAndCheck("=", rawData, "DetailsRESULT", rawData)) {
                    // The cleaned result string is parsed twice, once for each table.
                    String jsonArrayString = StringUtils.clean(AppUtils.extractResult(rawData));
                    String tableKey = "Table";
                    String detailsKey = "DetailsRESULT";
                    // The first Table row feeds every header field filled below, and the Table1
                    // rows become the product lines.
                    activity.unusedItems1 = RequestParams.logAndParseTable("=", jsonArrayString, detailsKey, jsonArrayString, tableKey);
                    activity.unusedItems2 = AppUtils.parseTable(jsonArrayString, "Table1");
                }

                // An empty Table means there is nothing to load, so the else branch shows
                // QuotationNotPresent and closes the screen.
                if (activity.unusedItems1.size() > 0) {
                    int tp = FormUtils.parseIntFromMap("TP", new StringBuilder(""), (HashMap) activity.unusedItems1.get(0));
                    // A TP of 2 selects the second entry of quotationTypeList. Any other value
                    // leaves the current type selection as it was.
                    if (tp == 2) {
                        activity.selectedQuotationType = (HashMap) activity.quotationTypeList.get(1);
                        FormUtils.setTextFromMap(activity.quotationTypeInput, "Text", activity.selectedQuotationType);
                    }

                    activity.selectedUnit = new HashMap();
                    activity.selectedUnit.put("ID", activity.unusedItems1.get(0).get("CommissionTp"));
                    activity.selectedUnit.put("Text", activity.unusedItems1.get(0).get("CommissionTpText"));
                    activity.unitTypeInput.setText(StringUtils.asString(activity.selectedUnit.get("Text")));

                    // The rebuilt customer map uses the same keys as a dealer search row
                    // (COMPANYNAME, Currency, ADDRESS_DETAILS), so it fills the form the same way
                    // CustomerItemClickListener does. DEALERCODE comes from Sell_To and DEALERID
                    // from FDealerID.
                    activity.selectedCustomer = new HashMap();
                    activity.selectedCustomer.put("DealerAccountID", activity.unusedItems1.get(0).get("DealerAccountID"));
                    activity.selectedCustomer.put("COMPANYNAME", activity.unusedItems1.get(0).get("CompanyName"));
                    activity.selectedCustomer.put("Currency", activity.unusedItems1.get(0).get("Currency"));
                    activity.selectedCustomer.put("ADDRESS_DETAILS", activity.unusedItems1.get(0).get("ADDRESS_DETAILS"));
                    activity.selectedCustomer.put("DEALERCODE", activity.unusedItems1.get(0).get("Sell_To"));
                    activity.selectedCustomer.put("DEALERID", activity.unusedItems1.get(0).get("FDealerID"));
                    activity.selectedCustomer.put("DealerType", activity.unusedItems1.get(0).get("DealerType"));
                    FormUtils.setTextFromMap(activity.commissionInput, "COMPANYNAME", activity.selectedCustomer);
                    FormUtils.setTextFromMap(activity.currencyInput, "Currency", activity.selectedCustomer);
                    RequestParams.bindMapText(activity.selectedCustomer, "ADDRESS_DETAILS", activity.searchResultText);
                    activity.searchResultText.setVisibility(View.VISIBLE);
                    activity.productsLayout.setVisibility(View.VISIBLE);

                    activity.selectedCountry = new HashMap();
                    activity.selectedCountry.put("CountryID", activity.unusedItems1.get(0).get("FCountryID"));
                    activity.selectedCountry.put("CountryName", activity.unusedItems1.get(0).get("CountryName"));
                    activity.selectedCountry.put("Currency", activity.unusedItems1.get(0).get("Currency"));
                    FormUtils.setTextFromMap(activity.countryInput, "CountryName", activity.selectedCountry);
                    // This overwrites the currency text set from selectedCustomer above. Both read
                    // the row's Currency column, so the text ends up the same.
                    activity.currencyInput.setText(StringUtils.asString(activity.selectedCountry.get("Currency")));

                    // For the ship-to, DealerAccountID and DEALERCODE both take
                    // ShipToDealerAccountID.
                    activity.selectedShipTo = new HashMap();
                    activity.selectedShipTo.put("DealerAccountID", activity.unusedItems1.get(0).get("ShipToDealerAccountID"));
                    activity.selectedShipTo.put("COMPANYNAME", activity.unusedItems1.get(0).get("Shipping_CompanyName"));
                    activity.selectedShipTo.put("ADDRESS_DETAILS", activity.unusedItems1.get(0).get("SHIPPING_ADDRESS_DETAILS"));
                    activity.selectedShipTo.put("Currency", activity.unusedItems1.get(0).get("Currency"));
                    activity.selectedShipTo.put("DEALERID", activity.unusedItems1.get(0).get("FShipToDealerID"));
                    activity.selectedShipTo.put("DEALERCODE", activity.unusedItems1.get(0).get("ShipToDealerAccountID"));
                    activity.selectedShipTo.put("DealerType", activity.unusedItems1.get(0).get("ShipToDealerType"));
                    FormUtils.setTextFromMap(activity.shipToSearchInput, "COMPANYNAME", activity.selectedShipTo);
                    RequestParams.bindMapText(activity.selectedShipTo, "ADDRESS_DETAILS", activity.searchHintText);
                    activity.searchHintText.setVisibility(View.VISIBLE);
                    activity.shipToList.setVisibility(View.GONE);
                    activity.customerList.setVisibility(View.GONE);

                    activity.selectedTempGroup = new HashMap();
                    activity.selectedTempGroup.put("TempGroupID", activity.unusedItems1.get(0).get("FTempGroupID"));
                    activity.selectedTempGroup.put("TempGroupName", activity.unusedItems1.get(0).get("TempGroupName"));
                    FormUtils.setTextFromMap(activity.productSearchInput, "TempGroupName", activity.selectedTempGroup);
                    // OnDate and ValidTill are shown as the server sends them, with no date
                    // parsing here.
                    FormUtils.setTextFromMap(activity.quotationDateInput, "OnDate", activity.unusedItems1.get(0));
                    activity.validTillInput.setText(StringUtils.asString(activity.unusedItems1.get(0).get("ValidTill")));

                    activity.selectedIncoTerms = new HashMap();
                    activity.selectedIncoTerms.put("SAPIncoTermID", activity.unusedItems1.get(0).get("FIncoTermID"));
                    activity.selectedIncoTerms.put("IncoTermName", activity.unusedItems1.get(0).get("IncoTermName"));
                    activity.incoTermsInput.setText(StringUtils.asString(activity.selectedIncoTerms.get("IncoTermName")));

                    activity.selectedTruckSize = new HashMap();
                    activity.selectedTruckSize.put("ID", activity.unusedItems1.get(0).get("TruckSize"));
                    activity.selectedTruckSize.put("Text", activity.unusedItems1.get(0).get("TruckSizeText"));
                    FormUtils.setTextFromMap(activity.truckSizeInput, "Text", activity.selectedTruckSize);
                    FormUtils.setTextFromMap(activity.noOfTrucksInput, "NoOfTrucks", activity.unusedItems1.get(0));
                    FormUtils.setTextFromMap(activity.bankChargesInput, "BankCharges", activity.unusedItems1.get(0));
                    FormUtils.setTextFromMap(activity.commissionAmountInput, "Commission", activity.unusedItems1.get(0));
                    activity.commentsInput.setText(StringUtils.asString(activity.unusedItems1.get(0).get("Comments")));

                    activity.selectedTerms = new HashMap();
                    // The row carries no terms title, so Title holds an empty string and the
                    // stored default text goes into Description. The payment-terms map below has
                    // the same shape.
                    activity.selectedTerms.put("Title", "");
                    activity.selectedTerms.put("Description", activity.unusedItems1.get(0).get("DefaultTermsAndCondition"));
                    FormUtils.setTextFromMap(activity.termsTypeInput, "Title", activity.selectedTerms);
                    FormUtils.setTextFromMap(activity.defaultTermsInput, "Description", activity.selectedTerms);
                    activity.inputTermsInput.setText(StringUtils.asString(activity.unusedItems1.get(0).get("InputTermsAndCondition")));

                    activity.selectedPaymentTerms = new HashMap();
                    activity.selectedPaymentTerms.put("Title", "");
                    activity.selectedPaymentTerms.put("Description", activity.unusedItems1.get(0).get("DefaultPaymentTerms"));
                    FormUtils.setTextFromMap(activity.paymentTypeInput, "Title", activity.selectedPaymentTerms);
                    FormUtils.setTextFromMap(activity.defaultPaymentTermsInput, "Description", activity.selectedPaymentTerms);
                    FormUtils.setTextFromMap(activity.inputPaymentTermsInput, "InputPaymentTerms", activity.unusedItems1.get(0));
                    FormUtils.setTextFromMap(activity.marksInput, "MarksAndContainer", activity.unusedItems1.get(0));
                    FormUtils.setTextFromMap(activity.packingInput, "KindOfPacking", activity.unusedItems1.get(0));
                    activity.lcDetailsInput.setText(StringUtils.asString(activity.unusedItems1.get(0).get("LCDetails")));

                    // productItems is replaced, so lines from an earlier load or edit are dropped
                    // before the Table1 rows are added.
                    activity.productItems = new ArrayList();

                    // Each Table1 map is turned into a cart line in place: My* keys are added to
                    // the same map, which is then appended to productItems. As a result,
                    // unusedItems2 and productItems share these map objects.
                    for (int i = 0; i < activity.unusedItems2.size(); ++i) {
                        HashMap product = activity.unusedItems2.get(i);
                        FormUtils.copyMapEntries(product, "Qty", "MyQty", "Price", "MyPrice1");
                        FormUtils.copyMapEntries(product, "DealPrice", "MyPrice2", "ProductName", "Maktx");
                        FormUtils.copyMapEntries(product, "DepoCode", "MyDepoCode", "FDepoID", "MyDepoID");
                        product.put("MyDepo", product.get("DepoName"));
                        // Each loaded line gets an empty Plantname, and the depot name is copied
                        // straight from DepoName.
                        product.put("Plantname", "");
                        FormUtils.copyMapEntries(product, "Distance", "MyDistance", "USAGETEXT", "MyUsage");
                        FormUtils.copyMapEntries(product, "FUSAGEID", "MyUsageID", "REQON", "MyReqOn");
                        FormUtils.copyMapEntries(product, "PALLATTIZE", "MyPallatize", "FREIGHT", "MyFreight1");
                        FormUtils.copyMapEntries(product, "FREIGHT_PROP", "MyFreight2", "OCEANFREIGHT", "MyOceanFrt1");
                        FormUtils.copyMapEntries(product, "OCEANFREIGHT_PROP", "MyOceanFrt2", "INSURANCE", "MyInsurance1");
                        FormUtils.copyMapEntries(product, "INSURANCE_PROP", "MyInsurance2", "MaterialCode", "Matnr");
                        FormUtils.copyMapEntries(product, "DISCPER", "MyDiscountPer", "DISCAMOUNT", "MyDiscountAmount");
                        // Each loaded line is flagged as existing, not new and not deleted. When
                        // RowActionListener removes a row whose MyIsUpdate is true, it keeps a
                        // copy marked MyIsDelete.
                        product.put("MyDiscountTypeID", product.get("DISCTYPE"));
                        product.put("MyIsNew", Boolean.FALSE);
                        product.put("MyIsUpdate", Boolean.TRUE);
                        product.put("MyIsDelete", Boolean.FALSE);
                        // MyProduct nests the product's identity: ProductName becomes Name,
                        // PackingID becomes FPackingID, Packing becomes PackingName and Unit
                        // becomes SizeOfCase.
                        HashMap productDetail = new HashMap();
                        productDetail.put("FProductID", product.get("FProductID"));
                        productDetail.put("Code", product.get("Code"));
                        productDetail.put("Name", product.get("ProductName"));
                        productDetail.put("FPackingID", product.get("PackingID"));
                        productDetail.put("PackingName", product.get("Packing"));
                        productDetail.put("SizeOfCase", product.get("Unit"));
                        product.put("MyProduct", productDetail);
                        activity.productItems.add(product);
                    }

                    if (activity.productItems.size() > 0) {
                        activity.extraList.setVisibility(View.VISIBLE);
                        activity.listAdapter = new QuotationAdapter(activity, 1);
                        activity.extraList.setAdapter(activity.listAdapter);
                    } else {
                        activity.extraList.setVisibility(View.GONE);
                    }

                    // Customer and ship-to stay editable only while there are no product lines,
                    // the same rule RowActionListener applies after a row is removed. The
                    // add-product text is shown only when lines exist.
                    if (activity.productItems.size() == 0) {
                        activity.commissionInput.setFocusable(true);
                        activity.commissionInput.setFocusableInTouchMode(true);
                        activity.shipToSearchInput.setFocusable(true);
                        activity.shipToSearchInput.setFocusableInTouchMode(true);
                        activity.addProductText.setVisibility(View.GONE);
                    } else {
                        activity.commissionInput.setFocusable(false);
                        activity.commissionInput.setFocusableInTouchMode(false);
                        activity.shipToSearchInput.setFocusable(false);
                        activity.shipToSearchInput.setFocusableInTouchMode(false);
                        activity.addProductText.setVisibility(View.VISIBLE);
                    }

                    activity.productCard.setVisibility(View.VISIBLE);
                    // These run last, after selectedCountry and productItems hold the loaded
                    // values.
                    activity.refreshPortsForCountry();
                    activity.refreshSummary();
                } else {
                    AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(R.string.QuotationNotPresent));
                    activity.finish();
                }
                break;
            }

            case 2: {
                RequestParams.logPair("=", rawData, "Price");
                M20_Quotation_activity activity = this.activity;
                activity.loadingDialog.hideLoading();

                if (AppUtils.isValidResponse(rawData)) {
                    String jsonData = StringUtils.clean(AppUtils.extractResult(rawData));
                    Log.e("Price", "=".concat(jsonData));
                    // A response without any Matnr text carries no prices, so parsing is skipped
                    // and the products keep their values. The card is still shown at the end.
                    if (jsonData.contains("Matnr")) {
                        // Give the unnamed root key a name so it can be looked up
                        if (jsonData.substring(0, 4).contains("{\"\":")) {
                            // For example, {"":{"results":[...]}} becomes
                            // {"MainObject":{"results":[...]}}. A root without that empty key is
                            // parsed as it is, and prices are applied only if it already has a
                            // MainObject key.
                            jsonData = jsonData.replace("{\"\":", "{\"MainObject\":");
                        }
                        String logLabel = "Price";
                        RequestParams.logPair("=", jsonData, logLabel);
                        try {
                            JSONObject rootObj = new JSONObject(jsonData);
                            if (rootObj.has("MainObject")) {
                                String mainObjKey = "MainObject";
                                JSONObject mainObj = rootObj.getJSONObject(mainObjKey);
                                if (mainObj.has("results")) {
                                    JSONArray resultsArray = mainObj.getJSONArray("results");
                                    for (int i = 0; i < resultsArray.length(); ++i) {
                                        JSONObject entry = resultsArray.getJSONObject(i);
                                        entry.getString("Matnr");
                                        entry.getString("Price");
                                        entry.getString("Localfrt");
                                        entry.getString("Oceanfrt");
                                        entry.getString("Insurance");
                                    }
                                    for (int i = 0; i < resultsArray.length(); ++i) {
                                        JSONObject item = resultsArray.getJSONObject(i);
                                        // getString throws if any of these five fields is missing.
                                        // Every item is read once above, so the update stops
                                        // before any product gets a new price.
                                        String matnr = item.getString("Matnr");
                                        String price = item.getString("Price");
                                        String localFreight = item.getString("Localfrt");
                                        String oceanFreight = item.getString("Oceanfrt");
                                        String insurance = item.getString("Insurance");
                                        // Copy the returned prices onto the first product with the same material code
                                        int idx = 0;
                                        while (idx < activity.productItems.size()) {
                                            HashMap product = activity.productItems.get(idx);
                                            String productMaterialCode = StringUtils.asString(product.get("Matnr"));
                                            // Example: results for codes A and B, with products
                                            // holding A and C. A gets the new price, freights and
                                            // insurance; B matches nothing and is skipped; C keeps
                                            // its old values. If two results share a code, the
                                            // later one overwrites the earlier one on the same
                                            // product.
                                            if (matnr.equals(productMaterialCode)) {
                                                product.put("MyFreight1", localFreight);
                                                product.put("MyOceanFrt1", oceanFreight);
                                                product.put("MyInsurance1", insurance);
                                                product.put("MyPrice1", price);
                                                activity.productItems.set(idx, product);
                                                break;
                                            }
                                            ++idx;
                                        }
                                    }
                                    // A new adapter is set so the list redraws with the updated
                                    // prices.
                                    activity.listAdapter = new QuotationAdapter(activity, 1);
                                    activity.extraList.setAdapter(activity.listAdapter);
                                    // With unusedFlag set, CustomerItemClickListener ignores taps
                                    // on dealer results. The fields below also stop taking focus,
                                    // so customer, ship-to, trucks, comments, bank charges,
                                    // commission and both free-text terms are locked once prices
                                    // are applied.
                                    activity.unusedFlag = true;
                                    activity.commissionInput.setFocusable(false);
                                    activity.commissionInput.setFocusableInTouchMode(false);
                                    activity.shipToSearchInput.setFocusable(false);
                                    activity.shipToSearchInput.setFocusableInTouchMode(false);
                                    activity.noOfTrucksInput.setFocusable(false);
                                    activity.noOfTrucksInput.setFocusableInTouchMode(false);
                                    activity.commentsInput.setFocusable(false);
                                    activity.commentsInput.setFocusableInTouchMode(false);
                                    activity.bankChargesInput.setFocusable(false);
                                    activity.bankChargesInput.setFocusableInTouchMode(false);
                                    activity.commissionAmountInput.setFocusable(false);
                                    activity.commissionAmountInput.setFocusableInTouchMode(false);
                                    activity.inputTermsInput.setFocusable(false);
                                    activity.inputTermsInput.setFocusableInTouchMode(false);
                                    activity.inputPaymentTermsInput.setFocusable(false);
                                    activity.inputPaymentTermsInput.setFocusableInTouchMode(false);
                                    activity.productCard.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException is only logged. Because every item was read in the
                            // first pass, no product has a partly applied price, and unusedFlag
                            // and the field locks stay as they were.
                            Log.e("Price", "=".concat(String.valueOf(e.getMessage())), e);
                        }
                    }
                }
                // The product card is shown whether or not any prices were applied.
                activity.productCard.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
    
    @Override
public void onResult2(ArrayList items) {
    // Mode 0 receives the country list. Any other mode only keeps its list in unusedItems6.
    switch (mode) {
        case 0:
            activity.unusedItems4 = items;
            // For a new quotation (quotationId zero or below), the first entry with CountryID 1
            // becomes the default country, filling its name and currency and refreshing the ports.
            // If no entry has CountryID 1, no country is preselected, and an existing quotation
            // keeps the country loaded in onSuccess2.
            if (activity.quotationId <= 0) {
                for (int index = 0; index < items.size(); ++index) {
                    HashMap item = (HashMap) items.get(index);
                    int countryId = FormUtils.parseIntFromMap("CountryID", new StringBuilder(""), item);
                    if (countryId == 1) {
                        activity.selectedCountry = item;
                        FormUtils.setTextFromMap(activity.countryInput, "CountryName", item);
                        activity.currencyInput.setText(StringUtils.asString(activity.selectedCountry.get("Currency")));
                        activity.refreshPortsForCountry();
                        break;
                    }
                }
            }
            break;
            
        default:
            activity.unusedItems6 = items;
            break;
    }
}
}
