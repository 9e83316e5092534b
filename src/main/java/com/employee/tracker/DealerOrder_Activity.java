/*
 * Shows the user's dealer orders in a list, loaded from the order-list web service, with date,
 * employee, status and text-search filters. onCreate binds the views, gives each one a listener
 * object that holds this activity, reads two server settings and some stored preferences, and
 * starts the master, hierarchy and dealer loads. onStart then calls loadOrders, which builds the
 * request from the current filters and page and hands the response to DealerOrderResultListener.
 * Two flag pairs are shared with callers: isLoading with reloadPending for order loads, and
 * isFetching with fetchQueued for the employee task. Only refresh in this class clears isLoading.
 */
package com.employee.tracker;

import android.widget.BaseAdapter;

import app.data.PaymentModeState;

import app.listener.MapUtils;
import app.listener.MultiListAdapter;
import app.listener.OrderItemClickListener;
import app.listener.SearchTextWatcher;
import app.listener.ExpandToggleListener;

import app.order.ui.UiTask;
import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;
import app.data.ResultRouter;

import app.ui2.EditorActionListener;
import app.ui2.DealerOrderClickListener;
import app.ui2.DealerOrderImageListener;
import app.ui2.DealerOrderResultListener;
import app.ui2.DealerOrderCallback;
import app.ui2.LrUpdateDialog;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;
import app.alert.EmployeeActionHandler;

import app.ui.OpenAppSettingsListener;

import app.request.RequestParams;

import app.api.ApiClient;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DealerOrder_Activity extends BaseActivity {
    public String lastSearch = "";
    public BaseAdapter dealerFilter;
    public boolean filterVisible;

    public Date fromDate = null;
    public Date toDate = null;

    public ListView orderList;
    public ImageView backButton, searchButton, filterIcon;
    public EditText searchBox;
    public FloatingActionButton fabAdd;
    public TextView totalText;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;

    public RippleDialog requestHelper;
    public MultiListAdapter orderAdapter = null;

    /**
     * Replaced with a new empty list each time loadOrders starts page 1, so rows from an earlier
     * filter or an earlier refresh never mix with the new results; pageItems is reset in the same
     * step.
     */
    public ArrayList orders = new ArrayList();
    public ArrayList<HashMap> pageItems = new ArrayList<>();
    public ArrayList pendingItems = new ArrayList();
    /**
     * When non-empty, its "ID" entry is sent as Status and paging gives way to one 200-row
     * request; an empty map means no status filter.
     */
    public HashMap statusFilter = new HashMap();
    /**
     * Must hold an "OrderID" entry before loadTransactionDetails runs, since that value is sent as
     * the request's OrderID.
     */
    public HashMap selectedOrder = new HashMap();

    /**
     * Filled in onCreate from the "RecordID" intent extra and left empty when the extra is absent.
     */
    public String recordId = "";

    public boolean offlineMode = false;
    /**
     * Its target receives the value of the InAppShowDeliveredRecieved setting in onCreate and
     * keeps its default if no such setting exists.
     */
    public ResultRouter settings;
    public RelativeLayout offlineLayout;
    public int totalCount = 0;
    public int pageCount = 0;
    public int visibleCount = 0;
    public int lastPosition = 0;
    public int lastVisibleItem = 0;
    public int scrollState = 0;

    public LinearLayout dateFilterLayout, employeeFilterLayout, statusFilterLayout;

    public TextView headerText, employeeNameText;

    public String filterText = "";
    public boolean canEdit = false;

    public ArrayList cachedOrders = new ArrayList();
    /**
     * Empty means no employee filter; otherwise its EmployeeID is sent as EmployeeIDToGetMyDealers
     * and its EmployeeName is shown in the filter summary.
     */
    public HashMap selectedEmployee = new HashMap();
    public TextView filterSummaryText;
    public boolean loadedFlag = false;

    public boolean isHierarchy = false;
    public boolean hasOrderRights = false;
    public boolean lruUpdateEnabled = false;

    /**
     * Value of the OrderScreen setting, or empty when the settings list has no such entry.
     */
    public String orderScreenMode = "";

    /**
     * Starts at 1; page 1 clears the lists, shows the blocking dialog and asks for the total
     * count, while higher pages only show the footer progress bar.
     */
    public int pageIndex = 1;
    /**
     * Used only for plain paging; search and status requests send their own fixed page sizes.
     */
    public final int pageSize = 10;
    public boolean canLoadMore = true;
    /**
     * Set when loadOrders sends a request; while set, further loadOrders calls only mark
     * reloadPending.
     */
    public boolean isLoading = false;
    public boolean reloadPending = false;
    /**
     * Set while a UiTask runs; a loadEmployees call during that time only sets fetchQueued, and
     * neither flag is cleared in this class.
     */
    public boolean isFetching = false;
    public boolean fetchQueued = false;
    public String lastQuery = "";

    public LrUpdateDialog lrDialog;

    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the activity is created; registering later in the lifecycle would throw.
     */
    public final ActivityResultLauncher filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DealerOrderImageListener(this));
    public final ActivityResultLauncher detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DealerOrderResultListener(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups find no views.
        setContentView(R.layout.activity_dealerorder);

        ActivityTracker.register(this);

        ((TextView) findViewById(R.id.titleName))
                .setText(getResources().getString(R.string.sDealer_Orders));

        searchBox = (EditText) findViewById(R.id.editsearch);
        searchButton = (ImageView) findViewById(R.id.search_dealer);
        backButton = (ImageView) findViewById(R.id.back);
        orderList = (ListView) findViewById(R.id.listViewOrder);
        fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);

        filterIcon = (ImageView) findViewById(R.id.imgFilter);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        filterSummaryText = (TextView) findViewById(R.id.txtFilterDetail);

        offlineLayout = (RelativeLayout) findViewById(R.id.offlineLayout);
        dateFilterLayout = (LinearLayout) findViewById(R.id.dateFilterLayout);
        employeeFilterLayout = (LinearLayout) findViewById(R.id.employeeFilterLayout);
        statusFilterLayout = (LinearLayout) findViewById(R.id.statusFilterLayout);

        headerText = (TextView) findViewById(R.id.headerText);
        totalText = (TextView) findViewById(R.id.totalText);
        employeeNameText = (TextView) findViewById(R.id.employeeNameText);

        // Hidden at start; loadOrders shows it only when a page after the first is requested.
        progressBar.setVisibility(View.GONE);

        offlineMode = AppUtils.isOfflineMode(getApplicationContext());
        requestHelper = new RippleDialog(this);

        if (offlineMode) {
            offlineLayout.setVisibility(View.GONE);
        }

        // Several views share the same listener class, each instance built with this activity and
        // its own integer code.
        backButton.setOnClickListener(new DealerOrderClickListener(this, 2));
        swipeRefresh.setOnRefreshListener(new DealerOrderImageListener(this));
        dateFilterLayout.setOnClickListener(new DealerOrderClickListener(this, 3));
        employeeFilterLayout.setOnClickListener(new DealerOrderClickListener(this, 4));
        statusFilterLayout.setOnClickListener(new DealerOrderClickListener(this, 5));
        filterIcon.setOnClickListener(new DealerOrderClickListener(this, 6));
        searchBox.setOnEditorActionListener(new EditorActionListener(this, 2));
        searchBox.addTextChangedListener(new SearchTextWatcher(this, 19));
        searchButton.setOnClickListener(new DealerOrderClickListener(this, 7));
        fabAdd.setOnClickListener(new DealerOrderClickListener(this, 0));
        orderList.setOnScrollListener(new ListScrollListener(this, 4));
        orderList.setOnItemClickListener(new OrderItemClickListener(this, 26));

        // Starts the master-data load, whose results go to a DealerOrderImageListener.
        ApiClient master = new ApiClient(6, getApplicationContext(), new DealerOrderImageListener(this));
        new PaymentModeState(master, 9).execute();

        // The extra is read only when present, so recordId stays empty for an intent without it.
        if (getIntent() != null && getIntent().hasExtra("RecordID")) {
            recordId = StringUtils.nullSafe(getIntent().getStringExtra("RecordID"));
        }

        Log.e("sRecordID", "=" + recordId);

        // Dates are null and no employee is chosen yet, so this first call hides the summary line.
        updateFilterSummary();

        settings = new ResultRouter();
        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        // Scans the settings for the first entry whose SettingKey matches; break keeps that first
        // match, and if nothing matches settings.target is not assigned.
        ArrayList settingList = AppUtils.toList(ApiClient.getSettings(applicationContext));
        for (int i = 0; i < settingList.size(); i++) {
            HashMap setting = (HashMap) settingList.get(i);
            if (MapUtils.isFieldEqual(setting, "SettingKey", "InAppShowDeliveredRecieved")) {
                settings.target = MapUtils.getMapValue(
                        (Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }
        }

        this.hasOrderRights = StringUtils.toBoolean(AppUtils.getPreferenceString(getApplicationContext(), "IsOrderRights"));
        this.lruUpdateEnabled = StringUtils.toBoolean(
                AppUtils.getPreferenceString(getApplicationContext(), "ISLRUPDATE"));

        // Stays empty if the OrderScreen setting is missing, because the loop below assigns it
        // only on a match.
        String screenMode = "";
        Context settingsContext = getApplicationContext();
        ApiClient.getSettings(settingsContext);
        ArrayList orderScreenList =
                AppUtils.toList(ApiClient.getSettings(settingsContext));

        for (int i = 0; i < orderScreenList.size(); i++) {
            HashMap item = (HashMap) orderScreenList.get(i);
            if (MapUtils.isFieldEqual(item, "SettingKey", "OrderScreen")) {
                screenMode = MapUtils.getMapValue(
                        (Integer) item.get("SettingID"), item, "SettingKey", "SettingValue");
                break;
            }
        }

        this.orderScreenMode = screenMode;
        Log.e("sOrderScreen", "=" + this.orderScreenMode);

        ImageView filterExpandBtn = (ImageView) findViewById(R.id.FilterExpandBtn);
        LinearLayout filterExpandPanel = (LinearLayout) findViewById(R.id.expandable_toolbar);
        LinearLayout searchLayout = (LinearLayout) findViewById(R.id.llRefresh);


        // The hierarchy flag counts as on for "1" or for "true" in any case, so "TRUE" turns it on
        // and "0" or an empty value turns it off.
        String hierarchyVal = AppUtils.getPreferenceString(getApplicationContext(), "IsHirarchi");

        if (hierarchyVal.equals("1") || hierarchyVal.toLowerCase(Locale.ROOT).equals("true")) {
            this.isHierarchy = true;
            // The expandable panel starts hidden either way; only in hierarchy mode is the search
            // row shown and the expand button wired to open the panel.
            filterExpandPanel.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

            filterExpandBtn.setOnClickListener(
                    new ExpandToggleListener(this, filterExpandPanel, filterExpandBtn, 7));
            filterExpandPanel.setOnClickListener(new DealerOrderClickListener(this, 1));

            // The hierarchy list is fetched only in hierarchy mode, and its result goes to
            // DealerOrderCallback.
            ApiClient hierarchy = new ApiClient(6, getApplicationContext(), new DealerOrderCallback(this));
            hierarchy.loadHierarchy();
        } else {
            this.isHierarchy = false;
            filterExpandPanel.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
        }

        // Unlike the master and hierarchy clients, this client gets the activity itself as its
        // context.
        ApiClient dealerClient = new ApiClient(6, this, new DealerOrderResultListener(this));
        dealerClient.load();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The scan stops at the first denied result; an empty grantResults array leaves denied
        // false, so no dialog is shown.
        boolean denied = false;

        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception ex) {
            // If the scan throws, the method returns without showing the dialog.
            ex.printStackTrace();
            return;
        }

        if (!denied) return;

        // Any denied permission leads the user to the app settings.
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.sPermissionHeader);
        String message = getResources().getString(R.string.sAllPermissions);
        String settingsLabel = getResources().getString(R.string.sSetting);
        AlertParams alertParams = (AlertParams) builder.params;
        alertParams.title = title;
        alertParams.message = message;
        builder.setPositiveButton(settingsLabel, new OpenAppSettingsListener(this, 9));
        // Not cancelable, so back or an outside tap cannot dismiss it; the only button set here
        // opens the app settings.
        alertParams.cancelable = false;
        builder.show();
    }

    public final void loadOrders() {

        // A call made while a load runs is not dropped: it marks reloadPending and returns without
        // sending anything.
        if (isLoading) {
            reloadPending = true;
            return;
        }

        isLoading = true;

        // The search text is read from the box at call time, not from lastQuery or lastSearch.
        String searchText = searchBox.getText().toString();

        // Page 1 starts a new list and shows the blocking dialog; later pages keep the current
        // rows and show only the footer progress bar.
        if (pageIndex == 1) {
            orders = new ArrayList();
            pageItems = new ArrayList();
            requestHelper.show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }



        HashMap params = RequestParams.create("AuthKey", "");

        params.put("EMPLOYEEID", StringUtils.asInt(
                AppUtils.getPreference(getApplicationContext(), "EmployeeID")));
        params.put("DealerID", 0);

        // An empty selectedEmployee sends 0, meaning no employee filter.
        if (selectedEmployee.size() > 0) {
            params.put("EmployeeIDToGetMyDealers", StringUtils.asInt(selectedEmployee.get("EmployeeID")));
        } else {
            params.put("EmployeeIDToGetMyDealers", 0);
        }

        // Each date is formatted by AppUtils.formatApiDate, including when it is still null.
        params.put("FromDate", AppUtils.formatApiDate(fromDate));
        params.put("ToDate", AppUtils.formatApiDate(toDate));

        boolean isSearchMode = !searchText.isEmpty();
        boolean isStatusMode = !statusFilter.isEmpty();

        // Search and status filters load a single larger page instead of paging.
        if (isSearchMode) {
            // Search wins over status when both are set. For example, text "abc" on pageIndex 3
            // still sends PageIndex 1 and PageSize 100, with no Status.
            params.put("PageIndex", 1);
            params.put("PageSize", 100);
            params.put("SearchText", searchText);
        } else if (isStatusMode) {
            params.put("PageIndex", 1);
            params.put("PageSize", 200);
            params.put("Status", StringUtils.asInt(statusFilter.get("ID")));
        } else {
            // Only without search or status filter does the request page, with pageIndex and the
            // 10-row pageSize.
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        }

        // Follows pageIndex, not the PageIndex sent: a search made while pageIndex is 2 sends
        // PageIndex 1 but GETCOUNT false.
        params.put("GETCOUNT", (pageIndex == 1));

        Log.e("Header", "=" + params.toString());

        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/MyOrderList_With_Paging",
                params,
                new DealerOrderResultListener(this)
        ).send();
    }

    /**
     * Sends the selected order's ID for its transaction details, passing requestHelper to the
     * request parameters, and hands the response to DealerOrderCallback.
     */
    public final void loadTransactionDetails() {
        HashMap params = RequestParams.createWithDialog(requestHelper, "AuthKey", "");
        params.put("OrderID", StringUtils.asString(selectedOrder.get("OrderID")));
        params.put("TP", 2);

        Log.e("Header", "=" + params.toString());
        String endpoint = "WSRest/KCaller.svc/MyOrderTransactionDetails";
        Log.e("MyOrderTransaction", "=" + endpoint);

        new ApiRequest(this, endpoint, params, new DealerOrderCallback(this)).send();
    }

    /**
     * Starts at most one UiTask at a time; a call made while one runs only records fetchQueued.
     */
    public final void loadEmployees() {
        if (isFetching == false) {
            isFetching = true;
            fetchQueued = false;

            UiTask task = new UiTask(this, 7);
            task.execute();
        } else {
            fetchQueued = true;
        }
    }

    /**
     * Builds the filter line from the date range and the chosen employee. With both dates and an
     * employee it reads "from To to  |  name", with only an employee just the name, and with
     * neither the line is hidden; a single date alone is ignored.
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
            filterSummaryText.setVisibility(View.VISIBLE);
            filterSummaryText.setText(summary);
        } else {
            filterSummaryText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a status change for one order with empty cancel reason and remarks; the row position
     * and new status go to EmployeeActionHandler.
     */
    public final void updateOrderStatus(int position, int orderId, int status) {
        HashMap params = RequestParams.createWithDialog(requestHelper, "AuthKey", "");
        RequestParams.putInts(orderId, params, "OrderID", status, "Status");

        params.put("EMPLOYEEID", StringUtils.asInt(
                AppUtils.getPreference(getApplicationContext(), "EmployeeID")));
        params.put("CancelReason", "");
        params.put("AcceptRemarks", "");

        Log.e("Header", "=" + params.toString());

        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/UpdateOrderStatus",
                params,
                new EmployeeActionHandler(this, position, status, 5)
        ).send();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every start reloads with the current pageIndex, so after scrolling to a later page it
        // fetches that page, not page 1.
        loadOrders();
    }

    /** Loads the orders again from page 1 after a failed load (its error left isLoading set). */
    public final void refresh() {
        // isLoading is cleared first; otherwise loadOrders would only set reloadPending and send
        // nothing.
        isLoading = false;
        pageIndex = 1;
        loadOrders();
    }

    /** Loads the receipt again after a failed request (DealerOrderCallback's Retry). */
    public final void retryLoadOrders() {
        loadTransactionDetails();
    }

    /**
     * Refreshes the filter line before loading, and keeps the current pageIndex.
     */
    public final void loadList() {
        updateFilterSummary();
        loadOrders();
    }
}
