/*
 * Collects a sales order on one screen and sends it to the server. onCreate binds the views, shows
 * or hides optional sections based on cached settings, starts the lookup loads and, when opened
 * with a dealer ID, fetches that dealer. Listener and callback objects, most of them built with
 * this activity and a mode number, write the user's picks into the public maps and lists; each
 * lookup map holds the chosen row and stays empty when nothing is picked. Item rows collect in
 * orderItems, and saveOrder turns the maps, text fields and items into one ManageSalesOrder
 * request. No request returns a value here; each hands its reply to the callback object passed
 * with it.
 */
package com.employee.tracker;

import app.data.PaymentModeState;


import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.dialog.MessageDialog;

import app.listener2.ProductEntryDialog2;
import app.listener2.ResponseHandler;

import app.data.ActivityTracker;
import app.data.DataLoadTask;

import app.data.MenuDataLoader;
import app.data.ComplainListAdapter;

import app.ui2.AddOrderCallbacks2;
import app.ui2.AddOrderClickListener;
import app.ui2.AddOrderLookupCallbacks;
import app.ui2.FieldTextWatcher;
import app.ui2.OrderActivityCallback;
import app.ui2.OrderItemAdapter2;
import app.ui2.OrderListCallback;
import app.ui2.ScrollFocusListener;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

/**
 * Fields are public because the listener and callback classes built with this activity read and
 * fill them. A lookup map with size zero means no choice was made. In that case saveOrder and
 * refreshItemPrices send 0 or an empty string for it instead of reading the map.
 */
public class Add_Order_Activity_2 extends BaseActivity {
    /**
     * One of six alias fields, with gradeView, schemeTypeView, emptyView, orderFileLauncher and
     * selectionInput, that onCreate points at an object already held in another field. This one
     * becomes refDateInput, so both names refer to the same widget.
     */
    public TextView dateView;
    /**
     * onCreate sets this to deliverDestinationInput, not to gradeInput.
     */
    public TextInputEditText gradeView;
    /**
     * onCreate sets this to preferredTransportInput.
     */
    public TextInputEditText schemeTypeView;
    /**
     * onCreate sets this to dealerSearchInput, the same view as selectionInput.
     */
    public View emptyView;
    /**
     * onCreate sets this to resultLauncher, so both fields launch through one registration and
     * report back to the same callback.
     */
    public ActivityResultLauncher orderFileLauncher;
    public View selectionInput;
    /**
     * Same list view as itemListView; onCreate copies that reference into it.
     */
    public ExpandableHeightListView orderItemsList;

    public TextInputEditText dealerSearchInput;
    public ExpandableHeightListView dealerResultList, itemListView;
    public TextInputEditText depotInput;
    public MaterialAutoCompleteTextView productSearchInput;
    public CardView cardLayout;
    /**
     * Sent as DeliverDestination by saveOrder, which first stores it through ApiClient when it is
     * not empty. The local variable of the same name in onCreate does not change this field.
     */
    public String deliveryDestination = "";
    /**
     * Sent as PreferedTransport by saveOrder, which first stores it through ApiClient when it is
     * not empty. The same-named local in onCreate shadows it and leaves it alone.
     */
    public String preferredTransport = "";
    /**
     * Created in onCreate. loadEcountPo, saveOrder, refreshItemPrices and loadContacts call
     * methods on it, so none of them may run before that point.
     */
    public RippleDialog progressDialog;
    /**
     * Read from the launching intent's "ID" extra and left at 0 when the extra is missing. A value
     * above 0 makes onCreate request that dealer right away.
     */
    public int dealerId;
    /**
     * Taken from the "NAME" extra, which is null when absent; onCreate passes it through
     * StringUtils.asString before putting it in the search field.
     */
    public String dealerName = "";
    public RelativeLayout depoLayout, sizeLayout, allowSchemeLayout, gradeLayout, orderFileLayout, dispatchCheckLayout,
            deliveryDestinationLayout, transportAmountLayout, prefTransportLayout, vehicleNoLayout,vesselNameLayout,poLayout;
    public MaterialAutoCompleteTextView depotAutoComplete, vehicleAutoComplete;
    public ScrollView scrollView;
    public TextView summaryText, dealerLabel, poLabel;
    public TextInputEditText requiredDispatchDateInput, refDateInput,poNoInput,
            preferredTransportInput, refNoInput, deliverDestinationInput, vehicleNoInput, gradeInput
            , schemeInput,truckEntryInput,extraInput,transportAmountInput;
    public LinearLayout refNoLayout;
    public LinearLayout pickerLayout, optionalLayout;
    /**
     * Sent unchanged as OrderDetail. This class never assigns it after its empty start value.
     */
    public String orderDetail = "";
    /**
     * Starts null and is sent as VehicleNo exactly as it stands.
     */
    public String vehicleNo;
    public ArrayList dealerList = new ArrayList();
    public ArrayList productList = new ArrayList();
    public ArrayList depotList = new ArrayList();
    public ArrayList gradeList = new ArrayList();
    public ArrayList sizeList = new ArrayList();
    public ArrayList schemeList = new ArrayList();
    public ArrayList orderTypeList = new ArrayList();
    public ArrayList crDrList = new ArrayList();
    /**
     * The chosen vessel row. Its VesselName goes into the PO request header, and its VesselID
     * becomes FVesselID for product details, the item dialog and the order.
     */
    public HashMap vesselMap = new HashMap();
    public HashMap gradeMap = new HashMap();
    public ArrayList shipToList = new ArrayList();
    public ArrayList vesselList = new ArrayList();
    public ArrayList productSearchList = new ArrayList();
    /**
     * The chosen scheme row. Only DealerSchemeID is read, and it is sent as the order's SchemeID.
     */
    public HashMap dealerSchemeMap = new HashMap();
    public HashMap orderTypeMap = new HashMap();
    /**
     * saveOrder reads only its DepoID, as the order-level DepoID. Each item carries its own
     * MyDepoID separately.
     */
    public HashMap pendingItems = new HashMap();
    /**
     * Its ID is sent as the order's sizeid.
     */
    public HashMap employeeMap = new HashMap();
    /**
     * The product row whose EpicProductID feeds loadProductDetails. loadEcountPo replaces it with
     * a new empty map.
     */
    public HashMap productMap = new HashMap();
    public ArrayList dealerSearchList = new ArrayList();
    /**
     * The chosen dealer row, keyed by DEALERID. loadEcountPo stops early when the map is empty.
     * refreshItemPrices throws through requireNonNull if DEALERID is missing and there is an item
     * to price.
     */
    public HashMap dealerMap = new HashMap();
    /**
     * The ship-to contact. Its ContactId is sent as ShipToDealerID and its FullName as
     * SHIPTOPARTYNAME.
     */
    public HashMap shipToMap = new HashMap();
    public ArrayList poList = new ArrayList();
    /**
     * Its ID is sent as CrDr by both saveOrder and refreshItemPrices, and 0 goes in its place
     * while the map is empty.
     */
    public HashMap crDrMap = new HashMap();
    /**
     * Content and extension of the attached file, sent as OrderFileData and OrderFileExt; both are
     * empty strings until set.
     */
    public String orderFileData = "", orderFileExt = "";
    /**
     * Each element is a HashMap for one order line, read by key: ProductID, Code, Name, MyQty,
     * MyPrice, MyInsurance, MyUsageID, MyDepoID, MyPackingID, MyUnit, MyReqOn, MyIsDispatchPlan,
     * MyCompetitor and MyIsUpdatePrice. The field is final, so the list is changed in place, and
     * showItemDialog hands this same list object to the dialog.
     */
    public final ArrayList orderItems = new ArrayList();
    public ArrayList contactList = new ArrayList();
    public OrderItemAdapter2 itemAdapter ;
    public CardView searchCard;
    public TextView addItemText, clearItemsText;
    public boolean isDirty=false, isBusy=false;
    public ArrayList pendingList = new ArrayList();
    /**
     * When not empty, its EmployeeID is used as MARKETINGPERSONID in the dealer search, in place
     * of the stored EmployeeID preference.
     */
    public HashMap employeeInfo=new HashMap();

    /**
     * Created as a field initializer, so the registration happens while the activity is being
     * constructed, ahead of onCreate. Results go to OrderActivityCallback with mode 1, and
     * orderFileLauncher later points at this same launcher.
     */
    public final ActivityResultLauncher resultLauncher = registerForResult(
            new ActivityResultContracts.StartActivityForResult(),
            new OrderActivityCallback(this, 1)
    );

    public String searchKeyword = "";
    /**
     * Guard for searchDealers. While it is true, a further call only sets searchPending and sends
     * no request.
     */
    public boolean isSearching = false;
    /**
     * Records that a search was asked for while another was still running. searchDealers clears it
     * whenever it starts a new search.
     */
    public boolean searchPending = false;
    /**
     * Parsed in onCreate from the DefaultOrderQty setting; the string passed to the parser stays
     * empty when that key is absent.
     */
    public float defaultOrderQty = 0;
    /**
     * Read from MultiTruckEntryInOrder only when the vehicle number section is shown; otherwise it
     * keeps its false start value.
     */
    public boolean multiTruckEntry = false;

    /**
     * Fetches the purchase orders for the chosen dealer. With no dealer it only closes a visible
     * progress dialog and returns. Otherwise it clears the product choice and the PO number, shows
     * progress, and builds a header from the auth params, the vessel name and the dealer ID. It
     * sends that header, with no body, to GetEcountPO and leaves closing the dialog to
     * AddOrderCallbacks2 mode 5.
     */
    public final void loadEcountPo() {
        if(dealerMap.isEmpty()){
            if (progressDialog.isShowing()) {
                progressDialog.dismissRipple();
            }
            return;
        }
            // A new PO lookup starts from an empty product map and a blank PO number, so
            // loadProductDetails cannot reuse a product picked under the previous dealer or PO.
            productMap = new HashMap();
        poNoInput.setText("");

        // Shows progress only if it is not already visible, so a caller that opened it first does
        // not show it twice.
        if(!progressDialog.isShowing()){
            progressDialog.showRipple();
        }

        HashMap header = new HashMap();
        header = RequestParams.authParams("AuthKey","");

        // Copies VesselName from the chosen vessel into the header under the same key.
        FormUtils.copyValue(vesselMap,"VesselName", header, "VesselName");

        // API Request
        Integer temp = (Integer) dealerMap.get("DEALERID");

        // The header map and the DealerID key are handed to appendIdParam inside this log call. It
        // is the only place in the method that passes DealerID, so moving or removing the log line
        // changes what reaches that call.
        Log.e("GetEcountPOHeader", RequestParams.appendIdParam(temp, header, "DealerID", temp, "=").append(header.toString()).toString());
        // Uses execute() with the header alone, unlike the InvokeSelSingle calls, which use
        // executeWithBody() with a JSON body.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetEcountPO", header, new AddOrderCallbacks2(this, 5)).execute();
    }



    /**
     * Requests the details for the product in productMap through the
     * GETPRODUCT_DETAILS_BYMAPPINGID select call. Parameters start from baseParams, which also
     * receives progressDialog. The product and vessel IDs are added, and the header and parameters
     * are wrapped by buildSelectRequest. The reply goes to OrderActivityCallback mode 5.
     */
    public final void loadProductDetails() {
        // Body JSON
        HashMap mapParameter = RequestParams.baseParams(progressDialog);
        // Reads ProductId from productMap and writes it as EpicProductID, the same source-key,
        // target-key order used for VesselID and FVesselID below.
        RequestParams.putMapped("ProductId", "EpicProductID",new StringBuilder(""), productMap, mapParameter);
        // With no vessel chosen, FVesselID is sent as 0 instead of being left out.
        if(vesselMap.size() > 0){
            RequestParams.putMapped("VesselID", "FVesselID",new StringBuilder(""), vesselMap, mapParameter);
        }else{
            mapParameter.put("FVesselID", 0);
        }

        // Header JSON
        HashMap mapHeader = new HashMap();
        mapHeader = RequestParams.authParams("AuthKey", "");

        // Build Request Body
        String jsonBody = RequestParams.buildSelectRequest("Header", "GETPRODUCT_DETAILS_BYMAPPINGID", new StringBuilder("="), mapHeader, mapParameter);
        // Log For Debugging
        Log.e("mapParameter", "=" + mapParameter.toString());
        // API Request
        new ApiRequest(
                getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, jsonBody, new OrderActivityCallback(this, 5)
        ).executeWithBody();
    }

    /**
     * Opens the item entry dialog for one order line. itemData is the row being entered or edited,
     * and the dialog also gets the dealer row, the crDr row, the vessel ID and the live orderItems
     * list. Its reply path is an AddOrderCallbacks2 in mode 0. The dialog cannot be dismissed by
     * tapping outside or by the back key.
     */
    public final void showItemDialog(HashMap itemData){
        // Stays 0 when no vessel is chosen; otherwise it is parsed from the vessel row's VesselID.
        int vesselId = 0;
        if(vesselMap.size() > 0){
            vesselId = FormUtils.appendAndParseInt("VesselID",new StringBuilder(""), vesselMap);

        }

        HashMap customerData = dealerMap;
        ArrayList selectedItems = orderItems;
        HashMap filterData = crDrMap;
        AddOrderCallbacks2 callback = new AddOrderCallbacks2(this, 0);
        ProductEntryDialog2 dialog = new ProductEntryDialog2(this, R.style.CustomAlertDialogStyle);
        // Every dialog field is reset first and the real values are assigned further down. Moving
        // those assignments above this block would wipe them.
        dialog.selectedItems = new HashMap();
        dialog.detailMap = new HashMap();
        dialog.competitorList = new ArrayList();
        dialog.rowList = new ArrayList();
        dialog.dealerInfo = new HashMap();
        dialog.competitorData = new HashMap();
        dialog.vesselId = 0;
        dialog.amount = 0.0F;
        dialog.isLoading = false;
        dialog.isEdited = false;
        // A transparent window background leaves only the dialog layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this means only the dialog's own controls can close it.
        dialog.setCancelable(false);
        // Keeps the soft keyboard hidden when the dialog opens.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        // competitorList receives orderItems itself, not a copy, so changes the dialog makes to
        // that list show up directly in this activity's item list.
        dialog.activity = this; dialog.dealerInfo = customerData; dialog.selectedItems = itemData; dialog.competitorData = filterData; dialog.vesselId = vesselId; dialog.competitorList = selectedItems; dialog.callback = callback;

        dialog.show();
    }

    /**
     * Asks before leaving only when at least one item has been added; the confirmation result goes
     * to OrderActivityCallback mode 0.
     */
    public final void confirmExit() {
        if(orderItems.size() > 0){
            // Show Dialog
            MessageDialog dialog = new MessageDialog(this, "",
                    getResources().getString(R.string.lbl_exit_msg), 2131887397, new OrderActivityCallback(this, 0));
            dialog.show();

        }else{
            // With no items there is nothing to lose, so the activity closes at once.
            finish();
        }
    }

    /**
     * Runs at most one dealer search at a time. A call made while isSearching is true only sets
     * searchPending. Empty input clears the result list and resets the guard without sending
     * anything. Otherwise it posts GETDEALER_AUTOCOMPLETE with the typed text, and ResponseHandler
     * mode 5 receives the reply. For a request that is sent, this method leaves isSearching set to
     * true.
     */
    public final void searchDealers(boolean isAutocomplete) {
        if (!isSearching) {
            isSearching = true;
            searchPending = false;

            // Request
            String code = dealerSearchInput.getText().toString();
            // An empty field hides the dealer list and releases the guard here, because no request
            // is made that could release it later.
            if (code.equals("")) {
                isSearching = false;
                dealerSearchList = new ArrayList();
                dealerResultList.setVisibility(View.GONE);
            }else{
                HashMap params = new HashMap();
                params.put("STATEID", 0);

                Integer employeeId = 0;

                // Prefers EmployeeID from employeeInfo when that map has entries, and otherwise
                // falls back to the stored preference.
                if(employeeInfo.size() > 0){
                    employeeId = (Integer) employeeInfo.get("EmployeeID");
                }else{
                    employeeId = (Integer) AppUtils.getIntPref(getApplicationContext(), "EmployeeID");
                }

                // If employeeInfo has entries but no EmployeeID, the cast yields null and this
                // throws before any request is built.
                Objects.requireNonNull(employeeId);
                params.put("MARKETINGPERSONID", employeeId);
                // STATEID is fixed at 0, so the search is filtered only by employee and typed
                // text.
                params.put("SEARCHTEXT", code);

                String jsonBody = AppUtils.buildJsonRequest("GETDEALER_AUTOCOMPLETE", params);

                HashMap header = RequestParams.authParams("AuthKey","");

                // API Request
                new ApiRequest(
                        getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, jsonBody, new ResponseHandler(this, 5)
                ).executeWithBody();
            }
        }else{
            searchPending = true;
        }
    }

    /**
     * Builds and posts a new order. The order-level fields come from the lookup maps, the text
     * inputs and the location, and each entry in orderItems becomes one object in the Transactions
     * array. Delivery destination and transport are stored separately first when they are set. The
     * progress dialog is shown at the start, and the reply goes to OrderActivityCallback mode 4.
     */
    public final void saveOrder() {
        progressDialog.showRipple();
        // Empty strings are skipped, so only a typed destination or transport is saved through
        // ApiClient before the order itself is built.
        if(!deliveryDestination.equals("")){
            new ApiClient(getApplicationContext()).saveDeliveryDestination(deliveryDestination);
        }

        if(!preferredTransport.equals("")){
            new ApiClient(getApplicationContext()).savePreferredTransport(preferredTransport);
        }

        HashMap request = new HashMap();

        // OrderID 0, together with each line's IsNew true and OrderTrasID 0, builds the request as
        // a new order.
        request.put("OrderID", 0);

        Integer temp = (Integer) dealerMap.get("DEALERID");
        // The dealer ID goes in through appendIdParam under DealerID, and its returned builder is
        // passed to putMapped, which copies the ship-to ContactId as ShipToDealerID.
        RequestParams.putMapped("ContactId", "ShipToDealerID",RequestParams.appendIdParam(temp, request, "DealerID", temp, ""), shipToMap, request);
        FormUtils.copyValue(shipToMap,"FullName", request, "SHIPTOPARTYNAME");

        // Each optional lookup in turn sends its ID, or 0 when its map is empty; for example, with
        // no scheme picked, SchemeID goes out as 0.
        Object temp2 = 0;
        if(dealerSchemeMap.size() > 0){
            temp2 = dealerSchemeMap.get("DealerSchemeID");
        }
        request.put("SchemeID", temp2);

        Object temp3 = 0;
        if(pendingItems.size() > 0){
            temp3 = pendingItems.get("DepoID");
        }
        request.put("DepoID", temp3);

        Object temp4 = 0;
        if(vesselMap.size() > 0){
            temp4 = vesselMap.get("VesselID");
        }
        request.put("FVesselID", temp4);

        Object temp5 = 0;
        if(employeeMap.size() > 0){
            temp5 = employeeMap.get("ID");
        }
        // The chosen row's ID from employeeMap is sent under the key sizeid.
        request.put("sizeid", temp5);

        // Copies the reference number, reference date and required dispatch date from their inputs
        // into the request under the given keys.
        RequestParams.putTextParam(refNoInput, "RefNo", request);
        RequestParams.putTextParam(refDateInput, "RefDate", request);
        RequestParams.putTextParam(requiredDispatchDateInput, "RequiredDispatchDate", request);
        request.put("OrderDetail", orderDetail);

        request.put("DeliverDestination", deliveryDestination);
        request.put("PreferedTransport", preferredTransport);
        // Grade is converted with toInt when a grade is chosen, and sent as 0 otherwise.
        request.put("GradeID", gradeMap.size() > 0 ? StringUtils.toInt(gradeMap.get("ID")) : 0);
        request.put("VehicleNo", vehicleNo);
        // The transport amount is sent as a float parsed from the raw text of its input.
        request.put("TRANSPORT_AMOUNT", StringUtils.toFloat(transportAmountInput.getText().toString()));
        // Order type sends the chosen row's VALUE, or an empty string rather than 0 when none is
        // chosen.
        if(orderTypeMap.size() > 0){
            request.put("OrderType", orderTypeMap.get("VALUE"));
        }else{
            request.put("OrderType", (""));
        }
        request.put("OrderNoForEpic", "");
        request.put("TransactionString", "");
        request.put("OrderFileData", orderFileData);

        // OrderFileExt and orderFileExt are passed only to this putAndNewBuilder call, which also
        // supplies the builder the latitude text is appended to. Splitting the line must keep that
        // call.
        request.put("Lat", FormUtils.putAndNewBuilder(request, "OrderFileExt", orderFileExt, "").append(AppUtils.getLatitude(getApplicationContext())).toString());
        // Both coordinates go out as text: latitude through the builder above, longitude through
        // string concatenation.
        request.put("Lng", "" +AppUtils.getLongitude(getApplicationContext()));
        if(crDrMap.size() > 0){
            RequestParams.putMapped("ID", "CrDr",new StringBuilder(""), crDrMap, request);
        }else{
            request.put("CrDr", 0);
        }

        // Each order line becomes one JSON object. Price, quantity and insurance are parsed from
        // the string form of the stored values. Discount fields are fixed at 0, and NetAmt is
        // price times quantity; for example, price 250.5 and quantity 4 give NetAmt 1002.0.
        JSONArray arrayT = new JSONArray();
        for (int i = 0; i < orderItems.size(); i++) {
            HashMap item = (HashMap) orderItems.get(i);
            ArrayList compList = new ArrayList();
            // A line without MyCompetitor keeps the empty list, so its Competitors array is sent
            // empty rather than missing.
            if((ArrayList) item.get("MyCompetitor") != null){
                compList = (ArrayList) item.get("MyCompetitor");
            }

            // The try sits inside the loop, so a line whose JSON building throws is dropped from
            // Transactions while the other lines are still sent.
            try {
                float price = StringUtils.toFloat( "" + item.get("MyPrice"));
                float qty = StringUtils.toFloat("" + item.get("MyQty"));
                float insurance = StringUtils.toFloat("" + item.get("MyInsurance"));
                JSONObject object = new JSONObject();
                object.put("OrderTrasID", 0);

                object.put("OrderID", 0);
                object.put("ProductID", StringUtils.parseInt("" + item.get("ProductID")));
                object.put("USAGEID", StringUtils.parseInt("" + item.get("MyUsageID")));
                object.put("DepoID", StringUtils.parseInt("" + item.get("MyDepoID")));
                object.put("Qty", qty);
                object.put("Price", price);
                object.put("DisPer", 0.0);
                object.put("DisAmt", 0.0);
                object.put("NetAmt", price * qty);
                object.put("INSURANCE", insurance);
                object.put("Packing", StringUtils.toStringValue(item.get("MyPackingID")));
                object.put("Unit", StringUtils.toStringValue(item.get("MyUnit")));
                // ProductName joins code and name as Code(Name); code A12 and name Bolt give
                // "A12(Bolt)".
                object.put("ProductName", StringUtils.toStringValue(item.get("Code"))+"("+StringUtils.toStringValue(item.get("Name"))+")");
                object.put("REQON", StringUtils.toStringValue(item.get("MyReqOn")));

                object.put("IsNew", true);
                object.put("IsDelete", false);
                object.put("IsUpdate", false);
                // Whether the line joins the dispatch plan comes from the item's MyIsDispatchPlan,
                // converted with toBoolean.
                object.put("ISADDTODISPATCHPLAN", StringUtils.toBoolean(item.get("MyIsDispatchPlan")));

                JSONArray compArray = new JSONArray();
                for (int x = 0; x < compList.size(); x++) {
                    HashMap comp = (HashMap) compList.get(x);
                    JSONObject compObject = new JSONObject();
                    compObject.put("CompetitorID", StringUtils.toFloat("" + comp.get("CompetitorID")));
                    compObject.put("Price", StringUtils.toFloat("" + comp.get("Price")));
                    compObject.put("Name", StringUtils.toStringValue(comp.get("Name")));
                    compObject.put("Grade", StringUtils.toStringValue(comp.get("Grade")));

                    compObject.put("ISREMOVE", false);
                    // Putting at index length() appends, so the competitors keep the order of the
                    // item's list.
                    compArray.put(compArray.length(), compObject);
                }
                object.put("Competitors", compArray);

                // Appends the line the same way, so Transactions follows the order of orderItems.
                arrayT.put(arrayT.length(), object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        request.put("Transactions", arrayT);

        // Body JSON
        String jsonBody = AppUtils.toJson(request);
        // Header JSON
        HashMap header = RequestParams.authParams("AuthKey","");
        // The header also carries CompanyID from the FCompanyID preference, on top of the auth
        // params.
        header.put("CompanyID", AppUtils.getStringPref(getApplicationContext(), "FCompanyID"));
        Integer temp1;
        temp1 = (Integer) AppUtils.getIntPref(getApplicationContext(), "EmployeeID");
        // As in loadEcountPo, appendIdParam receives the header and the EMPLOYEEID key inside this
        // log call, and nowhere else in the method, so that call has to stay when the logging
        // changes.
        Log.e("mapParameter", RequestParams.appendIdParam(temp1, header, "EMPLOYEEID", temp1, "=").append(request).toString());
        Log.e("mapHeader", "=" + header.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageSalesOrder");

        // API Request
        new ApiRequest(
                getApplicationContext(), "WSRest/KCaller.svc/ManageSalesOrder", header, jsonBody, new OrderActivityCallback(this, 4)
        ).executeWithBody();
    }

    /**
     * Requests a fresh price for at most one item per call: the first item whose MyIsUpdatePrice
     * is not true. With isNewCustomer set, every flag is first reset to false, so the scan starts
     * from the first item. Nothing in this method sets the flag to true, so the same item is
     * requested again unless something else marks it before the next call. When no item qualifies,
     * it closes progress and redraws the item list.
     */
    public final void refreshItemPrices(boolean isNewCustomer) {
        int productId = 0;
        ArrayList itemList = orderItems;

        // Clearing every flag marks each line as needing a new price, for example after the dealer
        // changes.
        if(isNewCustomer) {
            for (int i = 0; i < itemList.size(); i++) {

                HashMap item = (HashMap) itemList.get(i);
                item.put("MyIsUpdatePrice", false);
                itemList.set(i, item);
            }
        }

        // Find the first item whose price has not been refreshed yet
        for (int i = 0; i < itemList.size(); i++) {
            HashMap item = (HashMap) itemList.get(i);
            // For example, with flags true, false and false, the second item is chosen and the
            // loop stops there.
            if (!StringUtils.toBoolean(item.get("MyIsUpdatePrice"))) {
                HashMap request = new HashMap();
                request = item;

                // An item whose ProductID parses to 0 leaves productId at 0, which takes the
                // finishing branch even if later items still need a price.
                productId = StringUtils.parseInt(StringUtils.toStringValue(request.get("ProductID")));
                break;
            }
        }

        // Uses show() when progress is not yet visible, while the finishing branch below closes it
        // with dismissRipple().
        if(!progressDialog.isShowing()) {
            progressDialog.show();
        }

        if (productId > 0) {

            // Parameter JSON
            HashMap parameter = new HashMap();
            parameter.put("FSTATEID", 0);
            Integer temp2 = (Integer) dealerMap.get("DEALERID");
            // Throws if no dealer with DEALERID is chosen; the lookup is priced for that dealer.
            Objects.requireNonNull(temp2);
            parameter.put("DEALERID", temp2);
            parameter.put("SearchText", "");
            parameter.put("ProductID", productId);
            Integer temp1 = 0;

            // CrDr comes from the chosen row's ID, or 0 when none is chosen, the same as in
            // saveOrder.
            if(crDrMap.size() > 0){
                RequestParams.putMapped("ID", "CrDr",new StringBuilder(""), crDrMap, parameter);

            }else{
                parameter.put("CrDr", temp1);
            }

            Integer temp3;
            temp3 = (Integer) AppUtils.getIntPref(getApplicationContext(), "EmployeeID");
            // Calling getClass() on a null value throws, so this line checks the preference value
            // for null the same way requireNonNull does above.
            temp3.getClass();
            parameter.put("FEMPLOYEEID", temp3);
            // Body JSON
            String jsonBody = RequestParams.buildSelectRequest("ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE", new StringBuilder("="), parameter, parameter);
            HashMap header = RequestParams.authParams("AuthKey","");


            // The price reply for this one product goes to AddOrderLookupCallbacks mode 1.
            new ApiRequest(
                    getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, jsonBody, new AddOrderLookupCallbacks(this, 1)
            ).executeWithBody();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismissRipple();
            }

            // The adapter can still be null if no list was shown, so the redraw is skipped in that
            // case.
            if(itemAdapter != null){
                itemAdapter.notifyDataSetChanged();
            }
        }
    }






    /**
     * Sets up the order screen in a fixed order. It binds the views and aliases, wires the
     * listeners and reads the launch extras. It then applies each settings switch to its section's
     * visibility, starts the common loads and the loads for the sections left visible, and finally
     * looks up the dealer passed in, if any.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order2);
        ActivityTracker.register(this);

        TextView label = findViewById(R.id.pageName);
        label.setText(getResources().getString(R.string.title_label_order));
        dealerLabel = findViewById(R.id.dealerLabel);
        poLabel = findViewById(R.id.poLabel);


        dealerSearchInput = findViewById(R.id.dealerSearchInput);
        depotInput = findViewById(R.id.depotInput);
        dealerResultList = findViewById(R.id.dealerResultList);
        scrollView = findViewById(R.id.scrollView);
        dealerResultList.setExpanded(true);
        itemListView = findViewById(R.id.itemListView);
        // orderItemsList and itemListView name the same list view from here on.
        orderItemsList = itemListView;
        itemListView.setExpanded(true);



        vesselNameLayout = findViewById(R.id.vesselNameLayout);
        poLayout = findViewById(R.id.poLayout);
        poNoInput = findViewById(R.id.poNoInput);

        refNoLayout = findViewById(R.id.refNoLayout);
        refNoInput = findViewById(R.id.refNoInput);
        refDateInput = findViewById(R.id.refDateInput);
        optionalLayout = findViewById(R.id.optionalLayout);
        // The optional section starts hidden.
        optionalLayout.setVisibility(View.GONE);
        cardLayout = findViewById(R.id.cardLayout);
        vehicleAutoComplete = findViewById(R.id.vehicleAutoComplete);
        depotAutoComplete = findViewById(R.id.depotAutoComplete);

        requiredDispatchDateInput = findViewById(R.id.requiredDispatchDateInput);
        extraInput = findViewById(R.id.extraInput);


        preferredTransportInput = findViewById(R.id.preferredTransportInput);
        deliverDestinationInput = findViewById(R.id.deliverDestinationInput);
        vehicleNoInput = findViewById(R.id.vehicleNoInput);
        productSearchInput = findViewById(R.id.productSearchInput);

        gradeInput = findViewById(R.id.gradeInput);
        depoLayout = findViewById(R.id.depoLayout);
        schemeInput = findViewById(R.id.schemeInput);
        sizeLayout = findViewById(R.id.sizeLayout);
        truckEntryInput = findViewById(R.id.truckEntryInput);
        vehicleNoLayout = findViewById(R.id.vehicleNoLayout);
        allowSchemeLayout = findViewById(R.id.allowSchemeLayout);
        gradeLayout = findViewById(R.id.gradeLayout);
        pickerLayout = findViewById(R.id.pickerLayout);
        orderFileLayout = findViewById(R.id.orderFileLayout);
        summaryText = findViewById(R.id.summaryText);
        deliveryDestinationLayout = findViewById(R.id.deliveryDestinationLayout);
        dispatchCheckLayout = findViewById(R.id.dispatchCheckLayout);
        transportAmountInput = findViewById(R.id.transportAmountInput);
        transportAmountLayout = findViewById(R.id.transportAmountLayout);
        prefTransportLayout = findViewById(R.id.prefTransportLayout);
        searchCard = findViewById(R.id.searchCard);
        addItemText = findViewById(R.id.addItemText);
        clearItemsText = findViewById(R.id.clearItemsText);
        // The pickers' callbacks reach these fields under their own names.
        dateView = refDateInput;
        gradeView = deliverDestinationInput;
        schemeTypeView = preferredTransportInput;
        selectionInput = dealerSearchInput;
        emptyView = dealerSearchInput;
        orderFileLauncher = resultLauncher;

        // The search card starts hidden.
        searchCard.setVisibility(View.GONE);
        // The progress dialog exists only from this point, so methods that call isShowing() on it
        // must not run earlier.
        progressDialog = new RippleDialog(this);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new AddOrderClickListener(this,7));


        // Get Dealer ID and name
        if (getIntent() != null) {
            // A launch without the ID extra leaves dealerId at 0, which skips the dealer lookup at
            // the end of this method.
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }
        // Several views share AddOrderClickListener, and the number passed with this activity
        // tells them apart. Across this method, each number from 0 to 16 is given to exactly one
        // view.
        pickerLayout.setOnClickListener(new AddOrderClickListener(this,9));
        requiredDispatchDateInput.setOnClickListener(new AddOrderClickListener(this,11));
        refDateInput.setOnClickListener(new AddOrderClickListener(this,12));
        preferredTransportInput.setOnClickListener(new AddOrderClickListener(this,13));
        vehicleNoInput.setOnClickListener(new AddOrderClickListener(this,14));
        // The product and dealer search fields share FieldTextWatcher and are told apart by modes
        // 1 and 0.
        productSearchInput.addTextChangedListener(new FieldTextWatcher(this,1));
        gradeInput.setOnClickListener(new AddOrderClickListener(this,15));
        schemeInput.setOnClickListener(new AddOrderClickListener(this,16));

        poNoInput.setOnClickListener(new AddOrderClickListener(this,0));

        addItemText.setOnClickListener(new AddOrderClickListener(this,1));
        clearItemsText.setOnClickListener(new AddOrderClickListener(this,2));

        dealerSearchInput.addTextChangedListener(new FieldTextWatcher(this,0));
        // Taps on a dealer result go to OrderItemClickListener with mode 20.
        dealerResultList.setOnItemClickListener(new OrderItemClickListener(this,20));
        deliverDestinationInput.setOnClickListener(new AddOrderClickListener(this,3));
        depotInput.setOnClickListener(new AddOrderClickListener(this,4));
        cardLayout.setOnClickListener(new AddOrderClickListener(this,5));
        optionalLayout.setOnClickListener(new AddOrderClickListener(this,6));

        scrollView.setOnScrollChangeListener(new ScrollFocusListener(this));

        // ===========================================  OTHER INFO ===========================================
        // If Hierarchy in Settings then show
        LinearLayout hierarchyLayout = findViewById(R.id.hierarchyLayout);

        // The hierarchy switch is read from a stored preference rather than from the settings list
        // used below; it is on for "1" or for "true" in any letter case.
        String isHierarchyValue = AppUtils.getStringPref(getApplicationContext(), "IsHirarchi");
        // If Matches the Condition
        if(isHierarchyValue.equals("1") || isHierarchyValue.toLowerCase(Locale.ROOT).equals("true")){
            hierarchyLayout.setVisibility(View.VISIBLE);
            hierarchyLayout.setOnClickListener(new AddOrderClickListener(this,8));

            // The hierarchy data is loaded only when its section is shown, with the reply going to
            // AddOrderLookupCallbacks mode 0.
            new ApiClient(6, getApplicationContext(),new AddOrderLookupCallbacks(this,0)).loadHierarchy();
        }else{
            hierarchyLayout.setVisibility(View.GONE);
        }

        String defaultQtyStr="";
        ApiClient.getSettingsCache(getApplicationContext());
        // Looks up one setting by scanning the cached settings for the first row whose SettingKey
        // matches and taking its value through getMapValue; the break keeps the first match. When
        // no row matches, the string stays empty. Each block below repeats this scan for a
        // different key, reloading the list from the cache first.
        ArrayList settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","DefaultOrderQty")){
                defaultQtyStr=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        // A missing DefaultOrderQty reaches toFloat as an empty string.
        defaultOrderQty=StringUtils.toFloat(defaultQtyStr);

        String showVesselNameStr="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowVesselNameInOrder")){
                showVesselNameStr=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        // A switch is on for "1" or for "true" in any letter case; for example, "True" lowercases
        // to "true" and shows the section, while "0", "yes" or an empty string hides it.
        // Locale.ROOT keeps the lowercasing independent of the device language.
        if(showVesselNameStr.equals("1") || showVesselNameStr.toLowerCase(Locale.ROOT).equals("true")){
            vesselNameLayout.setVisibility(View.VISIBLE);
        } else{
            vesselNameLayout.setVisibility(View.GONE);
        }



        String isOrderFile="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","IsOrderFile")){
                isOrderFile=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        // Only the exact string "1" turns on the file section; "true" in any case leaves it
        // hidden, unlike the other switches here.
        if(isOrderFile.equals("1")){
            orderFileLayout.setVisibility(View.VISIBLE);
        } else {
            orderFileLayout.setVisibility(View.GONE);
        }

        String refNoDate="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowRefNoDateInOrder")){
                refNoDate=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        if(refNoDate.equals("1") || refNoDate.toLowerCase(Locale.ROOT).equals("true")){
            refNoLayout.setVisibility(View.VISIBLE);
        } else {
            refNoLayout.setVisibility(View.GONE);
        }

        String allowScheme="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","AllowOrderWithScheme")){
                allowScheme=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        if(allowScheme.equals("1") || allowScheme.toLowerCase(Locale.ROOT).equals("true")){
            allowSchemeLayout.setVisibility(View.VISIBLE);
        } else {
            allowSchemeLayout.setVisibility(View.GONE);
        }

        String grade="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowGradeInOrder")){
                grade=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        if(grade.equals("1") || grade.toLowerCase(Locale.ROOT).equals("true")){
            gradeLayout.setVisibility(View.VISIBLE);
        } else {
            gradeLayout.setVisibility(View.GONE);
        }

        String depo="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","DepoSelectionInOrder")){
                depo=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        // The depot, PO and size switches use the same "1" or "true" rule. The depot and size
        // results also decide below whether their lookups are loaded.
        if(depo.equals("1") || depo.toLowerCase(Locale.ROOT).equals("true")){
            depoLayout.setVisibility(View.VISIBLE);
        } else {
            depoLayout.setVisibility(View.GONE);
        }

        String po="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","POSelectionInOrder")){
                po=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        if(po.equals("1") || po.toLowerCase(Locale.ROOT).equals("true")){
            poLayout.setVisibility(View.VISIBLE);
        } else {
            poLayout.setVisibility(View.GONE);
        }

        String showSize="";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowSize")){
                showSize=FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");
                break;
            }
        }

        if(showSize.equals("1") || showSize.toLowerCase(Locale.ROOT).equals("true")){
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            sizeLayout.setVisibility(View.GONE);
        }

        String dispatchCheck = "";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowAddItemDispatchCheck")){
                dispatchCheck = FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");

                break;
            }
        }

        if(dispatchCheck.equals("1") || dispatchCheck.toLowerCase(Locale.ROOT).equals("true")){
            dispatchCheckLayout.setVisibility(View.VISIBLE);
        } else {
            dispatchCheckLayout.setVisibility(View.GONE);
        }

        // This local shadows the deliveryDestination field, so the setting value never reaches the
        // field sent by saveOrder.
        String deliveryDestination = "";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowDeliveryDestinationInOrder")){
                deliveryDestination = FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");

                break;
            }
        }

        if(deliveryDestination.equals("1") || deliveryDestination.toLowerCase(Locale.ROOT).equals("true")){
            deliveryDestinationLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryDestinationLayout.setVisibility(View.GONE);
        }

        // This local shadows the preferredTransport field in the same way.
        String preferredTransport = "";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowPrefTransportInOrder")){
                preferredTransport = FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");

                break;
            }
        }

        // This switch and the transport amount switch are tested through StringUtils.isTrue rather
        // than through the inline "1" or "true" check the others use.
        if(StringUtils.isTrue(preferredTransport)){
            prefTransportLayout.setVisibility(View.VISIBLE);
        } else {
            prefTransportLayout.setVisibility(View.GONE);
        }

        String transportAmount = "";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowTransportAmount")){
                transportAmount = FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");

                break;
            }
        }

        if(StringUtils.isTrue(transportAmount)){
            transportAmountLayout.setVisibility(View.VISIBLE);
        } else {
            transportAmountLayout.setVisibility(View.GONE);
        }

        String vehicle = "";

        ApiClient.getSettingsCache(getApplicationContext());
        settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
        for (int i = 0; i < settingsList.size(); i++) {

            HashMap temp = (HashMap) settingsList.get(i);

            if(FormUtils.isFieldEqual(temp,"SettingKey","ShowVehicleNoInOrder")){
                vehicle = FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue");

                break;
            }
        }

        // MultiTruckEntryInOrder is read only inside this branch, so with the vehicle section
        // hidden multiTruckEntry stays false.
        if(vehicle.equals("1") || vehicle.toLowerCase(Locale.ROOT).equals("true")){
            vehicleNoLayout.setVisibility(View.VISIBLE);

            ApiClient.getSettingsCache(getApplicationContext());
            settingsList = AppUtils.getSettings(ApiClient.getSettingsCache(getApplicationContext()));
            for (int i = 0; i < settingsList.size(); i++) {

                HashMap temp = (HashMap) settingsList.get(i);

                if(FormUtils.isFieldEqual(temp,"SettingKey","MultiTruckEntryInOrder")){
                    multiTruckEntry = StringUtils.isTrue(FormUtils.getMapValue((Integer) temp.get("SettingID"), temp,"SettingKey","SettingValue"));

                    break;
                }
            }

            // With multi-truck entry on, the truck field cannot take focus, so a tap reaches click
            // listener mode 10 instead of opening the keyboard for typing.
            if(multiTruckEntry) {
                truckEntryInput.setFocusable(false);
                truckEntryInput.setFocusableInTouchMode(false);
                truckEntryInput.setOnClickListener(new AddOrderClickListener(this,10));
            }
        } else {
            vehicleNoLayout.setVisibility(View.GONE);
        }



        // These loads happen whatever the settings say; each reply goes to the callback given to
        // its ApiClient.
        new ApiClient(6, getApplicationContext(),new AddOrderCallbacks2(this,2)).loadDefaults();
        ApiClient vehicleClient = new ApiClient(6, getApplicationContext(),new AddOrderLookupCallbacks(this,2));
        // The vehicle client, answering to AddOrderLookupCallbacks mode 2, is handed to
        // PaymentModeState with the value 19, and load() is then called on that object.
        new PaymentModeState(vehicleClient, 19).load();


        // The loads below run only for sections the settings left visible, so these checks must
        // stay after the visibility blocks above; with the vessel section hidden, for example, no
        // DataLoadTask is created.
        if(vesselNameLayout.getVisibility()==View.VISIBLE) {

            ApiClient vesselClient = new ApiClient(6, getApplicationContext(),new OrderListCallback(this,1));
            new DataLoadTask(vesselClient, 3).load();

        }

        if(allowSchemeLayout.getVisibility() == View.VISIBLE){

            ApiClient schemeClient = new ApiClient(6, getApplicationContext(),new OrderActivityCallback(this,2));
            new MenuDataLoader(schemeClient, 1).load();

        }

        // Depots load only when the depot section is visible, and the reply goes to
        // AddOrderCallbacks2 mode 3.
        if(depoLayout.getVisibility() == View.VISIBLE) {
            new ApiClient(6, getApplicationContext(),new AddOrderCallbacks2(this,3)).loadDepots();

        }


        // Sizes load through PaymentModeState with the value 2 and a client answering to
        // AddOrderLookupCallbacks mode 3, only when the size section is visible.
        if(sizeLayout.getVisibility() == View.VISIBLE){
            ApiClient sizeClient = new ApiClient(6, getApplicationContext(),new AddOrderLookupCallbacks(this,3));
            new PaymentModeState(sizeClient, 2).load();

        }

        ApiClient listClient = new ApiClient(6, getApplicationContext(),new OrderListCallback(this,2));
        new ComplainListAdapter(listClient, 18).execute();

        // Both save calls here pass an empty string and use the constructor that takes 7 and the
        // activity, with replies going to OrderActivityCallback mode 3 and AddOrderCallbacks2 mode
        // 4; saveOrder, by contrast, calls them only with non-empty text.
        new ApiClient(7, this,new OrderActivityCallback(this,3)).saveDeliveryDestination("");
        new ApiClient(7, this,new AddOrderCallbacks2(this,4)).savePreferredTransport("");
        new ApiClient(6, this,new AddOrderCallbacks2(this,1)).loadData();

        // A dealer passed at launch is shown in the search field and fetched by ID, so the user
        // does not have to search for it.
        if(dealerId>0){
            dealerSearchInput.setText(StringUtils.asString(dealerName));
            // Body JSON
            HashMap parameter = RequestParams.baseParams(progressDialog);
            // This lookup adds DEALERID to baseParams and sends no SEARCHTEXT, unlike
            // searchDealers, and its reply goes to AddOrderCallbacks2 mode 6.
            parameter.put("DEALERID", dealerId);
            String jsonBody = AppUtils.buildJsonRequest("GETDEALER_AUTOCOMPLETE", parameter);
            // Header JSON
            HashMap header = RequestParams.authParams("AuthKey","");
            // API Request
            new ApiRequest(
                    getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, jsonBody, new AddOrderCallbacks2(this, 6)
            ).executeWithBody();
        }
    }

    /**
     * Fetches the chosen dealer's contact book. It first replaces contactList with an empty list
     * so contacts of a previous dealer are gone, shows progress if needed, then sends the auth
     * header plus DealerID, with no body, to GetEcountContactBook. The reply goes to
     * AddOrderLookupCallbacks mode 4.
     */
    public final void loadContacts(){
        contactList = new ArrayList();

        if(!progressDialog.isShowing()){
            progressDialog.showRipple();
        }

        // Header JSON
        HashMap header = RequestParams.authParams("AuthKey","");

        // API Request
        Integer temp = (Integer) dealerMap.get("DEALERID");
        // The header and the DealerID key reach appendIdParam only inside this log call, as in
        // loadEcountPo, so the call must survive any change to the logging.
        Log.e("EcountContactHead", RequestParams.appendIdParam(temp, header, "DealerID", temp, "=").append(header.toString()).toString());
        Log.e("EcountContact", "=WSRest/KCaller.svc/GetEcountContactBook");
        new ApiRequest( getApplicationContext(), "WSRest/KCaller.svc/GetEcountContactBook", header, new AddOrderLookupCallbacks(this, 4)).execute();
    }


    /**
     * The system back action goes through confirmExit, so leaving with items on the list asks
     * first.
     */
    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    /** Loads the dealer's purchase orders (ECount PO). */
    public final void loadPurchaseOrders() {
        // Hands over entirely to loadEcountPo, including its early return when no dealer is
        // chosen.
        loadEcountPo();
    }
}
