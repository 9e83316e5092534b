/*
 * Shows the user's quotations in a searchable, filterable list. onCreate binds the views and wires
 * listeners by numeric kind. It starts a PaymentModeState loader and sets up the filter summary.
 * When the IsHirarchi preference is on it shows the hierarchy layout and loads the downline, and
 * in every case it ends by loading common data. Each reload path (onStart, requestLoad, loadList,
 * refresh and loadData) ends in loadQuotations. That method posts GETQUOTATIONPI_LIST_WITH_PAGING
 * with the date range and either the chosen employee or the signed-in one. runFilter uses an
 * in-flight flag and a pending flag so only one filter run starts at a time.
 */
package com.employee.m20;

import app.data.PaymentModeState;

import com.employee.tracker.R;

import app.listener.SearchTextWatcher;
import app.listener.MapUtils;
import app.listener.OrderItemClickListener;
import app.listener.MultiListAdapter;
import app.listener.ExpandToggleListener;

import app.listener2.VehicleCallbacks;
import app.listener2.OrderCallbackHandler;
import app.listener2.CountryTaxLoader;
import app.listener2.QuotationShareCallback;
import app.listener2.QuotationListClickListener;

import app.data.ActivityTracker;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.net.ApiRequest;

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

import app.request.RequestParams;

public class M20_Quotation_List_Activity extends BaseActivity {
    public HashMap filterValues = new HashMap();
    public HashMap baseParams = new HashMap();
    public String receiptUrl = "";
    /** All quotations of the last list reply. */
    public ArrayList rowItems = new ArrayList();
    /** The quotations shown: rowItems that match the search text and status filter (runFilter). */
    public ArrayList<HashMap<String, Object>> resultItems = new ArrayList<>();
    public MultiListAdapter adapter;
    public String imageURL = "";
    public String approvalSystem = "";
    public String reportUrl = "";
    public ArrayList filterOptions = new ArrayList();
    public RippleDialog preferences;
    public RippleDialog loadingDialog;
    public RippleDialog progressDialog;
    public ListView listView;
    public ListView quotationList;
   public EditText searchInput;
    public ImageView filterButton;
    public TextView filterSummary;
    public ImageView backButton;
    public FloatingActionButton addButton;
    public MultiListAdapter listAdapter = null;
    /**
     * Both start null; updateFilterSummary shows a range only when both are set, and
     * loadQuotations passes them to formatApiDate as they are.
     */
    public Date fromDate = null;
    public Date toDate = null;
    public RippleDialog rippleDialog;
    public ArrayList pendingItems = new ArrayList();
    public String lastSearchText = "";
    public String lastStatus = "";
    public boolean hasQuotationRights = false;
    public ArrayList employeeItems = new ArrayList();
    /**
     * Empty means no employee filter, and loadQuotations then uses the stored EmployeeID. When
     * filled it must hold an Integer "EmployeeID" and an "EmployeeName".
     */
    public HashMap selectedEmployee = new HashMap();
    /**
     * Sent as ISDOWNLINE only when no employee is chosen.
     */
    public boolean downlineEnabled = false;
    public boolean hasHierarchy = false;
    public boolean isLoading = false;
    public boolean reloadPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_activity_quotation_list);
        ActivityTracker.register(this);
        TextView headerTitle = findViewById(R.id.txt_headericon);
        String topTitle = getResources().getString(R.string.M20_Quotation);
        headerTitle.setText(topTitle);
        searchInput = findViewById(R.id.edt_search);
        filterButton = findViewById(R.id.iv_filter);
        backButton = findViewById(R.id.iv_back);
        quotationList = findViewById(R.id.quotationList);
        listView = quotationList;
        addButton = findViewById(R.id.fabbtn_add);
        filterSummary = findViewById(R.id.tv_filter_summary);
        // One RippleDialog is shared under four field names.
        rippleDialog = new RippleDialog(M20_Quotation_List_Activity.this);
        progressDialog = rippleDialog;
        loadingDialog = rippleDialog;
        preferences = rippleDialog;
        // QuotationListClickListener kinds 0 to 3 serve the back button, filter button, add button
        // and downline filter panel.
        backButton.setOnClickListener(new QuotationListClickListener(this, 0));
        searchInput.addTextChangedListener(new SearchTextWatcher(this,9));
        filterButton.setOnClickListener(new QuotationListClickListener(this, 1));
        addButton.setOnClickListener(new QuotationListClickListener(this, 2));
        quotationList.setOnItemClickListener(new OrderItemClickListener(this, 13));


        PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new VehicleCallbacks(this, 4)), 9);
        masterLoader.start();
        // At this point both dates are null and no employee is chosen, so the summary view ends up
        // hidden.
        updateFilterSummary();
        // hasQuotationRights comes from the IsQuotationRights preference through
        // StringUtils.parseFlag.
        boolean isActive = StringUtils.parseFlag(AppUtils.getPreferenceString(getApplicationContext(), "IsQuotationRights"));
        hasQuotationRights = isActive;
        ImageView downlineToggle = findViewById(R.id.iv_downline);
        LinearLayout downlineFilter = findViewById(R.id.ll_downline_filter);
        LinearLayout isHirarchiLayout = findViewById(R.id.ll_isHirarchi);
        String isHirarchy = AppUtils.getPreferenceString(getApplicationContext(), "IsHirarchi");
        // IsHirarchi counts as on for "1" or "true" in any case; for example "True" passes and
        // "yes" does not. The downline panel starts hidden in both branches.
        if (isHirarchy.equals("1") || isHirarchy.toLowerCase(Locale.ROOT).equals("true")) {
            hasHierarchy = true;
            downlineFilter.setVisibility(View.GONE);
            isHirarchiLayout.setVisibility(View.VISIBLE);
            downlineToggle.setOnClickListener(new ExpandToggleListener(this, downlineFilter, downlineToggle,2));
            downlineFilter.setOnClickListener(new QuotationListClickListener(this,3));
            // The downline list is requested only for hierarchy users, and its reply goes to
            // OrderCallbackHandler kind 2.
            ApiClient apiClient5 = new ApiClient(6, getApplicationContext(), new OrderCallbackHandler(this,2));
            apiClient5.loadDownline();
        } else {
            hasHierarchy = false;
            downlineFilter.setVisibility(View.GONE);
            isHirarchiLayout.setVisibility(View.GONE);
        }
        ApiClient apiClient8 = new ApiClient(6, this, new QuotationShareCallback(M20_Quotation_List_Activity.this));
        apiClient8.loadCommonData();
    }

    /**
     * Always asks for page 1 with 50 rows, an empty STATUS and GETCOUNT true.
     */
    public final void loadQuotations() {
        HashMap apiMapMaster = RequestParams.createParams(rippleDialog);
        apiMapMaster.put("PageIndex", 1);
        apiMapMaster.put("PageSize", 50);
        apiMapMaster.put("STATUS", "");
        apiMapMaster.put("GETCOUNT", true);
        apiMapMaster.put("FROMDATE",  AppUtils.formatApiDate(fromDate));
        apiMapMaster.put("TODATE", AppUtils.formatApiDate(toDate));
        HashMap apiMapHeader= new HashMap();
        String keyAuthkey = "AuthKey";
        apiMapHeader.put(keyAuthkey,"");
        boolean isDownline;
        // Example: with employee 42 chosen, FEMPLOYEEID is 42, the header's
        // EmployeeIDToGetMyDealers is 42 and ISDOWNLINE is false. With none chosen, the stored ID
        // is used, the header gets 0 and ISDOWNLINE follows downlineEnabled.
        if (selectedEmployee.size() > 0) {
            apiMapMaster.put("FEMPLOYEEID", (int) (Integer) selectedEmployee.get("EmployeeID"));
            apiMapHeader.put("EmployeeIDToGetMyDealers", (int) (Integer) selectedEmployee.get("EmployeeID"));
            isDownline = false;
        } else {
            // The stored EmployeeID must be an Integer or the cast throws ClassCastException.
            apiMapMaster.put("FEMPLOYEEID", (int) (Integer) AppUtils.getPreferenceValue(getApplicationContext(), "EmployeeID"));
            apiMapHeader.put("EmployeeIDToGetMyDealers", 0);
            isDownline = downlineEnabled;
        }
        apiMapMaster.put("ISDOWNLINE", isDownline);
        Log.e("Header", "="+apiMapHeader.toString());
        String body = AppUtils.buildListRequestBody("GETQUOTATIONPI_LIST_WITH_PAGING", apiMapMaster);
        // The reply goes to QuotationShareCallback, the same handler that receives the common data
        // load.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle", apiMapHeader, body, new QuotationShareCallback(M20_Quotation_List_Activity.this));
        apiRequest.execute();
    }

    /**
     * Both dates give "from To to"; with an employee too, "  |  " and the EmployeeName are
     * appended through RequestParams.appendAndBuild. An employee alone gives just the name, and
     * neither hides the view.
     */
    public final void updateFilterSummary(){
        String summaryText = "";
        if (fromDate != null && toDate != null)
            summaryText = AppUtils.formatDisplayDate(fromDate)+" To "+AppUtils.formatDisplayDate(toDate);
        if(selectedEmployee.size()>0)
        {
            if(!summaryText.equals(""))
            {
                summaryText = RequestParams.appendAndBuild("EmployeeName", MapUtils.createBuilder(summaryText,"  |  "), selectedEmployee);
            }
            else
                summaryText = StringUtils.asString(selectedEmployee.get("EmployeeName"));
        }

        if(!summaryText.equals(""))
        {
            filterSummary.setVisibility(View.VISIBLE);
            filterSummary.setText(summaryText);
        }
        else
            filterSummary.setVisibility(View.GONE);
    }
    /**
     * Only one filter run at a time. A call made during a run only sets reloadPending. isLoading
     * must be cleared when the run ends, or later calls never start one.
     */
    public final void runFilter()
    {
            if (!isLoading)
            {
                isLoading = true;
                reloadPending = false;
                // The run itself is a CountryTaxLoader started with kind 3.
                new CountryTaxLoader(this,3).start();
            }
            else
                // a run is still in progress; note that another one was asked for
                reloadPending = true;
    }
    @Override
    public final void onStart() {
        super.onStart();
        loadQuotations();
    }

    /**
     * requestLoad and loadData only call loadQuotations; loadList refreshes the summary first so
     * the label matches the filter being sent.
     */
    public final void requestLoad() {
        loadQuotations();
    }

    public final void loadList() {
        updateFilterLabel();
        loadQuotations();
    }

    /** Reloads the quotations after a status change. */
    public final void refresh() {
        loadQuotations();
    }

    public final void updateFilterLabel() {
        updateFilterSummary();
    }

    public final void loadData() {
        loadQuotations();
    }
}
