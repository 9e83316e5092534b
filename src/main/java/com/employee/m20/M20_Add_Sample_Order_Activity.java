/*
 * Lets a user create or edit a sample order and send it to the server. onCreate binds the views
 * and gives many of them a second or third field name. It hooks up listeners that take a numeric
 * kind, preselects the first of two status entries, and then either fetches the order named by the
 * SID extra or loads the master lists. Three search methods share one pattern: a loading flag
 * stops overlapping requests and a pending flag records a call made during one. submitSampleOrder
 * collects the selected maps, the text inputs and orderItemList into one ManageSampleOrder
 * request.
 */
package com.employee.m20;

import android.widget.ListView;

import com.employee.tracker.R;

import app.net.ApiRequest;

import app.listener.MapUtils;

import app.listener2.ResultHandler;
import app.listener2.OrderClickListener;
import app.listener2.SampleOrderCallback;
import app.listener2.ReceiptCallback;
import app.listener2.OrderTextWatcher;
import app.listener2.OrderItemClickListener;
import app.listener2.SampleOrderAdapter;
import app.listener2.ResponseHandler;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks2.CallbackDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

import app.request.RequestParams;

public class M20_Add_Sample_Order_Activity extends BaseActivity
{
    public ArrayList destinationList = new ArrayList();
    public ArrayList sampleItems = new ArrayList();
    public ListView sampleList;
    public TextInputEditText dealerSearch;
    public TextInputEditText shipToSearch;
    public ArrayList optionList = new ArrayList();
    public ArrayList companyList = new ArrayList();
    /**
     * Items that submitSampleOrder turns into Transactions; each entry is a HashMap read through
     * keys such as MyQty, MyProduct, MyCompetitor and MyIsDelete.
     */
    public ArrayList orderItemList = new ArrayList();
    public ArrayList countryList = new ArrayList();
    /**
     * Its CountryID goes out as FinalDestCountryID unchanged; with no country chosen, HashMap.get
     * returns null and null is sent.
     */
    public HashMap selectedCountry = new HashMap();
    public TextInputEditText countryInput;
    public boolean dealersLoading;
    public ArrayList<HashMap<String, Object>> dealers = new ArrayList<>();
    public HashMap selectedSellTo = new HashMap();
    public TextInputEditText sellToText;
    public TextView sellToAddressText;
    public View sellToDetailsView;
    public HashMap selectedShipTo = new HashMap();
    public TextInputEditText shipToText;
    public TextView shipToAddressText;
    public ListView sellToListView;
    public ListView shipToListView;
    public boolean marketingGroupsLoading;
    public ArrayList<HashMap<String, Object>> marketingGroups = new ArrayList<>();
    /**
     * Its "ID" is appended as text to a builder and parsed back into Sample_MarketingGroupID at
     * submit.
     */
    public HashMap selectedMarketingGroup = new HashMap();
    public TextInputEditText marketingGroupText;
    public ListView marketingGroupListView;
    public boolean destinationsLoading;
    public TextInputEditText destinationText;
    public String reportUrl = "";
    public ArrayList orderItems = new ArrayList();
    public ListView orderItemListView;
    public HashMap selectedCustomer = new HashMap();
    public ArrayList countries = new ArrayList();
    public ArrayList tempGroups = new ArrayList();
    public ArrayList selectedProductType = new ArrayList();
    public ArrayList selectedCity = new ArrayList();
    public ArrayList deletedItemList = new ArrayList();
    public TextInputEditText primaryField;
    public TextInputEditText secondaryField;
    public TextInputEditText sampleTypeInput;
    public HashMap selectedUnit = new HashMap();
    public ArrayList masterItems = new ArrayList();
    public boolean marketingGroupsReloadPending;
    public ArrayList<HashMap<String, Object>> orderDetails = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> orderItemDetails = new ArrayList<>();
    public TextInputEditText productRegTypeText;
    public TextView countryText;
    public HashMap selectedTempGroup = new HashMap();
    public TextInputEditText tempGroupText;
    public boolean cityLoading;
    public boolean cityReloadPending;
    public TextInputEditText tempGroupInput;
    /**
     * Points at the same RippleDialog as rippleDialog once onCreate has run.
     */
    public RippleDialog progressDialog;
    public TextInputEditText techPersonNameField;
    public TextInputEditText techPersonNameText;
    public TextInputEditText techPersonEmailField;
    public TextInputEditText techPersonEmailText;
    public TextInputEditText techPersonContactField;
    public TextInputEditText techPersonContactText;
    public TextInputEditText techPersonOtherEmailText;
    public TextInputEditText commentsText;
    public TextInputEditText dispatchPincodeText;
    public TextInputEditText pincodeField;
    public TextInputEditText addressField;
    public TextInputEditText dispatchAddressText;
    public LinearLayout layoutA;
    public LinearLayout layoutB;
    public LinearLayout layoutC;
    public TextInputEditText statusInput;
    public TextInputEditText stateInput;
    public TextInputEditText cityInput;
    public TextInputEditText productInput;
    public TextInputEditText dispatchInput;
    public TextInputEditText destinationInput;
    public TextView headerText;
    public TextView footerText;
    public CardView cardView;
    public TextInputEditText techPersonNameInput;
    public TextInputEditText techPersonEmailInput;
    public TextInputEditText techPersonContactInput;
    public TextInputEditText techPersonOtherEmailInput;
    public TextInputEditText destinationSearchInput;
    public TextInputEditText commentsInput;
    public ExpandableHeightListView stateList;
    public ExpandableHeightListView cityListView;
    public ExpandableHeightListView productList;
    public ExpandableHeightListView dealerListView;
    public ExpandableHeightListView destinationListView;
    public ArrayList cityList=new ArrayList();
    public ArrayList dealerResults=new ArrayList<>();
    public final ArrayList stateItems=new ArrayList();
    /**
     * Filled in onCreate with exactly two maps, ID 1 "Registered" and ID 2 "Un-Registered", whose
     * IDs are Integers as the casts in submitSampleOrder need.
     */
    public final ArrayList statusItems=new ArrayList();
    /**
     * One of the statusItems maps; its Integer "ID" is sent as DealerType, ShipToDealerType and
     * ProductRegType, so all three always carry the same value.
     */
    public HashMap selectedStatus =new HashMap<>();
    public ArrayList products =new ArrayList<>();
    public ArrayList dispatchItems=new ArrayList<>();
    public ArrayList<HashMap<String, Object>> destinations = new ArrayList<>();
    public HashMap selectedGroup=new HashMap<>();
    public HashMap destinationMap=new HashMap<>();
    public ArrayList competitorItems=new ArrayList<>();
    public HashMap dispatchDealerMap=new HashMap<>();
    public RippleDialog rippleDialog;
    public ArrayList productSearchItems=new ArrayList<>();
    public HashMap selectedDealer=new HashMap();
    public HashMap selectedProduct = new HashMap();
    public HashMap selectedDestination=new HashMap();
    public ArrayList transactionItems=new ArrayList<>();
    /**
     * Stays 0 for a new order; any value above 0 makes onCreate fetch that order instead of
     * calling loadMasterData.
     */
    public int orderId=0;
    /**
     * Read from the ISEDIT extra; decides whether submitSampleOrder sends the real orderId and
     * each item's SampleOrderTransID, or 0 for both.
     */
    public boolean isEdit=false;
    public String dispatchStatus="";
    /**
     * Each loading and pending pair guards one search method: isSearching with searchPending for
     * dealers, destinationLoading with destinationPending for destinations, and productLoading
     * with productPending for products.
     */
    public boolean isSearching=false;
    public boolean searchPending=false;
    public boolean destinationLoading=false;
    public boolean destinationPending=false;
    public boolean productLoading=false;
    public boolean productPending=false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_activity_add_sample_order);
        ActivityTracker.register(this);
        TextView headerTitleTextView=findViewById(R.id.txt_headericon);
        headerTitleTextView.setText(getResources().getString(R.string.M20_SampleOrder));
        // One RippleDialog serves as rippleDialog and progressDialog, and is what
        // RequestParams.createParams receives when requests are built.
        rippleDialog=new RippleDialog(M20_Add_Sample_Order_Activity.this);
        progressDialog = rippleDialog;
        headerText= findViewById(R.id.tv_dealer_header_text);
        footerText= findViewById(R.id.tv_dealer_footer_text);
        statusInput = findViewById(R.id.et_edt1);
        stateInput = findViewById(R.id.et_state);
        cityInput = findViewById(R.id.et_city_search);
        productInput = findViewById(R.id.et_product_search);
        dispatchInput = findViewById(R.id.et_dispatch_name);
        destinationInput = findViewById(R.id.et_city);
        // Each tech person input is stored under three names, so text read or set through any of
        // them is the same view.
        techPersonNameInput = findViewById(R.id.et_tech_person_name);
        techPersonNameText = techPersonNameInput;
        techPersonNameField = techPersonNameInput;
        techPersonEmailInput = findViewById(R.id.et_tech_person_email);
        techPersonEmailText = techPersonEmailInput;
        techPersonEmailField = techPersonEmailInput;
        techPersonContactInput = findViewById(R.id.et_tech_person_contact);
        techPersonContactText = techPersonContactInput;
        techPersonContactField = techPersonContactInput;
        techPersonOtherEmailInput = findViewById(R.id.et_other_email);
        techPersonOtherEmailText = techPersonOtherEmailInput;
        // dispatchAddressInput and pincodeInput are the fields declared near loadMasterData; the
        // address and pincode aliases share their views.
        dispatchAddressInput = findViewById(R.id.et_dispatch_address);
        dispatchAddressText = dispatchAddressInput;
        addressField = dispatchAddressInput;
        destinationSearchInput = findViewById(R.id.et_destination_search);
        pincodeInput = findViewById(R.id.et_pincode);
        pincodeField = pincodeInput;
        dispatchPincodeText = pincodeInput;
        commentsInput = findViewById(R.id.et_comments);
        commentsText = commentsInput;
        layoutA=findViewById(R.id.ll_lead_status_listpannel);
        layoutB=findViewById(R.id.ll_dealer_listpannel);
        layoutC=findViewById(R.id.ll_dealer_details);
        cardView=findViewById(R.id.img_arrow);
        // Each result list is set expanded here, and all of them are hidden a few lines below
        // until a search fills one.
        stateList=findViewById(R.id.dispatch_State_List);
        stateList.setExpanded(true);
        cityListView=findViewById(R.id.city_list);
        cityListView.setExpanded(true);
        productList=findViewById(R.id.product_list);
        productList.setExpanded(true);
        dealerListView=findViewById(R.id.dealer_list);
        dealerListView.setExpanded(true);
        destinationListView=findViewById(R.id.destination_list);
        destinationListView.setExpanded(true);
        // Both dealer text views, every result list and layoutC start hidden.
        headerText.setVisibility(View.GONE);
        stateList.setVisibility(View.GONE);
        dealerListView.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        cityListView.setVisibility(View.GONE);
        productList.setVisibility(View.GONE);
        destinationListView.setVisibility(View.GONE);
        layoutC.setVisibility(View.GONE);
        // The callbacks reach these views under their own names (the text watcher and item-click
        // kinds set just below tie each one to its view).
        sellToText = stateInput;
        dealerSearch = stateInput;
        sellToListView = stateList;
        sellToAddressText = headerText;
        sellToDetailsView = layoutC;
        shipToText = cityInput;
        shipToSearch = cityInput;
        shipToListView = cityListView;
        shipToAddressText = footerText;
        destinationText = destinationSearchInput;
        marketingGroupText = productInput;
        marketingGroupListView = productList;
        orderItemListView = dealerListView;
        sampleList = dealerListView;
        countryInput = destinationInput;
        countryText = destinationInput;
        sampleTypeInput = statusInput;
        productRegTypeText = statusInput;
        tempGroupText = dispatchInput;
        tempGroupInput = dispatchInput;
        primaryField = stateInput;
        secondaryField = cityInput;
        // The int given to OrderTextWatcher, OrderItemClickListener and OrderClickListener tells
        // the shared class which field it serves. The numbering differs per class: kind 0 is
        // stateInput for the watcher and stateList for the item listener, but layoutB for the
        // click listener.
        stateInput.addTextChangedListener(new OrderTextWatcher(this, 0));
        cityInput.addTextChangedListener(new OrderTextWatcher(this, 1));
        destinationSearchInput.addTextChangedListener(new OrderTextWatcher(this, 2));
        productInput.addTextChangedListener(new OrderTextWatcher(this, 3));
        stateList.setOnItemClickListener(new OrderItemClickListener(this, 0));
        cityListView.setOnItemClickListener(new OrderItemClickListener(this, 1));
        productList.setOnItemClickListener(new OrderItemClickListener(this, 2));
        destinationListView.setOnItemClickListener(new OrderItemClickListener(this, 3));
        layoutA.setOnClickListener(new OrderClickListener(this, 5));
        layoutB.setOnClickListener(new OrderClickListener(this, 0));
        statusInput.setOnClickListener(new OrderClickListener(this, 1));
        dispatchInput.setOnClickListener(new OrderClickListener(this, 3));
        destinationInput.setOnClickListener(new OrderClickListener(this, 2));
        cardView.setOnClickListener(new OrderClickListener(this, 4));
        // Without an SID extra, orderId stays 0 and isEdit stays false, so the form opens as a new
        // order.
        Intent intent= getIntent();
        if(intent!=null && intent.hasExtra("SID"))
        {
            orderId=getIntent().getIntExtra("SID",0);
            isEdit=getIntent().getBooleanExtra("ISEDIT",false);
        }
        HashMap map;
        HashMap map1;
        try
        {
            // The block only builds two fixed maps; any exception is rethrown unchecked.
            map=new HashMap<>();
            map.put("ID", 1);
            map.put("Text", "Registered");
            statusItems.add(map);
            map1 =new HashMap<>();
            map1.put("ID",2);
            map1.put("Text","Un-Registered");
            statusItems.add(map1);
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        // The first entry, ID 1, is the default status shown in statusInput.
        selectedStatus =(HashMap) statusItems.get(0);
        statusInput.setText(StringUtils.asString(selectedStatus.get("Text")));
        Log.e("iSampleOrderID","="+orderId);
        Log.e("isEdit","="+isEdit);
        // With an order ID, the order is fetched through SAP_GESAMPLEORDER_SINGLE and its reply
        // goes to SampleOrderCallback kind 2; loadMasterData is called here only for a new order.
        if(orderId>0)
        {
            HashMap mapMaster = RequestParams.createParams(rippleDialog);
            HashMap authmap=new HashMap<>();
            mapMaster.put("SampleOrderID", orderId);
            String body=RequestParams.buildBody("Header","SAP_GESAMPLEORDER_SINGLE",MapUtils.appendMapAndCreateBuilder(mapMaster,MapUtils.putAndCreateBuilder(authmap,"AuthKey","","="),"Para","="),authmap,mapMaster);
            ApiRequest apiRequest = new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelMulti", authmap,body, new SampleOrderCallback(M20_Add_Sample_Order_Activity.this,2));
            apiRequest.execute();
        }
        else
            loadMasterData();
    }


    /**
     * Builds and sends the whole order in one request. selectedSellTo and selectedShipTo must
     * hold an Integer "DEALERID" before this runs. A missing key fails the unboxing with a
     * NullPointerException, and a non-Integer value throws a ClassCastException.
     */
    public final void submitSampleOrder()
    {
        // mapMaster gathers every header field of the order; the item list is added to it as
        // Transactions at the end.
        HashMap mapMaster = RequestParams.createParams(rippleDialog);
        // Example: orderId 15 with isEdit false sends OrderID 0, not 15; only both conditions
        // together send the real ID.
        mapMaster.put("OrderID", orderId > 0 && isEdit ? Integer.valueOf(orderId) : Integer.valueOf(0));
        MapUtils.copyValue(selectedDestination, "DestinationID", mapMaster, "DispatchCityID");
        mapMaster.put("DealerID", (int) (Integer) selectedSellTo.get("DEALERID"));
        mapMaster.put("ShipToDealerID", (int) (Integer) selectedShipTo.get("DEALERID"));
        // selectedStatus must hold an Integer "ID", which both statusItems entries do; the same
        // value fills both dealer types.
        mapMaster.put("DealerType", (int) (Integer) selectedStatus.get("ID"));
        mapMaster.put("ShipToDealerType", (int) (Integer) selectedStatus.get("ID"));
        Integer regType = (Integer) selectedStatus.get("ID");
        // The int comes from parsing the builder's text after the marketing group's "ID" has been
        // appended. The same call also puts ProductRegType into mapMaster.
        mapMaster.put("Sample_MarketingGroupID",
                StringUtils.toInt(RequestParams.putIntAndCreateBuilder(regType, mapMaster, "ProductRegType", regType, "").append(selectedMarketingGroup.get("ID")).toString()));
        RequestParams.putParsedInt("TempGroupID", "TempGroupID", new StringBuilder(""), selectedTempGroup, mapMaster);
        // The tech person fields, dispatch address and pincode are copied from their inputs by
        // RequestParams.putText under the keys written here.
        RequestParams.putText(techPersonNameInput, "TechPersonName", mapMaster);
        RequestParams.putText(techPersonEmailInput, "TechPersonEmailID", mapMaster);
        RequestParams.putText(techPersonOtherEmailInput, "TechPersonOtherEmailID", mapMaster);
        RequestParams.putText(techPersonContactInput, "TechPersonContact", mapMaster);
        RequestParams.putText(dispatchAddressInput, "DispatchAddres", mapMaster);
        RequestParams.putText(pincodeInput, "DispatchPincode", mapMaster);
        mapMaster.put("FinalDestCountryID", selectedCountry.get("CountryID"));
        // Comments are read straight from the view, so empty text goes out as an empty string.
        mapMaster.put("Comments", commentsInput.getText().toString());
        mapMaster.put("Lat", AppUtils.getLatitude(getApplicationContext()));
        mapMaster.put("Lng", AppUtils.getLongitude(getApplicationContext()));
        // Each order item becomes one JSON object. Putting at index length() appends, so the array
        // keeps orderItemList's order.
        JSONArray transactions = new JSONArray();
        for (int i = 0; i < orderItemList.size(); i++)
        {
            HashMap item = (HashMap) orderItemList.get(i);
            ArrayList competitors;
            // A missing MyCompetitor or MyProduct becomes an empty container, so the lookups below
            // get null values instead of failing on a null container.
            if (item.get("MyCompetitor") != null)
                competitors = (ArrayList) item.get("MyCompetitor");
            else
                competitors = new ArrayList<>();
            HashMap product;
            if (item.get("MyProduct") != null)
                product = (HashMap) item.get("MyProduct");
            else
                product = new HashMap<>();
            // a faulty item is logged and skipped, the rest is still sent
            try
            {
                // Numbers are read by joining the value to "" and parsing, so a missing value
                // reaches StringUtils as the text "null".
                float qty = StringUtils.toFloat("" + item.get("MyQty"));
                JSONObject object = new JSONObject();
                // When editing, each item keeps its SampleOrderTransID; a new order sends 0 for
                // every item.
                if (isEdit)
                    object.put("SampleOrderTransID", StringUtils.toInt("" + item.get("SampleOrderTransID")));
                else
                    object.put("SampleOrderTransID", 0);
                object.put("ProductID", StringUtils.toInt("" + product.get("FProductID")));
                object.put("SAPCustomerGroupID", StringUtils.toInt("" + item.get("MyMainAppID")));
                object.put("SubApplicationID", StringUtils.toInt("" + item.get("MySubAppID")));
                object.put("DepoID", StringUtils.toInt("" + item.get("MyDepoID")));
                object.put("USAGEID", StringUtils.toInt("" + item.get("MyUsageID")));
                object.put("TechnicalItemDetails", StringUtils.asString(item.get("MyTechItemDetails")));
                object.put("DosePer", StringUtils.asString(item.get("MyDose")));
                object.put("Packing", StringUtils.asString(product.get("FPackingID")));
                object.put("PackingName", StringUtils.asString(product.get("PackingName")));
                object.put("Unit", StringUtils.asString(product.get("SizeOfCase")));
                // Code and name are joined as code(name); for example Code "A12" and Name "Gel"
                // give "A12(Gel)".
                object.put("ProductName", StringUtils.asString(product.get("Code")) + "(" + StringUtils.asString(product.get("Name")) + ")");
                object.put("REQON", StringUtils.asString(item.get("MyReqOn")));
                object.put("CUSTOMEREND_PRODUCTS", StringUtils.asString(item.get("MyCustomerEndProduct")));
                object.put("Qty", qty);
                object.put("ISADDTODISPATCHPLAN", StringUtils.toBoolean(item.get("MyIsDispatchPlan")));
                // Items marked with MyIsDelete are still sent, carrying ISREMOVE true, rather than
                // being left out of the array.
                object.put("ISREMOVE", StringUtils.toBoolean(item.get("MyIsDelete")));
                JSONArray competitorArray = new JSONArray();
                for (int j = 0; j < competitors.size(); j++)
                {
                    HashMap competitor = (HashMap) competitors.get(j);
                    JSONObject competitorObject = new JSONObject();
                    // CompetitorID and Price are both parsed with toFloat.
                    competitorObject.put("CompetitorID", StringUtils.toFloat("" + competitor.get("CompetitorID")));
                    competitorObject.put("Price", StringUtils.toFloat("" + competitor.get("Price")));
                    competitorObject.put("Name", StringUtils.asString(competitor.get("Name")));
                    competitorObject.put("Grade", StringUtils.asString(competitor.get("Grade")));
                    // Every competitor row goes out with ISREMOVE false, whatever its item's flag.
                    competitorObject.put("ISREMOVE", false);
                    competitorArray.put(competitorArray.length(), competitorObject);
                }
                object.put("Competitors", competitorArray);
                transactions.put(transactions.length(), object);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The JSONArray itself is stored in mapMaster, and buildManageRequestBody turns the whole
        // map into the body.
        mapMaster.put("Transactions", transactions);
        String body = AppUtils.buildManageRequestBody(mapMaster);
        HashMap authmap = new HashMap<>();
        authmap.put("AuthKey", "");
        // CompanyID comes from the FCompanyID preference. EmployeeID must be stored as an Integer,
        // or the cast on the next line throws ClassCastException.
        authmap.put("CompanyID", AppUtils.getPreferenceString(getApplicationContext(), "FCompanyID"));
        Integer employeeId = (Integer) AppUtils.getPreferenceValue(getApplicationContext(), "EmployeeID");
        // The log argument calls putIntAndCreateBuilder on authmap with EMPLOYEEID, the same
        // helper that set ProductRegType above, and it runs before authmap reaches ApiRequest.
        Log.e("mapPara",
                MapUtils.appendMapAndCreateBuilder(authmap, RequestParams.putIntAndCreateBuilder(employeeId, authmap, "EMPLOYEEID", employeeId, "="), "mapHeader", "=")
                .append(mapMaster.toString()).toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageSampleOrder");
        // ReceiptCallback receives the ManageSampleOrder reply.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageSampleOrder", authmap, body, new ReceiptCallback(this));
        apiRequest.execute();
    }
    /**
     * Only one dealer search runs at a time. A call made while a search is in flight only sets
     * searchPending. isSearching must be set back to false when the response arrives, or no
     * later search will ever run.
     */
    public final void searchDealers(boolean shouldFilterState)
    {
        if(!isSearching)
        {
            isSearching = true;
            searchPending = false;
            // true reads stateInput, which is also sellToText, and false reads cityInput, which is
            // also shipToText.
            String text = (shouldFilterState ? stateInput :  cityInput).getText().toString();
            // With no text no request is sent, so the flag is reset here; otherwise it would stay
            // set with no reply to clear it. Both dealer lists are hidden.
            if(text.equals(""))
            {
                isSearching = false;
                dispatchItems =new ArrayList();
                cityListView.setVisibility(View.GONE);
                stateList.setVisibility(View.GONE);
            }
            else
            {
                HashMap mapMaster = new HashMap<>();
                // STATEID and MARKETINGPERSONID go out as 0, so only the typed text narrows the
                // dealers.
                mapMaster.put("STATEID",0);
                mapMaster.put("MARKETINGPERSONID",0);
                mapMaster.put("SEARCHTEXT",text);
                String procName="GETALLDEALER_AUTOCOMPLETE";
                String authkey = "AuthKey";
                HashMap authmap=new HashMap<>();
                String authmapkey = "";
                authmap.put(authkey, authmapkey);
                String body = AppUtils.buildRequestBody(procName,mapMaster);
                // ResponseHandler receives shouldFilterState together with kind 2.
                ApiRequest apiRequest=new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",authmap,body,new ResponseHandler(M20_Add_Sample_Order_Activity.this,shouldFilterState,2));
                apiRequest.execute();
            }
        }
        else
            // a search is still running; note that another one was asked for
            searchPending=true;
    }
    /**
     * Runs GETAUTOCOMPLETE on the productInput text with the same one-at-a-time guard:
     * productLoading blocks an overlapping request and productPending records a call made
     * meanwhile.
     */
    public final void searchProducts()
    {
        if(!productLoading)
        {
            productLoading = true;
            productPending = false;
            String text = productInput.getText().toString();
            if(text.equals(""))
            {
                // Empty text needs no request, so the flag is reset here. A SampleOrderAdapter of
                // kind 1 replaces the old rows before the list is hidden.
                productLoading = false;
                productSearchItems =new ArrayList();
                SampleOrderAdapter adapter = new SampleOrderAdapter(this,1);
                productList.setAdapter(adapter);
                productList.setVisibility(View.GONE);
            }
            else
            {
            HashMap mapMaster = new HashMap<>();
            mapMaster.put("TP", 17);
            mapMaster.put("SEARCHTEXT",  text);
            String procName="GETAUTOCOMPLETE";
            String authkey = "AuthKey";
            HashMap authmap= new HashMap<>();
            String authmapkey="";
            authmap.put(authkey, authmapkey);
            String body=AppUtils.buildRequestBody(procName,mapMaster);
            // SampleOrderCallback kind 1 receives the reply.
            ApiRequest apiRequest=new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",authmap,body,new SampleOrderCallback(this,1));
            apiRequest.execute();
            }
        }
        else
            productPending=true;
    }
    /**
     * Same guard pattern with destinationLoading and destinationPending, running
     * GETDESTINATIONS_AUTOCOMPLETE on the destination search text.
     */
    public final void searchDestinations()
    {
        if(!destinationLoading)
        {
            destinationLoading = true;
            destinationPending = false;
            String text = destinationSearchInput.getText().toString();
            if (text.equals("")) {
                // Empty text resets the flag and installs a SampleOrderAdapter of kind 0 before
                // hiding the list.
                destinationLoading = false;
                destinations = new ArrayList();
                SampleOrderAdapter adapter = new SampleOrderAdapter(this, 0);
                destinationListView.setAdapter(adapter);
                destinationListView.setVisibility(View.GONE);
            } else {
                HashMap mapMaster = new HashMap<>();
                mapMaster.put("SEARCHTEXT", text);
                String procName = "GETDESTINATIONS_AUTOCOMPLETE";
                String authkey = "AuthKey";
                HashMap authmap = new HashMap<>();
                String authmapkey = "";
                authmap.put(authkey, authmapkey);
                String body = AppUtils.buildRequestBody(procName, mapMaster);
                // CallbackDispatcher kind 26 receives the reply.
                ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", authmap, body, new CallbackDispatcher(this, 26));
                apiRequest.execute();
            }
        }
        else
            destinationPending=true;
    }
    public TextInputEditText dispatchAddressInput;
    public TextInputEditText pincodeInput;
    /**
     * Starts three loads one after another, with nothing that makes one wait for another:
     * countries to SampleOrderCallback kind 0, a MenuDataLoader over a ResultHandler-backed
     * client, and common data to ReceiptCallback. Each further call starts all three again.
     */
    public final void loadMasterData()
    {
        new ApiClient(6,getApplicationContext(),new SampleOrderCallback(this,0)).loadCountries();
        ApiClient apiClient4 = new ApiClient(6,getApplicationContext(),new ResultHandler(this,2));
        new MenuDataLoader(apiClient4,8).start();
        new ApiClient(6,this,new ReceiptCallback(this)).loadCommonData();
    }

    /** Searches the marketing groups for the text typed (the state search of this form). */
    public final void searchMarketingGroups() {
        searchProducts();
    }

    /**
     * Passes the flag straight to searchDealers, so the same meaning of true and false applies.
     */
    public final void searchDealer(boolean shouldFilterState) {
        searchDealers(shouldFilterState);
    }

    /**
     * Only runs submitSampleOrder, so its DEALERID precondition holds here too.
     */
    public final void submitOrder() {
        submitSampleOrder();
    }

    /** The order being edited was loaded: the masters are read for its fields. */
    public final void onOrderDetailsLoaded() {
        loadMasterData();
    }

    /** The city search answered: a search typed meanwhile runs now. */
    public final void onCitiesLoaded() {
        searchDealers(false);
    }
}
