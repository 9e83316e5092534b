/*
 * Shows the customer complaint list and rebuilds its server query from the current filters.
 * onCreate binds the search bar, list and add button to listeners, starts two lookups, shows the
 * hierarchy filter panel when the stored IsHirarchi flag allows it, and then sends the first list
 * request. requestComplaintList reads the shared filter fields (statusFilter, problemTypeFilter,
 * fromDate, toDate, selectedEmployee, downlineOnly) on every call. A filter change therefore takes
 * effect only on the next call, which loadList and loadData make. The reply arrives asynchronously
 * through a CallbackDispatcher.
 */
package com.employee.customercomplain;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.location.BackgroundTask;

import app.listener.FormUtils;


import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import base.BaseActivity;
import app.callbacks.CallbackRouter;
import app.callbacks2.CallbackDispatcher;
import app.libinfo.ActionDispatcher;
import app.request.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.employee.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Customer_Complain_Activity extends BaseActivity {
    public ArrayList<HashMap<String, Object>> filteredComplaints = new ArrayList<>();
    public ArrayList complaintItems = new ArrayList();
    /**
     * Refers to the same list object as complaintItems, so additions through either name show in
     * both; assigning a new list to complaintItems later would leave this one pointing at the old
     * list.
     */
    public final ArrayList complaints = complaintItems;
    /**
     * Both filter maps start empty; requestComplaintList hands statusFilter's ID and
     * problemTypeFilter's SAPProblemTypeID to RequestParams.putMapValue for the STATUS and
     * FProblemTypeID parameters.
     */
    public HashMap statusFilter = new HashMap();
    public final HashMap problemTypeFilter;
    /**
     * Both dates start null; the label shows a range only when both are set, while the request
     * always sends both through AppUtils.formatParamDate.
     */
    public Date fromDate = null;
    public Date toDate = null;
    public EditText searchEditText;
    public ImageView clearSearchIcon, searchIcon;
    public TextView filterSummary;
    public FloatingActionButton addButton;
    public ListView complaintList;
    public RippleDialog authHelper;

    /**
     * Builds the summary text from the date range and the selected employee, and hides the label
     * when that text is empty. Example: with both dates and an employee chosen, the range plus the
     * "  |  " separator is passed to RequestParams.appendMapValue with the employee map; with no
     * dates the text is just EmployeeName; with neither, the label is GONE.
     */
    public final void updateFilterLabel() {

        String temp;

        if(fromDate != null && toDate !=null){
            temp = AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }else{
            temp = "";
        }

        if(selectedEmployee.size()>0){
            if(!temp.equals("")){
                temp = RequestParams.appendMapValue("EmployeeName", FormUtils.builderOf(temp, "  |  "), selectedEmployee);
            }else{
                temp = StringUtils.asString(selectedEmployee.get("EmployeeName"));
            }
        }

        if (!temp.equals("")) {
            filterSummary.setVisibility(View.VISIBLE);
            filterSummary.setText(temp);
        }
        else {
            filterSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run before this body, so complaints already shares complaintItems here.
     * An empty selectedEmployee means no employee filter, and all three flags start false.
     */
    public Customer_Complain_Activity() {
        new ArrayList();
        problemTypeFilter = new HashMap();
        cachedComplaints = new ArrayList();
        attachmentList = new ArrayList();
        selectedItems = new ArrayList();
        selectedEmployee = new HashMap();
        downlineOnly = false;
        loading = false;
        reloadPending = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_complain_summary);

        app.data.ActivityTracker.register(this);

        ((TextView)findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.complainlist));

        // Initialize View
        // Search bar
        searchEditText = (EditText)findViewById(R.id.et_filterText);
        clearSearchIcon = (ImageView)findViewById(R.id.img_close);
        searchIcon = (ImageView)findViewById(R.id.imggo);
        filterSummary = (TextView)findViewById(R.id.txtFillerSummary);
        authHelper = new RippleDialog(this);

        // Main list
        complaintList = (ListView)findViewById(R.id.listView);

        addButton = (FloatingActionButton)findViewById(R.id.floatingActionButton1);

        //SearchBox
        searchIcon.setOnClickListener(new app.listener.ComplainClickListener(this, 0));

        // Text Changed Listener
        searchEditText.addTextChangedListener(new app.listener.SearchTextWatcher(this, 0));

        // Clear Icon Click
        clearSearchIcon.setOnClickListener(new app.listener.ComplainClickListener(this, 1));

        addButton.setOnClickListener(new app.listener.ComplainClickListener(this, 2));

        // Both lookups run asynchronously with their own callback objects; nothing here waits for
        // them before the list request below.
        new PaymentModeState(new app.api.ApiClient(6, this.getApplicationContext(), new ActionDispatcher(this, 4)), 22).load();

        new PaymentModeState(new app.api.ApiClient(6, this.getApplicationContext(), new CallbackRouter(this, 4)), 10).load();


        // advanced filter
        updateFilterLabel();

        final ImageView expandIcon = (ImageView)findViewById(R.id.img_ExpandSearch);
        final LinearLayout headerRow = (LinearLayout)findViewById(R.id.lay_DetailsSearch);
        final LinearLayout filterPanel = (LinearLayout)findViewById(R.id.rl2);

        // Hierarchy mode is on for the stored value "1", or for "true" in any letter case; only
        // then does the filter panel show and the hierarchy list get fetched.
        String hierarchyFlag = app.util.AppUtils.getPrefString(this.getApplicationContext(), "IsHirarchi");
        if (hierarchyFlag.equals("1") || hierarchyFlag.toLowerCase(Locale.ROOT).equals("true")) {
            // The header row starts hidden in both branches; in hierarchy mode the expand icon's
            // listener is given it to toggle.
            headerRow.setVisibility(View.GONE);
            filterPanel.setVisibility(View.VISIBLE);
            expandIcon.setOnClickListener(new app.listener.ExpandToggleListener(this, headerRow, expandIcon, 0));
            headerRow.setOnClickListener(new app.listener.ComplainClickListener(this, 3));
            new app.api.ApiClient(6, this.getApplicationContext(), new app.util2.ForwardingCallback(this, 3)).fetchHierarchy();
        }
        else {
            headerRow.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
        }

        // The first request runs with no status, problem type or dates and with the logged-in
        // employee's own ID.
        requestComplaintList();
    }

    /**
     * With an employee selected, that employee's EmployeeID fills both FEmployeeID and the
     * EmployeeIDToGetMyDealers header, and ISDOWNLINE is false. Otherwise the stored EmployeeID is
     * used, the header gets 0, and ISDOWNLINE follows downlineOnly. FDealerID is always 0.
     */
    public final void requestComplaintList() {

        HashMap mapHeader = RequestParams.authHeader(authHelper, "AuthKey", "");
        HashMap mapPara = new HashMap();

        RequestParams.putMapValue("SAPProblemTypeID", "FProblemTypeID", new StringBuilder(""), problemTypeFilter, mapPara);

        mapPara.put("FDealerID", 0);
        RequestParams.putMapValue("ID", "STATUS", new StringBuilder(""), statusFilter, mapPara);

        mapPara.put("FROMDATE", AppUtils.formatParamDate(fromDate));
        mapPara.put("TODATE", AppUtils.formatParamDate(toDate));

        boolean downlineFlag;

        if (selectedEmployee.size() > 0) {
            // employee filter selected — fetch dealers of that employee
            mapPara.put("FEmployeeID", (int) selectedEmployee.get("EmployeeID"));
            mapHeader.put("EmployeeIDToGetMyDealers", (int) selectedEmployee.get("EmployeeID"));
            downlineFlag = false;
        } else {
            // no employee filter — use logged-in employee's own ID
            mapPara.put("FEmployeeID", (int) AppUtils.getPrefValue(this.getApplicationContext(), "EmployeeID"));
            mapHeader.put("EmployeeIDToGetMyDealers", 0);
            downlineFlag = downlineOnly;
        }

        mapPara.put("ISDOWNLINE", downlineFlag);

        StringBuilder sb = new StringBuilder("=");
        // The parameters are packed for the SAP_GETCUSTOMERCOMPLAINT_LIST procedure under
        // ComplainPara and posted to InvokeSelSingle; the reply goes to CallbackDispatcher with
        // code 2.
        String myJSON = RequestParams.buildProcedureParams("ComplainPara", "SAP_GETCUSTOMERCOMPLAINT_LIST", sb, mapPara, mapPara);
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, myJSON, new CallbackDispatcher(this, 2)).send();

    }

    /**
     * These fields are set in the constructor rather than here; downlineOnly only matters when
     * selectedEmployee is empty.
     */
    public ArrayList cachedComplaints;
    public ArrayList<HashMap<String, Object>> attachmentList;
    public ArrayList selectedItems;
    public HashMap selectedEmployee;
    public boolean downlineOnly;
    public boolean loading;
    public boolean reloadPending;

    /**
     * Starts a BackgroundTask only when loading is false. A call made while loading is true just
     * sets reloadPending, so two quick calls start one task and leave reloadPending true.
     */
    public final void startLoading() {
        if (!loading) {
            loading = true;
            reloadPending = false;
            new BackgroundTask(this, 1).start();
        }
        else {
            reloadPending = true;
        }
    }

    /** Reloads the complaints after a filter was picked. */
    public final void loadData() {
        requestComplaintList();
    }

    /**
     * Unlike loadData, this also refreshes the summary label before requesting, so it fits changes
     * to the dates or the employee.
     */
    public final void loadList() {
        updateFilterLabel();
        requestComplaintList();
    }
}
