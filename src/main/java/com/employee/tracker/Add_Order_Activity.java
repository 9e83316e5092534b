/*
 * Lets an employee build or edit a sales order for one dealer and send it to the server. onCreate
 * reads the intent extras and the app settings, shows or hides the optional sections, and starts
 * loading the lists those sections need. It then does one of three things: fetches an existing
 * order in edit mode, asks for a dealer, or loads the given dealer's details. Search text drives
 * product autocomplete requests, and the cart is held in cartItems as maps whose prices are
 * re-fetched one product per request through updatePrices when the CrDr choice changes. Replies go
 * to callback objects that are given this activity and an action number, and state shared with
 * them lives in public fields. saveOrder packs the chosen options and the cart rows into one order
 * JSON.
 */
package com.employee.tracker;


import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.dialog.EmployeeSelectDialog;
import app.dialog.MessageDialog;

import app.data.ActivityTracker;
import app.data.DataLoadTask;

import app.data.MenuDataLoader;

import app.ui2.AddOrderCallbacks;
import app.ui2.AddOrderTextWatcher;
import app.ui2.OrderItemAdapter;
import app.ui2.OrderActionClickListener;
import app.ui2.OrderActivityCallback2;
import app.ui2.AddOrderCallback;
import app.ui2.OrderDealerCallback;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

/**
 * Many views are reachable under several field names, all set in onCreate to the same objects.
 * Writing to one alias changes what every other alias shows.
 */
public class Add_Order_Activity extends BaseActivity {
    public TextInputEditText valueDropdown;
    public TextInputEditText selectionView;
    public View productListLayout;
    public ArrayList vesselList = new ArrayList();
    public boolean showEditOption;
    public TextInputEditText valueInput;
    public ArrayList items = new ArrayList();
    public HashMap dealerDetails = new HashMap();
    public String dealerCompanyName = "";
    public MaterialAutoCompleteTextView deliveryDestinationInput;
    public MaterialAutoCompleteTextView transportNameInput;
    public TextView balanceText;
    public ArrayList existingItems = new ArrayList();
    public TextInputEditText textDropdown;
    public TextView fileNameText;
    public ArrayList valueList = new ArrayList();
    /**
     * The CrDr option picked with the two buttons; applySelectedOption makes it the active
     * mapCRDR.
     */
    public HashMap selectedOption = new HashMap();
    /**
     * CrDr choices; updateTabBar compares the active choice only against the first entry, so a
     * two-button layout maps entry 0 to the first button and everything else to the second.
     */
    public ArrayList optionList = new ArrayList();
    public ArrayList depotList = new ArrayList();
    public ArrayList textOptionList = new ArrayList();
    public TextView primaryInput;
    public TextView secondaryInput;
    public TextView extraInput;
    public TextView detailInput;
    public View requiredSection;
    public View productListContainer;
    public View productPickerContainer;
    public ArrayList schemeTypeList = new ArrayList();
    /**
     * Picked in the dealer dialog; loadDealerDetails copies it into dealerId only when it is
     * positive, so 0 keeps the current dealer.
     */
    public int selectedDealerId;
    public String selectedDealerName = "";
    public View optionLayout;
    public TextView firstOptionView;
    public TextView secondOptionView;
    public ArrayList dropdownItems = new ArrayList();
    public MaterialAutoCompleteTextView dropdownField;
    public HashMap orderDetails = new HashMap();
    public MaterialAutoCompleteTextView transportInput;
    public TextInputEditText remarksInput;
    public TextView depoInput;
    public String reportUrl = "";
    public LinearLayout detailContainer;
    public View noItemsView;
    public View contentView;
    public TextView codeView;
    public TextView nameView;
    public TextInputEditText schemeTypeInput;
    public TextInputEditText depotInput;
    /**
     * Set in onCreate to the same RippleDialog as state.
     */
    public RippleDialog progressDialog;
    public ListView productRecycler;
    public TextView dealerNameText;
    public TextView dealerNameView;
    public TextInputEditText vesselInput;
    public TextInputEditText vesselNameText;
    public TextInputEditText vehicleNoInput;
    public TextInputEditText orderTypeInput;
    public TextInputEditText schemeInput;
    public TextView dispatchDateText;
    public TextView orderDateView;
    public TextView searchInput;
    public View searchPanel;

    public TextView titleTxt, subtitleTxt, dealerNameTxt, dealerCodeTxt, firstBtn, secondBtn, footerTxt;
    public RelativeLayout vesselLayout, orderFileLayout, sizeLayout, vehicleLayout, schemeLayout, depoLayout, orderTypeLayout;
    public TextInputEditText dealerEdt, vesselEdt, transportEdt, dateEdt, quantityEdt, orderTypeEdt, vehicleEdt, searchEdt, schemeEdt;
    public ImageView attachImg;
    public ListView productListView;
    public ExpandableHeightListView itemList;
    public OrderItemAdapter productAdapter;
    public LayoutInflater inflater;
    public LinearLayout productEmptyLayout, emptyLayout, transportLayout, dealerLayout;
    public CardView searchCard, dateCard, transportCard, summaryCard;
    public MaterialAutoCompleteTextView depoEdt, orderTypeDrop;
    /**
     * Serves both as the progress dialog and as the object handed to RequestParams.newParams when
     * request parameters are built.
     */
    public RippleDialog state;
    /**
     * Product search results; searchProduct replaces it with a new empty list when the search text
     * is cleared.
     */
    public ArrayList productList = new ArrayList<>();
    /**
     * One HashMap per ordered product; saveOrder reads MYQTY, PID, Price, PackingID, SizeOfCase,
     * PTradeName and OrderTransID, plus the MyIsNew, MyIsUpdate and MyIsDelete flags, and
     * updatePrices uses MyIsUpdatePrice.
     */
    public ArrayList cartItems = new ArrayList<>();
    /**
     * saveOrder sends destination and AvlTransportName to the sync calls only when they are not
     * empty, and always puts them in the order.
     */
    public String destination = "", AvlTransportName = "", orderNote = "";
    /**
     * Starts as null, unlike the empty-string text fields beside it, and is put into the order as
     * it stands.
     */
    public String vehicleNo;
    /**
     * Null until a dispatch date is chosen; saveOrder passes it through AppUtils.formatDate.
     */
    public Date dispatchDate = null;
    public ArrayList CustList = new ArrayList<>(), DepoList = new ArrayList<>(), VesselList = new ArrayList<>(), sizeList = new ArrayList<>(), transportList = new ArrayList<>(),
            schemeList = new ArrayList<>(), orderTypeData = new ArrayList<>(), editProductData = new ArrayList<>();
    /**
     * Extra item maps that saveOrder adds after the cart items, and only in edit mode.
     */
    public final ArrayList editDatas_new = new ArrayList<>();
    /**
     * Each holds the selected row of its list; an empty map means nothing was chosen, and
     * saveOrder then sends 0 (or an empty OrderType) for that field.
     */
    public HashMap mapDealer = new HashMap<>(), mapDepo = new HashMap<>(), mapSize = new HashMap<>(), mapTrans = new HashMap<>(), mapVessel = new HashMap<>(),
            mapScheme = new HashMap<>(), mapOrder = new HashMap<>(), mapCRDR = new HashMap<>();
    /**
     * dealerId 0 means no dealer yet and sends onCreate to the dealer dialog; orderID stays 0
     * unless the OID extra is given, and is written into the order and into every item row.
     */
    public int dealerId = 0, currentStateid = 0, orderID = 0;
    /**
     * fileBase64 and fileExtension go into OrderFileData and OrderFileExt; both are empty until a
     * file is attached.
     */
    public String dealerName = "", fileBase64 = "", fileExtension = "", OrderNumber = "";
    public boolean isEdit = false;
    /**
     * Registered in a field initializer, so registration runs while the activity is constructed,
     * before onCreate.
     */
    public final ActivityResultLauncher orderLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new AddOrderCallbacks(this, 0));
    /** The file chooser of the attach action reports through the same launcher. */
    public final ActivityResultLauncher filePickerLauncher = orderLauncher;
    /**
     * Taken from the IsOrderRateEditable setting in onCreate.
     */
    public boolean isRateEdit = false;
    /**
     * Taken from the DefaultOrderQty setting in onCreate; an absent setting leaves an empty string
     * for StringUtils.toFloat.
     */
    public float defaultQty = 0.0F;
    // Per cart row: quantity inputs, price/quantity/tax/total labels and the product maps behind them
    public ArrayList qtyEdits = new ArrayList<>(), priceTexts = new ArrayList<>(), quantityTexts = new ArrayList<>();
    public ArrayList taxTexts = new ArrayList<>();
    public ArrayList totalTexts = new ArrayList<>(), cartProductMaps = new ArrayList<>();
    public boolean isSearchingProducts = false;
    public boolean isFirstLoad = true;

    /**
     * Recomputes price, quantity, tax and total labels for every cart row, reading the six
     * parallel per-row lists by the same index. Each of them therefore needs at least as many
     * entries as qtyEdits.
     */
    public final void updateCartTotals() {
        // The row count comes from qtyEdits alone.
        for (int i = 0; i < qtyEdits.size(); i++) {
            HashMap map = (HashMap) cartProductMaps.get(i);
            float qty = FormUtils.readFloat((TextInputEditText) qtyEdits.get(i));
            float price = FormUtils.getFloatValue("Price", new StringBuilder(""), map);
            float caseSize = FormUtils.getFloatValue("ListPrice_QtyInCaseLtrKg", new StringBuilder(""), map);
            // ListProductTax holds a JSON list of tax maps with Name and Rate; an empty list
            // leaves taxText empty and taxTotal at 0.
            ArrayList taxList = AppUtils.jsonToList(StringUtils.toStr(map.get("ListProductTax")));
            String taxText = "";
            float taxTotal = 0.0F;
            for (int j = 0; j < taxList.size(); j++) {
                HashMap tax = (HashMap) taxList.get(j);
                String taxName = StringUtils.toStr(tax.get("Name"));
                float rate = FormUtils.getFloatValue("Rate", new StringBuilder(""), tax);
                // Tax is a per-unit amount times the typed quantity, taken before the case-size
                // scaling below.
                taxTotal += rate * qty;
                // The first tax starts the text as "Name: rate"; each later one is appended on a
                // new line after the text built so far.
                if (j == 0) {
                    StringBuilder builder = FormUtils.startBuilder(taxName, ": ");
                    taxText = FormUtils.appendFormatted(StringUtils.numberFormat, rate, builder);
                } else {
                    StringBuilder builder = new StringBuilder().append(taxText).append("\n").append(taxName).append(": ");
                    taxText = FormUtils.appendFormatted(StringUtils.numberFormat, rate, builder);
                }
            }
            // A positive case size turns the typed count of cases into units; 0 or a missing value
            // leaves the typed quantity unchanged.
            if (caseSize > 0.0F) {
                qty *= caseSize;
            }
            // Example: quantity 2, price 10, case size 5 and one tax of rate 1.5 give taxTotal 3,
            // a scaled quantity of 10, and a total of 10 × 10 + 3 = 103.
            float total = qty * price + taxTotal;
            TextView priceTxt = (TextView) priceTexts.get(i);
            String priceLabel = getResources().getString(2131887083);
            NumberFormat format = StringUtils.numberFormat;
            // Labels come from string resources and the numbers from the shared
            // StringUtils.numberFormat; the quantity label shows the scaled quantity.
            priceTxt.setText(priceLabel + ": " + format.format(price));
            ((TextView) quantityTexts.get(i)).setText(getResources().getString(2131887311) + ": " + format.format(qty));
            ((TextView) taxTexts.get(i)).setText(taxText);
            ((TextView) totalTexts.get(i)).setText(getResources().getString(2131887295) + ": " + format.format(total));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order);
        ActivityTracker.register(this);
        TextView title = (TextView) findViewById(R.id.text);
        title.setText(getResources().getString(R.string.add_order));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each extra replaces its default only when present, so a missing ID leaves dealerId at 0
        // and a missing ISEDIT keeps create mode.
        if (getIntent() != null) {
            if (getIntent().hasExtra("ID"))
                dealerId = getIntent().getIntExtra("ID", 0);
            if (getIntent().hasExtra("NAME"))
                dealerName = getIntent().getStringExtra("NAME");
            if (getIntent().hasExtra("OID"))
                orderID = getIntent().getIntExtra("OID", 0);
            if (getIntent().hasExtra("ISEDIT"))
                isEdit = getIntent().getBooleanExtra("ISEDIT", false);
        }
        titleTxt = (TextView) findViewById(R.id.title_add_order);
        subtitleTxt = (TextView) findViewById(R.id.subtitle_add_order);
        dealerLayout = (LinearLayout) findViewById(R.id.customer_actionPanel);
        productListView = (ListView) findViewById(R.id.product_list);
        productRecycler = productListView;
        searchEdt = (TextInputEditText) findViewById(R.id.search_edt);
        searchInput = searchEdt;
        searchCard = (CardView) findViewById(R.id.search_card);
        searchPanel = searchCard;
        emptyLayout = (LinearLayout) findViewById(R.id.noProductPanel);
        productEmptyLayout = (LinearLayout) findViewById(R.id.product_noDataFound);
        dealerNameTxt = (TextView) findViewById(R.id.cart_header_add_order_cat);
        dealerNameView = dealerNameTxt;
        dealerNameText = dealerNameTxt;
        dealerCodeTxt = (TextView) findViewById(R.id.cart_header_add_order_code);
        dateCard = (CardView) findViewById(R.id.date_card);
        dealerEdt = (TextInputEditText) findViewById(R.id.customer_edt);
        vesselLayout = (RelativeLayout) findViewById(R.id.vessel_layout);
        summaryCard = (CardView) findViewById(R.id.cart_card);
        firstBtn = (TextView) findViewById(R.id.save_btn);
        secondBtn = (TextView) findViewById(R.id.edit_qty);
        summaryCard.setVisibility(View.GONE);
        itemList = (ExpandableHeightListView) findViewById(R.id.lvNestedList);
        transportCard = (CardView) findViewById(R.id.transport_card);
        orderTypeDrop = (MaterialAutoCompleteTextView) findViewById(R.id.order_type_actionPanel);
        depoEdt = (MaterialAutoCompleteTextView) findViewById(R.id.depo_actionPanel);
        dateEdt = (TextInputEditText) findViewById(R.id.date_actionPanel);
        orderDateView = dateEdt;
        dispatchDateText = dateEdt;
        quantityEdt = (TextInputEditText) findViewById(R.id.qty_actionPanel);
        orderTypeEdt = (TextInputEditText) findViewById(R.id.ordertype_actionPanel);
        vesselEdt = (TextInputEditText) findViewById(R.id.vessel_actionPanel);
        transportEdt = (TextInputEditText) findViewById(R.id.transport_actionPanel);
        depoLayout = (RelativeLayout) findViewById(R.id.depo_layout);
        vehicleEdt = (TextInputEditText) findViewById(R.id.vehicle_actionPanel);
        sizeLayout = (RelativeLayout) findViewById(R.id.size_layout);
        orderTypeLayout = (RelativeLayout) findViewById(R.id.ordertype_layout);
        schemeEdt = (TextInputEditText) findViewById(R.id.schemevalue_edt);
        vehicleLayout = (RelativeLayout) findViewById(R.id.vehicle_layout);
        schemeLayout = (RelativeLayout) findViewById(R.id.scheme_layout);
        attachImg = (ImageView) findViewById(R.id.add_order_attach);
        transportLayout = (LinearLayout) findViewById(R.id.transport_layout);
        orderFileLayout = (RelativeLayout) findViewById(R.id.order_file_layout);
        footerTxt = (TextView) findViewById(R.id.tv_allproductList);
        // The callbacks reach these views under their own names; each is the view whose listener
        // (OrderActionClickListener action) puts it to work.
        vesselNameText = dealerEdt;
        vesselInput = dealerEdt;
        valueDropdown = vesselEdt;
        valueInput = vesselEdt;
        orderTypeInput = vesselEdt;
        schemeTypeInput = orderTypeEdt;
        schemeInput = orderTypeEdt;
        depotInput = transportEdt;
        depoInput = transportEdt;
        textDropdown = vehicleEdt;
        selectionView = vehicleEdt;
        deliveryDestinationInput = orderTypeDrop;
        dropdownField = orderTypeDrop;
        primaryInput = orderTypeDrop;
        transportNameInput = depoEdt;
        transportInput = depoEdt;
        secondaryInput = depoEdt;
        vehicleNoInput = quantityEdt;
        extraInput = quantityEdt;
        remarksInput = schemeEdt;
        detailInput = schemeEdt;
        requiredSection = orderTypeLayout;
        balanceText = (TextView) findViewById(R.id.dealer_balance);
        fileNameText = (TextView) findViewById(R.id.order_file_name);
        optionLayout = findViewById(R.id.crdr_layout);
        firstOptionView = firstBtn;
        secondOptionView = secondBtn;
        // Both product list fields point at the search card, which holds the result list.
        productListLayout = searchCard;
        productListContainer = searchCard;
        productPickerContainer = findViewById(R.id.product_picker);
        contentView = productPickerContainer;
        noItemsView = emptyLayout;
        codeView = (TextView) findViewById(R.id.picker_code);
        nameView = (TextView) findViewById(R.id.picker_name);
        detailContainer = (LinearLayout) findViewById(R.id.picker_packings);
        itemList.setExpanded(true);
        // The no-product panel and the search card stay hidden until a search shows them.
        emptyLayout.setVisibility(View.GONE);
        searchCard.setVisibility(View.GONE);
        // One dialog object is kept under both state and progressDialog.
        state = new RippleDialog(this);
        progressDialog = state;
        ((ImageView) findViewById(R.id.add_order_back)).setOnClickListener(new OrderActionClickListener(this, 7));
        attachImg.setOnClickListener(new OrderActionClickListener(this, 8));
        searchEdt.addTextChangedListener(new AddOrderTextWatcher(this, 1));
        dealerLayout.setOnClickListener(new OrderActionClickListener(this, 9));
        // Taps on search results go to OrderItemClickListener with action 19.
        productListView.setOnItemClickListener(new OrderItemClickListener(this, 19));
        dateCard.setOnClickListener(new OrderActionClickListener(this, 10));
        transportLayout.setOnClickListener(new OrderActionClickListener(this, 11));
        dateEdt.setOnClickListener(new OrderActionClickListener(this, 12));
        orderTypeEdt.setOnClickListener(new OrderActionClickListener(this, 13));
        dealerEdt.setOnClickListener(new OrderActionClickListener(this, 0));
        vesselEdt.setOnClickListener(new OrderActionClickListener(this, 1));
        firstBtn.setOnClickListener(new OrderActionClickListener(this, 2));
        secondBtn.setOnClickListener(new OrderActionClickListener(this, 3));
        transportEdt.setOnClickListener(new OrderActionClickListener(this, 4));
        vehicleEdt.setOnClickListener(new OrderActionClickListener(this, 5));
        transportCard.setOnClickListener(new OrderActionClickListener(this, 6));

        ApiClient.getSettingsJson(getApplicationContext());
        // Each setting block below follows one pattern: scan the settings list for the first entry
        // whose SettingKey matches, stop there, and read its value. If no entry matches, the value
        // stays "".
        ArrayList OrderqtyData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String TempOrderQty = "";
        for (int i = 0; i < OrderqtyData.size(); i++) {
            HashMap hashMap = (HashMap) OrderqtyData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "DefaultOrderQty")) {
                TempOrderQty = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        // Example: a DefaultOrderQty value of "1" gives defaultQty 1.0.
        defaultQty = StringUtils.toFloat(TempOrderQty);

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList OrderRateData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String TempOrderRate = "";
        for (int i = 0; i < OrderRateData.size(); i++) {
            HashMap hashMap = (HashMap) OrderRateData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "IsOrderRateEditable")) {
                TempOrderRate = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }
        isRateEdit = StringUtils.parseBoolean(TempOrderRate);

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList VesselData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String TempVessel = "";
        for (int i = 0; i < VesselData.size(); i++) {
            HashMap hashMap = (HashMap) VesselData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "ShowVesselNameInOrder")) {
                TempVessel = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }
        // Vessel, scheme, size, vehicle and order type accept "1" or "true" in any case; any other
        // value, including a missing setting, hides the section.
        if (TempVessel.equals("1") || TempVessel.toLowerCase(Locale.ROOT).equals("true")) {
            vesselLayout.setVisibility(View.VISIBLE);
        } else {
            vesselLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList FileData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String Tempfile = "";
        for (int i = 0; i < FileData.size(); i++) {
            HashMap hashMap = (HashMap) FileData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "IsOrderFile")) {
                Tempfile = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        // The file section accepts only "1"; a value of "true" hides it.
        if (Tempfile.equals("1")) {
            orderFileLayout.setVisibility(View.VISIBLE);
        } else {
            orderFileLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList OrderSchemeData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String schemeAvl = "";
        for (int i = 0; i < OrderSchemeData.size(); i++) {
            HashMap hashMap = (HashMap) OrderSchemeData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "AllowOrderWithScheme")) {
                schemeAvl = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        if (schemeAvl.equals("1") || schemeAvl.toLowerCase(Locale.ROOT).equals("true")) {
            schemeLayout.setVisibility(View.VISIBLE);
        } else {
            schemeLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList DepoAvlData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String DepoAvl = "";
        for (int i = 0; i < DepoAvlData.size(); i++) {
            HashMap hashMap = (HashMap) DepoAvlData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "DepoSelectionInOrder")) {
                DepoAvl = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        // The depot section uses StringUtils.parseBoolean instead of the "1"/"true" test used by
        // the other sections.
        if (StringUtils.parseBoolean(DepoAvl)) {
            depoLayout.setVisibility(View.VISIBLE);
        } else {
            depoLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList OrderSizeAvlData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String SizeAvl = "";
        for (int i = 0; i < OrderSizeAvlData.size(); i++) {
            HashMap hashMap = (HashMap) OrderSizeAvlData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "ShowSize")) {
                SizeAvl = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        if (SizeAvl.equals("1") || SizeAvl.toLowerCase(Locale.ROOT).equals("true")) {
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            sizeLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList OrderVehicleAvlData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String VehicleAvl = "";
        for (int i = 0; i < OrderVehicleAvlData.size(); i++) {
            HashMap hashMap = (HashMap) OrderVehicleAvlData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "ShowVehicleNoInOrder")) {
                VehicleAvl = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        if (VehicleAvl.equals("1") || VehicleAvl.toLowerCase(Locale.ROOT).equals("true")) {
            vehicleLayout.setVisibility(View.VISIBLE);
        } else {
            vehicleLayout.setVisibility(View.GONE);
        }

        ApiClient.getSettingsJson(getApplicationContext());
        ArrayList OrderTypeAvlData = AppUtils.jsonToList(ApiClient.getSettingsJson(getApplicationContext()));
        String OrderTypeAvl = "";
        for (int i = 0; i < OrderTypeAvlData.size(); i++) {
            HashMap hashMap = (HashMap) OrderTypeAvlData.get(i);
            if (FormUtils.isFieldEqual(hashMap, "SettingKey", "ShowOrderTypeDropdownInOrder")) {
                OrderTypeAvl = FormUtils.getSettingValue((Integer) hashMap.get("SettingID"), hashMap, "SettingKey", "SettingValue");
                break;
            }
        }

        if (OrderTypeAvl.equals("1") || OrderTypeAvl.toLowerCase(Locale.ROOT).equals("true")) {
            orderTypeLayout.setVisibility(View.VISIBLE);
        } else {
            orderTypeLayout.setVisibility(View.GONE);
        }

        // The list loads below rely on the visibility just set, so the settings must be read
        // first; a hidden section never requests its list.
        if (vesselLayout.getVisibility() == View.VISIBLE) {
            ApiClient vesselClient = new ApiClient(6, getApplicationContext(), new AddOrderCallback(this, 1));
            new DataLoadTask(vesselClient, 3).execute();
        }

        // Master data and the dealer list load in every mode, whatever the settings say.
        new ApiClient(6, getApplicationContext(), new AddOrderCallbacks(this, 1)).loadMasterData();

        ApiClient dealerClient = new ApiClient(6, getApplicationContext(), new OrderDealerCallback(this, 1));
        new ComplainListAdapter(dealerClient, 18).execute();

        if (schemeLayout.getVisibility() == View.VISIBLE) {
            ApiClient schemeClient = new ApiClient(6, getApplicationContext(), new OrderActivityCallback2(this, 2));
            new MenuDataLoader(schemeClient, 1).execute();
        }

        if (depoLayout.getVisibility() == View.VISIBLE) {
            new ApiClient(6, getApplicationContext(), new AddOrderCallback(this, 2)).loadDepots();
        }

        if (sizeLayout.getVisibility() == View.VISIBLE) {
            ApiClient sizeClient = new ApiClient(6, getApplicationContext(), new AddOrderCallbacks(this, 2));
            new MenuDataLoader(sizeClient, 2).execute();
        }

        // Called here with an empty text and a callback; saveOrder calls it again with the typed
        // destination and no callback.
        new ApiClient(7, this, new OrderDealerCallback(this, 2)).syncDestination("");

        new ApiClient(7, this, new OrderActivityCallback2(this, 3)).syncTransport("");

        // Loads the CrDr choices that updateTabBar reads from optionList.
        new ApiClient(6, this, new OrderActivityCallback2(this, 1)).loadCrDrList();

        // Edit mode takes priority over the dealer extras: the existing order is requested with
        // ISEDIT 1 and its OrderID, and the reply goes to OrderActivityCallback2 action 0.
        if (isEdit) {
            HashMap mapParamW = RequestParams.newParams(state);
            HashMap header = new HashMap<>();
            mapParamW.put("ISEDIT", 1);
            mapParamW.put("OrderID", orderID);
            String paraJson = RequestParams.buildPara("Header", "SAP_GETORDER",
                    FormUtils.appendThenBuilder(mapParamW, FormUtils.putThenBuilder(header, "AuthKey", "", "="), "Para", "="),
                    header, mapParamW);
            ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelMulti", header, paraJson, new OrderActivityCallback2(this, 0));
            request.executeWithBody();
        } else if (dealerId <= 0) {
            new EmployeeSelectDialog(this, false, false, new ArrayList<>(), new HashMap<>(), new OrderDealerCallback(this, 0)).show();
        } else {
            // A dealer came with the intent: its name becomes the title and its details are loaded
            // straight away.
            titleTxt.setText(StringUtils.asString(dealerName));
            loadDealerCheckInOut();
        }
    }

    /**
     * Asks GetDealerCheckInOut for the current dealerId; the reply goes to AddOrderCallbacks
     * action 4. loadDealerDetails, retryRequest and onDealerDetailsEmpty all land here.
     */
    public final void loadDealerCheckInOut() {
        HashMap mapParamW = RequestParams.newParamsWith(state, "AuthKey", "");
        mapParamW.put("DealerID", dealerId);

        Integer employeeId = (Integer) AppUtils.readPreference(getApplicationContext(), "EmployeeID");
        // The argument to Log.e passes mapParamW to RequestParams.putEmployeeId before the request
        // is built, so removing this line as mere logging would also remove that call.
        Log.e("DealerDetailsHeader", RequestParams.putEmployeeId(employeeId, mapParamW, "EMPLOYEEID", employeeId, "=").append(mapParamW.toString()).toString());
        Log.e("DealerDetailsURL", "=WSRest/KCaller.svc/GetDealerCheckInOut");

        // Sent with execute and the parameter map, not as a JSON body like the other requests.
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", mapParamW, new AddOrderCallbacks(this, 4));
        request.execute();
    }

    /**
     * Leaving with items in the cart asks for confirmation first (AddOrderCallback action 0
     * receives the answer); an empty cart closes at once.
     */
    public final void confirmExit() {
        if (cartItems.size() > 0) {
            MessageDialog messageDialog = new MessageDialog(this, "", getResources().getString(R.string.cart_msg), R.string.yes, new AddOrderCallback(this, 0));
            messageDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    /**
     * Colors the two CrDr buttons for the active mapCRDR: the selected one is filled with the
     * primary color and white text, and the other shows the reverse.
     */
    public final void updateTabBar() {
        String crdr_id = StringUtils.toStr(mapCRDR.get("ID"));
        // Needs at least one entry in optionList (the CrDr choices). The first button is highlighted
        // when the selected CrDr ID matches that first entry, and the second button otherwise.
        HashMap mapFirstCR = (HashMap) optionList.get(0);
        if (FormUtils.isFieldEqual(mapFirstCR, "ID", crdr_id)) {
            firstBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            firstBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            secondBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            secondBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Both branches re-price a non-empty cart, because the CrDr value is sent with every
            // price request.
            if (cartItems.size() > 0)
                updatePrices(true);
        } else {
            firstBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            firstBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            secondBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            secondBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            if (cartItems.size() > 0)
                updatePrices(true);
        }
    }

    /**
     * Sends the search text to the product autocomplete service; the result goes to
     * AddOrderCallback action 3.
     */
    public final void searchProduct() {
        // While isSearchingProducts is true, further calls do nothing. In this method only the empty-text
        // path clears the flag.
        if (!isSearchingProducts) {
            isSearchingProducts = true;
            String search = searchEdt.getText().toString();
            // Clearing the search text empties the results and hides the card without a request.
            if (search.equals("")) {
                isSearchingProducts = false;
                productList = new ArrayList<>();
                BaseAdapter adapter = this.productAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                searchCard.setVisibility(View.GONE);
            } else {
                // The search is scoped to the state, the dealer and the CrDr choice; with no CrDr
                // chosen, 0 is sent.
                HashMap mapParamW = new HashMap<>();
                mapParamW.put("FSTATEID", currentStateid);
                mapParamW.put("DEALERID", dealerId);
                mapParamW.put("SearchText", search);
                if (mapCRDR.size() > 0) {
                    RequestParams.copyValue("ID", "CrDr", new StringBuilder(""), mapCRDR, mapParamW);
                } else {
                    mapParamW.put("CrDr", 0);
                }
                Integer employeeId = (Integer) AppUtils.readPreference(getApplicationContext(), "EmployeeID");
                // The employee ID is added through putEmployeeId while the para JSON is built.
                String paraJson = RequestParams.buildPara("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE",
                        RequestParams.putEmployeeId(employeeId, mapParamW, "FEMPLOYEEID", employeeId, "="), mapParamW, mapParamW);
                HashMap header = RequestParams.newHeader("AuthKey", "");
                ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, paraJson, new AddOrderCallback(this, 3));
                request.executeWithBody();
            }
        }
    }

    /**
     * Builds one order map from the selections and the cart rows and sends it to ManageSalesOrder;
     * the reply goes to OrderActivityCallback2 action 4, whose retry calls this again through
     * reloadData.
     */
    public final void saveOrder() {
        state.showProgress();
        // Typed destination and transport names are synced first, without waiting for their
        // replies.
        if (!destination.equals("")) {
            new ApiClient(getApplicationContext()).syncDestination(destination);
        }
        if (!AvlTransportName.equals("")) {
            new ApiClient(getApplicationContext()).syncTransport(AvlTransportName);
        }
        HashMap obj = new HashMap<>();
        obj.put("OrderID", orderID);
        obj.put("DealerID", dealerId);
        // Each optional selection sends its own ID key, or 0 when nothing was picked.
        obj.put("SchemeID", mapScheme.size() > 0 ? mapScheme.get("DealerSchemeID") : Integer.valueOf(0));
        obj.put("DepoID", mapDepo.size() > 0 ? mapDepo.get("DepoID") : Integer.valueOf(0));
        obj.put("sizeid", mapSize.size() > 0 ? mapSize.get("ID") : Integer.valueOf(0));
        obj.put("FVesselID", mapVessel.size() > 0 ? mapVessel.get("VesselID") : Integer.valueOf(0));
        obj.put("RequiredDispatchDate", AppUtils.formatDate(dispatchDate));
        obj.put("OrderDetail", orderNote);
        obj.put("DeliverDestination", destination);
        obj.put("PreferedTransport", AvlTransportName);
        obj.put("VehicleNo", vehicleNo);
        // The order type sends the VALUE of the chosen row, or "" when none was chosen.
        if (mapOrder.size() > 0) {
            obj.put("OrderType", mapOrder.get("VALUE"));
        } else {
            obj.put("OrderType", "");
        }
        // Same CrDr rule as the price requests: the ID of mapCRDR, or 0.
        if (mapCRDR.size() > 0) {
            RequestParams.copyValue("ID", "CrDr", new StringBuilder(""), mapCRDR, obj);
        } else {
            obj.put("CrDr", 0);
        }
        obj.put("OrderNoForEpic", "");
        obj.put("TransactionString", "");
        obj.put("OrderFileData", fileBase64);
        // Also stores OrderFileExt before building the latitude text
        String lat = FormUtils.putThenBuilder(obj, "OrderFileExt", fileExtension, "").append(AppUtils.getLatitude(getApplicationContext())).toString();
        obj.put("Lat", lat);
        String lng = "" + AppUtils.getLongitude(getApplicationContext());
        obj.put("Lng", lng);

        // The list holds the same map objects as the cart, so flags set below are written into the
        // cart items themselves.
        ArrayList editDatas = new ArrayList<>();
        editDatas.addAll(cartItems);
        // In edit mode editDatas_new is appended after the cart items.
        if (isEdit) {
            if (editDatas_new.size() > 0) {
                editDatas.addAll(editDatas_new);
            }
        }
        JSONArray mapData = new JSONArray();
        for (int i = 0; i < editDatas.size(); i++) {
            HashMap map = (HashMap) editDatas.get(i);
            // A row flagged neither as updated nor as deleted is marked new; for example, a row
            // with MyIsUpdate true keeps whatever MyIsNew it already had.
            if (!StringUtils.toBoolean(map.get("MyIsUpdate")) && !StringUtils.toBoolean(map.get("MyIsDelete"))) {
                map.put("MyIsNew", Boolean.TRUE);
            }
            try {
                // MYQTY is sent as stored, without the case-size scaling used for the on-screen
                // totals.
                float Qty = StringUtils.toFloat(StringUtils.toStr(map.get("MYQTY")));

                JSONObject orderItemObj = new JSONObject();
                // Numbers are read through their string form, so a missing value reaches
                // StringUtils.toInt or toFloat as whatever StringUtils.toStr gives for null.
                orderItemObj.put("OrderTrasID", StringUtils.toInt(StringUtils.toStr(map.get("OrderTransID"))));
                orderItemObj.put("OrderID", orderID);
                orderItemObj.put("ProductID", StringUtils.toInt(StringUtils.toStr(map.get("PID"))));
                orderItemObj.put("Qty", Qty);
                orderItemObj.put("Price", StringUtils.toFloat(StringUtils.toStr(map.get("Price"))));
                orderItemObj.put("QtyType", 0);
                orderItemObj.put("Packing", StringUtils.toStr(map.get("PackingID")));
                orderItemObj.put("Unit", StringUtils.toStr(map.get("SizeOfCase")));
                orderItemObj.put("ProductName", StringUtils.toStr(map.get("PTradeName")));
                orderItemObj.put("InvoiceNo", "");
                orderItemObj.put("Remarks", "");
                orderItemObj.put("BatchNo", "");
                orderItemObj.put("QtyTypeText", "");
                orderItemObj.put("IsNew", StringUtils.toBoolean(map.get("MyIsNew")));
                orderItemObj.put("IsDelete", StringUtils.toBoolean(map.get("MyIsDelete")));
                orderItemObj.put("IsUpdate", StringUtils.toBoolean(map.get("MyIsUpdate")));
                // Putting at index length() appends the row at the end.
                mapData.put(mapData.length(), orderItemObj);
            } catch (JSONException iExp) {
                iExp.printStackTrace();
            }
        }
        obj.put("Transactions", mapData);

        // The whole order map, including the Transactions array, becomes the request body.
        String ROpara = AppUtils.mapToJson(obj);
        HashMap header = RequestParams.newHeader("AuthKey", "");
        // This header also carries the company ID stored under FCompanyID, which the other
        // requests here do not send.
        header.put("CompanyID", AppUtils.readPreferenceString(getApplicationContext(), "FCompanyID"));

        Integer employeeId = (Integer) AppUtils.readPreference(getApplicationContext(), "EmployeeID");
        // As with the dealer request, the logging argument calls putEmployeeId on the header
        // before the request is sent.
        Log.e("mapHeader", RequestParams.putEmployeeId(employeeId, header, "EMPLOYEEID", employeeId, "=").append(header.toString()).toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageSalesOrder");

        // The order is sent as a body.
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageSalesOrder", header, ROpara, new OrderActivityCallback2(this, 4));
        request.executeWithBody();
    }

    // Requests fresh prices for the first cart item whose price is not yet updated
    public final void updatePrices(boolean isCart) {
        int product = 0;
        // When isCart is true, every item's MyIsUpdatePrice is cleared first so that all of them
        // are re-priced.
        if (isCart) {
            for (int i = 0; i < cartItems.size(); i++) {
                HashMap mp = (HashMap) cartItems.get(i);
                mp.put("MyIsUpdatePrice", Boolean.FALSE);
                cartItems.set(i, mp);
            }
        }
        // Picks the PID of the first item not yet re-priced. If that PID reads as 0, the method
        // takes the nothing-left branch even when later items are still unpriced.
        for (int i = 0; i < cartItems.size(); i++) {
            HashMap mp = (HashMap) cartItems.get(i);
            boolean isUpdate = StringUtils.toBoolean(mp.get("MyIsUpdatePrice"));

            if (!isUpdate) {
                product = StringUtils.toInt(StringUtils.toStr(mp.get("PID")));
                break;
            }
        }
        // The progress dialog stays open across the chain of price requests.
        if (!state.isShowing()) {
            state.show();
        }
        // A single call requests a single product: GETPRODUCTS_AUTOCOMPLETE with an empty search
        // text and this ProductID, answered to AddOrderCallbacks action 3. Another call is needed
        // for the next unpriced item.
        if (product > 0) {
            HashMap mapParamW = new HashMap<>();
            mapParamW.put("FSTATEID", currentStateid);
            mapParamW.put("DEALERID", dealerId);
            mapParamW.put("SearchText", "");
            mapParamW.put("ProductID", product);
            if (mapCRDR.size() > 0) {
                RequestParams.copyValue("ID", "CrDr", new StringBuilder(""), mapCRDR, mapParamW);
            } else {
                mapParamW.put("CrDr", 0);
            }
            Integer employeeId = (Integer) AppUtils.readPreference(getApplicationContext(), "EmployeeID");
            mapParamW.put("FEMPLOYEEID", employeeId);
            String paraJson = RequestParams.buildPara("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE", new StringBuilder("="), mapParamW, mapParamW);

            HashMap header = RequestParams.newHeader("AuthKey", "");
            ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, paraJson, new AddOrderCallbacks(this, 3));
            request.executeWithBody();
        } else {
            if (state.isShowing()) {
                state.dismissProgress();
            }
            BaseAdapter adapter = this.productAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Sends the order again after a failed save (OrderActivityCallback2's Retry). */
    public final void reloadData() {
        saveOrder();
    }

    /** Reloads the dealer's details after a failed request (AddOrderCallbacks' Retry). */
    public final void retryRequest() {
        loadDealerCheckInOut();
    }

    /**
     * Loads the chosen dealer's details (GetDealerCheckInOut). A dealer picked in the dealer
     * dialog (OrderDealerCallback) becomes the order's dealer first.
     */
    public final void loadDealerDetails() {
        if (selectedDealerId > 0) {
            dealerId = selectedDealerId;
            dealerName = selectedDealerName;
        }
        loadDealerCheckInOut();
    }

    /** No details came back for the dealer: the details are asked for again. */
    public final void onDealerDetailsEmpty() {
        loadDealerCheckInOut();
    }

    /** Redraws the product list (isCart false) or the cart (true) after new prices arrived. */
    public final void refreshCart(boolean isCart) {
        updatePrices(isCart);
    }

    /** A quantity was edited: the cart totals follow. */
    public final void onFirstInputChanged() {
        updateCartTotals();
    }

    /** The search text changed: the product search runs again. */
    public final void onSecondInputChanged() {
        searchProduct();
    }

    /** Takes the CrDr option picked with the two buttons and re-prices the cart. */
    public final void applySelectedOption() {
        mapCRDR = selectedOption;
        updateTabBar();
    }

    /**
     * Sends the order; used by the action that submits the form.
     */
    public final void submitOrder() {
        saveOrder();
    }

    /** The back button of the title bar. */
    public final void onPrimaryAction() {
        confirmExit();
    }

    /** The attach button: picks the order file, which AddOrderCallbacks 0 reads. */
    public final void onSecondaryAction() {
        // Accepts any content type through the system chooser; the picked file comes back through
        // orderLauncher.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        orderLauncher.launch(Intent.createChooser(intent, "Choose a file"));
    }

    /**
     * Same recomputation as updateCartTotals, under the name another caller uses.
     */
    public final void recalcTotals() {
        updateCartTotals();
    }
}
