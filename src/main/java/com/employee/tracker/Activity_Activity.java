/*
 * Lists employee activities and filters them by date range, employee and hierarchy. onStart and
 * loadList send GETEMPLOYEEACTIVITIESDATEWISE built from fromDate, toDate, employeeFilter and
 * isHierarchy, and ActivityLoadCallback takes the reply. refreshSummary turns the same fields into
 * the label above the list. isLoading and pendingReload gate loadStates, so a call made during a
 * running load is only recorded. Hierarchy controls appear only when the IsHirarchi preference is
 * "1" or "true".
 */
package com.employee.tracker;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;
import app.data.ResultHandler;
import app.listener.ExpandToggleListener;
import app.listener.SearchTextWatcher;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;
import app.listener2.CountryTaxLoader;
import app.dialog.MessageDialog;
import app.net.ApiRequest;
import app.ui2.ActionHandler;
import app.ui2.ActivityClickHandler;
import app.ui2.ActivityLoadCallback;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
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

public class Activity_Activity extends BaseActivity {
    public EditText searchBox;
    public ImageView filterButton;
    public ImageView clearButton;
    /**
     * null means no range. refreshSummary shows dates only when both are set.
     */
    public Date fromDate = null, toDate = null;
    public ArrayList activities = new ArrayList();
    public ArrayList<HashMap<String, Object>> statuses = new ArrayList<>();
    public ArrayList states = new ArrayList();
    /**
     * Empty means no employee is chosen. When it has entries, its EmployeeID and EmployeeName keys
     * are read.
     */
    public HashMap stateFilter = new HashMap();
    public ArrayList employees = new ArrayList();
    public HashMap employeeFilter = new HashMap();
    public MultiTypeListAdapter dateFilter;
    /**
     * Passed to RequestParams.createParams for each list request, so it must exist before
     * onStart's first load.
     */
    public RippleDialog listAdapter;
    public ListView activityList;
    /**
     * Sent as ISDOWNLINE, unless an employee filter overrides it.
     */
    public boolean isHierarchy = false;
    public TextView summaryView;
    public FloatingActionButton addButton;
    public String activityRights = "";
    public boolean isLoading = false;
    /**
     * Set when loadStates is called while a load is already running, so the extra request is
     * remembered rather than started.
     */
    public boolean pendingReload = false;

    public final void loadActivities() {
        HashMap params = RequestParams.createParams(listAdapter);
        // ActivityID, SEARCHTEXT and STATUS are sent as fixed values, not taken from the screen.
        params.put("ActivityID", 0);
        Integer stateId = (Integer) AppUtils.getPreference(getApplicationContext(), "FStateID");
        params.put("StateID", stateId);
        params.put("SEARCHTEXT", "");
        params.put("STATUS", 0);
        params.put("FROMDATE", AppUtils.formatDateParam(fromDate));
        params.put("TODATE", AppUtils.formatDateParam(toDate));
        HashMap headerMap = new HashMap();
        headerMap.put("AuthKey", "");
        // With a filter such as {EmployeeID=7}, FEmployeeID and the header
        // EmployeeIDToGetMyDealers are both 7, and ISDOWNLINE is false whatever isHierarchy is.
        // Without a filter, the user's own EmployeeID is sent, the header value is 0, and
        // ISDOWNLINE equals isHierarchy.
        boolean isDownline = isHierarchy;
        if (employeeFilter.size() > 0) {
            Integer empId = (Integer) employeeFilter.get("EmployeeID");
            params.put("FEmployeeID", empId);
            headerMap.put("EmployeeIDToGetMyDealers", employeeFilter.get("EmployeeID"));
            isDownline = false;
        } else {
            Integer empId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            params.put("FEmployeeID", empId);
            headerMap.put("EmployeeIDToGetMyDealers", 0);
        }
        params.put("ISDOWNLINE", isDownline);
        // The body comes from params and headerMap. The same headerMap goes with the
        // InvokeSelSingle call.
        String requestStr = RequestParams.buildRequest("Header", "GETEMPLOYEEACTIVITIESDATEWISE", new StringBuilder("="), headerMap, params);
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headerMap, requestStr, new ActivityLoadCallback(this));
        request.send();
    }

    public final void loadStates() {
        // The first call starts CountryTaxLoader with tag 6. A second call while isLoading is
        // still true only sets pendingReload.
        if (!isLoading) {
            isLoading = true;
            pendingReload = false;
            CountryTaxLoader task = new CountryTaxLoader(this, 6);
            task.execute();
        } else {
            pendingReload = true;
        }
    }

    public final void refreshSummary() {
        String dateRange = "";
        // Both dates are needed. If only one is set, no date text is shown.
        if (fromDate != null && toDate != null) {
            dateRange = AppUtils.formatDate(fromDate) + " To " + AppUtils.formatDate(toDate);
        }
        // With dates set, the date text and the "  |  " separator go with employeeFilter to
        // appendValue. Without dates, the label is just the employee name. If both parts are
        // empty, the label is hidden.
        if (employeeFilter.size() > 0) {
            if (!dateRange.equals("")) {
                dateRange = RequestParams.appendValue("EmployeeName", FormUtils.newStringBuilder(dateRange, "  |  "), employeeFilter);
            } else {
                dateRange = StringUtils.toStringSafe(employeeFilter.get("EmployeeName"));
            }
        }
        if (!dateRange.equals("")) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(dateRange);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.auutle));

        searchBox = findViewById(R.id.editsearch);
        filterButton = findViewById(R.id.filter);
        clearButton = findViewById(R.id.cleartext);
        activityList = findViewById(R.id.listactivity);
        addButton = findViewById(R.id.add_activity);
        summaryView = findViewById(R.id.summary);
        // Created before the listeners and loaders below, which may start requests.
        listAdapter = new RippleDialog(this);

        clearButton.setOnClickListener(new ActivityClickHandler(this, 0));
        searchBox.addTextChangedListener(new SearchTextWatcher(this, 13));
        filterButton.setOnClickListener(new ActivityClickHandler(this, 1));
        addButton.setOnClickListener(new ActivityClickHandler(this, 2));

        ApiClient apiClient = new ApiClient(6, getApplicationContext(), new ActivityLoadCallback(this));
        MenuDataLoader loader = new MenuDataLoader(apiClient, 4);
        loader.execute();

        // Runs before any filter is set, so the summary starts hidden.
        refreshSummary();

        ImageView expandIcon = findViewById(R.id.arrow);
        LinearLayout hierarchySection = findViewById(R.id.layouthierarchy);
        final LinearLayout segmentSection = findViewById(R.id.layoutsegment);
        String isHierarchyFlag = AppUtils.getStringPref(getApplicationContext(), "IsHirarchi");
        // Accepts exactly "1", or "true" in any letter case. The ROOT locale keeps the
        // lower-casing independent of the device language.
        if (isHierarchyFlag.equals("1") || isHierarchyFlag.toLowerCase(Locale.ROOT).equals("true")) {
            // The hierarchy section starts hidden in both branches. Only the segment section
            // depends on the flag.
            hierarchySection.setVisibility(View.GONE);
            segmentSection.setVisibility(View.VISIBLE);
            expandIcon.setOnClickListener(new ExpandToggleListener(this, hierarchySection, expandIcon, 4));
            hierarchySection.setOnClickListener(new ActivityClickHandler(this, 3));
            // The downline is loaded only in hierarchy mode, and its result goes to ResultHandler
            // with tag 19.
            new ApiClient(6, this.getApplicationContext(), new ResultHandler(this, 19)).loadDownline();
        } else {
            hierarchySection.setVisibility(View.GONE);
            segmentSection.setVisibility(View.GONE);
        }

        String rights = AppUtils.getStringPref(getApplicationContext(), "IsActivityRights");
        // Any case of "true" becomes "1". Other values are kept as they are, so "0" stays "0" and
        // "TRUE" becomes "1".
        if (rights.toLowerCase(Locale.ROOT).equals("true")) {
            rights = "1";
        }
        activityRights = rights;
    }

    /**
     * Status 2 and status 3 each choose their own title and message. Any other status shows the
     * dialog with empty text.
     */
    public final void confirmStatusChange(final int activityId, final int status, final Date date) {
        String title = "";
        String message = "";
        if (status == 2) {
            title = getResources().getString(R.string.ppfin);
            message = getResources().getString(R.string.wyaafin);
        } else if (status == 3) {
            title = getResources().getString(R.string.yufmf);
            message = getResources().getString(R.string.wyaafm);
        }
        // activityId, date and status are carried into ActionHandler, which gets the dialog's
        // result.
        MessageDialog dialog = new MessageDialog(this, title, message, R.string.thesood, new ActionHandler(this, activityId, date, status, 0));
        dialog.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, including when returning from another
        // screen, with the current filters.
        loadActivities();
    }

    /** Relabels and reloads the list after the filter panel was opened or closed (ExpandToggleListener 4). */
    public final void loadList() {
        refreshSummary();
        loadActivities();
    }
}
