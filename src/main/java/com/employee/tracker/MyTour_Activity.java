/*
 * Lists the user's tour plans with a date and employee filter, following the same pattern as the
 * meeting schedule list. onCreate binds the views and listeners. When IsHirarchi is "1" or "true",
 * it also shows the filter box and requests employees with EventDispatcher as the callback.
 * onStart and loadList both call loadTourPlans, which posts GETTOURPLANFORWEEK for fromDate,
 * toDate and employeeFilter and hands the reply to CallbackHandler. updateDateLabel shows that
 * filter state as text.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.location.BackgroundTask;

import app.listener.ExpandToggleListener;
import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.EventDispatcher;
import app.ui2.CallbackHandler;
import app.ui2.TourClickListener;
import app.ui2.ActivityTextWatcher;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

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

public class MyTour_Activity extends BaseActivity {
    /**
     * onCreate sets this to the same object as searchEdit.
     */
    public TextView searchEditText;

    public TextView dateRangeLabel;
    public ListView tourList;
    public FloatingActionButton addButton;
    public EditText searchEdit;
    public ImageView dateFilterButton;
    /**
     * Both dates start null, and updateDateLabel shows a range only when both are non-null.
     */
    public Date fromDate, toDate;

    public ArrayList allTours = new ArrayList();
    public ArrayList filteredTours = new ArrayList();
    public ArrayList pendingTours = new ArrayList();
    /**
     * An empty map means no employee filter; when it is filled, its EmployeeID key drives the
     * request and its EmployeeName key drives the label.
     */
    public HashMap employeeFilter = new HashMap();
    public boolean downlineEnabled = false;
    public boolean employeesLoaded = false;
    public boolean loadPending = false;
    public RippleDialog requestHelper;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.lsfrmmytour);
        
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.screentitle)).setText(getResources().getString(R.string.mytour));

        searchEdit = (EditText) findViewById(R.id.searchedt);
        searchEditText = searchEdit;
        tourList = (ListView) findViewById(R.id.rclrecordlist);
        addButton = (FloatingActionButton) findViewById(R.id.fabadd);
        dateFilterButton = (ImageView) findViewById(R.id.datefilter);
        dateRangeLabel = (TextView) findViewById(R.id.daterange);

        requestHelper = new RippleDialog(this);

        dateFilterButton.setOnClickListener(new TourClickListener(this, 0));
        searchEdit.addTextChangedListener(new ActivityTextWatcher(this, 3));
        addButton.setOnClickListener(new TourClickListener(this, 1));

        // Called before any filter exists, so the label starts hidden.
        updateDateLabel();
        ImageView toggleBtn = (ImageView) findViewById(R.id.btnToggle);
        LinearLayout filterContainer = (LinearLayout) findViewById(R.id.filterscontainer);
        LinearLayout filterBox = (LinearLayout) findViewById(R.id.filterbox);

        String hasHierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        if (hasHierarchy.equals("1") || hasHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the container starts collapsed and the
            // toggle box is shown only in this branch.
            filterContainer.setVisibility(8);
            filterBox.setVisibility(0);
            toggleBtn.setOnClickListener(new ExpandToggleListener(this, filterContainer, toggleBtn, 14));
            filterContainer.setOnClickListener(new TourClickListener(this, 2));
            new ApiClient(6, getApplicationContext(), new EventDispatcher(this, 11)).fetchEmployees();
        } else {
            filterContainer.setVisibility(8);
            filterBox.setVisibility(8);
        }
    }

    /**
     * Guarded by employeesLoaded, which nothing in this class resets: the first call starts
     * BackgroundTask, and later calls only set loadPending.
     */
    public final void loadEmployees() {
        if (!employeesLoaded) {
            employeesLoaded = true;
            loadPending = false;
            new BackgroundTask(this, 24).start();
        } else {
            loadPending = true;
        }
    }

    /**
     * Joins the two display dates with " To ", then adds "  |  " and the employee name through
     * RequestParams.appendValue when both parts exist; with one part it shows that part alone, and
     * with none it hides the label.
     */
    public final void updateDateLabel() {
        String label = "";

        if (fromDate != null && toDate != null) {
            label += AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }

        if (employeeFilter.size() > 0) {
            if (!label.equals(""))
                label = RequestParams.appendValue("EmployeeName", FormUtils.newStringBuilder(label, "  |  "), employeeFilter);
            else
                label = StringUtils.toStringSafe(employeeFilter.get("EmployeeName"));
        }

        if (!label.equals("")) {
            dateRangeLabel.setVisibility(View.VISIBLE);
            dateRangeLabel.setText(label);
        } else {
            dateRangeLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        loadTourPlans();
    }

    /**
     * The EMPLOYEEID header is always the signed-in user. With an employee chosen, the EMPLOYEEID
     * parameter and the EmployeeIDToGetMyDealers header take the filter's EmployeeID and
     * ISDOWNLINE is false. Otherwise the parameter is the signed-in user, the dealer header is 0
     * and ISDOWNLINE follows downlineEnabled.
     */
    public final void loadTourPlans() {
        HashMap requestParams = RequestParams.createParams(requestHelper);

        requestParams.put("FROMDATE", AppUtils.formatApiDate(fromDate));
        requestParams.put("TODATE", AppUtils.formatApiDate(toDate));

        HashMap headers = new HashMap();
        headers.put("EMPLOYEEID", (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        headers.put("AuthKey", "");

        Boolean isDownline;

        if (employeeFilter.size() > 0) {
            requestParams.put("EMPLOYEEID", (Integer) employeeFilter.get("EmployeeID"));
            headers.put("EmployeeIDToGetMyDealers", (Integer) employeeFilter.get("EmployeeID"));
            isDownline = false;
        } else {
            requestParams.put("EMPLOYEEID", (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
            headers.put("EmployeeIDToGetMyDealers", 0);
            isDownline = downlineEnabled;
        }
        requestParams.put("ISDOWNLINE", isDownline);
        // mapParameter is built from requestParams by FormUtils.logMapAppend and passed, with the
        // headers and the "mapHeader" tag, to buildLoggedSelectRequest, whose return value becomes
        // the request body.
        String mapParameter = FormUtils.logMapAppend(requestParams, new StringBuilder("="), "mapParameter", "=").toString();
        String jsonRequest = RequestParams.buildLoggedSelectRequest("mapHeader", "GETTOURPLANFORWEEK", mapParameter, headers, requestParams);
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelSingle",
                headers,
                jsonRequest,
                new CallbackHandler(this, 2)
        ).execute();
    }

    /**
     * Updates the label before the request so the shown text matches the filters being fetched.
     */
    public final void loadList() {
        updateDateLabel();
        loadTourPlans();
    }
}
