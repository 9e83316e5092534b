/*
 * Lists an employee's sample orders, filtered by an optional date range and an optional chosen
 * employee. onCreate binds the views and hands clicks, text changes and list taps to helper
 * listeners chosen by numeric codes. It runs PaymentModeState over an ApiClient, fetches the
 * hierarchy when that feature is on, and issues a first fetchData. loadSamples builds the paged
 * GETSAMPLEORDER_LIST_WITH_PAGING request from the shared filter fields (fromDate, toDate,
 * employeeFilter, isDownline), and SampleListCallback receives the reply. updateFilterLabel shows
 * those same fields as a summary line, and onStart reloads the list whenever the screen comes back
 * to the front.
 */
package com.employee.m20;

import app.data.PaymentModeState;

import app.request.RequestParams;

import app.listener.ExpandToggleListener;
import app.listener.FormUtils;
import app.ui2.ListItemClickListener;
import app.listener.MultiListAdapter;
import app.listener.SearchTextWatcher;

import app.listener2.CountryTaxLoader;
import app.listener2.VehicleCallbacks;
import app.listener2.SampleListCallback;
import app.listener2.ClickHandler;
import app.listener2.OrderCallbackHandler;

import app.data.ActivityTracker;

import app.net.ApiRequest;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class M20_Sample_List_Activity extends BaseActivity {
    public ArrayList selectedSamples = new ArrayList();
    public ArrayList<HashMap<String, Object>> statusItems = new ArrayList<>();
    public ArrayList filterItems = new ArrayList();
    /**
     * Once onCreate runs, preferences, pagingHelper and progressDialog all point at the same
     * RippleDialog; only progressDialog is created directly.
     */
    public RippleDialog preferences;
    public RippleDialog pagingHelper;
    public TextView searchInput;
    public FloatingActionButton addButton;
    public TextView filterInfoText;
    public EditText searchEditText;
    public ImageView startDateButton;
    public ImageView endDateButton;
    public ListView sampleListView;
    public RippleDialog progressDialog;
    public MultiListAdapter listAdapter = null;
    public Date fromDate = null;
    public Date toDate = null;
    public ArrayList sampleList = new ArrayList<>();
    /**
     * sampleItems is the same list object as sampleList, not a copy, so a change made through
     * either name shows in both.
     */
    public ArrayList sampleItems = sampleList;
    public ArrayList filteredList = new ArrayList<>();
    public ArrayList employeeList = new ArrayList<>();
    public HashMap filterValues = new HashMap<>();
    public String searchText = "";
    public String selectedText = "";
    public ArrayList hierarchyList = new ArrayList<>();
    /**
     * Empty means no employee filter; when filled it must carry an Integer EmployeeID, and it
     * should carry the EmployeeName that the label shows.
     */
    public HashMap employeeFilter = new HashMap<>();
    /**
     * Sent as ISDOWNLINE only while employeeFilter is empty; a chosen employee forces false.
     */
    public boolean isDownline = false;
    public boolean hasHierarchy = false;
    public boolean hasSampleRights = false;
    public boolean isLoading = false;
    public boolean loadPending = false;

    /**
     * Only one FilterTask runs at a time. A call that arrives while one is running only sets
     * loadPending instead of starting a second, overlapping run.
     */
    public final void requestLoad() {
        // Clearing loadPending when a run starts means any request queued during the previous run
        // is absorbed by this new one.
        if (!this.isLoading) {
            this.isLoading = true;
            this.loadPending = false;
            new CountryTaxLoader(this, 5).start();
        } else {
            this.loadPending = true;
        }
    }

    // Shows the selected date range and employee as the filter summary.
    public final void updateFilterLabel() {
        String str;
        // The range appears only when both ends are set, so with fromDate set and toDate null the
        // range part stays empty.
        if (this.fromDate != null && this.toDate != null) {
            str = AppUtils.formatDisplayDate(this.fromDate) + " To " + AppUtils.formatDisplayDate(this.toDate);
        } else {
            str = "";
        }
        // After a range, the employee name is joined on with the "  |  " separator through
        // RequestParams.appendValue; with no range, the name alone becomes the label.
        if (this.employeeFilter.size() > 0) {
            if (!str.equals("")) {
                str = RequestParams.appendValue("EmployeeName", FormUtils.newStringBuilder(str, "  |  "), this.employeeFilter);
            } else {
                str = StringUtils.asString(this.employeeFilter.get("EmployeeName"));
            }
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the summary row takes no space when no filter
        // is active.
        if (!str.equals("")) {
            this.filterInfoText.setVisibility(0);
            this.filterInfoText.setText(str);
        } else {
            this.filterInfoText.setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493091);
        ActivityTracker.register(this);
        ((TextView) findViewById(2131297842)).setText(getResources().getString(2131887150));
        this.searchEditText = (EditText) findViewById(2131296742);
        // searchInput is a second reference to the same EditText, not another view.
        searchInput = searchEditText;
        this.startDateButton = (ImageView) findViewById(2131296912);
        this.endDateButton = (ImageView) findViewById(2131296900);
        this.sampleListView = (ListView) findViewById(2131297170);
        this.addButton = (FloatingActionButton) findViewById(2131296832);
        this.filterInfoText = (TextView) findViewById(2131297686);
        this.progressDialog = new RippleDialog(this);
        pagingHelper = progressDialog;
        preferences = progressDialog;
        // The end-date button gets ClickHandler code 0, the start-date button code 1 and the add
        // button code 2; ClickHandler uses the code to choose the action.
        this.endDateButton.setOnClickListener(new ClickHandler(this, 0));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, 10));
        this.startDateButton.setOnClickListener(new ClickHandler(this, 1));
        this.addButton.setOnClickListener(new ClickHandler(this, 2));

        this.sampleListView.setOnItemClickListener(new ListItemClickListener(this, 15));
        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new VehicleCallbacks(this, 13));
        new PaymentModeState(apiClient, 9).run();
        updateFilterLabel();

        // The preference is read once, at creation, so a later change to IsSampleRights has no
        // effect until the activity is created again.
        this.hasSampleRights = StringUtils.isTrue(AppUtils.getPrefString(getApplicationContext(), "IsSampleRights"));
        ImageView imageView2 = (ImageView) findViewById(2131296904);
        LinearLayout linearLayout = (LinearLayout) findViewById(2131297048);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(2131297047);
        String hierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        // Hierarchy is on only when IsHirarchi is "1" or "true" in any letter case, for example
        // "TRUE".
        if (!hierarchy.equals("1") && !hierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            this.hasHierarchy = false;
            linearLayout.setVisibility(8);
            linearLayout2.setVisibility(8);
        } else {
            this.hasHierarchy = true;
            // linearLayout starts hidden in both branches; with hierarchy on, it is handed to
            // ExpandToggleListener together with imageView2, and a tap on it goes to ClickHandler
            // code 3.
            linearLayout.setVisibility(8);
            linearLayout2.setVisibility(0);
            imageView2.setOnClickListener(new ExpandToggleListener(this, linearLayout, imageView2, 3));
            linearLayout.setOnClickListener(new ClickHandler(this, 3));
            // The hierarchy list is fetched only when the feature is on, and OrderCallbackHandler
            // receives it.
            new ApiClient(6, getApplicationContext(), new OrderCallbackHandler(this, 9)).fetchHierarchy();
        }
        // This runs on every creation, and onStart then calls loadSamples as well, so a fresh
        // launch sends both requests.
        new ApiClient(6, this, new SampleListCallback(this)).fetchData();
    }

    public final void loadSamples() {
        HashMap params = RequestParams.newMap(this.progressDialog);
        // Each load asks for PageIndex 1 with a PageSize of 50.
        RequestParams.putInts(1, params, "PageIndex", 50, "PageSize");
        params.put("STATUS", "");
        params.put("GETCOUNT", Boolean.TRUE);
        // Both dates are null when no range has been chosen, and they are passed to
        // formatRequestDate as they are.
        params.put("FROMDATE", AppUtils.formatRequestDate(this.fromDate));
        params.put("TODATE", AppUtils.formatRequestDate(this.toDate));
        HashMap hashMap = new HashMap<>();
        hashMap.put("AuthKey", "");
        Boolean downline;
        // A chosen employee replaces the signed-in user's ID in FEMPLOYEEID and in the
        // EmployeeIDToGetMyDealers header, and turns downline off. Without one, the user's own
        // EmployeeID preference is used, the header gets 0 and isDownline decides ISDOWNLINE.
        if (this.employeeFilter.size() > 0) {
            Integer employeeId = (Integer) this.employeeFilter.get("EmployeeID");
            // Calling getClass() on the cast value throws NullPointerException when EmployeeID is
            // missing, so the request is never built with a null ID.
            employeeId.getClass();
            params.put("FEMPLOYEEID", employeeId);
            Integer dealerEmployeeId = (Integer) this.employeeFilter.get("EmployeeID");
            dealerEmployeeId.getClass();
            hashMap.put("EmployeeIDToGetMyDealers", dealerEmployeeId);
            downline = Boolean.FALSE;
        } else {
            Integer employeeId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
            employeeId.getClass();
            params.put("FEMPLOYEEID", employeeId);
            hashMap.put("EmployeeIDToGetMyDealers", 0);
            downline = this.isDownline;
        }
        params.put("ISDOWNLINE", downline);
        Log.e("Header", "=" + hashMap.toString());
        String query = AppUtils.buildQueryWithParams("GETSAMPLEORDER_LIST_WITH_PAGING", params);
        // The query string and the header map go to InvokeSelSingle, and SampleListCallback
        // handles the reply, as it does for the fetchData in onCreate.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", hashMap, query, new SampleListCallback(this));
        apiRequest.sendWithBody();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Because this runs on every return to the foreground, the list reloads after any screen
        // opened from here closes.
        loadSamples();
    }

    public final void loadList() {
        // The label is refreshed first so that it shows the same filters that loadSamples is about
        // to send.
        updateFilterLabel();
        loadSamples();
    }

    /** Loads the samples again after a failed request (SampleListCallback's Retry). */
    public final void loadData() {
        loadSamples();
    }

    public final void loadSampleOrders() {
        // Another entry point to loadSamples, with no extra steps.
        loadSamples();
    }
}
