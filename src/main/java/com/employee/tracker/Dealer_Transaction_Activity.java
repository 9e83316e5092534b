/*
 * Lists a dealer's pending orders, optionally limited to a date range. onCreate takes the dealer
 * id and name, an optional STARTDATE and ENDDATE pair and an optional VoucherNo from the intent,
 * then shows the range label. With a dealer it loads the orders at once; without one it opens a
 * picker whose CallbackRouter2 receives the chosen dealer. reloadOrders runs background task 16
 * and, while a load is still running, only marks reloadPending.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.location.BackgroundTask;

import app.listener.SearchTextWatcher;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.ui2.DialogClickListener;
import app.ui2.CallbackRouter2;
import app.ui2.ActionDispatcher;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Dealer_Transaction_Activity extends BaseActivity {

    public RippleDialog progressDialog;
    public ImageView filterButton;
    public ListView ordersListView;
    public LinearLayout dateRangeLayout;
    public TextView dateRangeText;
    /**
     * A null start or end date hides the range label and is passed to formatServerDate as it is.
     */
    public Date startDate = null;
    public Date endDate = null;
    /**
     * The loaded orders; filteredOrders holds the subset the search box leaves visible.
     */
    public ArrayList orders = new ArrayList();
    public ArrayList filteredOrders = new ArrayList();
    public boolean loading = false;
    public boolean reloadPending = false;
    public int dealerId = 0;

    public String dealerName = "";
    /**
     * Stays empty unless the intent carries VoucherNo.
     */
    public String voucherNo = "";
    public TextView dealerNameText;
    public EditText searchEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_transaction);
        ActivityTracker.register(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.menu_transactions));

        searchEditText = findViewById(R.id.etSearch);
        filterButton = findViewById(R.id.ivFilter);
        ordersListView = findViewById(R.id.listView);
        dealerNameText = (TextView) findViewById(R.id.tvDealer);

        dateRangeLayout = findViewById(R.id.llSate);
        dateRangeText = findViewById(R.id.tvDateFilter);

        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");

            // Dates are read only when both extras exist, and only the start string is tested for
            // emptiness; the end string is parsed as given.
            if (getIntent().hasExtra("STARTDATE") && getIntent().hasExtra("ENDDATE")) {
                String sStartDate = StringUtils.safeString(getIntent().getStringExtra("STARTDATE"));
                String sEndDate = StringUtils.safeString(getIntent().getStringExtra("ENDDATE"));

                if (!sStartDate.isEmpty()) {
                    startDate = AppUtils.parseDate(sStartDate);
                    endDate = AppUtils.parseDate(sEndDate);
                }
            }

            if (getIntent().hasExtra("VoucherNo")) {
                voucherNo = getIntent().getStringExtra("VoucherNo");
            }
        }

        Log.e("iMainDealerID", "=" + dealerId);
        Log.e("sMainDealerName", "=" + dealerName);

        progressDialog = new RippleDialog(this);

        // Codes 0 and 1 tell DialogClickListener which action each view triggers.
        dateRangeLayout.setOnClickListener(new DialogClickListener(this, 0));
        filterButton.setOnClickListener(new DialogClickListener(this, 1));
        // Search text changes reach SearchTextWatcher with code 22.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 22));

        // Called before any load so the label reflects the dates taken from the intent.
        this.updateDateRangeLabel();

        // Zero or negative id means no dealer was given, so nothing loads until the picker returns
        // one.
        if (dealerId <= 0) {
            EmployeeSelectDialog dialog = new EmployeeSelectDialog(Dealer_Transaction_Activity.this, false, false, new ArrayList(), new HashMap<String, ArrayList>(), new CallbackRouter2(Dealer_Transaction_Activity.this, 0));
            dialog.show();
        } else {
            dealerNameText.setText(StringUtils.safeString(dealerName));
            loadPendingOrders();
        }
    }

    public final void reloadOrders() {
        // Later calls made during a load only set reloadPending; loading is not reset in this
        // method.
        if (!loading) {
            loading = true;
            reloadPending = false;
            new BackgroundTask(Dealer_Transaction_Activity.this, 16).execute();
        } else {
            reloadPending = true;
        }
    }

    public final void updateDateRangeLabel() {
        // Example: with both dates set the label reads "<start> To <end>" using
        // AppUtils.formatDate; if either date is null the text is empty and the view is hidden.
        String formattedRange = ((startDate == null) || (endDate == null))
                ? ""
                : AppUtils.formatDate(startDate) + " To " + AppUtils.formatDate(endDate);

        if (!formattedRange.equals("")) {
            dateRangeText.setVisibility(View.VISIBLE);
            dateRangeText.setText(formattedRange);
        } else {
            dateRangeText.setVisibility(View.GONE);
        }
    }

    public final void loadPendingOrders() {
        // prepareHeader receives the progress dialog and seeds the header with AuthKey.
        HashMap<String, Object> mapHeader = RequestParams.prepareHeader(progressDialog, "AuthKey", "");
        mapHeader.put("DealerID", dealerId);
        mapHeader.put("FromDate", AppUtils.formatServerDate(startDate));
        mapHeader.put("ToDate", AppUtils.formatServerDate(endDate));

        // A GET to the pending-orders endpoint; ActionDispatcher with code 23 handles the reply.
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/MyTallyPendingOrders/true", mapHeader, new ActionDispatcher(Dealer_Transaction_Activity.this, 23)).sendGet();
    }
}
