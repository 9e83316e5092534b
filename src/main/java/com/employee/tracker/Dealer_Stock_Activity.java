/*
 * Shows one dealer's product stock list and lets the user edit a row's available quantity, booking
 * quantity or special rate through an on-screen keypad. onCreate reads the dealer from the intent,
 * binds the views, gives each tappable view a DealerStockClickListener with its own action code,
 * starts loading product types and then runs a full load through ApiClient. When no dealer id
 * arrives, a picker dialog asks for one instead of showing the name. Stock comes in two steps:
 * loadDealerCheckInOut fetches the dealer's check-in data unless dealerStateIds already holds it,
 * and loadProductStock then asks for stock filtered by the cached product type and dealer state.
 * The keypad edits the row at focusedRow through currentRow, and hideKeypad resets both.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.location.BackgroundTask;

import app.listener.FormUtils;
import app.listener.SearchTextWatcher;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.ui2.DealerStockCallback;
import app.ui2.DealerStockHandler;
import app.ui2.CallbackRouter;
import app.ui2.DealerStockClickListener;
import app.ui2.EmployeeListAdapter;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class Dealer_Stock_Activity extends BaseActivity {
    public boolean singleFieldMode;
    public HashMap session = new HashMap();
    public String ampersandPlus = "&";
    public int scrollPosition;
    public TextView dealerNameView;

    public RippleDialog progressDialog;
    public RecyclerView stockRecyclerView;
    /**
     * Filled by callbacks outside this class; only the declaration is used here.
     */
    public ArrayList productList = new ArrayList();
    /**
     * Rows of stockList are maps indexed by focusedRow; each carries a FocusType plus the
     * AvailableStockQty, BookingQty and SpecialRate values the keypad edits.
     */
    public ArrayList stockList = new ArrayList();
    public ListView stockListView;
    public LinearLayout inputPanel;
    public EmployeeListAdapter stockAdapter;
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * The row under the keypad; appendKeypadDigit writes digits into it and stores it back at
     * focusedRow, and hideKeypad swaps in a fresh empty map.
     */
    public HashMap<String, Object> currentRow = new HashMap<>();
    // 9999999 means that no row has the keypad focus
    public int focusedRow = 9999999;
    /**
     * Check-in data cache: while it is non-empty, loadDealerCheckInOut goes straight to the stock
     * request, and loadProductStock reads DealerStateID from it.
     */
    public HashMap<String, Object> dealerStateIds = new HashMap<>();

    public int dealerId = 0;
    public String dealerName = "";

    public ArrayList filteredProducts = new ArrayList();
    /**
     * Must hold an Integer under ProductTypeID before loadProductStock runs, or unboxing the
     * missing value throws.
     */
    public HashMap<String, Object> productTypeIds = new HashMap<>();
    public int pendingCount = 0;

    public boolean stockEnabled = true;
    public String searchText = "";
    /**
     * Guard for refreshData: set when a background reload starts; a call made meanwhile only sets
     * reloadPending.
     */
    public boolean loading = false;
    public boolean reloadPending = false;


    public LinearLayout filterLayout;
    public TextView dealerNameText;

    public TextView productNameText, availableQtyText, bookingQtyText, specialRateText, packingText, categoryText,
            stateText, depotText, rowClearButton, bookingEditText, stockQtyText, specialRateText2, saveButtonText;
    public TextView detailsTab;
    public TextView stockTab;
    public TextView shareStockText;
    public CardView keypadCard;
    public LinearLayout keypadPanel;
    public EditText searchEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_stock);
        ActivityTracker.register(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.menu_stock));

        // ID falls back to 0 when absent, which sends the flow to the dealer picker below; NAME
        // may be null, so it is passed through safeString before display.
        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }

        searchEditText = findViewById(R.id.etSearch);

        ImageView searchIcon = findViewById(R.id.ivSearch);
        dealerNameText = findViewById(R.id.tvDealer);
        dealerNameView = dealerNameText;

        filterLayout = findViewById(R.id.llSate);
        stockRecyclerView = findViewById(R.id.rvStock);
        stockListView = findViewById(R.id.listView);
        CardView saveCard = findViewById(R.id.btnReport);
        detailsTab = findViewById(R.id.tvTabDetail);
        stockTab = findViewById(R.id.tvTabStock);

        shareStockText = findViewById(R.id.tvShareStock);

        keypadPanel = findViewById(R.id.llFilterSection);

        keypadCard = findViewById(R.id.cControls);

        progressDialog = new RippleDialog(this);

        inputPanel = findViewById(R.id.llLineItem);
        productNameText = findViewById(R.id.tvItemname);
        availableQtyText = findViewById(R.id.tvQty);
        bookingQtyText = findViewById(R.id.tvRate);
        specialRateText = findViewById(R.id.tvSkCurrent);
        packingText = findViewById(R.id.tvSkRate);
        categoryText = findViewById(R.id.tvSkValue);
        stateText = findViewById(R.id.tvPrState);
        depotText = findViewById(R.id.tvPrDepot);
        rowClearButton = findViewById(R.id.tvPrEdit);
        saveButtonText = findViewById(R.id.tvItemDelete);
        bookingEditText = findViewById(R.id.tvSkQty);
        stockQtyText = findViewById(R.id.tvRateEdit);
        specialRateText2 = findViewById(R.id.tvAvailableEdit);

        inputPanel.setVisibility(View.GONE);

        // Each listener gets the activity plus a numeric code, and DealerStockClickListener
        // selects the action from that code, so a code must stay paired with its view.
        saveButtonText.setOnClickListener(new DealerStockClickListener(this, 9));
        productNameText.setOnClickListener(new DealerStockClickListener(this, 10));
        availableQtyText.setOnClickListener(new DealerStockClickListener(this, 11));
        bookingQtyText.setOnClickListener(new DealerStockClickListener(this, 12));
        specialRateText.setOnClickListener(new DealerStockClickListener(this, 13));
        packingText.setOnClickListener(new DealerStockClickListener(this, 14));
        categoryText.setOnClickListener(new DealerStockClickListener(this, 15));
        stateText.setOnClickListener(new DealerStockClickListener(this, 16));
        depotText.setOnClickListener(new DealerStockClickListener(this, 17));
        rowClearButton.setOnClickListener(new DealerStockClickListener(this, 0));

        bookingEditText.setOnClickListener(new DealerStockClickListener(this, 1));
        stockQtyText.setOnClickListener(new DealerStockClickListener(this, 2));
        specialRateText2.setOnClickListener(new DealerStockClickListener(this, 3));

        shareStockText.setText("Share Stock");

        detailsTab.setOnClickListener(new DealerStockClickListener(this, 4));
        stockTab.setOnClickListener(new DealerStockClickListener(this, 5));

        filterLayout.setOnClickListener(new DealerStockClickListener(this, 6));

        keypadCard.setOnClickListener(new DealerStockClickListener(this, 7));
        keypadPanel.setOnClickListener(new DealerStockClickListener(this, 8));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 21));

        // Checked first so that a dialog already on screen is not shown a second time.
        if (!progressDialog.isShowing()) {
            progressDialog.showRipple();
        }

        // Product types load on the application context, and the result is routed back through
        // CallbackRouter with code 0.
        new ApiClient(6, this.getApplicationContext(), new CallbackRouter(this, 0)).loadProductTypes();

        // Zero or negative ids mean no dealer was passed; the picker's DealerStockHandler receives
        // the chosen dealer.
        if (dealerId <= 0) {
            EmployeeSelectDialog dialog = new EmployeeSelectDialog(this, false, false, new ArrayList(), new HashMap<String, ArrayList>(), new DealerStockHandler(this));
            dialog.show();
        } else {
            dealerNameText.setText(StringUtils.safeString(dealerName));
        }

        // Runs in both branches, so the full load starts even while the picker is still open.
        new ApiClient(6, this, new DealerStockCallback(this))
                .loadAll();

    }

    public final void loadDealerCheckInOut() {
        // The progress ripple is shown before either branch, so the cached path also displays it.
        progressDialog.showRipple();

        if (!dealerStateIds.isEmpty()) {
            this.loadProductStock();
            return;
        }

        HashMap<String, Object> mapHeader = RequestParams.singleEntryMap("AuthKey", "");

        mapHeader.put("DealerID", dealerId);
        // The stored EmployeeID preference must be an Integer; unboxing a missing value throws
        // before any request is sent.
        mapHeader.put("EMPLOYEEID", (int) (Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID"));

        Log.e("DealerDetailsHeader", "=" + mapHeader.toString());
        // Sent as a GET; DealerStockCallback handles the reply.
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", mapHeader, new DealerStockCallback(this)).sendGet();
    }

    public final void loadProductStock() {
        // prepareParams receives the progress dialog along with building the filter map.
        HashMap<String, Object> filterObject = RequestParams.prepareParams(progressDialog);
        // Product, packing and depot filters stay at 0, so only category, state and dealer narrow
        // the query.
        filterObject.put("PRODUCTID", 0);
        filterObject.put("PACKINGID", 0);
        filterObject.put("CATEGORYID", (int) (Integer) productTypeIds.get("ProductTypeID"));
        filterObject.put("FSTATEID", (int) (Integer) dealerStateIds.get("DealerStateID"));
        filterObject.put("FDEPOTID", 0);
        filterObject.put("FDEALERID", dealerId);

        String params = AppUtils.buildSelectBody("GETPRODUCTSTOCK", filterObject);
        // The same body string goes into the header under BodyParameter and is also passed to
        // ApiRequest as the request body.
        HashMap mapHeader = FormUtils.createSingletonMap("=", params, "BodyParameter", "AuthKey", "");

        Log.e("mapHeader", "=" + mapHeader.toString());
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, params, new DealerStockHandler(this)).send();
    }


    public final void hideKeypad(boolean dismiss) {
        // Guarded because 9999999 is not a list index, and get or set on it would throw.
        if (focusedRow != 9999999) {
            HashMap tempRow = (HashMap) this.stockList.get(focusedRow);
            // FocusType 0 clears the highlight on the row that had the keypad, so the adapter
            // stops drawing it as active.
            tempRow.put("FocusType", 0);
            stockList.set(focusedRow, tempRow);
        }

        focusedRow = 9999999;
        // A fresh map rather than a cleared one, because the old map is still stored as a row in
        // stockList.
        this.currentRow = new HashMap<>();
        if (stockAdapter != null) {
            stockAdapter.notifyDataSetChanged();
        }

        // The soft keyboard is hidden only when some view holds focus, since its window token is
        // needed.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        inputPanel.setVisibility(View.GONE);

        if (dismiss) {
            // Failures while clearing focus are ignored so the focus move below still happens.
            try {
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            } catch (Exception e) {
            }
            // Moving focus to the keypad card leaves no edit field focused once the keypad is
            // dismissed.
            keypadCard.requestFocus();
        }
    }

    public final void appendKeypadDigit(String str) {
        // FocusType 1, 2 or 3 picks the field to edit; any other value reads as 0 and nothing is
        // written back.
        int focusType = StringUtils.toInt(currentRow.get("FocusType"));
        float focusValue;
        if (focusType == 1) {
            focusValue = FormUtils.getFloatValue("AvailableStockQty", currentRow);
        } else if (focusType == 2) {
            focusValue = FormUtils.getFloatValue("BookingQty", currentRow);
        } else if (focusType == 3) {
            focusValue = FormUtils.getFloatValue("SpecialRate", currentRow);
        } else {
            focusValue = 0.0f;
        }
        // The current value is rendered with quantityFormat, and the new key press is appended to
        // that text.
        String formattedValue = StringUtils.quantityFormat.format(focusValue);

        // at most two decimals, one decimal point and no leading zeros
        boolean skipInput = formattedValue.contains(".")
                ? (str.equals(".") || formattedValue.substring(formattedValue.lastIndexOf(".") + 1, formattedValue.length()).length() >= 2)
                : ((str.equals("0") && formattedValue.equals("0")) || (str.equals(".") && formattedValue.length() == 0));

        // Example: if the text is "12.5", pressing "7" gives "12.57"; pressing "3" after that is
        // dropped because two decimals are already there, and a second "." is dropped as well.
        if (!skipInput) {
            String newValue = formattedValue.concat(str);

            // Values that reach 999999999 are ignored, so the field keeps its previous text.
            if (StringUtils.toFloat(newValue) < 999999999.0f) {
                if (focusType == 1) {
                    // The value is stored as text, not as a float; FormUtils.getFloatValue turns
                    // it back into a number on the next key press.
                    currentRow.put("AvailableStockQty", newValue);
                } else if (focusType == 2) {
                    currentRow.put("BookingQty", newValue);
                } else if (focusType == 3) {
                    currentRow.put("SpecialRate", newValue);
                }
                // Needs focusedRow to be a real index; with the 9999999 sentinel this set would
                // throw.
                stockList.set(focusedRow, currentRow);

                if (stockAdapter != null) {
                    stockAdapter.notifyDataSetChanged();
                }
            }
        }

        // Task 15 runs with the current row on every key press, whether or not the digit was
        // accepted.
        new BackgroundTask(15, Dealer_Stock_Activity.this, this.currentRow).execute();
    }

    public final void refreshData() {
        // The loading flag is not reset here, so after this method starts task 14 a later call
        // only marks reloadPending.
        if (!loading) {
            loading = true;
            reloadPending = false;
            new BackgroundTask(this, 14).execute();
        } else {
            reloadPending = true;
        }
    }

    /**
     * Loads the stock list (a dealer picked, a failed request, a saved entry): through the dealer's
     * check-in data, whose state the stock request sends, when it is not there yet.
     */
    public final void loadStock() {
        loadDealerCheckInOut();
    }

    /** Shows the stock list again. */
    public final void showStock() {
        refreshData();
    }
}
