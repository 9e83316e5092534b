/*
 * Builds and submits a quotation or proforma invoice for a customer and a ship-to dealer. onCreate
 * binds the views, sets defaults (unit "%", type "Quotation", today's date and a valid-till date
 * seven days on) and attaches the listener and callback objects, each given this activity and a
 * numeric index. With a positive QID extra it fetches that quotation; otherwise it calls
 * loadMasterData to fetch the lookup lists. Selections are kept in the selected* HashMaps and
 * product rows in productItems, and a selection counts as made when its map is non-empty.
 * validateAndSubmit checks these and then calls saveQuotation or recalculatePrice, and both turn
 * the same state into JSON requests.
 */
package com.employee.m20;

import app.data.PaymentModeState;

import app.api.ApiClient;

import base.BaseActivity;

import app.data.ActivityTracker;
import app.data.LookupLoader;
import app.data.MenuDataLoader;
import app.data.TermsLoader;

import app.listener.FormUtils;

import app.listener2.CustomerItemClickListener;
import app.listener2.ListResultCallback;
import app.listener2.QuotationAdapter;
import app.listener2.QuotationCallback;
import app.listener2.QuotationCallback2;
import app.listener2.QuotationClickListener;
import app.listener2.QuotationListCallback;
import app.listener2.ResponseHandler;
import app.listener2.SearchTextWatcher;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public, and the listener and callback objects all receive this activity, so the
 * views, lists and selected* maps are state that this class shares with those objects.
 */
public class M20_Quotation_activity extends BaseActivity {
    /**
     * searchDealer reads this field as the customer search text when isCustomer is true.
     * SearchTextWatcher index 0 is attached to it in onCreate, and validateAndSubmit rejects the
     * form while it is empty.
     */
    public TextInputEditText commissionInput;
    public ArrayList unusedItems7 = new ArrayList();
    public ArrayList unusedItems8 = new ArrayList();
    /**
     * recalculatePrice reads IncoTermName from this map, and saveQuotation reads SAPIncoTermID; an
     * empty map fails validation.
     */
    public HashMap selectedIncoTerms = new HashMap();
    public String unusedText = "";
    public ArrayList portList = new ArrayList();
    public ArrayList unusedItems10 = new ArrayList();
    public ArrayList<HashMap<String, Object>> unusedItems1 = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> unusedItems2 = new ArrayList<>();
    public boolean unusedFlag;
    public ArrayList unusedItems4 = new ArrayList();
    public ArrayList unusedItems6 = new ArrayList();
    public ArrayList unusedItems5 = new ArrayList();
    public ArrayList unusedItems9 = new ArrayList();
    public ArrayList unusedItems3 = new ArrayList();

    /**
     * saveQuotation sends both the default and the input terms fields. validateAndSubmit only
     * requires inputTermsInput and inputPaymentTermsInput to be non-empty.
     */
    public TextInputEditText
            currencyInput,quotationDateInput,validTillInput,truckSizeInput,noOfTrucksInput,
            bankChargesInput,commissionAmountInput,unitTypeInput,termsTypeInput,paymentTypeInput,
            defaultTermsInput,defaultPaymentTermsInput,inputTermsInput,inputPaymentTermsInput;
    public LinearLayout shipToLayout;
    public LinearLayout customerLayout;
    public LinearLayout exportLayout;
    public ExpandableHeightListView customerList;
    public CardView productCard;
    public TextInputEditText quotationTypeInput;
    public TextInputEditText shipToSearchInput;
    public TextInputEditText productSearchInput;
    public TextInputEditText marksInput;
    public TextInputEditText packingInput;
    public TextInputEditText lcDetailsInput;
    public TextView addProductText;
    public ArrayList arrCurrency = new ArrayList<>();
    public ArrayList arrWithKG = new ArrayList<>();
    public final ArrayList extraItems = new ArrayList<>();
    public ArrayList arrTerms = new ArrayList<>();
    public HashMap selectedTerms = new HashMap<>();
    public ArrayList arrPayTerms = new ArrayList<>();
    public HashMap selectedPaymentTerms = new HashMap<>();
    /**
     * Filled once in onCreate with ID 1 "Quotation" and ID 2 "Performa Invoice". Being final, the
     * list reference itself never changes.
     */
    public final ArrayList quotationTypeList = new ArrayList<>();
    /**
     * Defaults to the ID 1 entry. saveQuotation turns type ID 2 into TP 2 and any other ID into TP
     * 1.
     */
    public HashMap selectedQuotationType = new HashMap<>();
    /**
     * Holds ID 1 "%" and ID 2 "Ton". saveQuotation passes the chosen unit's ID along with the
     * CommissionTp key.
     */
    public final ArrayList unitList = new ArrayList<>();
    public HashMap selectedUnit = new HashMap<>();
    public TextView searchResultText, searchHintText;
    public ExpandableHeightListView shipToList,extraList;
    public LinearLayout productsLayout;
    /**
     * searchDealer replaces this with a new empty list when the search text is empty.
     */
    public ArrayList dealerSearchResults = new ArrayList<>();
    /**
     * Must hold Integer values under DEALERID and DealerType, because saveQuotation casts them to
     * Integer. recalculatePrice reads DEALERCODE from it.
     */
    public HashMap selectedCustomer = new HashMap<>();
    /**
     * Read with the same keys as selectedCustomer: DEALERID and DealerType in saveQuotation, and
     * DEALERCODE as Shiptoparty in recalculatePrice.
     */
    public HashMap selectedShipTo = new HashMap<>();
    public ArrayList countryList = new ArrayList<>();
    /**
     * CountryID must be an Integer when refreshPortsForCountry runs, since it is cast to int
     * there. A missing key gives a NullPointerException on unboxing.
     */
    public HashMap selectedCountry = new HashMap<>();
    public ArrayList truck = new ArrayList<>();
    /**
     * Only its ID key is read. An empty map is sent as TruckSize 0.
     */
    public HashMap selectedTruckSize = new HashMap<>();
    /**
     * Created in onCreate before any request is built. It is handed to RequestParams.startRequest,
     * and recalculatePrice shows it only when it is not already showing.
     */
    public RippleDialog loadingDialog;
    /**
     * Each row is a HashMap keyed by My* names (MyQty, MyPrice1, MyPrice2 and so on), plus
     * MyProduct and MyCompetitor in saveQuotation. Both submit paths walk it in list order.
     */
    public ArrayList<HashMap<String, Object>> productItems = new ArrayList<>();
    public ArrayList SelectedInco = new ArrayList<>();
    /**
     * The selected port maps are read by LoadingName in recalculatePrice and by SAPPortOfLoadingID
     * in saveQuotation. refreshPortsForCountry empties them for a non-export country.
     */
    public ArrayList loadingPortList = new ArrayList<>();
    public HashMap selectedLoadingPort = new HashMap<>();
    public ArrayList unloadingPortList = new ArrayList<>();
    public HashMap selectedUnloadingPort = new HashMap<>();
    public ArrayList SelectedIncoLinkedTemp = new ArrayList<>();
    /**
     * saveQuotation copies its TempGroupID into the request under the same key.
     */
    public HashMap selectedTempGroup = new HashMap<>();

    public QuotationAdapter listAdapter;
    public TextInputEditText countryInput, incoTermsInput, loadingPortInput, unloadingPortInput,
            commentsInput;
    public boolean isRemove = false;

    /**
     * Read from the QID extra as a double. A value above 0 makes onCreate fetch that quotation.
     * saveQuotation sends it as QuotationPIID when editing and as FRecordID when revising.
     */
    public double quotationId = 0;
    /**
     * Both stay false unless a QID extra is present. isEdit also decides whether each product line
     * keeps its QuotationPITransID.
     */
    public boolean isEdit = false, isRevise = false;
    public String callNo = "";
    /**
     * searchDealer sets isSearchingDealer before sending and clears it itself only on empty text.
     * A call made while it is true just sets searchPending and sends nothing.
     */
    public boolean isSearchingDealer = false;
    public boolean searchPending = false;

    // Checks the form, then saves the quotation (save == true) or recalculates the prices.
    public final void validateAndSubmit(boolean save) {
        // The checks run in a fixed order and return at the first failure, so only one toast
        // appears. For example, with no customer and no products, only "Please select customer" is
        // shown.
        if (selectedCustomer.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select customer");
            return;
        }
        if (selectedShipTo.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select ship to");
            return;
        }
        if (productItems.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please add product");
            return;
        }
        if (selectedCountry.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select countryList");
            return;
        }
        if (FormUtils.textEquals(currencyInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter currency");
            return;
        }
        if (selectedIncoTerms.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select Inco. Terms");
            return;
        }
        if (FormUtils.textEquals(quotationDateInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please select quotation date");
            return;
        }
        if (FormUtils.textEquals(validTillInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter valid till date");
            return;
        }
        if (selectedTruckSize.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select truck size");
            return;
        }
        if (FormUtils.textEquals(noOfTrucksInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter no of trucks");
            return;
        }
        if (FormUtils.textEquals(commissionInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter commission");
            return;
        }
        if (selectedTerms.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select terms and conditions");
            return;
        }
        if (selectedPaymentTerms.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please select payment terms");
            return;
        }
        // The default terms fields are not checked here; only these two input fields are required.
        if (FormUtils.textEquals(inputTermsInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter terms and conditions");
            return;
        }
        if (FormUtils.textEquals(inputPaymentTermsInput, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please enter payment terms");
            return;
        }
        // Both branches sit behind the same checks. refreshSummary, reloadData and refresh call
        // the two targets directly and skip this validation.
        if (save) {
            saveQuotation();
        } else {
            recalculatePrice();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the findViewById calls below, or they would find
        // no views.
        setContentView(2131493081);
        ActivityTracker.track(this);

        ((TextView) findViewById(2131297842)).setText(getResources().getString(2131887113));
        // Created before any request so that the QID fetch below and later price recalculations
        // can use it.
        loadingDialog = new RippleDialog(this);
        searchResultText= findViewById(2131297579);
        searchHintText= findViewById(2131297802);
        quotationTypeInput= findViewById(2131296791);
        commissionInput = findViewById(2131296571);
        shipToSearchInput = findViewById(2131296750);
        productSearchInput= findViewById(2131296753);
        marksInput= findViewById(2131296653);
        packingInput= findViewById(2131296664);
        lcDetailsInput= findViewById(2131296639);
        addProductText= findViewById(2131297775);
        shipToLayout= findViewById(2131296995);
        customerLayout= findViewById(2131296993);
        exportLayout= findViewById(2131296996);
        customerList= findViewById(2131297174);
        productCard= findViewById(2131296452);
        countryInput= findViewById(2131296557);
        incoTermsInput= findViewById(2131296631);
        RelativeLayout layout = findViewById(2131297064);
        currencyInput= findViewById(2131296566);
        quotationDateInput= findViewById(2131296724);
        validTillInput= findViewById(2131296794);
        truckSizeInput= findViewById(2131296789);
        noOfTrucksInput= findViewById(2131296790);
        bankChargesInput= findViewById(2131296521);
        commentsInput= findViewById(2131296570);
        commissionAmountInput= findViewById(2131296540);
        unitTypeInput= findViewById(2131296541);
        termsTypeInput= findViewById(2131296769);
        paymentTypeInput= findViewById(2131296692);
        inputTermsInput= findViewById(2131296771);
        inputPaymentTermsInput= findViewById(2131296694);
        defaultTermsInput= findViewById(2131296770);
        defaultPaymentTermsInput= findViewById(2131296693);

        loadingPortInput= findViewById(2131296685);
        unloadingPortInput= findViewById(2131296686);

        productsLayout= findViewById(2131297071);
        // Starts hidden. refreshPortsForCountry shows it only for an export country.
        productsLayout.setVisibility(View.GONE);

        customerList.setExpanded(true);
        shipToList= findViewById(2131297186);
        shipToList.setExpanded(true);
        extraList= findViewById(2131297181);
        extraList.setExpanded(true);

        // The result lists, the export section, the add-product text and the product card all
        // start hidden.
        searchResultText.setVisibility(View.GONE);
        customerList.setVisibility(View.GONE);
        searchHintText.setVisibility(View.GONE);
        shipToList.setVisibility(View.GONE);
        extraList.setVisibility(View.GONE);
        exportLayout.setVisibility(View.GONE);
        addProductText.setVisibility(View.GONE);
        productCard.setVisibility(View.GONE);

        // The same watcher class goes on both search fields with different index arguments.
        // searchDealer reads commissionInput when isCustomer is true and shipToSearchInput
        // otherwise.
        commissionInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        shipToSearchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        // Index 0 is used on customerList and index 1 on shipToList, matching the order of the two
        // search watchers above.
        customerList.setOnItemClickListener(new CustomerItemClickListener(this, 0));
        shipToList.setOnItemClickListener(new CustomerItemClickListener(this, 1));

        // One QuotationClickListener class serves every clickable field. Across onCreate each
        // index from 0 to 16 is used exactly once.
        countryInput.setOnClickListener(new QuotationClickListener(this, 12));
        currencyInput.setOnClickListener(new QuotationClickListener(this, 13));
        incoTermsInput.setOnClickListener(new QuotationClickListener(this, 14));
        loadingPortInput.setOnClickListener(new QuotationClickListener(this, 15));
        unloadingPortInput.setOnClickListener(new QuotationClickListener(this, 16));
        termsTypeInput.setOnClickListener(new QuotationClickListener(this, 0));
        paymentTypeInput.setOnClickListener(new QuotationClickListener(this, 1));
        truckSizeInput.setOnClickListener(new QuotationClickListener(this, 2));
        productSearchInput.setOnClickListener(new QuotationClickListener(this, 3));
        shipToLayout.setOnClickListener(new QuotationClickListener(this, 4));
        customerLayout.setOnClickListener(new QuotationClickListener(this, 5));
        unitTypeInput.setOnClickListener(new QuotationClickListener(this, 6));
        quotationTypeInput.setOnClickListener(new QuotationClickListener(this, 7));

        // The quotation date uses AppUtils.formatDate, while valid-till below is formatted with an
        // explicit pattern.
        quotationDateInput.setText(AppUtils.formatDate(new Date()));
        quotationDateInput.setOnClickListener(new QuotationClickListener(this, 8));

        // Valid for seven days from today by default
        Date date = new Date();
        // Locale.US keeps the month abbreviation in English whatever the device locale is.
        DateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries over month ends, so day 28 of a 30-day month becomes day 5 of the next
        // month.
        calendar.add(Calendar.DATE, 7);
        validTillInput.setText(format.format(calendar.getTime()));
        validTillInput.setOnClickListener(new QuotationClickListener(this, 9));
        addProductText.setOnClickListener(new QuotationClickListener(this, 10));
        productCard.setOnClickListener(new QuotationClickListener(this, 11));

        try {
            HashMap<String, Object> map = new HashMap<>();
            // selectedUnit refers to the same map instance that is stored in unitList, so "%" is
            // both listed and preselected.
            map.put("ID", 1);
            map.put("Text", "%");
            unitList.add(map);
            selectedUnit = map;
            unitTypeInput.setText(StringUtils.asString(map.get("Text")));

            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("ID", 2);
            map1.put("Text", "Ton");
            unitList.add(map1);

            HashMap<String, Object> map2 = new HashMap<>();
            // Quotation type IDs restart at 1, separate from the unit IDs. ID 1 becomes the
            // preselected type.
            map2.put("ID", 1);
            map2.put("Text", "Quotation");
            quotationTypeList.add(map2);
            selectedQuotationType = map2;
            quotationTypeInput.setText(StringUtils.asString(map2.get("Text")));

            HashMap<String, Object> map3 = new HashMap<>();
            map3.put("ID", 2);
            map3.put("Text", "Performa Invoice");
            quotationTypeList.add(map3);

        } catch (Exception e) {
            // Any exception here is rethrown unchecked, so onCreate ends before the QID handling.
            throw new RuntimeException(e);
        }

        // Without the QID extra, quotationId stays 0 and the screen opens blank for a new
        // quotation.
        if (getIntent() != null && getIntent().hasExtra("QID")) {
            // getDoubleExtra returns the default 0 if the extra holds another type. In that case
            // quotationId stays 0 and the screen opens as new.
            quotationId = getIntent().getDoubleExtra("QID", 0);
            isEdit = getIntent().getBooleanExtra("ISEDIT", false);
            isRevise = getIntent().getBooleanExtra("ISREVISE", false);
        }

        Log.e("OID", "=" + quotationId);
        Log.e("isEdit", "=" + isEdit);

        // Only one path starts here: an existing quotation is fetched, and loadMasterData is
        // called directly only for a new one.
        if (quotationId > 0) {
            // The request parameters come from startRequest, which receives loadingDialog. The
            // quotation is identified by the double quotationId.
            HashMap<String, Object> params = RequestParams.startRequest(loadingDialog);
            HashMap<String, Object> headers = new HashMap<>();
            params.put("QuotationPIID", quotationId);

            // Java evaluates arguments left to right, so the nested putAndAppend call has already
            // run on headers before buildMultiRequest receives headers and params.
            String jsonData = RequestParams.buildMultiRequest(
                    "Header",
                    "GETQUOTATIONPI_SINGLE",
                    FormUtils.logMapAppend(
                            params,
                            FormUtils.putAndAppend(headers, "AuthKey", "", "="),
                            "Para",
                            "="),
                    headers,
                    params
            );

            // The response is routed to QuotationCallback with index 3, which is distinct from the
            // index 0, 1 and 2 instances used elsewhere in this class.
            new ApiRequest(
                    getApplicationContext(),
                    "WSRest/KCaller.svc/InvokeSelMulti",
                    headers,
                    jsonData,
                    new QuotationCallback(this, 3)
            ).send();

        } else {
            loadMasterData();
        }
    }

    /**
     * Each lookup gets its own ApiClient and its own callback object and index, so every result is
     * routed separately. Nothing in this method waits between the calls or fixes the order of
     * their results.
     */
    public final void loadMasterData() {
        // countries, inco terms, temp groups, truck sizes, terms, payment terms, company (report URL)
        new ApiClient(6, getApplicationContext(), new QuotationCallback(this, 0)).loadCountries();
        ApiClient masterClient = new ApiClient(6, getApplicationContext(), new ListResultCallback(this, 1));
        new MenuDataLoader(masterClient, 3).execute();
        ApiClient masterClient2 = new ApiClient(6, getApplicationContext(), new QuotationCallback2(this, 1));
        new MenuDataLoader(masterClient2, 8).execute();
        ApiClient lookupClient = new ApiClient(6, getApplicationContext(), new QuotationListCallback(this, 1));
        new PaymentModeState(lookupClient, 18).execute();
        ApiClient termsClient = new ApiClient(6, getApplicationContext(), new QuotationCallback(this, 1));
        new TermsLoader(termsClient, 1, 1).execute();
        ApiClient payTermsClient = new ApiClient(6, getApplicationContext(), new ListResultCallback(this, 0));
        new TermsLoader(payTermsClient, 2, 1).execute();
        // Unlike the other clients here, this one is given the activity itself as context rather
        // than the application context.
        new ApiClient(6, this, new QuotationCallback2(this, 2)).loadCompanies();
    }

    public final void refreshPortsForCountry() {
        // CountryID 1 counts as non-export and CountryID 5 as export. A value that is not an
        // Integer fails the cast.
        boolean isExport = (int) selectedCountry.get("CountryID") > 1;
        if (isExport) {
            productsLayout.setVisibility(View.VISIBLE);
            // Loading ports and unloading ports go through the same LookupLoader with true or
            // false, and each list has its own callback (QuotationCallback2 0 and
            // QuotationListCallback 0).
            ApiClient loadingPortClient = new ApiClient(6, getApplicationContext(), new QuotationCallback2(this, 0));
            new LookupLoader(loadingPortClient, true).execute();

            ApiClient unloadingPortClient = new ApiClient(6, getApplicationContext(), new QuotationListCallback(this, 0));
            new LookupLoader(unloadingPortClient, false).execute();

        } else {
            // Non-export clears the port lists and selections, so saveQuotation and
            // recalculatePrice do not send ports left from an earlier export countryList.
            productsLayout.setVisibility(View.GONE);
            loadingPortList = new ArrayList<>();
            unloadingPortList = new ArrayList<>();
            selectedLoadingPort = new HashMap<>();
            selectedUnloadingPort = new HashMap<>();
        }
    }


    /**
     * Sends the current selections and every product row to RecalculateSapPrice. The response is
     * routed to QuotationCallback index 3's sibling instance, index 2.
     */
    public final void recalculatePrice() {
        // The null check and the isShowing check keep this from failing before the dialog exists
        // or from showing a second ripple over a running one.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showRipple();
        }
        // The header carries the employee ID and name taken from stored preferences, in addition
        // to AuthKey.
        HashMap<String, Object> head = RequestParams.create("AuthKey", "");
        int employeeID = (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        head.put("EMPLOYEEID", employeeID);
        head.put("EmpName", (String) AppUtils.getPreference(getApplicationContext(), "EmpName"));
        HashMap<String, Object> para = new HashMap<>();
        // Selection keys are mapped to request keys: DEALERCODE becomes Shiptoparty or
        // Soldtoparty, and LoadingName becomes the port fields. Port maps are empty after a
        // non-export country.
        FormUtils.copyValue(selectedShipTo, "DEALERCODE", para, "Shiptoparty");
        FormUtils.copyValue(selectedCustomer, "DEALERCODE", para, "Soldtoparty");
        FormUtils.copyValue(selectedIncoTerms, "IncoTermName", para, "Inco1");
        RequestParams.putText(currencyInput, "Currency", para);
        FormUtils.copyValue(selectedLoadingPort, "LoadingName", para, "PortOfLoading");
        FormUtils.copyValue(selectedUnloadingPort, "LoadingName", para, "PortOfUnloading");
        RequestParams.putText(noOfTrucksInput, "NoOfTrucks", para);
        // validateAndSubmit already requires a truck size, but refreshSummary and refresh skip
        // that check, so the empty case falls back to 0 here.
        if (selectedTruckSize.size() == 0) {
            para.put("TruckSize", 0);
        } else {
            RequestParams.copyAsInt(
                    "ID",
                    "TruckSize",
                    new StringBuilder(""),
                    selectedTruckSize,
                    para);
        }
        JSONArray transactions = new JSONArray();
        for (int i = 0; i < productItems.size(); i++) {
            // The rows are raw maps. Every value is turned into a string with StringUtils.asString
            // before it goes into the JSON.
            HashMap<String, Object> row = (HashMap<String, Object>) productItems.get(i);
            try {
                JSONObject json = new JSONObject();
                json.put("MaterialCode", StringUtils.asString(row.get("Matnr")));
                json.put("Plant", StringUtils.asString(row.get("MyDepoCode")));
                json.put("Qty", StringUtils.asString(row.get("MyQty")));
                json.put("Price", StringUtils.asString(row.get("MyPrice1")));
                json.put("LocalFreight", StringUtils.asString(row.get("MyFreight1")));
                json.put("OceanFreight", StringUtils.asString(row.get("MyOceanFrt1")));
                json.put("Insurance", StringUtils.asString(row.get("MyInsurance1")));
                json.put("Palatize", StringUtils.asString(row.get("MyPallatize")));
                json.put("Distance", StringUtils.asString(row.get("MyDistance")));
                // Putting at index length() appends, so line order matches productItems.
                transactions.put(transactions.length(), json);

            } catch (Exception e) {
                // A JSONException here aborts the whole recalculation, whereas saveQuotation only
                // prints the error and leaves that row out.
                throw new RuntimeException(e);
            }
        }
        para.put("ProductDetails", transactions);
        String jsonData = AppUtils.toJson(para);
        Log.e("Price head", "=" + head.toString());
        // This request is given the activity as context, while the other requests use the
        // application context.
        ApiRequest apiRequest = new ApiRequest(
                this,
                "WSRest/KCaller.svc/RecalculateSapPrice",
                head,
                jsonData,
                new QuotationCallback(this, 2)
        );
        apiRequest.send();
    }

    /**
     * When a search is in flight, a second call only sets searchPending and returns without
     * sending anything.
     */
    public final void searchDealer(boolean isCustomer) {
        Log.e("Search3", "Search3=" + commissionInput.getText().toString());
        Log.e("isSearchingDealer", "isSearchingDealer=" + isSearchingDealer);
        if (!this.isSearchingDealer) {
            Log.e("Search4", "Search4=" + commissionInput.getText().toString());
            this.isSearchingDealer = true;
            this.searchPending = false;
            String searchText = (isCustomer ? commissionInput : shipToSearchInput).getText().toString();
            // Empty text sends no request. It clears the busy flag at once, resets the results and
            // hides both result lists.
            if (searchText.equals("")) {
                this.isSearchingDealer = false;
                this.dealerSearchResults = new ArrayList<>();
                this.shipToList.setVisibility(View.GONE);
                this.customerList.setVisibility(View.GONE);
            } else {
                HashMap<String, Object> para = new HashMap<>();
                RequestParams.putPair(0, para, "STATEID", 0, "MARKETINGPERSONID");
                // The typed text is sent as it is under SEARCHTEXT in a GETALLDEALER_AUTOCOMPLETE
                // procedure request.
                para.put("SEARCHTEXT", searchText);

                String jsonData = AppUtils.buildProcedureRequest("GETALLDEALER_AUTOCOMPLETE", para);
                HashMap<String, Object> head = RequestParams.create("AuthKey", "");

                // ResponseHandler receives isCustomer along with index 3, so the response handling
                // is told which search field started the request.
                new ApiRequest(
                        getApplicationContext(),
                        "WSRest/KCaller.svc/InvokeSelSingle",
                        head,
                        jsonData,
                        new ResponseHandler(this, isCustomer, 3)
                ).send();
            }
        } else {
            this.searchPending = true;
        }
    }

    /**
     * Builds the ManageQuotationPI payload from the header fields, the selections and each product
     * row with its competitors. The response is routed to ListResultCallback index 3.
     */
    public final void saveQuotation() {
        HashMap<String, Object> map1 = RequestParams.startRequest(loadingDialog);
        // A revise without edit for quotationId 42 sends QuotationPIID 0 and FRecordID 42. Edit
        // with revise sends 42 for both.
        if (isEdit && quotationId > 0) {
            map1.put("QuotationPIID", quotationId);
        } else {
            map1.put("QuotationPIID", Integer.valueOf(0));
        }
        if (isRevise) {
            map1.put("FRecordID", quotationId);
        }
        // These casts need Integer values; any other stored type throws ClassCastException.
        map1.put("DealerID", (Integer) selectedCustomer.get("DEALERID"));
        map1.put("ShipToDealerID", (Integer) selectedShipTo.get("DEALERID"));
        Integer unitID = (Integer) selectedUnit.get("ID");
        // The inner call receives map1, the CommissionTp key and unitID, and it is evaluated
        // first. The outer result is compared with 2: "Performa Invoice" (ID 2) gives TP 2 and
        // "Quotation" (ID 1) gives TP 1.
        map1.put("TP", FormUtils.appendAndParseInt("ID", RequestParams.putIntAndAppend(unitID, map1, "CommissionTp", unitID, ""), selectedQuotationType) == 2 ? 2 : 1);
        map1.put("DealerType", (Integer) selectedCustomer.get("DealerType"));
        map1.put("ShipToDealerType", (Integer) selectedShipTo.get("DealerType"));

        RequestParams.putText(quotationDateInput, "OnDate", map1);
        RequestParams.putText(validTillInput, "ValidTill", map1);
        RequestParams.putText(currencyInput, "Currency", map1);
        RequestParams.putText(defaultTermsInput, "DefaultTermsAndCondition", map1);
        RequestParams.putText(defaultPaymentTermsInput, "DefaultPaymentTerms", map1);
        RequestParams.putText(inputTermsInput, "InputTermsAndCondition", map1);
        RequestParams.putText(inputPaymentTermsInput, "InputPaymentTerms", map1);
        map1.put("Comments", commentsInput.getText().toString());
        // Appending "" turns the coordinates into strings.
        map1.put("Lat", AppUtils.getLatitude(getApplicationContext()) + "");
        map1.put("Lng", AppUtils.getLongitude(getApplicationContext()) + "");
        map1.put("NoOfTrucks", noOfTrucksInput.getText().toString());
        // Appending "" turns a missing key's null into the text "null" before StringUtils.toInt
        // sees it.
        map1.put("IncoTermID", StringUtils.toInt(selectedIncoTerms.get("SAPIncoTermID") + ""));
        // Both port IDs are read from the same SAPPortOfLoadingID key, each from its own selection
        // map.
        map1.put("PortOfLoadingID", StringUtils.toInt(selectedLoadingPort.get("SAPPortOfLoadingID") + ""));
        map1.put("PortOfUnLoadingID", StringUtils.toInt(selectedUnloadingPort.get("SAPPortOfLoadingID") + ""));
        // The same CountryID fills both CountryID and FinalDestCountryID.
        map1.put("CountryID", StringUtils.toInt(selectedCountry.get("CountryID") + ""));
        RequestParams.copyAsInt(
                "CountryID",
                "FinalDestCountryID",
                new StringBuilder(""),
                selectedCountry,
                map1);
        // Same rule as in recalculatePrice: no truck size is sent as 0.
        if (selectedTruckSize.size() == 0) {
            map1.put("TruckSize", 0);
        } else {
            RequestParams.copyAsInt(
                    "ID",
                    "TruckSize",
                    new StringBuilder(""),
                    selectedTruckSize,
                    map1);
        }
        RequestParams.copyAsInt(
                "TempGroupID",
                "TempGroupID",
                new StringBuilder(""),
                selectedTempGroup,
                map1);
        RequestParams.putText(marksInput, "MarksAndContainer", map1);
        RequestParams.putText(packingInput, "KindOfPacking", map1);
        RequestParams.putText(lcDetailsInput, "LCDetails", map1);
        // The Commission value comes from commissionAmountInput, not from commissionInput, which
        // holds the customer search text.
        map1.put("BankCharges", StringUtils.toFloat(bankChargesInput.getText().toString()));
        map1.put("Commission", StringUtils.toFloat(commissionAmountInput.getText().toString()));
        JSONArray transactions = new JSONArray();
        for (int i = 0; i < productItems.size(); i++) {
            HashMap<String, Object> row = (HashMap<String, Object>) productItems.get(i);
            HashMap<String, Object> childMap = new HashMap<>();
            HashMap<String, Object> parentMap = new HashMap<>();
            ArrayList<HashMap<String, Object>> children = new ArrayList<>();
            // A missing MyCompetitor or MyProduct becomes an empty collection, so the competitor
            // loop runs zero times and the product lookups yield null.
            if(row.get("MyCompetitor")!=null){
                children = (ArrayList<HashMap<String, Object>>) row.get("MyCompetitor");
            }else{
                children = new ArrayList<>();
            }

            if(row.get("MyProduct")!=null){
                parentMap = (HashMap<String, Object>) row.get("MyProduct");
            }else{
                parentMap = new HashMap<>();
            }

            try {
                // NetAmt uses the deal price MyPrice2 and not MyPrice1. For example, MyPrice2 12.5
                // and MyQty 4 give 50.0.
                float netAmt = (StringUtils.toFloat(row.get("MyPrice2")+"") * StringUtils.toFloat(row.get("MyQty")+""));
                // The *1 values pass through StringUtils.numberFormat and are parsed back, while
                // the *2 values are parsed straight into the _PROP fields.
                String price = StringUtils.numberFormat.format(StringUtils.toFloat(row.get("MyPrice1")+""));
                String oceanFreightProp = StringUtils.numberFormat.format(StringUtils.toFloat(row.get("MyOceanFrt1")+""));
                String insuranceProp = StringUtils.numberFormat.format(StringUtils.toFloat(row.get("MyInsurance1")+""));
                String freightProp = StringUtils.numberFormat.format(StringUtils.toFloat(row.get("MyFreight1")+""));
                JSONObject json = new JSONObject();
                // Only in edit mode does each line keep its QuotationPITransID. A revise without
                // edit sends 0 for every line.
                if (isEdit) {
                    json.put("QuotationPITransID", StringUtils.toInt(row.get("QuotationPITransID")+""));
                } else {
                    json.put("QuotationPITransID", 0);
                }
                json.put("Qty", StringUtils.parseNumber(row.get("MyQty")+""));
                json.put("Price", StringUtils.parseNumber(price));
                json.put("DealPrice", StringUtils.parseNumber(row.get("MyPrice2")+""));
                json.put("DisPer", StringUtils.parseNumber(row.get("MyDiscountPer")+""));
                json.put("DisAmt", StringUtils.parseNumber(row.get("MyDiscountAmount")+""));
                json.put("NetAmt", netAmt);
                json.put("OCEANFREIGHT", StringUtils.parseNumber(oceanFreightProp));
                json.put("OCEANFREIGHT_PROP", StringUtils.parseNumber(row.get("MyOceanFrt2")+""));
                json.put("INSURANCE", StringUtils.parseNumber(insuranceProp));
                json.put("INSURANCE_PROP", StringUtils.parseNumber(row.get("MyInsurance2")+""));
                json.put("FREIGHT", StringUtils.parseNumber(freightProp));
                json.put("FREIGHT_PROP", StringUtils.parseNumber(row.get("MyFreight2")+""));
                json.put("ProductID", StringUtils.toInt(parentMap.get("FProductID")+""));
                json.put("DepoID", StringUtils.toInt(row.get("MyDepoID")+""));
                json.put("USAGEID", StringUtils.toInt(row.get("MyUsageID")+""));
                json.put("ProductName", StringUtils.asString(parentMap.get("Code"))+ "(" + StringUtils.asString(parentMap.get("Name")) + ")");
                // Spaces and commas are stripped, so "1, 2" becomes "12".
                json.put("Packing", StringUtils.asString(parentMap.get("FPackingID")).replaceAll(" ", "").replaceAll(",", ""));
                json.put("PackingName", StringUtils.asString(parentMap.get("PackingName")));
                json.put("Unit", StringUtils.asString(parentMap.get("SizeOfCase")));
                json.put("Distance", StringUtils.asString(row.get("MyDistance")));
                json.put("DisType", StringUtils.toInt(row.get("MyDiscountTypeID")+""));
                json.put("REQON", StringUtils.asString(row.get("MyReqOn")));

                // Any value containing "yes" in any case, such as "Yes" or "YES pallet", gives 1;
                // everything else gives 0.
                if(StringUtils.asString(row.get("MyPallatize")).toLowerCase(Locale.ROOT).contains("yes")){
                    json.put("PALLATTIZE", 1);
                }else{
                    json.put("PALLATTIZE", 0);
                }

                // Each row's own MyIsDelete decides ISREMOVE, whereas every competitor below is
                // sent with ISREMOVE false.
                json.put("ISREMOVE", StringUtils.toBoolean(row.get("MyIsDelete")));

                JSONArray competitors = new JSONArray();
                for (int j = 0; j < children.size(); j++) {
                    HashMap<String, Object> competitorMap = children.get(j);
                    JSONObject competitor = new JSONObject();
                    // CompetitorID and Price are both sent as floats.
                    competitor.put("CompetitorID", StringUtils.toFloat(competitorMap.get("CompetitorID")+""));
                    competitor.put("Price", StringUtils.toFloat(competitorMap.get("Price")+""));
                    competitor.put("Name", StringUtils.asString(competitorMap.get("Name")));
                    competitor.put("Grade", StringUtils.asString(competitorMap.get("Grade")));
                    competitor.put("ISREMOVE", false);
                    competitors.put(competitors.length(), competitor);
                }

                json.put("Competitors", competitors);
                transactions.put(transactions.length(), json);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map1.put("Transactions", transactions);

        String jsonData = AppUtils.toJson(map1);
        // CompanyID comes from the FCompanyID preference and is added next to AuthKey.
        HashMap<String, Object> head = RequestParams.create(
                "AuthKey",
                "");
        head.put("CompanyID", AppUtils.getPreferenceValue(
                getApplicationContext(),
                "FCompanyID"));
        int employeeID = (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        // The EMPLOYEEID argument reaches head only inside this Log.e argument expression. Java
        // evaluates it even though it sits in a log call.
        Log.e(
                "mapPara",
                FormUtils.logMapAppend(head, RequestParams.putIntAndAppend(employeeID, head, "EMPLOYEEID", employeeID, "="), "mapHeader", "=")
                        .append(map1.toString()).toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageQuotationPI");

        ApiRequest apiRequest = new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/ManageQuotationPI",
                head,
                jsonData,
                new ListResultCallback(this, 3)
        );

        apiRequest.send();
    }

    /** Recomputes the quotation's price summary after a product change. */
    public final void refreshSummary() {
        // Goes straight to recalculatePrice, so validateAndSubmit's checks do not run first.
        recalculatePrice();
    }

    /** Sends the quotation again after a failed request (QuotationCallback2's Retry). */
    public final void reloadData() {
        // Resends through saveQuotation without validateAndSubmit's checks, using whatever state
        // the form holds at that moment.
        saveQuotation();
    }

    /** Asks for the SAP prices again after a failed price recalculation (QuotationCallback 2's Retry). */
    public final void refresh() {
        // Same path as refreshSummary: a direct recalculatePrice call with no validation.
        recalculatePrice();
    }
}
