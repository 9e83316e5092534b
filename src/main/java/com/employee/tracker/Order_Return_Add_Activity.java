/*
 * An Android screen for entering an order return against one dealer, with its product lines,
 * dates, reference and LR details, transport, destination and photos. onCreate binds the layout,
 * stores several views under extra field names, and wires numbered listener and callback objects.
 * It then either opens an employee picker (when no dealer id came in) or loads the dealer's
 * details, and fetches the destination and transport lists. Dealer and product autocomplete post
 * to InvokeSelSingle behind busy flags. submitReturn packs the public fields and returnItems into
 * one JSON body for the OrderReturn call, and the short methods at the end give the outside
 * callbacks named entry points into these flows.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.ui2.MultiCallback;
import app.ui2.OrderReturnClickListener2;
import app.ui2.OrderReturnTextWatcher;
import app.ui2.ItemClickHandler;
import app.ui2.OrderReturnCallbacks;
import app.ui2.OrderReturnCallback;
import app.ui2.OrderReturnCallbacks2;
import app.ui2.OrderReturnAdapter;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.ui.OpenAppSettingsListener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

/**
 * Most state is held in public fields because the listener and callback objects built with this
 * activity read and write it directly. Several fields are set in onCreate to the same view or list
 * as another field.
 */
public class Order_Return_Add_Activity extends BaseActivity {
    public ImageView firstImageView;
    public ImageView secondImageView;
    /**
     * Each entry is a HashMap read by submitReturn through the keys PID, MYQTY, PackingID,
     * SizeOfCase, PTradeName, MyInvoiceNo, MYRemarks, MYBatchNo and MYQTYType, one transaction per
     * entry.
     */
    public ArrayList returnItems = new ArrayList();
    public ArrayList companyList = new ArrayList();
    public TextInputEditText companyInput;
    public HashMap selectedCompany = new HashMap();
    public TextView addressText;
    public TextInputEditText filterInput;
    public ArrayList items = new ArrayList();
    public MaterialAutoCompleteTextView dropdown;
    public TextView dealerField;
    public OrderReturnAdapter productAdapter;
    public View productListContainer;
    public ImageView frontPhotoView;
    public ImageView backPhotoView;
    public RippleDialog reloadDialog;
    public ArrayList transportNames = new ArrayList();
    public MaterialAutoCompleteTextView transportNameView;
    public MaterialAutoCompleteTextView deliveryDestinationView;
    public HashMap filterMap = new HashMap();
    public int returnType;
    public ArrayList reasonList = new ArrayList();
    public ArrayList typeList = new ArrayList();
    public TextView itemQtyInput;
    public TextInputEditText itemAmountInput;
    public TextView itemUnitInput;
    public TextView itemInvoiceInput;
    public TextView itemBatchInput;
    public TextView itemRemarksInput;
    public int productId;
    public String productTradeName = "";
    public HashMap packingData = new HashMap();
    public View emptyView;
    public TextView nameInput;
    public TextView qtyInput;
    public TextView batchInput;
    public TextView remarksInput;
    public boolean isEditMode;
    public View companyErrorText;
    public TextView packingInput;
    public TextView freeQuantityInput;
    public int selectedProductId;
    public String selectedProductCode = "";
    public View productDetailsLayout;
    public TextView productCodeText;
    public ArrayList packingList = new ArrayList();
    public HashMap selectedPacking = new HashMap();
    public View stockLayout;
    public RippleDialog progressDialog;
    public ExpandableHeightListView dealerListView;

    public ListView cartListView;
    public ExpandableHeightListView dealerResultList;
    public ExpandableHeightListView productListView;
    public LinearLayout dealerSearchLayout;
    public LinearLayout dealerResultsLayout;
    public TextView dealerLabel;
    public TextView statusLabel;
    public TextView totalText;
    public CardView dealerCard;
    public CardView lrCard;
    public TextInputEditText returnDateInput;
    public TextInputEditText lrNoInput;
    public TextInputEditText refDateInput;
    public TextInputEditText refNoInput;
    public TextInputEditText reasonInput;
    public TextInputEditText commentsInput;
    public TextInputEditText dealerSearch;
    public MaterialAutoCompleteTextView transportDropdown;
    public MaterialAutoCompleteTextView unitDropdown;
    public ImageView photoRefButton;
    public ImageView photoLrButton;
    public ImageView cameraButton;
    public OrderReturnAdapter adapter;

    // ── inner state ──
    public ArrayList itemsList = new ArrayList();
    public ArrayList dealerList = new ArrayList();
    public ArrayList productList = new ArrayList();
    public ArrayList unitTypes = new ArrayList();
    public ArrayList selectedProducts = new ArrayList();
    public HashMap dealerDetails = new HashMap();
    public RippleDialog rippleDialog;
    public String deliverDestination = "";
    public String preferredTransport = "";
    public String comments = "";
    public String reason = "";
    public String refNo = "";
    public String lrNo = "";
    public Date returnDate = new Date();
    public Date refDate = new Date();
    public String imageRef = "";
    public String imageLr = "";
    public HashMap dealerInfo = new HashMap();
    /**
     * Set from the intent extra ID in onCreate; a value of 0 or less makes onCreate open the
     * employee select dialog instead of loading dealer details. It is also sent as DealerID on
     * save and as DEALERID in the product search.
     */
    public int dealerId = 0;
    public String dealerName = "";
    public ArrayList employees = new ArrayList();
    /**
     * When this map has entries, submitReturn hands it to addReturnToDealer; when it is empty,
     * RETURNTODEALERID is sent as 0.
     */
    public HashMap returnToDealer = new HashMap();
    public int returnCount = 0;
    public String statusText = "";
    /**
     * True from the moment a dealer lookup is sent; searchDealers refuses to start another while
     * it is set.
     */
    public boolean isDealerLoading = false;
    /**
     * Records that dealer search text changed while a lookup was still running.
     */
    public boolean pendingDealerAction = false;
    /**
     * Guards the product lookup. Unlike the dealer flag, there is no pending marker, so text typed
     * during a lookup is not queued.
     */
    public boolean productSearching = false;
    public int requestCode = 1;

    // Activity result launchers
    public final ActivityResultLauncher report_dispatch_activity_req =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OrderReturnCallbacks2(this));
    /**
     * Refers to the very same launcher object as report_dispatch_activity_req, so both names start
     * the one registration whose result goes to OrderReturnCallbacks2.
     */
    public final ActivityResultLauncher galleryLauncher = report_dispatch_activity_req;

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher Activity_Req =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OrderReturnCallbacks(this));
    /**
     * Refers to the same launcher as Activity_Req; its result reaches OrderReturnCallbacks.
     */
    public final ActivityResultLauncher cameraLauncher = Activity_Req;

    /** Requests any missing storage/media and camera permissions; returns true when none are missing. */
    public final boolean checkPermissions() {
        // API 33 swapped the broad storage permissions for READ_MEDIA_IMAGES, so the permission
        // set asked for depends on the running SDK level.
        int sdkVersion = Build.VERSION.SDK_INT;
        ArrayList<String> toRequest = new ArrayList<>();

        if (sdkVersion < 33) {
            try {
                // WRITE_EXTERNAL_STORAGE is asked for only up to API 28. For example, on API 30
                // with the camera granted but reading not granted, the list ends up as just
                // READ_EXTERNAL_STORAGE.
                if (sdkVersion <= 28
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    toRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    toRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    toRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                toRequest.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request code 7 is used; the answer arrives in onRequestPermissionsResult, which does not
        // check the code.
        if (toRequest.size() > 0) {
            // Copies the list into the String array that requestPermissions takes.
            String[] requestArray = new String[toRequest.size()];
            for (int i = 0; i < toRequest.size(); i++) {
                requestArray[i] = (String) toRequest.get(i);
            }
            requestPermissions(requestArray, 7);
        }

        // False whenever a request was just raised, even if the user will grant it a moment later,
        // so callers must treat false as "not yet" and not as "denied".
        return toRequest.size() == 0;
    }

    /** Runs the dealer autocomplete; a call made while one is running only marks it as pending. */
    public final void searchDealers() {
        // Only one dealer lookup runs at a time. An overlapping call just records that newer text
        // arrived; nothing here reruns the search, so pendingDealerAction must be read wherever
        // isDealerLoading is cleared.
        if (isDealerLoading) {
            pendingDealerAction = true;
        } else {
            isDealerLoading = true;
            pendingDealerAction = false;
            // Read from the dealer search field at call time, so the lookup uses whatever text is
            // there now, not the text that triggered the watcher.
            String searchText = dealerSearch.getText().toString();
            if (!searchText.equals("")) {
                HashMap authMap = new HashMap();
                // The marketing filter helper is given authMap before SEARCHTEXT is added; the
                // resulting map becomes the GETDEALER_AUTOCOMPLETE request body.
                app.request.RequestParams.addMarketingFilter(0, authMap, "STATEID", 0, "MARKETINGPERSONID");
                authMap.put("SEARCHTEXT", searchText);
                String payload = AppUtils.buildRequest("GETDEALER_AUTOCOMPLETE", authMap);
                HashMap headers = app.request.RequestParams.createAuthParams("AuthKey", "");
                // The reply goes to OrderReturnCallbacks2 built on this activity.
                new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle",
                        headers, payload, new OrderReturnCallbacks2(this)).execute();
            } else {
                // No request is sent for empty text, so the busy flag is cleared here directly.
                // The previous results are dropped and the result list is hidden.
                isDealerLoading = false;
                employees = new ArrayList();
                dealerResultList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a product autocomplete for the text in productSearch, scoped to the current dealerId;
     * a call while a lookup is in flight is ignored outright.
     */
    public final void searchProducts() {
        if (!productSearching) {
            productSearching = true;
            String searchText = productSearch.getText().toString();
            if (!searchText.equals("")) {
                HashMap autoParams = new HashMap();
                // FSTATEID is always 0 here, while DEALERID carries the dealer picked for this
                // return.
                autoParams.put("FSTATEID", 0);
                autoParams.put("DEALERID", dealerId);
                autoParams.put("SearchText", searchText);
                Integer empId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
                // The same autoParams map is passed as the filter target and in both later
                // argument positions, after appendEmployeeFilter has been handed it with
                // FEMPLOYEEID and the "=" operator.
                String payload = app.request.RequestParams.buildAutoCompleteRequest(
                        "ProductAutoPara", "GETPRODUCTS_AUTOCOMPLETE",
                        app.request.RequestParams.appendEmployeeFilter(empId, autoParams, "FEMPLOYEEID", empId, "="),
                        autoParams, autoParams);
                HashMap headers = app.request.RequestParams.createAuthParams("AuthKey", "");
                // The reply is handled by OrderReturnCallbacks built on this activity.
                new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle",
                        headers, payload, new OrderReturnCallbacks(this)).execute();
            } else {
                // With empty text nothing is requested, so the flag is reset here, the product
                // list is emptied, and the results card is hidden. adapter is null-checked since
                // it may not be set yet.
                productSearching = false;
                productList = new ArrayList();
                if (adapter != null) adapter.notifyDataSetChanged();
                productResultsCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the whole return from the current field values and posts it in one OrderReturn
     * request. The ripple dialog is shown first and stays up while the request runs.
     */
    public final void submitReturn() {
        rippleDialog.showRipple();
        // The destination and transport lookups run only for non-empty values, with ApiClient
        // objects that get no callback here.
        if (!deliverDestination.equals("")) {
            new ApiClient(getApplicationContext()).fetchDestinations(deliverDestination);
        }
        if (!preferredTransport.equals("")) {
            new ApiClient(getApplicationContext()).fetchTransports(preferredTransport);
        }

        HashMap payload = new HashMap();
        // OrderReturnID 0, together with IsNew true on every line, sends the return as a new
        // record.
        payload.put("OrderReturnID", 0);
        payload.put("DealerID", dealerId);
        payload.put("DealerName", dealerName);
        payload.put("ReturnOn", AppUtils.formatDate(returnDate));
        payload.put("RefDate", AppUtils.formatDate(refDate));
        payload.put("Comments", comments);
        payload.put("Reason", reason);
        payload.put("RefNo", refNo);
        payload.put("LRNo", lrNo);
        payload.put("DeliverDestination", deliverDestination);
        payload.put("PreferedTransport", preferredTransport);
        payload.put("ImageRef", imageRef);
        payload.put("ImageLR", imageLr);
        payload.put("EntryByName", "");
        payload.put("ReturnStatusText", "");
        // Latitude and longitude are concatenated onto "" so they travel as strings.
        payload.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        payload.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        if (returnToDealer.size() > 0) {
            app.request.RequestParams.addReturnToDealer("DEALERID", "RETURNTODEALERID",
                    new StringBuilder(""), returnToDealer, payload);
        } else {
            payload.put("RETURNTODEALERID", 0);
        }

        JSONArray transactions = new JSONArray();
        // Each return item becomes one transaction. A JSONException drops only that item's line,
        // and the loop goes on with the rest. With three items and a failure on the second, two
        // transactions are sent.
        for (int i = 0; i < returnItems.size(); i++) {
            HashMap item = (HashMap) returnItems.get(i);
            try {
                JSONObject txn = new JSONObject();
                txn.put("OrderTrasID", 0);
                txn.put("OrderID", 0);
                // Product id and quantity are turned into strings first and then into numbers, so
                // map values of any type are accepted.
                txn.put("ProductID", StringUtils.toNumber(StringUtils.toStringValue(item.get("PID"))));
                txn.put("Qty", StringUtils.toNumber(StringUtils.toStringValue(item.get("MYQTY"))));
                txn.put("QtyType", 0);
                txn.put("Packing", StringUtils.toStringValue(item.get("PackingID")));
                txn.put("Unit", StringUtils.toStringValue(item.get("SizeOfCase")));
                txn.put("ProductName", StringUtils.toStringValue(item.get("PTradeName")));
                txn.put("InvoiceNo", StringUtils.toStringValue(item.get("MyInvoiceNo")));
                txn.put("Remarks", StringUtils.toStringValue(item.get("MYRemarks")));
                txn.put("BatchNo", StringUtils.toStringValue(item.get("MYBatchNo")));
                txn.put("QtyTypeText", StringUtils.toStringValue(item.get("MYQTYType")));
                txn.put("IsNew", true);
                txn.put("IsDelete", false);
                txn.put("IsUpdate", false);
                transactions.put(txn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The JSONArray sits inside the plain HashMap; toJsonString serializes the whole map into
        // the body.
        payload.put("Transactions", transactions);

        String jsonBody = AppUtils.toJsonString(payload);
        HashMap headers = app.request.RequestParams.createAuthParams("AuthKey", "");
        Integer empId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        // appendEmployeeFilter is called with the headers map here, before the request is built.
        // Its StringBuilder result only feeds the log line.
        Log.e("mapHeader", app.request.RequestParams.appendEmployeeFilter(empId, headers, "EMPLOYEEID", empId, "=").append(headers.toString()).toString());
        Log.e("URL", "=WSRest/KCaller.svc/OrderReturn");
        // The reply goes to OrderReturnCallback with selector 1; reloadItems resends through this
        // same method.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/OrderReturn",
                headers, jsonBody, new OrderReturnCallback(this, 1)).execute();
    }

    /**
     * Binds the layout, aliases views for the callbacks, and attaches listeners. It then either
     * asks for an employee/dealer or loads the known dealer, and starts the destination and
     * transport fetches. The listeners are attached before any data loads, so the user can act
     * while those requests are in flight.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return_add_activity);
        ActivityTracker.register(this);
        TextView titleText = findViewById(R.id.nav_header_title_text);
        titleText.setText(getResources().getString(R.string.order_return));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        Intent launchIntent = getIntent();
        // ID defaults to 0 when absent, which leads to the picker dialog below. NAME may be null
        // and is passed through StringUtils.asString before display.
        if (launchIntent != null) {
            dealerId = launchIntent.getIntExtra("ID", 0);
            dealerName = launchIntent.getStringExtra("NAME");
        }

        this.dealerLabel = findViewById(R.id.cart_detail_item_product_name);
        this.dealerSearchLayout = findViewById(R.id.kfllookandfeelul1_7);
        this.cartListView = findViewById(R.id.order_cart_list_view_item);
        this.productSearch = findViewById(R.id.destination_seeker);
        this.productResultsCard = findViewById(R.id.cvdestination);
        this.dealerResultsLayout = findViewById(R.id.destlin);
        this.lrInput = findViewById(R.id.lr_no);
        this.deliverInput = findViewById(R.id.place_of_delivery);
        this.transportInput = findViewById(R.id.transport);
        this.quantityInput = findViewById(R.id.qty);
        this.rateInput = findViewById(R.id.ratetxt);
        this.amountInput = findViewById(R.id.value);
        this.statusLabel = findViewById(R.id.placeofdeliverylabel);
        this.dealerCard = findViewById(R.id.cvdealer);
        this.productListView = findViewById(R.id.buildingList);
        this.lrCard = findViewById(R.id.cvlr);
        this.transportDropdown = findViewById(R.id.lat);
        this.unitDropdown = findViewById(R.id.rate);
        this.returnDateInput = findViewById(R.id.return_date);
        this.lrNoInput = findViewById(R.id.doctor_name);
        this.refDateInput = findViewById(R.id.ref_date);
        this.refNoInput = findViewById(R.id.ref_no);
        this.reasonInput = findViewById(R.id.reason);
        this.commentsInput = findViewById(R.id.Comments);
        this.photoRefButton = findViewById(R.id.ivimageref);
        this.photoLrButton = findViewById(R.id.ivimagelr);
        this.cameraButton = findViewById(R.id.ivbattery);
        this.dealerSearch = findViewById(R.id.name_seeker);
        this.totalText = findViewById(R.id.tvtotal);
        this.dealerResultList = findViewById(R.id.buildingList2);
        dealerListView = dealerResultList;
        // The callbacks reach these views under their own names.
        dealerField = dealerLabel;
        companyInput = dealerSearch;
        productListContainer = productResultsCard;
        firstImageView = photoRefButton;
        secondImageView = photoLrButton;
        frontPhotoView = photoRefButton;
        backPhotoView = photoLrButton;
        transportNameView = transportDropdown;
        deliveryDestinationView = unitDropdown;
        // dropdown, deliveryDestinationView and unitDropdown all refer to the view with id rate.
        dropdown = deliveryDestinationView;
        // The item entry: quantity, type (picked from the type list on lr_no), invoice, batch, remarks.
        itemQtyInput = quantityInput;
        // Quantity, amount and qty fields are one view. Writing any of them changes what the
        // others show.
        itemAmountInput = quantityInput;
        qtyInput = quantityInput;
        itemUnitInput = lrInput;
        filterInput = lrInput;
        itemInvoiceInput = findViewById(R.id.item_invoice);
        // The chained assignment makes both names point at the same batch view; the remarks line
        // does the same.
        itemBatchInput = batchInput = findViewById(R.id.item_batch);
        itemRemarksInput = remarksInput = findViewById(R.id.item_remarks);
        emptyView = findViewById(R.id.empty_view);
        nameInput = dealerLabel;
        // The product picked from the search results: code, packing, free quantity and stock.
        productDetailsLayout = findViewById(R.id.product_details);
        productCodeText = findViewById(R.id.product_code);
        packingInput = findViewById(R.id.item_packing);
        freeQuantityInput = findViewById(R.id.item_free_qty);
        stockLayout = findViewById(R.id.stock_layout);
        // The party picked from the party search: its address, and the prompt its pick hides.
        addressText = findViewById(R.id.party_address);
        companyErrorText = findViewById(R.id.party_error);
        // Both lists are expanded so they show every row inside the scrolling form.
        this.dealerResultList.setExpanded(true);
        this.productListView.setExpanded(true);
        // Results stay hidden until a search fills them.
        this.dealerResultsLayout.setVisibility(View.GONE);
        this.productResultsCard.setVisibility(View.GONE);
        // One RippleDialog serves as rippleDialog, progressDialog and reloadDialog, so showing or
        // dismissing it under one name affects the others.
        this.rippleDialog = new RippleDialog(this);
        progressDialog = rippleDialog;
        reloadDialog = rippleDialog;
        // Each OrderReturnClickListener2 gets its own number, 0 through 9 here, and the number
        // selects its behaviour. The text watchers and item click handlers use 1 for products and
        // 0 for dealers. A number must stay paired with its view.
        this.cameraButton.setOnClickListener(new OrderReturnClickListener2(this, 3));
        this.productSearch.addTextChangedListener(new OrderReturnTextWatcher(this, 1));
        this.photoRefButton.setOnClickListener(new OrderReturnClickListener2(this, 4));
        this.photoLrButton.setOnClickListener(new OrderReturnClickListener2(this, 5));
        this.productListView.setOnItemClickListener(new ItemClickHandler(this, 1));
        this.transportInput.setOnClickListener(new OrderReturnClickListener2(this, 6));
        this.lrInput.setOnClickListener(new OrderReturnClickListener2(this, 7));
        this.dealerCard.setOnClickListener(new OrderReturnClickListener2(this, 8));
        // Both dates default to the moment the screen opens and are shown formatted. The date
        // fields' click listeners can change them later.
        this.returnDate = new Date();
        this.returnDateInput.setText(AppUtils.formatDate(this.returnDate));
        this.returnDateInput.setOnClickListener(new OrderReturnClickListener2(this, 9));
        this.refDate = new Date();
        this.refDateInput.setText(AppUtils.formatDate(this.refDate));
        this.refDateInput.setOnClickListener(new OrderReturnClickListener2(this, 0));
        this.dealerSearchLayout.setOnClickListener(new OrderReturnClickListener2(this, 1));
        this.dealerSearch.addTextChangedListener(new OrderReturnTextWatcher(this, 0));
        this.dealerResultList.setOnItemClickListener(new ItemClickHandler(this, 0));
        this.lrCard.setOnClickListener(new OrderReturnClickListener2(this, 2));

        // Without a dealer id, the employee select dialog opens with empty lists and reports back
        // through OrderReturnCallbacks. With one, the name is shown and details load at once.
        if (this.dealerId <= 0) {
            EmployeeSelectDialog dialog = new EmployeeSelectDialog(this, false, false, new ArrayList(), new HashMap(), new OrderReturnCallbacks(this));
            dialog.show();
        } else {
            this.dealerLabel.setText(StringUtils.asString(this.dealerName));
            this.loadDealerDetails();
        }

        // Both lists are fetched with an empty filter; destinations answer to MultiCallback 16 and
        // transports to OrderReturnCallback 0.
        ApiClient apiClient2 = new ApiClient(7, this, new MultiCallback(this, 16));
        apiClient2.fetchDestinations("");

        ApiClient apiClient3 = new ApiClient(7, this, new OrderReturnCallback(this, 0));
        apiClient3.fetchTransports("");

        // The unit choices are three HashMaps under the key Text: Case, QTY and Ltr/Kg, in that
        // order.
        this.unitTypes = new ArrayList();

        try {
            HashMap unitCase = new HashMap();
            unitCase.put("Text", "Case");
            this.unitTypes.add(unitCase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HashMap unitQty = new HashMap();
            unitQty.put("Text", "QTY");
            this.unitTypes.add(unitQty);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HashMap unitLtr = new HashMap();
            unitLtr.put("Text", "Ltr/Kg");
            this.unitTypes.add(unitLtr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // typeList and unitTypes are the same list object, so a change through either name is seen
        // through both.
        typeList = unitTypes;
    }

    // ── field declarations ──
    public TextInputEditText productSearch, lrInput, deliverInput, transportInput;
    public TextInputEditText quantityInput, rateInput, amountInput;
    public CardView productResultsCard;

    /**
     * Any entry equal to -1 (PERMISSION_DENIED) shows a non-cancelable dialog whose OK button
     * opens the app settings via OpenAppSettingsListener 21. An empty grantResults, as on a
     * cancelled request, shows nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (denied) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            String title = getResources().getString(R.string.label_permission);
            String message = getResources().getString(R.string.msg_go_settings);
            String okText = getResources().getString(R.string.label_ok);
            base.AlertParams params = (base.AlertParams) builder.params;
            params.title = title;
            params.message = message;
            builder.setPositiveButton(okText, new OpenAppSettingsListener(this, 21));
            params.cancelable = false;
            builder.show();
        }
    }

    /**
     * Requests the check-in/out details for dealerId with a progress indicator. The reply is
     * handled by OrderReturnCallback with selector 2.
     */
    public final void loadDealerDetails() {
        // The auth map is built with the ripple dialog passed in, and DealerID is added to it; no
        // separate body is sent.
        HashMap authMap = app.request.RequestParams.createAuthParamsFor(this.rippleDialog, "AuthKey", "");
        authMap.put("DealerID", this.dealerId);
        Integer empId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        // appendEmployeeFilter is applied to authMap inside this log call, before the request is
        // created.
        Log.e("DealerDetailsHeader", app.request.RequestParams.appendEmployeeFilter(empId, authMap, "EMPLOYEEID", empId, "=").append(authMap.toString()).toString());
        Log.e("DealerDetailsURL", "=WSRest/KCaller.svc/GetDealerCheckInOut");
        ApiRequest apiRequest = new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", authMap, new OrderReturnCallback(this, 2));
        apiRequest.executeWithProgress();
    }

    /** The dealer search answered: a search typed meanwhile runs now. */
    public final void onDealersLoaded() {
        // searchDealers starts a lookup only if isDealerLoading is already false at this point;
        // otherwise it only sets pendingDealerAction again.
        searchDealers();
    }

    /** Searches the dealers (companies) for the text typed. */
    public final void loadCompanies() {
        searchDealers();
    }

    /** The product search text changed: the products are searched again. */
    public final void calculateAmount() {
        // Does nothing while productSearching is still true.
        searchProducts();
    }

    /** Sends the return again after a failed save (Retry of the OrderReturn request). */
    public final void reloadItems() {
        // A fresh payload is built from the current fields on each call, and the ripple is shown
        // again.
        submitReturn();
    }

    /** Reloads the dealer details after a failed request. */
    public final void loadOrderReturnList() {
        loadDealerDetails();
    }

    /** Asks for the dealer details again when their answer fails its check. */
    public final void reload() {
        loadDealerDetails();
    }

    /** Leaves the form without saving. */
    public final void cancelReturn() {
        finish();
    }

    /** A dealer was picked in the dialog: its details (transport and destination defaults) load. */
    public final void updateSummary() {
        // Uses whatever dealerId holds now, so the picked dealer must be stored before this runs.
        loadDealerDetails();
    }

    /** The photo buttons go on only once the camera and storage permissions are granted. */
    public final boolean validateOrder() {
        // False can mean a permission request was just raised, with the real answer arriving later
        // in onRequestPermissionsResult.
        return checkPermissions();
    }
}
