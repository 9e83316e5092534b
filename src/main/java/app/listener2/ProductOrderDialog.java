/*
 * Drives a dialog for adding or editing one product line of an order. The user picks a product,
 * depot, quantity, pallet option and discount, while the dialog fetches prices and distance from
 * the server and keeps a running net amount. All of this flows into the selectedProduct map: the
 * dialog reads it to prefill an existing line and writes derived values such as MyNetAmount back
 * into it. The watchers and click listeners created in onCreate call back into the fetch and
 * recalculation methods, and server replies arrive through handler objects tagged with codes. The
 * price request and the product search each pair a running flag with a pending flag, so a call
 * made while one is out only records that another is wanted.
 */
package app.listener2;

import app.data.PaymentModeState;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.CallbackRouter;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;
import app.util2.ForwardingCallback;

import com.employee.R;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;
import app.api.ApiClient;

/**
 * A dialog that cannot be cancelled, with its form views held in public fields so the listener and
 * handler objects it creates can read and update them.
 */
public final class ProductOrderDialog extends Dialog {
    public String currency = "";
    public TextInputEditText depoField;
    public TextInputEditText discountPerField;
    public TextInputEditText discountAmountField;
    public TextInputEditText discountTypeField;
    public ArrayList discountTypes;
    public TextInputEditText distanceField;
    public TextInputEditText freight2Field;
    public LinearLayout freightSection;
    public TextView freightLabel;
    public TextInputEditText insurance2Field;
    public TextView insuranceLabel;
    /**
     * Set while a product search request is out; isSearchPending records any search asked for in
     * the meantime.
     */
    public boolean isProductFetching;
    public boolean isSearchPending;
    public TextInputEditText oceanFrt2Field;
    public TextView oceanFrtLabel;
    public TextInputEditText palletField;
    public TextInputLayout discountTypeLayout;
    public TextInputEditText reqOnField;
    public RippleDialog progressDialog;
    public TextInputEditText price2Field;
    public LinearLayout priceSection;
    public ArrayList productResults;
    public TextInputEditText productSearch;
    public ExpandableHeightListView productList;
    public TextInputEditText qtyField;
    /**
     * The chosen discount-type option; its ID picks the editing mode in updateDiscountAmount.
     */
    public HashMap selectedDiscountType;
    /**
     * The line being built or edited; prefilled fields are read from it, and computed values such
     * as MyNetAmount and MyPallatize are written back into it.
     */
    public HashMap selectedProduct;
    /**
     * In edit mode this refers to the same map as selectedProduct, not to a separate copy.
     */
    public HashMap selectedProductCopy;
    public HashMap selectedPallet;
    public ArrayList searchHistory;
    public TextInputEditText taxAmountField;
    public TextInputEditText taxPercentField;
    public TextView netAmountLabel;
    public TextView priceLabel;
    public final MapResultListener callback;
    public HashMap dealerInfo;
    public HashMap shipToParty;
    public HashMap soldToParty;
    public HashMap incoTerms;
    public HashMap truckSizes;
    public String noOfTruck = "";
    public final Activity activity;
    public ArrayList searchResults;
    /**
     * Pallet choices, filled once in onCreate with YES and No.
     */
    public final ArrayList palletOptions;
    public TextInputEditText usageField;
    public final Context context;

    /**
     * Argument order matters: the first three maps become dealerInfo, shipToParty and incoTerms,
     * the two strings become currency and noOfTruck, and these are followed by truckSizes, the
     * product to edit (empty for a new line) and the result listener. soldToParty is not among the
     * arguments and starts as an empty map.
     */
    public ProductOrderDialog(Activity activity, HashMap hashMap, HashMap hashMap2, HashMap hashMap3, String str, String str2, HashMap hashMap4, HashMap selectedProduct, MapResultListener mapResultListener) {
        super(activity, 2131951909);
        this.context = activity;
        this.productResults = new ArrayList();
        this.searchHistory = new ArrayList();
        this.soldToParty = new HashMap();
        this.selectedProduct = new HashMap();
        this.selectedProductCopy = new HashMap();
        this.palletOptions = new ArrayList();
        this.selectedPallet = new HashMap();
        this.discountTypes = new ArrayList();
        this.selectedDiscountType = new HashMap();
        this.searchResults = new ArrayList();
        this.dealerInfo = new HashMap();
        this.shipToParty = new HashMap();
        this.incoTerms = new HashMap();
        this.truckSizes = new HashMap();
        // Both request guards start clear, so the first price fetch and the first search are sent.
        this.isPriceFetching = false;
        this.isRefreshPricePending = false;
        this.isProductFetching = false;
        this.isSearchPending = false;
        // The window is transparent, and neither the back key nor a touch outside closes the
        // dialog, so it stays open until code dismisses it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setSoftInputMode(2);
        this.activity = activity;
        // These assignments replace the empty maps created above with the caller's own objects, so
        // the dialog shares them with the caller.
        this.dealerInfo = hashMap;
        this.incoTerms = hashMap3;
        this.shipToParty = hashMap2;
        this.currency = str;
        this.noOfTruck = str2;
        this.truckSizes = hashMap4;
        this.selectedProduct = selectedProduct;
        this.callback = mapResultListener;
    }

    /**
     * Recomputes the tax and then the net amount. For price 100, qty 2, discount 20 and tax 5
     * percent: the base is 200 - 20 = 180, the tax is 9 and goes into the tax field, the net is
     * 200 - 20 + 9 = 189, and the label reads Price:100 * Qty: 2 - Dis.:20 + Tax:9 = Net Amt.:189,
     * with digits as decimalFormat prints them.
     */
    public final void updateNetAmount() {
        // Grouping separators are stripped from the price text before parsing, so a price shown
        // with thousands separators still reads as a number.
        float tax = (StringUtils.toFloat(StringUtils.removeGrouping(this.price2Field.getText().toString())) * FormUtils.getFloatText(this.qtyField)) - FormUtils.getFloatText(this.discountAmountField);
        this.taxAmountField.setText(StringUtils.decimalFormat.format((FormUtils.getFloatText(this.taxPercentField) * tax) / 100.0f));
        float price = StringUtils.toFloat(StringUtils.removeGrouping(this.price2Field.getText().toString()));
        float qty = FormUtils.getFloatText(this.qtyField);
        float discount = FormUtils.getFloatText(this.discountAmountField);
        // Read back from the field just written, so the net uses the tax as formatted and not the
        // unformatted product.
        float taxAmount = FormUtils.getFloatText(this.taxAmountField);
        float netAmount = (price * qty) - discount + taxAmount;
        // Builds the "Price * Qty - Dis. + Tax = Net Amt." breakdown shown under the fields
        String formatAndAppend = FormUtils.formatAndAppend(StringUtils.decimalFormat, qty, new StringBuilder().append("Price:").append(StringUtils.decimalFormat.format(price)).append(" * Qty: "));
        // Zero discount and zero tax are left out of the breakdown text, but they still enter the
        // net calculation.
        if (discount > 0.0f) {
            formatAndAppend = FormUtils.formatAndAppend(StringUtils.decimalFormat, discount, FormUtils.newBuilder(formatAndAppend, " - Dis.:"));
        }
        if (taxAmount > 0.0f) {
            formatAndAppend = FormUtils.formatAndAppend(StringUtils.decimalFormat, taxAmount, FormUtils.newBuilder(formatAndAppend, " + Tax:"));
        }
        this.netAmountLabel.setText(FormUtils.formatAndAppend(StringUtils.decimalFormat, (double) netAmount, FormUtils.newBuilder(formatAndAppend, " = Net Amt.:")));
        // Stores the net in the product map so it travels with the rest of the line's data.
        this.selectedProduct.put("MyNetAmount", StringUtils.decimalFormat.format((double) netAmount));
    }

    /**
     * Sets which discount field the user may edit and clears stale values. It then recomputes the
     * discount amount from the percent and ends by refreshing the tax and net.
     */
    public final void updateDiscountAmount() {
        // 1: discount by percent, 2: discount by amount, otherwise no discount
        int discountTypeId = FormUtils.appendAndParseInt("ID", new StringBuilder().append(""), this.selectedDiscountType);
        if (discountTypeId == 1) {
            this.discountTypeLayout.setVisibility(View.VISIBLE);
            this.discountPerField.setFocusable(true);
            this.discountPerField.setFocusableInTouchMode(true);
            this.discountAmountField.setFocusable(false);
            this.discountAmountField.setFocusableInTouchMode(false);
        } else if (discountTypeId == 2) {
            this.discountTypeLayout.setVisibility(View.GONE);
            this.discountPerField.setFocusable(false);
            this.discountPerField.setFocusableInTouchMode(false);
            this.discountAmountField.setFocusable(true);
            this.discountAmountField.setFocusableInTouchMode(true);
            if (!FormUtils.isTextEqual(this.discountPerField, "")) {
                this.discountPerField.setText("");
            }
        } else {
            this.discountTypeLayout.setVisibility(View.VISIBLE);
            this.discountPerField.setFocusable(false);
            this.discountPerField.setFocusableInTouchMode(false);
            this.discountAmountField.setFocusable(false);
            this.discountAmountField.setFocusableInTouchMode(false);
            if (!FormUtils.isTextEqual(this.discountPerField, "")) {
                this.discountPerField.setText("");
            }
        }
        // The amount is cleared first and then rebuilt from the percent alone. With percent 10,
        // qty 2 and price 100 it becomes 20; an empty or zero percent leaves it empty.
        this.discountAmountField.setText("");
        float netAmount = FormUtils.getFloatText(this.qtyField) * StringUtils.toFloat(StringUtils.removeGrouping(this.price2Field.getText().toString()));
        this.discountAmountField.setText(FormUtils.getFloatText(this.discountPerField) > 0.0f && FormUtils.getFloatText(this.discountPerField) > 0.0f ? StringUtils.decimalFormat.format((FormUtils.getFloatText(this.discountPerField) * netAmount) / 100.0f) : "");
        // Refreshes tax and net so they follow the new discount.
        updateNetAmount();
    }

    /**
     * Asks the server for the distance between the sold-to and ship-to pincodes. The reply goes to
     * ResultHandler kind 0.
     */
    public final void fetchDistance() {
        HashMap headerMap = RequestParams.getHeaderMap("AuthKey", "");
        headerMap.put("EMPLOYEEID", (Integer) AppUtils.getStoredObject(this.activity, "EmployeeID"));
        headerMap.put("AccountID", 0);
        // The two pincodes are appended as path segments and spaces become %20. A sold-to pincode
        // of 400001 and a ship-to pincode of 411001 give a path ending
        // CalculateDistance/400001/411001.
        String replaceAll = FormUtils.logMapAppend(headerMap, new StringBuilder().append("="), "mapHeader", "WSRest/KCaller.svc/CalculateDistance/").append(StringUtils.toStringSafe(this.soldToParty.get("Pincode"))).append("/").append(StringUtils.toStringSafe(this.shipToParty.get("Pincode"))).toString().replaceAll(" ", "%20");
        Log.e("sURL", "=" + replaceAll);
        ResultHandler depoFormHolder = new ResultHandler(this, 0);
        final Activity activity = this.activity;
        new ApiRequest(activity, replaceAll, headerMap, "", depoFormHolder).execute();
    }

    /**
     * Requests the depot listing for the given depot ID string; the reply goes to a
     * CityAutoListener bound to this dialog.
     */
    public final void fetchDepoList(String depoID) {
        HashMap hashMap = new HashMap();
        hashMap.put("FDepoIDs", depoID);
        String requestPayload = AppUtils.buildRequestPayload("GETDEPOLISTING", hashMap);
        CityAutoListener cityAutoListener = new CityAutoListener(this);
        final Activity activity = this.activity;
        new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.getHeaderMap("AuthKey", ""), requestPayload, cityAutoListener).send();
    }

    public boolean isRefreshPricePending = false;
    public boolean isPriceFetching = false;

    /**
     * Sends the current form to the price service; z controls whether the progress ripple is shown
     * and is passed on to the reply handler.
     */
    public final void fetchSapPrice(boolean z) {
        // A price request is already running; remember to refresh once it is done
        if (this.isPriceFetching) {
            this.isRefreshPricePending = true;
            return;
        }
        // Nothing in this class clears this flag after this point; while it stays set, later calls
        // only set isRefreshPricePending.
        this.isPriceFetching = true;
        Dialog dialog = this.progressDialog;
        // The ripple appears only when z asks for it and the dialog is not already showing, so the
        // initial fetch from onCreate, made with false, runs without it.
        if (dialog != null && z && !dialog.isShowing()) {
            this.progressDialog.showRipple();
        }
        HashMap headerMap = RequestParams.getHeaderMap("AuthKey", "");
        headerMap.put("EMPLOYEEID", (Integer) AppUtils.getStoredObject(this.activity, "EmployeeID"));
        headerMap.put("EmpName", (String) AppUtils.getStoredObject(this.activity, "EmpName"));
        HashMap hashMap = new HashMap();
        // The request keys differ from the map keys: the dealer's and ship-to's DEALERCODE become
        // Soldtoparty and Shiptoparty, and the product's Matnr and MyDepoCode become MaterialCode
        // and Plant.
        FormUtils.copyValue(this.dealerInfo, "DEALERCODE", hashMap, "Soldtoparty");
        FormUtils.copyValue(this.shipToParty, "DEALERCODE", hashMap, "Shiptoparty");
        FormUtils.copyValue(this.selectedProduct, "Matnr", hashMap, "MaterialCode");
        FormUtils.copyValue(this.selectedProduct, "MyDepoCode", hashMap, "Plant");
        RequestParams.putField(this.qtyField, "Qty", hashMap);
        FormUtils.copyValue(this.incoTerms, "IncoTermName", hashMap, "Inco1");
        RequestParams.putField(this.distanceField, "Distance", hashMap);
        hashMap.put("Currency", currency);
        // Both port fields are sent empty on every request.
        hashMap.put("PortOfLoading", "");
        hashMap.put("Portofunloding", "");
        RequestParams.putField(this.palletField, "Pallatize", hashMap);
        hashMap.put("NoOfTruck", noOfTruck);
        // With an empty truck-size map, TruckSize is sent as 0; otherwise the ID from that map is
        // used.
        if (truckSizes.size() == 0) {
            hashMap.put("TruckSize", 0);
        } else {
            RequestParams.putIndexedField("ID", "TruckSize", new StringBuilder().append(""), this.truckSizes, hashMap);
        }
        String stringJsonWithFallback = AppUtils.toJsonString(hashMap);
        Log.e("Price head", "=" + headerMap.toString());
        // The reply goes to a ResponseHandler that carries z and is tagged 1.
        ResponseHandler responseHandler = new ResponseHandler(this, z, 1);
        final Activity activity = this.activity;
        new ApiRequest(activity, "WSRest/KCaller.svc/GetSapPrice", headerMap, stringJsonWithFallback, responseHandler).send();
    }

    /**
     * Runs the product autocomplete search for the current text in the search box.
     */
    public final void searchProducts() {
        // A search is already running; search again once it is done
        if (this.isProductFetching) {
            this.isSearchPending = true;
            return;
        }
        this.isProductFetching = true;
        // A search that actually runs clears the pending flag, since it uses the latest text in
        // the box.
        this.isSearchPending = false;
        String obj = this.productSearch.getText().toString();
        // Empty text hides the list, drops the old results and releases the guard without sending
        // a request, so clearing the box does not leave the guard set.
        if (obj.equals("")) {
            this.productList.setVisibility(View.GONE);
            this.isProductFetching = false;
            this.searchResults = new ArrayList();
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("FSTATEID", 0);
        // Results are limited to the dealer's DEALERID with state ID 0, and the reply goes to a
        // CallbackRouter tagged 29.
        hashMap.put("DEALERID", (Integer) this.dealerInfo.get("DEALERID"));
        hashMap.put("SearchText", obj);
        String requestPayload = AppUtils.buildRequestPayload("GETPRODUCTS_AUTOCOMPLETE", hashMap);
        CallbackRouter callbackRouter = new CallbackRouter(this, 29);
        final Activity activity = this.activity;
        new ApiRequest(activity, "WSRest/KCaller.svc/InvokeSelSingle", RequestParams.getHeaderMap("AuthKey", ""), requestPayload, callbackRouter).send();
    }

    /**
     * Binds the views, prefills the form when editing, attaches listeners, loads two option lists,
     * sets the default pallet and discount choices, and finally requests a price.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_product_order);
        progressDialog = new RippleDialog(activity);
        productList = findViewById(R.id.list_result);
        netAmountLabel = findViewById(R.id.txt_netAmount);
        priceLabel = findViewById(R.id.txt_price);
        freightLabel = findViewById(R.id.txt_freight);
        oceanFrtLabel = findViewById(R.id.txt_oceanFrt);
        insuranceLabel = findViewById(R.id.txt_insurance);
        productSearch = findViewById(R.id.edt_product_search);
        depoField = findViewById(R.id.edt_depo);
        distanceField = findViewById(R.id.edt_distance);
        palletField = findViewById(R.id.edt_pallet);
        usageField = findViewById(R.id.edt_usage);
        reqOnField = findViewById(R.id.edt_reqOn);
        qtyField = findViewById(R.id.edt_qty);
        price2Field = findViewById(R.id.edt_price_2);
        freight2Field = findViewById(R.id.edt_freight_2);
        oceanFrt2Field = findViewById(R.id.edt_oceanFrt_2);
        insurance2Field = findViewById(R.id.edt_insurance_2);
        discountTypeLayout = findViewById(R.id.lyt_discountType);
        discountTypeField = findViewById(R.id.edt_discountType);
        discountPerField = findViewById(R.id.edt_discountPer);
        discountAmountField = findViewById(R.id.edt_discountAmount);
        taxAmountField = findViewById(R.id.edt_taxAmount);
        taxPercentField = findViewById(R.id.edt_taxPercent);
        netAmountLabel = findViewById(R.id.txt_netAmount);
        priceSection = findViewById(R.id.btn_price);
        freightSection = findViewById(R.id.btn_freight);
        productList.setExpanded(true);
        priceSection.setOnClickListener(new DialogButtonListener(this, 5));
        freightSection.setOnClickListener(new DialogButtonListener(this, 6));
        // A non-empty product map means an existing line is being edited.
        if (this.selectedProduct.size() > 0) {
            // Editing an existing product: fill the form and lock the product search
            this.selectedProductCopy = this.selectedProduct;
            RequestParams.logEntry("selectedProduct", new StringBuilder().append("=="), this.selectedProduct);
            // Quantity is prefilled only when it is positive, so a MyQty of 0 leaves the field
            // blank.
            float floatValue = FormUtils.getFloatValue("MyQty", this.selectedProduct);
            if (floatValue > 0.0f) {
                qtyField.setText(StringUtils.decimalFormat.format(floatValue));
            }
            FormUtils.setTextFromMap(productSearch, "Maktx", this.selectedProduct);
            FormUtils.setTextFromMap(usageField, "MyUsage", this.selectedProduct);
            FormUtils.setTextFromMap(reqOnField, "MyReqOn", this.selectedProduct);
            FormUtils.setTextFromMap(depoField, "MyDepo", this.selectedProduct);
            FormUtils.setTextFromMap(distanceField, "MyDistance", this.selectedProduct);
            FormUtils.setTextFromMap(palletField, "MyPallatize", this.selectedProduct);
            this.priceLabel.setText(activity.getString(2131886614) + ": " + StringUtils.toStringSafe(this.selectedProduct.get("MyPrice1")));
            FormUtils.setTextFromMap(price2Field, "MyPrice2", this.selectedProduct);
            this.freightLabel.setText(activity.getString(2131887151) + ": " + StringUtils.toStringSafe(this.selectedProduct.get("MyFreight1")));
            FormUtils.setTextFromMap(freight2Field, "MyFreight2", this.selectedProduct);
            this.oceanFrtLabel.setText(activity.getString(2131887153) + ": " + StringUtils.toStringSafe(this.selectedProduct.get("MyOceanFrt1")));
            FormUtils.setTextFromMap(oceanFrt2Field, "MyOceanFrt2", this.selectedProduct);
            this.insuranceLabel.setText(activity.getString(2131887152) + ": " + StringUtils.toStringSafe(this.selectedProduct.get("MyInsurance1")));
            FormUtils.setTextFromMap(insurance2Field, "MyInsurance2", this.selectedProduct);
            FormUtils.setTextFromMap(discountPerField, "MyDiscountPer", this.selectedProduct);
            FormUtils.setTextFromMap(discountAmountField, "MyDiscountAmount", this.selectedProduct);
            FormUtils.setTextFromMap(discountTypeField, "MyDiscountTypeName", this.selectedProduct);
            productSearch.setFocusable(false);
            productSearch.setFocusableInTouchMode(false);
            // Fetches depots for the DepoID of the nested MyProduct map; when MyProduct is
            // missing, the ID is looked up in a new empty map instead.
            fetchDepoList(StringUtils.toStringSafe(((this.selectedProduct.get("MyProduct") != null ? (HashMap) this.selectedProduct.get("MyProduct") : new HashMap())).get("DepoID")));
        } else {
            // Only a new line gets the search watcher and the result-click handler; in edit mode
            // the product search stays locked.
            productSearch.addTextChangedListener(new FieldWatcher(this, 5));
            productList.setOnItemClickListener(new OrderItemClickListener(this, 9));
        }
        // These watchers and click listeners are attached for both new and edited lines, each
        // tagged with a code that selects its action.
        distanceField.addTextChangedListener(new FieldWatcher(this, 6));
        price2Field.addTextChangedListener(new FieldWatcher(this, 7));
        freight2Field.addTextChangedListener(new FieldWatcher(this, 8));
        oceanFrt2Field.addTextChangedListener(new FieldWatcher(this, 9));
        insurance2Field.addTextChangedListener(new FieldWatcher(this, 10));
        discountPerField.addTextChangedListener(new FieldWatcher(this, 0));
        discountAmountField.addTextChangedListener(new FieldWatcher(this, 1));
        discountTypeField.setOnClickListener(new DialogButtonListener(this, 0));
        taxPercentField.addTextChangedListener(new FieldWatcher(this, 2));
        taxAmountField.addTextChangedListener(new FieldWatcher(this, 3));
        usageField.setOnClickListener(new DialogButtonListener(this, 1));
        palletField.setOnClickListener(new DialogButtonListener(this, 2));
        depoField.setOnClickListener(new DialogButtonListener(this, 3));
        reqOnField.setOnClickListener(new DialogButtonListener(this, 4));
        qtyField.addTextChangedListener(new FieldWatcher(this, 4));
        // Two option lists load through ApiClient; the first reply goes to a CityAutoListener and
        // the second to a ForwardingCallback tagged 27.
        ApiClient apiClient = new ApiClient(6, activity, new CityAutoListener(this));
        final PaymentModeState masterLoader = new PaymentModeState(apiClient, 26);
        masterLoader.load();
        ApiClient apiClient2 = new ApiClient(6, activity, new ForwardingCallback(this, 27));
        final PaymentModeState masterLoader2 = new PaymentModeState(apiClient2, 17);
        masterLoader2.load();
        // These defaults run after the edit prefill, so on every open the pallet field shows YES
        // and the discount type shows None. The same values are written into selectedProduct,
        // replacing any that were prefilled.
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("ID", 1);
            hashMap.put("Text", "YES");
            palletOptions.add(hashMap);
            selectedPallet = hashMap;
            palletField.setText(StringUtils.toStringSafe(selectedPallet.get("Text")));
            selectedProduct.put("MyPallatize", StringUtils.toStringSafe(selectedPallet.get("Text")));
            try {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("ID", 2);
                hashMap2.put("Text", "No");
                palletOptions.add(hashMap2);
                try {
                    HashMap hashMap3 = new HashMap();
                    // The None option has ID 1, which updateDiscountAmount handles as the case
                    // where the percent field is editable.
                    hashMap3.put("ID", 1);
                    hashMap3.put("Text", "None");
                    discountTypes.add(hashMap3);
                    selectedDiscountType = hashMap3;
                    discountTypeField.setText(StringUtils.toStringSafe(selectedDiscountType.get("Text")));
                    selectedProduct.put("MyDiscountTypeID", StringUtils.toStringSafe(selectedDiscountType.get("ID")));
                    selectedProduct.put("MyDiscountTypeName", StringUtils.toStringSafe(selectedDiscountType.get("Text")));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Requests a first price without the ripple, using whatever the form holds once the
        // defaults above are set.
        fetchSapPrice(false);
    }
}
