/*
 * Receives the replies that load an existing order and its lookup lists into the add-order screen.
 * onSuccess2 parses the order header and its product lines and fills the sell-to, ship-to,
 * country, currency, reference, term, port and remarks fields. It then turns each line into an
 * order item and asks the screen to refresh and load its settings; a failed or empty reply closes
 * the screen instead. onResult2 stores either the order-type options or the port of loading list,
 * depending on mode, and picks the order type that matches the loaded header. Both paths write
 * directly into fields of the shared activity.
 */
package app.listener2;

import android.app.Dialog;
import android.view.View;

import app.callback.CancelCallback;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.M20_Add_Order_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderLoadCallback implements ListCallback, ResultCallback {
    public final M20_Add_Order_Activity addOrderActivity;

    /**
     * Read only by onResult2: 0 for the order-type options, and any other value for the port of
     * loading list.
     */
    public final int mode;

    public OrderLoadCallback(M20_Add_Order_Activity activity, int i) {
        this.mode = i;
        this.addOrderActivity = activity;
    }

    @Override
    public final void onError(int code, String errorMessage) {
        M20_Add_Order_Activity activity = this.addOrderActivity;
        Dialog dialog = activity.helper;
        // The null and isShowing checks let this run whether or not a progress dialog was ever
        // opened. The error is then shown with a single OK button, with CancelCallback mode 5 as
        // its callback.
        if (dialog != null && dialog.isShowing()) {
            this.addOrderActivity.helper.close();
        }
        new ErrorDialog(this.addOrderActivity, code, errorMessage, "", "OK", new CancelCallback(5)).show();
    }

    @Override
    public final void onSuccess2(String result) {
        M20_Add_Order_Activity activity = this.addOrderActivity;
        Dialog dialog = activity.helper;
        if (dialog != null && dialog.isShowing()) {
            this.addOrderActivity.helper.close();
        }
        // Only a success reply with at least one header row fills the form and returns. Any other
        // reply falls through to the toast and finish at the end of the method.
        if (AppUtils.isSuccess(result)) {
            String text = StringUtils.clean(AppUtils.getResultText(result));
            AppUtils.logResponse(text);
            // Table holds the order header, of which only the first row is read, and Table1 holds
            // the product lines.
            this.addOrderActivity.toDepoList = AppUtils.parseTable(text, "Table");
            this.addOrderActivity.dealerList = AppUtils.parseTable(text, "Table1");
            if (this.addOrderActivity.toDepoList.size() > 0) {
                // dealerMap is rebuilt from header columns under new keys. For example, FDealerID
                // is stored as DEALERID and Sell_To as COMPANYNAME.
                this.addOrderActivity.dealerMap = new HashMap();
                this.addOrderActivity.dealerMap.put("DealerAccountID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("DealerAccountID"));
                this.addOrderActivity.dealerMap.put("DEALERID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FDealerID"));
                this.addOrderActivity.dealerMap.put("COMPANYNAME", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("Sell_To"));
                this.addOrderActivity.dealerMap.put("Currency", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("CURRENCY"));
                this.addOrderActivity.dealerMap.put("ADDRESS_DETAILS", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("ADDRESS_DETAILS"));
                // Shows the sell-to name in the search field and its address in emptyLabel, then
                // makes that label and pickerLayout visible.
                FormUtils.setTextFromMap(this.addOrderActivity.dealerSearchInput, "COMPANYNAME", this.addOrderActivity.dealerMap);
                RequestParams.bindText(this.addOrderActivity.dealerMap, "ADDRESS_DETAILS", this.addOrderActivity.emptyLabel);
                this.addOrderActivity.emptyLabel.setVisibility(0);
                this.addOrderActivity.pickerLayout.setVisibility(0);
                // The ship-to map is built the same way from the Ship_To columns and also carries
                // the final destination country id.
                this.addOrderActivity.shipToDealerMap = new HashMap();
                this.addOrderActivity.shipToDealerMap.put("DealerAccountID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("ShipToDealerAccountID"));
                this.addOrderActivity.shipToDealerMap.put("DEALERID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FShipToDealerID"));
                this.addOrderActivity.shipToDealerMap.put("COMPANYNAME", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("Ship_To"));
                this.addOrderActivity.shipToDealerMap.put("ADDRESS_DETAILS", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("SHIP_ADDRESS_DETAILS"));
                this.addOrderActivity.shipToDealerMap.put("FCountryID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FFinalDestCountryID"));
                FormUtils.setTextFromMap(this.addOrderActivity.shipToSearchInput, "COMPANYNAME", this.addOrderActivity.shipToDealerMap);
                RequestParams.bindText(this.addOrderActivity.shipToDealerMap, "ADDRESS_DETAILS", this.addOrderActivity.headerLabel);
                this.addOrderActivity.headerLabel.setVisibility(0);
                // customerInfo takes the final destination country and currency, which then fill
                // incoTermInput and currencyInput. Submit treats an empty customerInfo as a
                // missing country.
                this.addOrderActivity.customerInfo = new HashMap();
                this.addOrderActivity.customerInfo.put("CountryID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FFinalDestCountryID"));
                this.addOrderActivity.customerInfo.put("Currency", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("CURRENCY"));
                this.addOrderActivity.customerInfo.put("CountryName", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FinalDestCountry"));
                FormUtils.setTextFromMap(this.addOrderActivity.incoTermInput, "CountryName", this.addOrderActivity.customerInfo);
                FormUtils.setTextFromMap(this.addOrderActivity.currencyInput, "Currency", this.addOrderActivity.customerInfo);
                FormUtils.setTextFromMap(this.addOrderActivity.refNoInput, "RefNo", (HashMap) this.addOrderActivity.toDepoList.get(0));
                FormUtils.setTextFromMap(this.addOrderActivity.refDateInput, "RefDate", (HashMap) this.addOrderActivity.toDepoList.get(0));
                // The term and both ports are optional. Each map is built and shown only when its
                // name column reads as non-empty text; otherwise the map keeps whatever value it
                // held before.
                if (!StringUtils.toText(((HashMap) this.addOrderActivity.toDepoList.get(0)).get("IncoTermName")).equals("")) {
                    this.addOrderActivity.incoTermLayout.setVisibility(0);
                    this.addOrderActivity.incoTermMap = new HashMap();
                    this.addOrderActivity.incoTermMap.put("SAPIncoTermID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FIncoTermID"));
                    this.addOrderActivity.incoTermMap.put("IncoTermName", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("IncoTermName"));
                    FormUtils.setTextFromMap(this.addOrderActivity.portInput, "IncoTermName", this.addOrderActivity.incoTermMap);
                }
                if (!StringUtils.toText(((HashMap) this.addOrderActivity.toDepoList.get(0)).get("PortOfLoading")).equals("")) {
                    this.addOrderActivity.portOfLoadingMap = new HashMap();
                    this.addOrderActivity.portOfLoadingMap.put("SAPPortOfLoadingID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FPortOfLoadingID"));
                    this.addOrderActivity.portOfLoadingMap.put("LoadingName", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("PortOfLoading"));
                    FormUtils.setTextFromMap(this.addOrderActivity.loadingPortInput, "LoadingName", this.addOrderActivity.portOfLoadingMap);
                }
                if (!StringUtils.toText(((HashMap) this.addOrderActivity.toDepoList.get(0)).get("PortOfUnloading")).equals("")) {
                    this.addOrderActivity.portOfUnloadingMap = new HashMap();
                    this.addOrderActivity.portOfUnloadingMap.put("SAPPortOfLoadingID", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("FPortOfUnLoadingID"));
                    this.addOrderActivity.portOfUnloadingMap.put("LoadingName", ((HashMap) this.addOrderActivity.toDepoList.get(0)).get("PortOfUnloading"));
                    FormUtils.setTextFromMap(this.addOrderActivity.depotInput, "LoadingName", this.addOrderActivity.portOfUnloadingMap);
                }
                this.addOrderActivity.remarksInput.setText(StringUtils.toText(((HashMap) this.addOrderActivity.toDepoList.get(0)).get("REMARKS")));
                // orderItems is rebuilt from scratch, so lines from an earlier load are dropped.
                this.addOrderActivity.orderItems = new ArrayList();
                int i = 0;
                // Each line from Table1 is flagged with MyIsNew false, MyIsDelete false and
                // MyIsUpdate true, and gets extra keys derived from its own columns, such as MyQty
                // from Qty.
                while (i < this.addOrderActivity.dealerList.size()) {
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyIsNew", Boolean.FALSE);
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyIsDelete", Boolean.FALSE);
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyIsUpdate", Boolean.TRUE);
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyQty", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("Qty"));
                    FormUtils.copyValues((HashMap) this.addOrderActivity.dealerList.get(i), "DEAL_PRICE", "Kbetr", "Code", "Maktx");
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("Lastinvunit", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("UnitNameTR"));
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("Plantname", StringUtils.toText(((HashMap) this.addOrderActivity.dealerList.get(i)).get("DepoCode")) + " - " + StringUtils.toText(((HashMap) this.addOrderActivity.dealerList.get(i)).get("PROD_DEPONAME")));
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("Inco1", "");
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("Ocnfrt", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("OCEANFREIGHT"));
                    // The Plantname set above joins DepoCode and PROD_DEPONAME with " - ", so D7
                    // and Central give "D7 - Central". Inco1 is set to empty text.
                    FormUtils.copyValues((HashMap) this.addOrderActivity.dealerList.get(i), "INSURANCE", "Insurance", "USAGE_TEXT", "MyUsage");
                    FormUtils.copyValues((HashMap) this.addOrderActivity.dealerList.get(i), "FUSAGEID", "MyUsageID", "REQON", "MyReqOn");
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyIsDispatchPlan", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("ISADDTODISPATCHPLAN"));
                    // A nested map built from the line's product id, depot id, packing, case size,
                    // code and name is stored under MyProduct.
                    HashMap product = new HashMap();
                    product.put("FProductID", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("FProductID"));
                    product.put("DepoID", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("FPRODUCTDEPOID"));
                    product.put("FPackingID", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("PACKINGID"));
                    product.put("SizeOfCase", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("SizeOfCaseValue"));
                    product.put("Code", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("Code"));
                    product.put("Name", ((HashMap) this.addOrderActivity.dealerList.get(i)).get("Product_Name"));
                    ((HashMap) this.addOrderActivity.dealerList.get(i)).put("MyProduct", product);
                    // The row map itself is added, not a new map, so dealerList and orderItems
                    // hold the same line maps and a change made through either list shows in both.
                    this.addOrderActivity.orderItems.add((HashMap) this.addOrderActivity.dealerList.get(i));
                    i++;
                }
                // An empty line list hides the product list. Otherwise the list is shown through a
                // new OrderListAdapter in mode 1.
                if (this.addOrderActivity.orderItems.size() > 0) {
                    this.addOrderActivity.productListView.setVisibility(View.VISIBLE);
                    OrderListAdapter orderListAdapter = new OrderListAdapter(this.addOrderActivity, 1);
                    this.addOrderActivity.productListView.setAdapter(orderListAdapter);
                } else {
                    this.addOrderActivity.productListView.setVisibility(View.GONE);
                }
                // The sell-to and ship-to inputs are locked once lines exist and unlocked when
                // there are none. This matches the empty-items guards on the country, currency and
                // order type pickers.
                if (this.addOrderActivity.orderItems.size() == 0) {
                    this.addOrderActivity.dealerSearchInput.setFocusable(true);
                    this.addOrderActivity.dealerSearchInput.setFocusableInTouchMode(true);
                    this.addOrderActivity.shipToSearchInput.setFocusable(true);
                    this.addOrderActivity.shipToSearchInput.setFocusableInTouchMode(true);
                } else {
                    this.addOrderActivity.dealerSearchInput.setFocusable(false);
                    this.addOrderActivity.dealerSearchInput.setFocusableInTouchMode(false);
                    this.addOrderActivity.shipToSearchInput.setFocusable(false);
                    this.addOrderActivity.shipToSearchInput.setFocusableInTouchMode(false);
                }
                // These two calls come last, after every field and list above has been set.
                this.addOrderActivity.refreshOverseasFields();
                this.addOrderActivity.loadSettings();
                return;
            }
        }
        // Reached for a failed reply and for a success reply with no header row. The screen closes
        // after the toast.
        AppUtils.showToast(1, this.addOrderActivity.getApplicationContext(), this.addOrderActivity.getResources().getString(2131886811));
        this.addOrderActivity.finish();
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        switch (this.mode) {
            case 0:
                this.addOrderActivity.optionList = arrayList;
                // When editing an existing order (orderId above 0) whose header is loaded, the
                // option whose VALUE equals the header's OrderType is selected. The loop does not
                // stop at a match, so with duplicate values the last match wins; with no match,
                // orderTypeMap keeps its previous value.
                if (this.addOrderActivity.orderId > 0 && this.addOrderActivity.toDepoList.size() > 0) {
                    for (int i = 0; i < this.addOrderActivity.optionList.size(); i++) {
                        if (StringUtils.toText(((HashMap) this.addOrderActivity.toDepoList.get(0)).get("OrderType")).equals(StringUtils.toText(((HashMap) this.addOrderActivity.optionList.get(i)).get("VALUE")))) {
                            this.addOrderActivity.orderTypeMap = (HashMap) this.addOrderActivity.optionList.get(i);
                            FormUtils.setTextFromMap(this.addOrderActivity.customerInput, "VALUE", this.addOrderActivity.orderTypeMap);
                        }
                    }
                    return;
                } else if (this.addOrderActivity.optionList.size() > 0) {
                    this.addOrderActivity.orderTypeMap = (HashMap) this.addOrderActivity.optionList.get(0);
                    FormUtils.setTextFromMap(this.addOrderActivity.customerInput, "VALUE", this.addOrderActivity.orderTypeMap);
                    return;
                } else {
                    return;
                }
            default:
                // This list feeds the add-order screen's default click mode, the port of loading
                // picker.
                this.addOrderActivity.portOfLoadingList = arrayList;
                return;
        }
    }
}
