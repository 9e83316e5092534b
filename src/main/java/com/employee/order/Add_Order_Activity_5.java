/*
 * Builds and submits a new sales order from a dealer, a ship-to party, depot data, a required
 * dispatch date, order detail text and the selected products. onCreate wires each field to
 * listener classes by numeric code and loads the hierarchy, masters and data. When the intent
 * names a dealer, it also prefills that dealer's search box and looks the dealer up. searchDealers
 * serves both search boxes behind one single-flight guard, and loadSchemes fetches schemes for the
 * chosen sub-depot. placeOrder checks for a ship-to party and selected items, turns each item into
 * a transaction row with a computed net amount, and posts the whole order as JSON.
 */
package com.employee.order;

import android.widget.ListView;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;

import app.dialog.MessageDialog;

import app.listener2.ResponseHandler;

import app.order.ui.OrderListCallback;
import app.order.ui.OrderCallback2;
import app.order.ui.OrderClickListener;
import app.order.ui.OrderDataCallback;
import app.order.ui.OrderItemClickListener;
import app.order.ui.OrderResultCallback;
import app.order.ui.OrderTextWatcher2;

import app.data.ActivityTracker;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

public class Add_Order_Activity_5 extends BaseActivity {
    /**
     * Holds the chosen depot's DepoID and SubDepoID. When it is empty, placeOrder sends both as 0
     * and loadSchemes finds no SubDepoID.
     */
    public HashMap depotMap = new HashMap();
    public TextView shipToInput;
    public ArrayList productResults = new ArrayList();
    public String orderNote = "";
    public ListView orderListView;
    public View selectorInput;
    /**
     * Supplies the DEALERID that placeOrder sends as DealerID.
     */
    public HashMap dealerInfo = new HashMap();
    public TextView dealerNameLabel;
    public View dealerPanel;
    /**
     * Must be non-empty before placeOrder will send; its DEALERID and COMPANYNAME become the
     * ship-to fields of the order.
     */
    public HashMap shipToInfo = new HashMap();
    public TextView shipToLabel;
    public ArrayList dealerSuggestions = new ArrayList();
    public ArrayList schemeResults = new ArrayList();
    public ArrayList productItems = new ArrayList();
    /**
     * The order's product lines: each entry is a map with MyPrice, MYQTY, MyDiscountAmount and the
     * other keys that placeOrder reads. A non-empty list also makes back ask for confirmation.
     */
    public ArrayList selectedItems = new ArrayList();
    /**
     * When it holds an EmployeeID, that ID replaces the signed-in user's ID in dealer searches.
     */
    public HashMap employeeMap = new HashMap();
    public RippleDialog dialogHelper;
    public TextInputEditText dealerSearchInput;
    public TextInputEditText productSearchInput;
    public ExpandableHeightListView dealerList;
    public ExpandableHeightListView productList;
    public TextView dateInput;
    public CardView schemeLabelCard;
    public ExpandableHeightListView schemeListView;
    public RippleDialog progressDialog;
    public TextInputEditText dealerSearchEditText;
    public TextInputEditText shipSearchEditText;
    public TextInputEditText pickerEditText;
    public TextInputEditText requiredDateEditText;
    public TextInputEditText orderDetailEditText;
    public TextView shipToPartyText;
    public TextView selectProductText;
    public ExpandableHeightListView dealerListView;
    public ExpandableHeightListView shipListView;
    public LinearLayout personLayout;
    public final ArrayList cartItems = new ArrayList<>();
    public ArrayList dealerResults = new ArrayList<>();
    public ArrayList shipResults = new ArrayList<>();
    public ArrayList depotList = new ArrayList<>();
    public HashMap selectedDepot = new HashMap<>();
    public ArrayList searchResults = new ArrayList<>();
    public HashMap selectedDealer = new HashMap<>();
    public HashMap selectedShipTo = new HashMap<>();
    public int dealerId = 0;
    public String dealerName = "";
    public ArrayList schemeList = new ArrayList<>();
    public HashMap selectedEmployee = new HashMap<>();
    public String searchQuery = "";
    /**
     * isSearching and searchPending together form the single-flight guard in searchDealers.
     */
    public boolean isSearching = false;
    public boolean searchPending = false;

    public final void confirmExit() {
        // Back with selected products asks before leaving, and the answer goes to OrderCallback2.
        if (this.selectedItems.size() > 0) {
            new MessageDialog(this, "", getResources().getString(2131886679), 2131887397, new OrderCallback2(this)).show();
        } else {
            finish();
        }
    }

    // Searches dealers (source true) or ship-to parties (source false) by the typed text.
    public final void searchDealers(boolean source) {
        // A call made while a search is running only sets searchPending and returns without
        // sending a query.
        if (!this.isSearching) {
            this.isSearching = true;
            this.searchPending = false;
            // source picks which box to read, and it is passed on to ResponseHandler along with
            // code 4.
            String text = (source ? this.dealerSearchEditText : this.shipSearchEditText).getText().toString();
            // Empty text ends the search at once: the guard is released, the results are cleared
            // and both suggestion lists are hidden, whichever box was typed in.
            if (text.equals("")) {
                this.isSearching = false;
                this.searchResults = new ArrayList<>();
                this.dealerListView.setVisibility(View.GONE);
                this.shipListView.setVisibility(View.GONE);
            } else {
                HashMap params = new HashMap<>();
                params.put("STATEID", 0);
                // A chosen employee's ID takes precedence over the user's own preference ID, and
                // getClass() throws NullPointerException if neither supplies a value.
                Integer employeeId = (Integer) (this.employeeMap.size() > 0 ? this.employeeMap.get("EmployeeID")
                        : AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
                employeeId.getClass();
                params.put("MARKETINGPERSONID", employeeId);
                params.put("SEARCHTEXT", text);
                String query = AppUtils.buildRequest("GETDEALER_AUTOCOMPLETE", params);
                HashMap headers = RequestParams.mapOf("AuthKey", "");
                new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, query, new ResponseHandler(this, source, 4))
                        .sendWithBody();
            }
        } else {
            this.searchPending = true;
        }
    }

    public final void placeOrder() {
        // The ship-to party is checked before the products, so when both are missing only the
        // ship-to toast appears.
        if (this.shipToInfo.isEmpty()) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887174));
            return;
        }
        ArrayList items = this.selectedItems;
        if (items.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131886817));
            return;
        }
        HashMap params = RequestParams.newMap(this.progressDialog);
        params.put("OrderID", 0);
        params.put("DealerID", StringUtils.toInt(this.dealerInfo.get("DEALERID")));
        // ShipToDealerID comes from the ship-to party's DEALERID, kept separate from the dealer's
        // own DealerID above.
        RequestParams.copyValue("DEALERID", "ShipToDealerID", new StringBuilder(""), this.shipToInfo, params);
        FormUtils.copyKey(this.shipToInfo, "COMPANYNAME", params, "SHIPTOPARTYNAME");
        if (this.depotMap.size() > 0) {
            params.put("DepoID", this.depotMap.get("DepoID"));
            params.put("SubDepoID", this.depotMap.get("SubDepoID"));
        } else {
            RequestParams.putInts(0, params, "DepoID", 0, "SubDepoID");
        }
        RequestParams.putText(this.requiredDateEditText, "RequiredDispatchDate", params);
        params.put("OrderDetail", this.orderDetailEditText.getText().toString());
        params.put("OrderNoForEpic", "");
        // Lat is the latitude appended to the builder that putAndNewBuilder returns, then turned
        // into a string; Lng becomes a string through concatenation.
        params.put("Lat", FormUtils.putAndNewBuilder(params, "TransactionString", "", "").append(AppUtils.getLatitude(getApplicationContext())).toString());
        params.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));
        JSONArray transactions = new JSONArray();
        // Each selected item becomes one transaction row, with OrderTrasID and OrderID set to 0,
        // IsNew true, and IsDelete and IsUpdate false.
        for (int i = 0; i < items.size(); i++) {
            HashMap item = (HashMap) items.get(i);
            try {
                float price = StringUtils.toFloat("" + item.get("MyPrice"));
                float qty = StringUtils.toFloat("" + item.get("MYQTY"));
                float discount = StringUtils.toFloat("" + item.get("MyDiscountAmount"));
                // Net amount is price times quantity, less any positive discount amount. For
                // MyPrice 120, MYQTY 3 and MyDiscountAmount 30 this gives 360 minus 30 = 330; a
                // zero or negative discount leaves 360.
                float netAmount = price * qty;
                if (discount > 0.0F) {
                    netAmount -= discount;
                }
                JSONObject transaction = new JSONObject();
                transaction.put("OrderTrasID", 0);
                transaction.put("OrderID", 0);
                transaction.put("ProductID", StringUtils.parseIntValue("" + item.get("ProductID")));
                transaction.put("Qty", qty);
                transaction.put("Price", price);
                transaction.put("DisPer", StringUtils.toDouble(item.get("MyDiscountPer")));
                transaction.put("DisAmt", StringUtils.toDouble(item.get("MyDiscountAmount")));
                transaction.put("NetAmt", netAmount);
                transaction.put("INSURANCE", 0);
                // Commas and spaces are stripped from the packing names, so "1 kg, 5 kg" becomes
                // "1kg5kg".
                transaction.put("Packing", StringUtils.asString(item.get("PackingNames")).replaceAll(",", "").replaceAll(" ", ""));
                transaction.put("Unit", StringUtils.asString(item.get("Details")));
                transaction.put("ProductName", StringUtils.asString(item.get("Code")));
                transaction.put("SCHEME_CATEGORY", StringUtils.asString(item.get("MySchemeCategory")));
                transaction.put("SCHEME_NAME", StringUtils.asString(item.get("MySchemeName")));
                transaction.put("IsNew", true);
                transaction.put("IsDelete", false);
                transaction.put("IsUpdate", false);
                // Putting at index length() appends the row, so the rows keep the items' order.
                transactions.put(transactions.length(), transaction);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("Transactions", transactions);
        // The whole params map, Transactions array included, becomes the JSON body.
        String body = AppUtils.toJson(params);
        HashMap headers = RequestParams.mapOf("AuthKey", "");
        headers.put("CompanyID", AppUtils.getPrefString(getApplicationContext(), "FCompanyID"));
        Integer employeeId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        // Fails fast with NullPointerException when the EmployeeID preference is missing, before
        // anything is sent.
        employeeId.getClass();
        headers.put("EMPLOYEEID", employeeId);
        Log.e("mapParameter", "=" + params);
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageSalesOrder");
        // OrderResultCallback handles the reply; onCreate uses the same class for the hierarchy
        // fetch.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageSalesOrder", headers, body, new OrderResultCallback(this)).sendWithBody();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492908);
        ActivityTracker.register(this);
        View imageView = (ImageView) findViewById(2131296888);
        ((TextView) findViewById(2131297842)).setText(getResources().getString(2131886356));

        this.shipToPartyText = (TextView) findViewById(2131297799);
        this.selectProductText = (TextView) findViewById(2131297802);
        this.dealerSearchEditText = (TextInputEditText) findViewById(2131296748);
        dealerSearchInput = dealerSearchEditText;
        this.shipSearchEditText = (TextInputEditText) findViewById(2131296750);
        productSearchInput = shipSearchEditText;
        this.dealerListView = (ExpandableHeightListView) findViewById(2131297185);
        dealerList = dealerListView;
        this.shipListView = (ExpandableHeightListView) findViewById(2131297186);
        productList = shipListView;
        ScrollView scrollView = (ScrollView) findViewById(2131297344);
        this.pickerEditText = (TextInputEditText) findViewById(2131296586);
        this.personLayout = (LinearLayout) findViewById(2131296993);
        this.schemeListView = (ExpandableHeightListView) findViewById(2131297181);
        this.orderDetailEditText = (TextInputEditText) findViewById(2131296729);
        this.requiredDateEditText = (TextInputEditText) findViewById(2131296734);
        dateInput = requiredDateEditText;
        this.schemeLabelCard = (CardView) findViewById(2131296452);
        // The callbacks reach these views under their own names.
        dealerNameLabel = selectProductText;
        shipToLabel = shipToPartyText;
        shipToInput = pickerEditText;
        selectorInput = dealerSearchEditText;
        dealerPanel = personLayout;
        orderListView = schemeListView;

        this.dealerListView.setExpanded(true);
        this.shipListView.setExpanded(true);
        this.schemeListView.setExpanded(true);
        this.personLayout.setVisibility(View.GONE);
        this.progressDialog = new RippleDialog(this);
        dialogHelper = progressDialog;

        // OrderClickListener codes: 1 for the back image, 2 for the date field, 3 for the picker
        // field, 4 for the person row, 5 for the scheme card and 0 for the hierarchy row.
        imageView.setOnClickListener(new OrderClickListener(this, 1));

        if (getIntent() != null) {
            // Both extras are read without a hasExtra check. A missing ID gives 0, and a missing
            // NAME gives null, which is used only when the ID is positive.
            this.dealerId = getIntent().getIntExtra("ID", 0);
            this.dealerName = getIntent().getStringExtra("NAME");
        }

        // The required dispatch date defaults to today in display format, and placeOrder sends
        // whatever this field holds.
        this.requiredDateEditText.setText(AppUtils.formatDisplayDate(new Date()));

        this.requiredDateEditText.setOnClickListener(new OrderClickListener(this, 2));
        this.dealerSearchEditText.addTextChangedListener(new OrderTextWatcher2(this, 0));
        this.dealerListView.setOnItemClickListener(new OrderItemClickListener(this, 0));
        this.shipSearchEditText.addTextChangedListener(new OrderTextWatcher2(this, 1));
        this.shipListView.setOnItemClickListener(new OrderItemClickListener(this, 1));
        this.pickerEditText.setOnClickListener(new OrderClickListener(this, 3));
        this.personLayout.setOnClickListener(new OrderClickListener(this, 4));
        this.schemeLabelCard.setOnClickListener(new OrderClickListener(this, 5));

        LinearLayout linearLayout = (LinearLayout) findViewById(2131297048);
        String hierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");

        // Hierarchy is on only when IsHirarchi is "1" or "true" in any letter case; only then is
        // the row shown and the hierarchy fetched.
        if (!hierarchy.equals("1") && !hierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new OrderClickListener(this, 0));
            new ApiClient(6, getApplicationContext(), new OrderResultCallback(this)).fetchHierarchy();
        }
        // Masters and data are fetched on every creation, whatever the intent carries.
        new ApiClient(6, getApplicationContext(), new OrderListCallback(this)).fetchMasters();
        new ApiClient(6, this, new OrderDataCallback(this, 1)).fetchData();
        if (this.dealerId > 0) {
            // This setText also fires the OrderTextWatcher2 attached above, because Android text
            // watchers react to changes made in code as well as typed ones.
            this.dealerSearchEditText.setText(StringUtils.toDisplayText(this.dealerName));
            HashMap params = RequestParams.newMap(this.progressDialog);
            // This lookup sends DEALERID instead of SEARCHTEXT, and its reply goes to
            // OrderDataCallback code 2, apart from the typed searches.
            params.put("DEALERID", this.dealerId);

            String query = AppUtils.buildRequest("GETDEALER_AUTOCOMPLETE", params);

            HashMap headers = RequestParams.mapOf("AuthKey", "");
            ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, query, new OrderDataCallback(this, 2));
            apiRequest.sendWithBody();
        }
    }

    public final void loadSchemes() {
        // The loader is shown only when it is not already showing, so a call during another
        // request does not stack a second loader.
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.showLoader();
        }
        HashMap headers = RequestParams.mapOf("AuthKey", "");
        // EpicDepoID is the chosen depot's SubDepoID, converted to an int.
        headers.put("EpicDepoID", StringUtils.toInt(this.depotMap.get("SubDepoID")));
        Log.e("SchemeHeader", "=" + headers.toString());
        Log.e("SchemeURL", "=WSRest/KCaller.svc/Advp_GetSchemeMaster");
        // Sent with send() and no body; OrderDataCallback code 0 handles the schemes.
        new ApiRequest(this, "WSRest/KCaller.svc/Advp_GetSchemeMaster", headers, new OrderDataCallback(this, 0)).send();
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    public final void submitOrder() {
        // All validation and sending happen in placeOrder.
        placeOrder();
    }

    /** Reloads the schemes after a failed request (OrderDataCallback's Retry). */
    public final void refresh() {
        loadSchemes();
    }
}
