/*
 * Lists the payments of one dealer, whose ID and name arrive as intent extras, with date and
 * employee filters and a summary line. onCreate binds the views, attaches click listeners, starts
 * two PaymentModeState loads, reads the payment right and, in hierarchy mode, loads the employee
 * hierarchy. onStart calls loadPayments, which sends the selected employee in the request
 * parameters and the dealer and date range as a JSON body, and hands the response to
 * PaymentCallbacks. The fromDate, toDate and selectedEmployee fields feed both that request and
 * updateFilterSummary. loadDealers uses isFetching and fetchQueued so that only one
 * CountryTaxLoader is started at a time.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.listener.SearchTextWatcher;
import app.listener.MapUtils;
import app.listener.ExpandToggleListener;

import app.dialog.MessageDialog;

import app.data.ActivityTracker;

import app.listener2.CountryTaxLoader;

import app.ui2.RecordListAdapter;
import app.ui2.DispatchListener;
import app.ui2.ActionDispatcher;
import app.ui2.ActionHandler;
import app.ui2.DealerPaymentClickListener;
import app.ui2.PaymentCallbacks;
import app.ui2.ActivityCallback2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import app.api.ApiClient;

import base.BaseActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DealerPayment_Activity extends BaseActivity {
    public int nearestOffset;
    public String reportUrl = "";
    public boolean filterVisible;
    public TextView status;

    public Date fromDate = null;
    public Date toDate = null;

    public ListView paymentList;
    public ImageView backButton, searchButton;
    public EditText searchBox;
    public LinearLayout employeeFilterLayout, dateFilterLayout, statusFilterLayout, exportLayout;
    public TextView totalText, amountText, pendingText;
    public RippleDialog requestHelper;
    public FloatingActionButton addPaymentButton;
    public RecordListAdapter paymentAdapter;
    public RelativeLayout offlineLayout;
    /**
     * Unlike these lists, dealerList is final: its reference never changes, so it can only be
     * filled or cleared in place.
     */
    public ArrayList payments = new ArrayList();
    public ArrayList<HashMap<String, Object>> filteredPayments = new ArrayList<>();
    public ArrayList pendingPayments = new ArrayList();
    public final ArrayList dealerList = new ArrayList();
    public HashMap paymentFilter = new HashMap();
    public float totalAmount = 0.0F;
    public float paidAmount = 0.0F;
    public float balanceAmount = 0.0F;
    public int selectedRow = 0;
    public int selectedPosition = 0;
    public String searchQuery = "";
    /**
     * Filled from the "ID" intent extra and 0 when that extra is absent; dealerName is null in
     * that case, since getStringExtra returns null for a missing key.
     */
    public int dealerId = 0;
    public String dealerName = "";
    public ArrayList cachedPayments = new ArrayList();
    /**
     * Empty means no employee filter; otherwise its EmployeeID goes into the request and its
     * EmployeeName into the summary.
     */
    public HashMap selectedEmployee = new HashMap();

    public TextView employeeNameText;

    public boolean hasPaymentRights = false;
    public String rightValue = "";

    public String lastSearchText = "";
    /**
     * Set while a CountryTaxLoader runs; neither this nor fetchQueued is cleared in this class.
     */
    public boolean isFetching = false;
    public boolean fetchQueued = false;
    public TextView headerText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_payment);

        ActivityTracker.register(this);

        ((TextView) findViewById(R.id.titleName)).setText(getResources().getString(R.string.sDealers_Payment));

        requestHelper = new RippleDialog(this);

        // Both extras are read only when an intent exists; otherwise the field defaults stay.
        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }

        searchBox = (EditText) findViewById(R.id.editsearch);
        searchButton = (ImageView) findViewById(R.id.search_dealer);
        backButton = (ImageView) findViewById(R.id.back);
        paymentList = (ListView) findViewById(R.id.listViewOrder);
        employeeFilterLayout = (LinearLayout) findViewById(R.id.dateFilterLayout);
        dateFilterLayout = (LinearLayout) findViewById(R.id.paymentDateLayout);
        statusFilterLayout = (LinearLayout) findViewById(R.id.paymentStatusLayout);

        headerText = (TextView) findViewById(R.id.headerText);
        totalText = (TextView) findViewById(R.id.paymentTotalText);
        amountText = (TextView) findViewById(R.id.amountText);
        exportLayout = (LinearLayout) findViewById(R.id.exportLayout);
        pendingText = (TextView) findViewById(R.id.pendingText);
        // status and pendingText refer to the same TextView.
        status = pendingText;
        // Despite its name, this view shows the filter summary written by updateFilterSummary.
        employeeNameText = (TextView) findViewById(R.id.txtFilterDetail);

        addPaymentButton = (FloatingActionButton) findViewById(R.id.fabAdd);
        offlineLayout = (RelativeLayout) findViewById(R.id.offlineLayout);

        if (AppUtils.isOfflineMode(getApplicationContext())) {
            offlineLayout.setVisibility(View.GONE);
        }

        addPaymentButton.setOnClickListener(new DealerPaymentClickListener(this, 1));
        backButton.setOnClickListener(new DealerPaymentClickListener(this, 2));
        searchBox.addTextChangedListener(new SearchTextWatcher(this, 20));
        searchButton.setOnClickListener(new DealerPaymentClickListener(this, 3));
        employeeFilterLayout.setOnClickListener(new DealerPaymentClickListener(this, 4));
        dateFilterLayout.setOnClickListener(new DealerPaymentClickListener(this, 5));
        statusFilterLayout.setOnClickListener(new DealerPaymentClickListener(this, 6));
        exportLayout.setOnClickListener(new DealerPaymentClickListener(this, 7));

        // Two separate PaymentModeState loads start here, each with its own client, listener and
        // code.
        ApiClient master = new ApiClient(6, getApplicationContext(), new PaymentCallbacks(this));
        new PaymentModeState(master, 7).execute();

        ApiClient dealers = new ApiClient(6, this, new DispatchListener(this, 24));
        new PaymentModeState(dealers, 16).execute();

        // No dates or employee are set yet, so this first call hides the summary line.
        updateFilterSummary();

        rightValue = AppUtils.getPreferenceString(getApplicationContext(), "IsDealerPaymentRights");
        Log.e("PaymentRights", "=" + rightValue);
        // Normalizes the right to "1" when the preference says "true" in any case; other values
        // stay as read, so "1" stays "1" and "false" stays "false".
        if (rightValue.toLowerCase(Locale.ROOT).equals("true")) {
            rightValue = "1";
        }

        ImageView filterExpandBtn = (ImageView) findViewById(R.id.FilterExpandBtn);
        LinearLayout filterExpandPanel = (LinearLayout) findViewById(R.id.expandable_toolbar);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.llRefresh);

        String hierarchyVal = AppUtils.getPreferenceString(getApplicationContext(), "IsHirarchi");

        // Same hierarchy test as the order screen: "1" or any-case "true" shows the search row and
        // loads the hierarchy; otherwise both the panel and the search row stay hidden.
        if (hierarchyVal.equals("1") || hierarchyVal.toLowerCase(Locale.ROOT).equals("true")) {
            filterExpandPanel.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            filterExpandBtn.setOnClickListener(
                    new ExpandToggleListener(this, filterExpandPanel, filterExpandBtn, 8));
            filterExpandPanel.setOnClickListener(new DealerPaymentClickListener(this, 0));

            ApiClient hierarchy = new ApiClient(6, getApplicationContext(), new ActionDispatcher(this, 17));
            hierarchy.loadHierarchy();
        } else {
            filterExpandPanel.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
        }

        // This load's result goes to an ActivityCallback2 built with this activity.
        ApiClient payment = new ApiClient(6, this, new ActivityCallback2(this, 27));
        payment.load();
    }

    public final void loadPayments() {
        HashMap params = RequestParams.createWithDialog(requestHelper, "AuthKey", "");
        // The unboxing cast needs the stored EmployeeID to be a non-null Integer, or the request
        // is never built.
        params.put("EMPLOYEEID", (int) (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));

        if (selectedEmployee.size() > 0) {
            // The selected employee's EmployeeID must likewise be a non-null Integer.
            params.put("EmployeeIDToGetMyDealers", (int) (Integer) selectedEmployee.get("EmployeeID"));
        } else {
            params.put("EmployeeIDToGetMyDealers", 0);
        }

        // PaymentID and Status are always sent as 0; only the dealer and the date range vary.
        HashMap payload = new HashMap();
        payload.put("PaymentID", 0);
        payload.put("DealerID", dealerId);
        payload.put("Status", 0);
        payload.put("FromDate", AppUtils.formatApiDate(fromDate));
        payload.put("ToDate", AppUtils.formatApiDate(toDate));

        // The filters go in this JSON body, separate from params, and are sent through
        // sendWithBody.
        String body = AppUtils.toJson(payload);

        Log.e("PaymentHEad", "=" + params.toString());

        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/GetMyPartyPayments",
                params,
                body,
                new PaymentCallbacks(this)
        ).sendWithBody();
    }
    /**
     * Starts at most one CountryTaxLoader; a call while one runs only records fetchQueued.
     */
    public final void loadDealers() {
        if (isFetching == false) {
            isFetching = true;
            fetchQueued = false;

            CountryTaxLoader loader = new CountryTaxLoader(this, 8);
            loader.execute();
        } else {
            fetchQueued = true;
        }
    }

    /**
     * Same rules as the order screen: "from To to  |  name" with both filters, just the name with
     * only an employee, hidden with neither, and a single date ignored.
     */
    public final void updateFilterSummary() {
        String summary = "";

        if (fromDate != null && toDate != null) {
            summary = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }

        if (selectedEmployee.size() > 0) {
            if (summary.equals("") == false) {
                summary = RequestParams.appendValue("EmployeeName",
                        MapUtils.newStringBuilder(summary, "  |  "), selectedEmployee);
            } else {
                summary = StringUtils.asString(selectedEmployee.get("EmployeeName"));
            }
        }

        if (summary.equals("") == false) {
            employeeNameText.setVisibility(View.VISIBLE);
            employeeNameText.setText(summary);
        } else {
            employeeNameText.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 asks to mark the payment cleared and type 3 returned. Any other type shows an empty title and
     * message. Type, position and date are handed unchanged to ActionHandler.
     */
    public final void showConfirmationDialog(int type, int position, Date date) {
        String title = "";
        String message = "";

        if (type == 2) {
            title = getResources().getString(R.string.sDeletePayment);
            message = getResources().getString(R.string.sConfirmDeletePayment);
        } else if (type == 3) {
            title = getResources().getString(R.string.sPublishPayment);
            message = getResources().getString(R.string.sConfirmPublishPayment);
        }

        MessageDialog dialog = new MessageDialog(
                this,
                title,
                message,
                R.string.sOk,
                new ActionHandler(this, type, position, date, 1)
        );

        dialog.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start reloads the payments, so returning to the screen shows current data.
        loadPayments();
    }

    /** Reloads the payments after a status change. */
    public final void loadData() {
        loadPayments();
    }

    /**
     * Refreshes the summary line before reloading, so it matches the filters that are sent.
     */
    public final void loadList() {
        updateFilterSummary();
        loadPayments();
    }
}
