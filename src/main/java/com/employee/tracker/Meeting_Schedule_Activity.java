/*
 * Shows a filterable list of farmer meeting schedules. onCreate binds the views and listeners.
 * When the IsHirarchi preference is "1" or "true", it also shows the employee filter box and asks
 * ApiClient for the employee list; otherwise both filter views stay hidden. Each onStart and each
 * loadList call sends GETFARMERMEETINGSCHEDULE for the current fromDate, toDate and
 * employeeFilter, and ClickHandler handles the reply. updateFilterLabel shows the same filter
 * state as text, and showStatusDialog asks for confirmation before EmployeeActionHandler acts on a
 * status change.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.ActionClickListener;
import app.listener.ExpandToggleListener;
import app.listener.FormUtils;

import app.dialog.MessageDialog;

import app.data.ActivityTracker;

import app.ui2.ListItemClickListener;
import app.ui2.MultiCallback;
import app.ui2.RecordListAdapter;
import app.ui2.MeetingScheduleClickListener;
import app.ui2.ActivityTextWatcher;
import app.ui2.ClickHandler;

import app.alert.EmployeeActionHandler;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.listener2.CountryTaxLoader;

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

public class Meeting_Schedule_Activity extends BaseActivity {
    /**
     * Refers to the same RippleDialog object as requestHelper once onCreate has run, and is null
     * before that.
     */
    public RippleDialog progressDialog;

    public TextView dateRangeLabel;
    public ListView scheduleList;
    public FloatingActionButton addButton;
    public ImageView clearButton, dateFilterButton;
    public EditText searchEdit;

    /**
     * Both dates start null, and updateFilterLabel adds a date range only when both are non-null.
     */
    public Date fromDate = null;
    public Date toDate = null;
    public ArrayList allSchedules = new ArrayList();
    public ArrayList<HashMap<String, Object>> filteredSchedules = new ArrayList<>();
    /**
     * Final alias of the list object that filteredSchedules holds when the activity is built; if
     * filteredSchedules is later given a new list, meetingList still points at the old one.
     */
    public final ArrayList meetingList = filteredSchedules;

    public final HashMap pendingItems = new HashMap();
    public ArrayList selectedItems = new ArrayList();
    /**
     * An empty map means no employee is chosen; when it has entries, fetchSchedules reads its
     * EmployeeID key and updateFilterLabel reads its EmployeeName key.
     */
    public HashMap employeeFilter = new HashMap();
    public boolean downlineEnabled = false;
    public String approvalRight = "";
    public RippleDialog requestHelper;
    public static HashMap cachedMap = new HashMap();
    /**
     * employeesLoaded and loadPending are the guard pair that loadEmployees reads and sets.
     */
    public boolean employeesLoaded = false;
    public boolean loadPending = false;
    public RecordListAdapter scheduleAdapter;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.ls_frame_fab_datefilter_search_box);
        
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.screentitle)).setText(getResources().getString(R.string.meetingschedule));
        addButton = (FloatingActionButton) findViewById(R.id.fabadd);
        searchEdit = (EditText) findViewById(R.id.searchedt);
        clearButton = (ImageView) findViewById(R.id.clear);
        dateFilterButton = (ImageView) findViewById(R.id.datefilter);
        dateRangeLabel = (TextView) findViewById(R.id.daterange);
        scheduleList = (ListView) findViewById(R.id.rclrecordlist);
        requestHelper = new RippleDialog(this);
        progressDialog = requestHelper;

        dateFilterButton.setOnClickListener(new MeetingScheduleClickListener(this, 0));
        searchEdit.addTextChangedListener(new ActivityTextWatcher(this, 1));
        clearButton.setOnClickListener(new ActionClickListener(8));
        addButton.setOnClickListener(new MeetingScheduleClickListener(this, 1));
        scheduleList.setOnItemClickListener(new ListItemClickListener(this, 5));
        // Runs before any filter exists, so with null dates and an empty employeeFilter the label
        // starts hidden.
        updateFilterLabel();

        ImageView toggleBtn = (ImageView) findViewById(R.id.btnToggle);
        LinearLayout filterContainer = (LinearLayout) findViewById(R.id.filterscontainer);
        LinearLayout filterBox = (LinearLayout) findViewById(R.id.filterbox);
        String hasHierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        // Accepts "1", or "true" in any letter case; any other value takes the else branch and
        // hides both filter views.
        if (hasHierarchy.equals("1") || hasHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            // setVisibility(8) is View.GONE and 0 is View.VISIBLE, so the filter container starts
            // collapsed while the box holding its toggle is shown.
            filterContainer.setVisibility(8);
            filterBox.setVisibility(0);
            toggleBtn.setOnClickListener(new ExpandToggleListener(this, filterContainer, toggleBtn, 13));
            filterContainer.setOnClickListener(new MeetingScheduleClickListener(this, 2));
            new ApiClient(6, getApplicationContext(), new MultiCallback(this, 5)).fetchEmployees();
        } else {
            filterContainer.setVisibility(8);
            filterBox.setVisibility(8);
        }

        String isApproval = AppUtils.getPrefString(getApplicationContext(), "IsMeetingApprovalRights");
        // Keeps the raw preference value, then turns any casing of "true" into "1"; "1" and "TRUE"
        // both end as "1", while other values such as "0" pass through unchanged.
        approvalRight = isApproval;
        if (isApproval.toLowerCase(Locale.ROOT).equals("true")) {
            approvalRight = "1";
        }
    }

    /**
     * Builds the select request from the current filters; when an employee filter is set, it
     * replaces the signed-in user and turns the downline flag off.
     */
    public final void fetchSchedules() {
        HashMap requestParams = RequestParams.createParams(requestHelper);

        requestParams.put("FarmerMeetingScheduleID", 0);
        requestParams.put("STATUS", 0); 
        requestParams.put("FROMDATE", AppUtils.formatApiDate(fromDate));
        requestParams.put("TODATE", AppUtils.formatApiDate(toDate));

        Boolean isDownline;
        HashMap headers = new HashMap();
        headers.put("AuthKey", "");

        // Example: with employeeFilter holding EmployeeID 42, FEMPLOYEEID and the
        // EmployeeIDToGetMyDealers header are both 42 and ISDOWNLINE is false; with the map empty,
        // FEMPLOYEEID is the stored EmployeeID, the header is 0 and ISDOWNLINE follows
        // downlineEnabled.
        if (employeeFilter.size() > 0) {
            requestParams.put("FEMPLOYEEID", (Integer) employeeFilter.get("EmployeeID"));
            headers.put("EmployeeIDToGetMyDealers", (Integer) employeeFilter.get("EmployeeID"));
            isDownline = false;
        } else {
            Integer userId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
            requestParams.put("FEMPLOYEEID", userId);
            headers.put("EmployeeIDToGetMyDealers", 0);
            isDownline = downlineEnabled;
        }
        requestParams.put("ISDOWNLINE", isDownline);
        String jsonRequest = AppUtils.buildSelectRequest("GETFARMERMEETINGSCHEDULE", requestParams);
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelSingle",
                headers,
                jsonRequest,
                new ClickHandler(this, 13)
        ).execute();

    }

    /**
     * Starts the loader only on the first call; nothing in this class sets employeesLoaded back to
     * false, so any later call only sets loadPending to true.
     */
    public final void loadEmployees() {
        if (!employeesLoaded) {
            employeesLoaded = true; loadPending = false;
            new CountryTaxLoader(this, 12).start();
        } else {
            loadPending = true;
        }
    }

    /**
     * Example: with both dates and an employee set, the label is the two display dates joined by "
     * To ", followed by "  |  " and the EmployeeName value; with only the employee it is just the
     * name; with neither, the view is hidden.
     */
    public final void updateFilterLabel() {
        String label = "";

        if (fromDate != null && toDate != null) {
            label += AppUtils.formatDisplayDate(fromDate) + " To " + AppUtils.formatDisplayDate(toDate);
        }

        if (employeeFilter.size() > 0) {
            // A single date adds nothing, so a half-set range with an employee chosen shows only
            // the name.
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
        // Runs on every return to this screen, not only at first launch, so the list is reloaded
        // with the current filters each time.
        fetchSchedules();
    }

    /**
     * Maps newStatus 0, 2 and 4 to the accepted, rejected and closed texts; any other value leaves
     * the title and message empty but still shows the dialog, and the confirm action passes the
     * same status and scheduleId to EmployeeActionHandler.
     */
    public final void showStatusDialog(int scheduleId, int newStatus) {
        String title = "";
        String message = "";

        if (newStatus == 0) {
            title = getResources().getString(R.string.accepted);
            message = getResources().getString(R.string.acceptmeeting);
        } else if (newStatus == 2) {
            title = getResources().getString(R.string.rejected);
            message = getResources().getString(R.string.rejectmeeting);
        } else if (newStatus == 4) {
            title = getResources().getString(R.string.closed);
            message = getResources().getString(R.string.closemeeting);
        }

        new MessageDialog(
                this, title, message, R.string.confimlbl,
                new EmployeeActionHandler(this, newStatus, scheduleId, 6)
        ).show();
    }

    /**
     * Updates the label before fetching so the shown text matches the filters the request uses.
     */
    public final void loadList() {
        updateFilterLabel();
        fetchSchedules();
    }
}
