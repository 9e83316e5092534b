/*
 * Lists order returns for one dealer, given by the ID intent extra, or for all dealers when that
 * ID is zero or less. The list can be narrowed by a date range and by an employee chosen in the
 * hierarchy filter. onCreate reads the intent, binds views and listeners, and starts a
 * PaymentModeState task plus, when IsHirarchi is on, a filter request. onStart calls
 * loadOrderReturnList, which posts the filters to GetMyOrderReturnList and hands the reply to
 * MultiCallback. fromDate, toDate and filterMap feed both that request and updateDateFilterLabel,
 * so loadList reloads and relabels together.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.data.ActivityTracker;
import app.listener.ExpandToggleListener;
import app.listener.FormUtils;
import app.listener2.CountryTaxLoader;
import app.net.ApiRequest;
import app.ui2.ActivityTextWatcher;
import app.ui2.CallbackHandler;
import app.ui2.EventDispatcher;
import app.ui2.MultiCallback;
import app.ui2.OrderReturnClickListener;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import base.BaseActivity;

import app.api.ApiClient;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Order_Return_Activity extends BaseActivity {
    public boolean filterVisible;

    public LinearLayout dateRangeLayout;
    public TextView dateRangeView;
    public FloatingActionButton addReturnButton;
    public ListView returnListView;
    /**
     * Both dates must be non-null for the date part of the filter label. loadOrderReturnList
     * passes each one through AppUtils.formatRequestDate whether it is set or not.
     */
    public Date fromDate = null;
    public Date toDate = null;
    public RippleDialog returnPresenter;
    public TextView dealerNameView;
    public EditText searchEdit;
    public ImageView backButton, filterButton;
    public ArrayList headerList = new ArrayList();

    public ArrayList detailList = new ArrayList();
    public ArrayList itemList = new ArrayList();

    public HashMap itemMap = new HashMap();
    /**
     * Zero or negative means all dealers: the header then shows the all_dealer string, and the
     * value is still sent as DealerID.
     */
    public int dealerId = 0;
    public String dealerName = "";
    public ArrayList filteredReturns = new ArrayList();
    /**
     * Employee filter. When it is non-empty it must hold an Integer EmployeeID for the request
     * header and an EmployeeName for the label.
     */
    public HashMap filterMap = new HashMap();

    public boolean hasPendingRequest = false;
    public boolean isLoading = false;
    /**
     * These flags are used only by fetchDealers. loadOrderReturnList has no such guard, so
     * repeated calls send repeated requests.
     */
    public boolean reloadRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return);
        ActivityTracker.register(this);

        TextView titleLabel = findViewById(R.id.title_top_label);
        titleLabel.setText(getResources().getString(R.string.order_return));

        if (getIntent() != null) {
            this.dealerId = getIntent().getIntExtra("ID", 0);
            // getStringExtra returns null when NAME is absent; emptyIfNull turns that into text
            // before it is displayed.
            this.dealerName = getIntent().getStringExtra("NAME");
        } else {
            this.dealerId = 0;
            this.dealerName = "";
        }

        searchEdit = findViewById(R.id.party_name_edit);
        backButton = findViewById(R.id.back_btn);
        filterButton = findViewById(R.id.filter_btn);
        returnListView = findViewById(R.id.list_view);
        dealerNameView = findViewById(R.id.dealer_name_top);
        dateRangeLayout = findViewById(R.id.date_range_linear_layout);
        dateRangeView = findViewById(R.id.date_range_text);
        addReturnButton = findViewById(R.id.add_party_btn);

        dealerNameView.setText(StringUtils.emptyIfNull(this.dealerName));
        returnPresenter = new RippleDialog(this);

        dateRangeLayout.setOnClickListener(new OrderReturnClickListener(this, 0));

        filterButton.setOnClickListener(new OrderReturnClickListener(this, 1));

        searchEdit.addTextChangedListener(new ActivityTextWatcher(this, 5));

        backButton.setOnClickListener(new OrderReturnClickListener(this, 2));

        addReturnButton.setOnClickListener(new OrderReturnClickListener(this, 3));

        ApiClient masterApi = new ApiClient(6, getApplicationContext(), new EventDispatcher(this, 22));
        PaymentModeState masterLoader = new PaymentModeState(masterApi, 9);
        masterLoader.execute();

        // The name set above is replaced by the all_dealer string when no positive dealer ID was
        // passed.
        if (this.dealerId <= 0) {
            this.dealerNameView.setText(getResources().getString(R.string.all_dealer));
        } else {
            this.dealerNameView.setText(StringUtils.emptyIfNull(this.dealerName));
        }
        // Building the label once here leaves the view hidden when no dates or employee filter are
        // set.
        updateDateFilterLabel();

        final ImageView filter = findViewById(R.id.faculty_gallery_filter_linear_layout_image_view);

        final LinearLayout filterLayout = findViewById(R.id.faculty_gallery_filter_linear_layout);
        final LinearLayout filterMainLayout = findViewById(R.id.faculty_gallery_filter_linear_layout_linear_layout);

        String isHirarchi = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        // Same rule as on the party screen: "1" or any casing of "true", lower-cased with
        // Locale.ROOT so the device language cannot change the result.
        boolean isHirarchiBoolean = (isHirarchi.equals("1") || isHirarchi.toLowerCase(Locale.ROOT).equals("true")) ? true : false;
        if (isHirarchiBoolean) {
            filterLayout.setVisibility(View.GONE);
            filterMainLayout.setVisibility(View.VISIBLE);
            filter.setOnClickListener(new ExpandToggleListener(this, filterLayout, filter, 16));
            filterLayout.setOnClickListener(new OrderReturnClickListener(this, 4));
            ApiClient api = new ApiClient(6, getApplicationContext(), new CallbackHandler(this, 12));
            api.request();
        } else {
            filterLayout.setVisibility(View.GONE);
            filterMainLayout.setVisibility(View.GONE);
        }
    }

    public final void updateDateFilterLabel() {
        String label = "";
        // A date range appears only when both ends are set; a single date adds no text.
        if (fromDate != null && toDate != null) {
            label = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }

        // The employee name follows the dates after the "  |  " separator passed to
        // FormUtils.newStringBuilder, or stands alone when there are no dates. For example, a full
        // date range plus an employee filter gives the range, then the separator, then
        // EmployeeName.
        if (filterMap.size() > 0) {
            if (!label.equals("")) {
                label = RequestParams.appendMapValue("EmployeeName", FormUtils.newStringBuilder(label, "  |  "), filterMap);
            } else {
                label = StringUtils.asString((filterMap.get("EmployeeName")));
            }
        }

        // An empty label hides the view instead of showing a blank line.
        if (!label.equals("")) {
            dateRangeView.setVisibility(View.VISIBLE);
            dateRangeView.setText(label);
        } else {
            dateRangeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        loadOrderReturnList();
    }


    public final void loadOrderReturnList() {
        // The header carries the signed-in employee and, under EmployeeIDToGetMyDealers, the
        // filtered employee, or 0 when no employee filter is set. Both casts need Integer values.
        HashMap headerParams = RequestParams.createHeaderWithRipple(returnPresenter, "AuthKey", "");
        headerParams.put("EMPLOYEEID", ((Integer) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID")).intValue());

        if (filterMap.size() > 0) {
            headerParams.put("EmployeeIDToGetMyDealers", ((Integer) filterMap.get("EmployeeID")).intValue());
        } else {
            headerParams.put("EmployeeIDToGetMyDealers", 0);
        }

        // Unlike the party screens, the body is plain JSON from AppUtils.toJson rather than a
        // stored-procedure select body. Status and Search are fixed values.
        HashMap orderParams = new HashMap();
        orderParams.put("DealerID", dealerId);
        orderParams.put("EmployeeID", ((Integer) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID")).intValue());
        orderParams.put("Status", 0);
        orderParams.put("FromDate", AppUtils.formatRequestDate(fromDate));
        orderParams.put("ToDate", AppUtils.formatRequestDate(toDate));
        orderParams.put("Search", "");

        String jsonBody = AppUtils.toJson(orderParams);
        Log.e("OrderReturnHead", "=" + headerParams.keySet().toString());
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetMyOrderReturnList", headerParams, jsonBody, new MultiCallback(this, 14));
        request.send();
    }

    public final void fetchDealers() {
        // A call during a load sets reloadRequested and returns; a call that starts a load clears
        // reloadRequested first. fetchDealers never clears isLoading, so the next load can start
        // only after other code resets it.
        if (this.isLoading) {
            this.reloadRequested = true;
            return;
        }
        this.isLoading = true;
        this.reloadRequested = false;
        CountryTaxLoader taskRunner = new CountryTaxLoader(this, 14);
        taskRunner.execute();
    }

    public final void loadList() {
        loadOrderReturnList();
        // The label is refreshed after the request is sent, and both read the same fromDate,
        // toDate and filterMap.
        updateDateFilterLabel();
    }
}
