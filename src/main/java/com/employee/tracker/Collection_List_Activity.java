/*
 * Lists the dealers' monthly collection targets and achievements, loaded page by page or through
 * one search request. It also holds the selected dealer, selected employee, month and year in
 * static fields that CollectionUpdateActivity reads. onCreate binds the views, sets the month, and
 * wires the search, refresh, scroll and row listeners. For hierarchy users it also shows the
 * downline section and loads the downline. onStart triggers only the first page load. loadDealers
 * sends one request at a time, and a call made while one is in flight only sets reloadPending.
 */
package com.employee.tracker;

import app.request.RequestParams;

import app.net.ApiRequest;

import app.listener.SearchTextWatcher;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;

import app.ui2.CollectionCallback;
import app.ui2.CollectionClickListener2;
import app.ui2.EditorActionListener;
import app.ui2.RecordListAdapter;
import app.ui2.ActionCallback;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class Collection_List_Activity extends BaseActivity {
    public boolean canLoadMore = true;
    public RippleDialog loadingDialog;


    public ListView dealerListView;
    public ArrayList dealerItems = new ArrayList();
    /**
     * These static fields outlive any one instance. onCreate resets selectedEmployee but leaves
     * selectedDealer as it is.
     */
    public static HashMap selectedDealer = new HashMap();
    public static HashMap selectedEmployee = new HashMap();

    public TextView monthLabel;

    public CardView loadingCard;

    public ProgressBar progressBar;


    public int selectedCount = 0;
    public int dealerCount = 0;
    public ImageView filterButton;
    public int scrollOffset = 0;
    public boolean isFirstLoad = true;
    public ArrayList pendingDealers = new ArrayList();
    public TextView employeeNameView;

    /**
     * The page size used when no search text is entered.
     */
    public final int pageSize = 20;


    public RecordListAdapter listAdapter;
    public RippleDialog sessionPrefs;


    public boolean needsRefresh = true;
    /**
     * Set in onCreate before the first load. loadDealers sends it as MONTHYER with "01-" in front,
     * so "X" is sent as "01-X".
     */
    public static String monthYear = "";
    public static String currentYear = "";
    public LinearLayout searchContainer;
    public EditText searchInput;
    public boolean isLoading = false;
    public boolean reloadPending = false;
    public SwipeRefreshLayout refreshLayout;
    public TextView summaryView;
    public boolean isRecentLoaded = false;
    public boolean isRefreshing = false;



    // ── API Calls ────────────────────────────────────────────────

    public final void loadDealers() {
        // isLoading is set here and is not cleared in this class, so the code handling the reply
        // must clear it before another page can load.
        if (!isLoading) {
            isLoading = true;
            String filterText = searchInput.getText().toString();

            // Page 1 starts a new dealerItems list and shows the ripple dialog. Later pages keep
            // the list and show only the small progress bar.
            if (pageIndex == 1) {
                dealerItems = new ArrayList();
                sessionPrefs.showRipple();

            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            HashMap map = new HashMap();
            HashMap header = RequestParams.authParams("AuthKey", "");

            // The own EmployeeID goes in the body. The selected employee, or 0 when none is
            // selected, goes in the header as EmployeeIDToGetMyDealers.
            map.put("FEMPLOYEEID", StringUtils.toSafeId(AppUtils.getPrefValue(getApplicationContext(), "EmployeeID")));


            map.put("MONTHYER", "01-" + monthYear);
            int empId;
            if ((Collection_List_Activity.selectedEmployee).size() > 0) {
                empId = (Integer) (Collection_List_Activity.selectedEmployee).get("EmployeeID");
            } else {
                empId = 0;
            }
            header.put("EmployeeIDToGetMyDealers", empId);



            // A search asks for one large page; otherwise normal paging is used
            if (!filterText.isEmpty()) {
                // A search ignores pageIndex. With text "abc" on page 3, the request still asks
                // for PageIndex 1 with PageSize 100.
                RequestParams.putPaging(1, map, "PageIndex", 100, "PageSize");
                map.put("SearchText", filterText);
            } else {
                map.put("PageIndex", pageIndex);
                map.put("PageSize", pageSize);
            }


            // This builder only feeds the log line. The body is built separately below.
            StringBuilder headerBuilder = FormUtils.logMapAppend(map, new StringBuilder("="), "Parameter", "=");

            headerBuilder.append(header.toString());
            Log.e("Header", headerBuilder.toString());
            Log.e("URL", "=" + "GETEMPLOYEEWISEDEALERTARGETANDACHIVEMENT_FORAPP_WITH_PAGING");

            String body = AppUtils.buildRequestBody("GETEMPLOYEEWISEDEALERTARGETANDACHIVEMENT_FORAPP_WITH_PAGING", map);

            // The reply goes to CollectionCallback, the same callback class the downline request
            // in onCreate uses.
            new ApiRequest(getApplicationContext(),
                    "WSRest/KCaller.svc/InvokeSelSingle",
                    header,
                    body,
                    new CollectionCallback(this)).send();
        } else {
            reloadPending = true;
        }
    }


    // ── Helpers ──────────────────────────────────────────────────


    public final void updateEmployeeName() {
        // The label shows only for a non-empty selected EmployeeName, and is GONE otherwise.
        String displayName = "";
        if (selectedEmployee.size() > 0) {
            displayName = StringUtils.toSafeString(selectedEmployee.get("EmployeeName"));
        }
        if (!displayName.equals("")) {
            employeeNameView.setVisibility(View.VISIBLE);
            employeeNameView.setText(displayName);
        } else {
            employeeNameView.setVisibility(View.GONE);
        }
    }


    // ── Lifecycle ────────────────────────────────────────────────

    public int pageIndex = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);

        ActivityTracker.register(this);

        TextView topTitle = findViewById(R.id.txt_top_bar);
        topTitle.setText(getResources().getString(R.string.my_collection));

        // The static selection is cleared, so a selection from an earlier instance does not carry
        // over into this list.
        selectedEmployee = new HashMap();
        sessionPrefs = new RippleDialog(this);
        loadingDialog = sessionPrefs;

        searchInput = findViewById(R.id.edt_search);
        searchContainer = findViewById(R.id.ll_search);
        monthLabel = findViewById(R.id.txt_month_year);
        dealerListView = findViewById(R.id.lst_week_list);
        employeeNameView = findViewById(R.id.txt_employee_name);
        LinearLayout weekFilterContainer = findViewById(R.id.ll_week_filter);
        summaryView = findViewById(R.id.txt_summary);
        loadingCard = findViewById(R.id.cd_loading);
        filterButton = findViewById(R.id.img_filter);
        progressBar = findViewById(R.id.prb_loading);
        refreshLayout = findViewById(R.id.swp_dealer_list);

        // Both loading indicators start hidden. loadDealers shows the one that suits the page.
        progressBar.setVisibility(View.GONE);
        loadingCard.setVisibility(View.GONE);

        // monthYear must be set here because onStart, which runs after onCreate, sends it in the
        // first request.
        monthYear = AppUtils.getMonthYear();
        currentYear = AppUtils.getYear();
        monthLabel.setText(monthYear);

        searchContainer.setOnClickListener(new CollectionClickListener2(this, 0));
        refreshLayout.setOnRefreshListener(new ActionCallback(this, 6));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        filterButton.setOnClickListener(new CollectionClickListener2(this, 1));
        // The search box gets two listeners: EditorActionListener for the keyboard action and
        // SearchTextWatcher with index 16 for text changes.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 16));
        dealerListView.setOnScrollListener(new ListScrollListener(this, 2));
        dealerListView.setOnItemClickListener(new OrderItemClickListener(this, 24));

        updateEmployeeName();

        LinearLayout hierarchySection = findViewById(R.id.ll_hierarchy);
        String isHierarchy = AppUtils.getPrefText(getApplicationContext(), "IsHirarchi");
        // The IsHirarchi preference counts as on when it is "1" or "true" in any case. For
        // example, "TRUE" lowers to "true" and shows the section.
        if (isHierarchy.equals("1") || isHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            hierarchySection.setVisibility(View.VISIBLE);
            hierarchySection.setOnClickListener(new CollectionClickListener2(this, 2));
            // The downline request also reports to CollectionCallback.
            new ApiClient(6, getApplicationContext(), new CollectionCallback(this)).loadDownline();
        } else {
            hierarchySection.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // isFirstLoad lets only the first onStart load dealers. Later returns to this screen keep
        // the current list.
        if (isFirstLoad) {
            isFirstLoad = false;
            needsRefresh = true;
            pageIndex = 1;
            loadDealers();
        }
    }
}
