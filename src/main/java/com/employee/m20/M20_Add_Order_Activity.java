/*
 * Drives a screen for creating or editing a sales order. It binds the form views and hooks text
 * watchers and click listeners that call back into this activity. It then either fetches an
 * existing order by ID or starts the lookups a new order needs. The public lists and maps hold the
 * chosen lookup rows (dealer, ship-to dealer, customer country, inco term, ports, order type), and
 * submitOrder reads them to build a single ManageSalesOrder request. searchDealer sends dealer
 * autocomplete queries for two fields, with the isSearching and searchPending flags keeping only
 * one request out at a time.
 */
package com.employee.m20;

import android.widget.ListView;

import com.employee.tracker.R;

import app.request.RequestParams;

import app.data.ActivityTracker;
import app.data.LookupLoader;
import app.data.MenuDataLoader;

import app.callbacks.CallbackRouter;

import app.listener.FormUtils;

import app.listener2.CompanyNameWatcher;
import app.listener2.OrderAddClickListener;
import app.listener2.OrderItemClickListener2;
import app.listener2.OrderListCallback;
import app.listener2.OrderLoadCallback;
import app.listener2.OrderSubmitCallback;
import app.listener2.ResponseHandler;

import app.net.ApiRequest;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.api.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M20_Add_Order_Activity extends BaseActivity {
    /**
     * Bound in onCreate to portInput, not to incoTermInput; like the other view aliases declared
     * here, it points at a view also held under another field.
     */
    public TextInputEditText incoTermField;
    public TextView dateInput;
    public ArrayList countryList = new ArrayList();
    public ArrayList deletedItems = new ArrayList();
    public View shipToInput;
    public TextInputEditText dealerPicker;
    public View tvTag23;
    public View llCompanyNameOrder;
    public ArrayList productItems = new ArrayList();
    public TextInputEditText shipToPicker;
    public View llPriceHeader;
    /**
     * Set in onCreate to the same RippleDialog instance as helper, so both names refer to one
     * object.
     */
    public RippleDialog progressDialog;
    public ListView lvProductNameOrder;

    //region Variables

    public RippleDialog helper;

    /**
     * Only its first row is read, and only in edit mode, to fill ToDepoID on submit.
     */
    public ArrayList toDepoList = new ArrayList();
    public ArrayList<HashMap> dealerList = new ArrayList();
    /**
     * In edit mode its rows are appended after orderItems when the Transactions array is built.
     */
    public final ArrayList itemList = new ArrayList();

    public ArrayList optionList = new ArrayList();
    /**
     * Its VALUE entry is sent unchanged as OrderType; if the map is empty, that is null.
     */
    public HashMap orderTypeMap = new HashMap();

    public ArrayList regionList = new ArrayList();
    /**
     * Must hold an Integer CountryID before refreshOverseasFields or submitOrder runs, since both
     * unbox it.
     */
    public HashMap customerInfo = new HashMap();
    public ArrayList customerList = new ArrayList();

    /**
     * Empty means no inco term picked: submitOrder then sends IncoTermID 0, and loadSettings
     * checks its size to keep the inco-term row visible while editing.
     */
    public HashMap incoTermMap = new HashMap();

    public ArrayList portOfLoadingList = new ArrayList();
    /**
     * The chosen port rows; refreshOverseasFields replaces both maps with empty ones for a
     * domestic country, so submit then sends 0.
     */
    public HashMap portOfLoadingMap = new HashMap();

    public ArrayList portOfUnloadingList = new ArrayList();
    public HashMap portOfUnloadingMap = new HashMap();

    /**
     * Replaced with an empty list whenever the search text is cleared.
     */
    public ArrayList dealerResults = new ArrayList();
    /**
     * The chosen dealer and ship-to dealer rows; submitOrder unboxes DEALERID from each.
     */
    public HashMap dealerMap = new HashMap();
    public HashMap shipToDealerMap = new HashMap();

    public TextView emptyLabel, headerLabel;
    public TextInputEditText customerInput = null, dealerSearchInput = null, shipToSearchInput = null,
            incoTermInput = null, currencyInput = null, refNoInput = null, refDateInput = null,
            portInput = null, loadingPortInput = null, depotInput = null, remarksInput = null;
    public ExpandableHeightListView dealerListView = null, shipToListView = null, productListView = null;

    public LinearLayout pickerLayout = null;
    public CardView submitCard = null;
    public LinearLayout overseasLayout = null;
    public RelativeLayout incoTermLayout = null;

    public ArrayList orderItems = new ArrayList();
    /**
     * Refers to the list object orderItems held when the activity was constructed; reassigning
     * orderItems later would not change what dataList points at.
     */
    public final ArrayList dataList = orderItems;
    /**
     * 0 means a new order; a positive value comes from the OID intent extra.
     */
    public int orderId = 0;
    public boolean isEditMode = false;

    public String pendingText = "";

    /**
     * True while an autocomplete request is out; searchPending records that another search was
     * asked for in the meantime.
     */
    public boolean isSearching = false;
    public boolean searchPending = false;

    //endregion

    //region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_create_order);
        ActivityTracker.register(this);

        TextView act = findViewById(R.id.tv_activity_title);
        act.setText(this.getResources().getString(R.string.m20_add_order_title));

        // RequestParams.base reads this dialog object when building the order fetch and submit
        // parameters.
        helper = new RippleDialog(this);
        progressDialog = helper;

        emptyLabel = findViewById(R.id.tv_empty_label);
        headerLabel = findViewById(R.id.tv_header);
        customerInput = findViewById(R.id.in_customer_dropdown);
        dealerSearchInput = findViewById(R.id.in_dealer_search);
        shipToSearchInput = findViewById(R.id.in_ship_to_dealer);
        incoTermInput = findViewById(R.id.in_inco_term);
        currencyInput = findViewById(R.id.in_currency);
        refNoInput = findViewById(R.id.in_ref_no);
        refDateInput = findViewById(R.id.in_ref_date);
        portInput = findViewById(R.id.in_port);
        overseasLayout = findViewById(R.id.lt_overseas_container);
        loadingPortInput = findViewById(R.id.in_port_of_loading);
        depotInput = findViewById(R.id.in_depo);
        remarksInput = findViewById(R.id.in_remarks);
        pickerLayout = findViewById(R.id.lt_add_item);
        incoTermLayout = findViewById(R.id.lt_inco_term_container);

        dealerListView = findViewById(R.id.lv_dealers);
        submitCard = findViewById(R.id.btn_submit_order);

        dealerListView.setExpanded(true);
        shipToListView = findViewById(R.id.lv_ship_to_dealers);
        shipToListView.setExpanded(true);
        productListView = findViewById(R.id.lv_products);
        lvProductNameOrder = productListView;
        // The callbacks reach these views under their own names.
        dealerPicker = dealerSearchInput;
        shipToPicker = shipToSearchInput;
        shipToInput = shipToSearchInput;
        tvTag23 = emptyLabel;
        llCompanyNameOrder = pickerLayout;
        llPriceHeader = headerLabel;
        incoTermField = portInput;
        dateInput = refDateInput;
        productListView.setExpanded(true);

        // Every optional section starts hidden; in this class the overseas ports are shown only by
        // refreshOverseasFields and the inco-term row only by loadSettings.
        emptyLabel.setVisibility(View.GONE);
        dealerListView.setVisibility(View.GONE);
        productListView.setVisibility(View.GONE);
        headerLabel.setVisibility(View.GONE);
        shipToListView.setVisibility(View.GONE);
        pickerLayout.setVisibility(View.GONE);
        overseasLayout.setVisibility(View.GONE);
        incoTermLayout.setVisibility(View.GONE);

        // Both search fields use the same watcher class, told apart only by code 0 or 1; the two
        // result lists below follow the same pairing.
        dealerSearchInput.addTextChangedListener(new CompanyNameWatcher(this, 0));

        shipToSearchInput.addTextChangedListener(new CompanyNameWatcher(this, 1));

        dealerListView.setOnItemClickListener(new OrderItemClickListener2(this, 0));
        shipToListView.setOnItemClickListener(new OrderItemClickListener2(this, 1));

        // Each clickable view gets OrderAddClickListener with its own code: 0 depot, 1 inco term,
        // 2 currency, 3 submit, 4 add item, 5 ref date, 6 customer, 7 port, 8 port of loading.
        pickerLayout.setOnClickListener(new OrderAddClickListener(this, 4));

        refDateInput.setOnClickListener(new OrderAddClickListener(this, 5));

        customerInput.setOnClickListener(new OrderAddClickListener(this, 6));

        portInput.setOnClickListener(new OrderAddClickListener(this, 7));

        loadingPortInput.setOnClickListener(new OrderAddClickListener(this, 8));

        depotInput.setOnClickListener(new OrderAddClickListener(this, 0));

        incoTermInput.setOnClickListener(new OrderAddClickListener(this, 1));

        currencyInput.setOnClickListener(new OrderAddClickListener(this, 2));

        submitCard.setOnClickListener(new OrderAddClickListener(this, 3));

        // ISEDIT is read only when OID is present; without OID the screen stays in create mode
        // with orderId 0.
        if (getIntent() != null && getIntent().hasExtra("OID")) {
            orderId = getIntent().getIntExtra("OID", 0);
            isEditMode = getIntent().getBooleanExtra("ISEDIT", false);
        }

        Log.e("OID", "=" + orderId);
        Log.e("isEdit", "=" + isEditMode);

        // A positive order ID fetches the stored order through SAP_GETORDER, and this branch does
        // not call loadSettings.
        if (orderId > 0) {

            HashMap header = RequestParams.base(helper);
            HashMap<String, Object> params = new HashMap<>();
            // OrderID is added to the base parameter map before it goes into buildRequest, so the
            // fetch is keyed on this order.
            header.put("OrderID", orderId);

            String pParams = RequestParams.buildRequest("Header", "SAP_GETORDER",
                    FormUtils.logMapAppend(header, FormUtils.putAndNewBuilder(params, "AuthKey", "", "="), "Para", "="),
                    params, header);

            // The reply goes to OrderLoadCallback with code 2; the other codes of this class are
            // used for the port of loading and the order types.
            ApiRequest apiRequest = new ApiRequest(getApplicationContext(),
                    "WSRest/KCaller.svc/InvokeSelMulti",
                    params, pParams, new OrderLoadCallback(this, 2));
            apiRequest.execute();
        } else {
            loadSettings();
        }
    }

    //endregion

    //region Settings

    public final void loadSettings() {

        // Order types load first, then the inco-term list when the setting allows it, then
        // countries and the list read through OrderSubmitCallback, each with its own callback.
        new ApiClient(6, getApplicationContext(),
                new OrderLoadCallback(this, 0)).loadOrderTypes();

        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        String setting = ApiClient.getSettings(applicationContext);
        // The settings text is parsed into a list of row maps, read below by their SettingID,
        // SettingKey and SettingValue entries.
        ArrayList settingList = AppUtils.parseSettings(setting);

        String settingValue = "";

        // Only the first row whose SettingKey is ShowIncoTermInOrder is used; if no row matches,
        // settingValue stays the empty string.
        for (int i = 0; i < settingList.size(); i++) {

            HashMap row = (HashMap) settingList.get(i);

            if (FormUtils.isFieldEqual(row, "SettingKey", "ShowIncoTermInOrder")) {

                Integer sId = (Integer) row.get("SettingID");

                settingValue = FormUtils.getMapValue(sId, row, "SettingKey", "SettingValue");

                break;
            }
        }

        // A truthy setting shows the inco-term row and loads its options through MenuDataLoader
        // with code 3. Otherwise the row stays visible only for an existing order that already has
        // an inco term in incoTermMap, so a value that will be submitted is not hidden while
        // editing.
        if (StringUtils.isTruthy(settingValue)) {
            incoTermLayout.setVisibility(View.VISIBLE);

            ApiClient incoTermClient = new ApiClient(6, getApplicationContext(),
                    new OrderListCallback(this, 0));
            new MenuDataLoader(incoTermClient, 3).load();
        } else {
            if (orderId > 0 && incoTermMap.size() > 0) {
                incoTermLayout.setVisibility(View.VISIBLE);
            } else {
                incoTermLayout.setVisibility(View.GONE);
            }
        }

        // Countries go to CallbackRouter with code 23; the last lookup passes the activity itself
        // as context rather than the application context.
        new ApiClient(6, getApplicationContext(),
                new CallbackRouter(this, 23)).loadCountries();

        new ApiClient(6, this,
                new OrderSubmitCallback(this)).loadList();
    }

    //endregion

    //region UI

    public final void refreshOverseasFields() {

        // A CountryID above 1 counts as overseas: for example 1 hides the port fields and 5 shows
        // them and starts both port lookups.
        Integer countryId = (Integer) customerInfo.get("CountryID");

        if (countryId > 1) {
            overseasLayout.setVisibility(View.VISIBLE);

            // true loads the ports of loading, false the ports of unloading
            ApiClient loadingClient = new ApiClient(6, getApplicationContext(),
                    new OrderLoadCallback(this, 1));
            new LookupLoader(loadingClient, true).load();

            ApiClient unloadingClient = new ApiClient(6, getApplicationContext(),
                    new OrderListCallback(this, 1));
            new LookupLoader(unloadingClient, false).load();
        } else {
            overseasLayout.setVisibility(View.GONE);

            // Emptying the lists and maps makes submitOrder send 0 for both port IDs, so a port
            // picked for a foreign customer is not carried over to a domestic one.
            portOfLoadingList = new ArrayList();
            portOfUnloadingList = new ArrayList();
            portOfLoadingMap = new HashMap();
            portOfUnloadingMap = new HashMap();
        }
    }

    /**
     * isSource true searches with the dealer field's text and false with the ship-to field's text;
     * both send the same autocomplete request, and the ResponseHandler is told which field it came
     * from.
     */
    public final void searchDealer(boolean isSource) {

        // A call made while isSearching is true only sets searchPending and sends nothing. The
        // request branch leaves isSearching true, so another search can go out only after
        // something clears the flag.
        if (!isSearching) {

            isSearching = true;
            searchPending = false;

            String searchQuery = "";

            if (isSource)
                searchQuery = dealerSearchInput.getText().toString();
            else
                searchQuery = shipToSearchInput.getText().toString();

            // Empty text needs no request: the flag is cleared at once, results are dropped and
            // both result lists are hidden, whichever field was edited.
            if (searchQuery.equals("")) {

                isSearching = false;

                dealerResults = new ArrayList();

                shipToListView.setVisibility(View.GONE);
                dealerListView.setVisibility(View.GONE);

            } else {

                HashMap query = new HashMap();

                RequestParams.addIds(0, query, "STATEID", 0, "MARKETINGPERSONID");

                query.put("SEARCHTEXT", searchQuery);

                // GETDEALER_AUTOCOMPLETE goes to InvokeSelSingle with an AuthKey header, unlike
                // the order fetch, which uses InvokeSelMulti.
                String pParams = AppUtils.buildRequest("GETDEALER_AUTOCOMPLETE", query);
                HashMap header = RequestParams.create("AuthKey", "");

                ApiRequest apiRequest = new ApiRequest(getApplicationContext(),
                        "WSRest/KCaller.svc/InvokeSelSingle",
                        header, pParams, new ResponseHandler(this, isSource, 0));

                apiRequest.execute();
            }

        } else {
            searchPending = true;
        }
    }

    //endregion

    //region Order API

    public final void submitOrder() {

        // Gathers the chosen dealers, customer country, optional inco term and ports, the text
        // fields and the order lines into one parameter map for ManageSalesOrder.
        HashMap params = RequestParams.base(helper);

        // The loaded ID is sent only in edit mode; an order opened with OID but without ISEDIT is
        // sent with OrderID 0.
        if (orderId > 0 && isEditMode) {
            params.put("OrderID", orderId);
        } else {
            params.put("OrderID", 0);
        }

        // dealerMap and shipToDealerMap must each hold an Integer DEALERID, because both values
        // are unboxed into int.
        int dDepoId = (Integer) dealerMap.get("DEALERID");
        int dShipToId = 0;

        params.put("DealerID", dDepoId);
        params.put("SchemeID", 0);

        // Only an edit with at least one toDepoList row derives ToDepoID from that row; every new
        // order sends 0.
        if (isEditMode && toDepoList.size() > 0) {
            HashMap data = (HashMap) toDepoList.get(0);
            RequestParams.addDepoId("FToDepoID",
                    "ToDepoID", new StringBuilder(""), data, params);
        } else {
            params.put("ToDepoID", 0);
        }

        dShipToId = (Integer) shipToDealerMap.get("DEALERID");
        params.put("ShipToDealerID", dShipToId);

        // Each optional lookup maps to 0 when nothing is chosen; for example, an empty incoTermMap
        // sends IncoTermID 0, while a chosen one sends its SAPIncoTermID.
        if (incoTermMap.size() > 0) {
            int iId = (Integer) incoTermMap.get("SAPIncoTermID");
            params.put("IncoTermID", iId);
        } else {
            params.put("IncoTermID", 0);
        }

        if (portOfLoadingMap.size() > 0) {
            int pId = (Integer) portOfLoadingMap.get("SAPPortOfLoadingID");
            params.put("PortOfLoadingID", pId);
        } else {
            params.put("PortOfLoadingID", 0);
        }

        if (portOfUnloadingMap.size() > 0) {
            int pId = (Integer) portOfUnloadingMap.get("SAPPortOfLoadingID");
            params.put("PortOfUnLoadingID", pId);
        } else {
            params.put("PortOfUnLoadingID", 0);
        }

        int countryId = (Integer) customerInfo.get("CountryID");
        params.put("FinalDestCountryID", countryId);

        // These three fields are sent empty on every submit.
        params.put("OrderDetail", "");
        params.put("DeliverDestination", "");
        params.put("PreferedTransport", "");

        Object vo = orderTypeMap.get("VALUE");
        params.put("OrderType", vo);

        RequestParams.addText(refNoInput, "RefNo", params);
        RequestParams.addText(refDateInput, "RefDate", params);
        RequestParams.addText(currencyInput, "CURRENCY", params);
        params.put("Remarks", remarksInput.getText().toString());

        // Lines from orderItems come first; only in edit mode with a non-empty itemList are its
        // rows appended, which is why the first branch of the if is empty.
        ArrayList transactions = new ArrayList();
        transactions.addAll(orderItems);

        if (!isEditMode || itemList.size() <= 0) { } else {
            transactions.addAll(itemList);
        }

        JSONArray OrderUatJosnArray = new JSONArray();

        for (int i = 0; i < transactions.size(); i++) {

            HashMap orderItem = (HashMap) transactions.get(i);

            ArrayList competitors = new ArrayList();
            HashMap product = new HashMap();

            // A line without MyCompetitor or MyProduct falls back to an empty list or map.
            if ((ArrayList) orderItem.get("MyCompetitor") != null) {
                competitors = (ArrayList) orderItem.get("MyCompetitor");
            }

            if ((HashMap) orderItem.get("MyProduct") != null) {
                product = (HashMap) orderItem.get("MyProduct");
            }

            // NetAmt is price (Kbetr) times quantity (MyQty); for example 12.5 and 4 give 50.0.
            // Insurance is sent as its own field and is not added to NetAmt, and both discount
            // fields are always 0.
            float mp = 0, mt = 0, is = 0, st = 0;

            try {

                String p = "" + orderItem.get("Kbetr");
                mp = StringUtils.toFloat(p);

                String q = "" + orderItem.get("MyQty");
                mt = StringUtils.toFloat(q);

                String tt = "" + orderItem.get("Insurance");
                is = StringUtils.toFloat(tt);

                st = mp * mt;

                JSONObject orderObject = new JSONObject();

                // An existing transaction ID is sent only when the line is flagged for update or
                // delete and the screen is in edit mode; every other line gets 0.
                if (StringUtils.toBoolean(orderItem.get("MyIsUpdate"))
                        || StringUtils.toBoolean(orderItem.get("MyIsDelete"))) {

                    if (isEditMode) {
                        orderObject.put("OrderTrasID", orderItem.get("OrderTransID"));
                    } else {
                        orderObject.put("OrderTrasID", 0);
                    }

                } else {
                    orderObject.put("OrderTrasID", 0);
                }

                // Each line carries OrderID 0; the order's own ID travels in the top-level OrderID
                // parameter.
                orderObject.put("OrderID", 0);

                // ProductID and DepoID come from the product map and USAGEID from the line itself,
                // each cast straight to int.
                int pid = (int) product.get("FProductID");
                orderObject.put("ProductID", pid);

                int usage = (int) orderItem.get("MyUsageID");
                orderObject.put("USAGEID", usage);

                int depoId = (int) product.get("DepoID");
                orderObject.put("DepoID", depoId);

                orderObject.put("Qty", mt);
                orderObject.put("Price", mp);
                orderObject.put("DisPer", 0.0);
                orderObject.put("DisAmt", 0.0);
                orderObject.put("NetAmt", st);
                orderObject.put("INSURANCE", is);
                orderObject.put("Packing", StringUtils.toText(product.get("FPackingID")));
                orderObject.put("Unit", StringUtils.toText(product.get("SizeOfCase")));

                // Joins code and name as Code(Name); for example, code A12 and name Bolt give
                // A12(Bolt).
                String pCode = String.format("%s(%s)",
                        StringUtils.toText(product.get("Code"))
                        , StringUtils.toText(product.get("Name")));
                orderObject.put("ProductName", pCode);

                orderObject.put("PLANTDETAILS",
                        StringUtils.toText(orderItem.get("Plantname")));
                orderObject.put("INCO_TERM",
                        StringUtils.toText(orderItem.get("Inco1")));
                orderObject.put("OCEANFREIGHT",
                        StringUtils.toText(orderItem.get("Ocnfrt")));
                orderObject.put("USAGE",
                        StringUtils.toText(orderItem.get("MyUsage")));
                orderObject.put("REQON",
                        StringUtils.toText(orderItem.get("MyReqOn")));

                // In edit mode the line's own MyIsNew, MyIsDelete and MyIsUpdate flags are sent; a
                // new order marks every line as new, not deleted and not updated.
                if (isEditMode) {

                    boolean isNew = StringUtils.toBoolean(orderItem.get("MyIsNew"));

                    orderObject.put("IsNew", isNew);
                    orderObject.put("IsDelete", StringUtils.toBoolean(orderItem.get("MyIsDelete")));
                    orderObject.put("IsUpdate", StringUtils.toBoolean(orderItem.get("MyIsUpdate")));

                } else {
                    orderObject.put("IsNew", true);
                    orderObject.put("IsDelete", false);
                    orderObject.put("IsUpdate", false);
                }

                orderObject.put("ISADDTODISPATCHPLAN",
                        StringUtils.toBoolean(orderItem.get("MyIsDispatchPlan")));

                JSONArray competitorJosnArray = new JSONArray();

                // Competitor ID and price are sent as floats, and ISREMOVE is always false here.
                for (int c = 0; c < competitors.size(); c++) {
                    HashMap competitor = (HashMap) competitors.get(c);

                    JSONObject competitorObject = new JSONObject();
                    competitorObject.put("CompetitorID", StringUtils.toFloat(
                            "" + competitor.get("CompetitorID")));
                    competitorObject.put("Price", StringUtils.toFloat(
                            "" + competitor.get("Price")));
                    competitorObject.put("Name", StringUtils.toText(competitor.get("Name")));
                    competitorObject.put("Grade", StringUtils.toText(competitor.get("Grade")));
                    competitorObject.put("ISREMOVE", false);

                    // Putting at index length() appends the object to the end of the array.
                    competitorJosnArray.put(competitorJosnArray.length(), competitorObject);
                }

                orderObject.put("Competitors", competitorJosnArray);

                OrderUatJosnArray.put(OrderUatJosnArray.length(), orderObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The finished array is stored in the parameter map, and AppUtils.serialize turns the
        // whole map into the request body.
        params.put("Transactions", OrderUatJosnArray);
        String value = AppUtils.serialize(params);

        HashMap header = RequestParams.create("AuthKey", "");

        // The header carries the stored FCompanyID preference next to the AuthKey entry.
        header.put("CompanyID", AppUtils.getPrefString(getApplicationContext(), "FCompanyID"));

        Integer eId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");

        Log.e("mapPara", FormUtils.logMapAppend(header,
                RequestParams.addValue(eId, header, "EMPLOYEEID", eId, "="),
                "mapHeader", "=").append(params.toString()).toString());

        String URL = "WSRest/KCaller.svc/ManageSalesOrder";
        Log.e("URL", "=" + URL);

        // The reply goes to OrderSubmitCallback, the same callback class loadSettings uses for its
        // last lookup.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(),
                "WSRest/KCaller.svc/ManageSalesOrder",
                header, value, new OrderSubmitCallback(this));

        apiRequest.execute();
    }

    //endregion
}
