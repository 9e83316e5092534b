/*
 * Shows leave records for the user or a chosen employee, a leave summary list, a search box and an
 * add button, with an employee filter panel for hierarchy users. onCreate binds views and
 * listeners only; onStart requests the summary each time the screen becomes visible, and loadList
 * requests the records. Both requests pass rpd to RequestParams.showDialogAndNewMap before
 * sending; records are answered by TrackerCallbacks 22 and the summary by LeaveActivityListener.
 * loadLookups runs CountryTaxLoader behind the isLoading/reloadPending guard.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;
import app.listener.ExpandToggleListener;

import app.dialog.MessageDialog;

import app.data.ActivityTracker;

import app.listener2.CountryTaxLoader;

import app.ui2.ActionHandler;
import app.ui2.LeaveClickHandler;
import app.ui2.ActivityTextWatcher;
import app.ui2.LeaveActivityListener;
import app.ui2.TrackerCallbacks;
import app.ui2.RecordListAdapter;

import app.util.AppUtils;
import app.util.StringUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import app.request.RequestParams;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LeaveActivity extends BaseActivity {
    public ArrayList<HashMap<String, Object>> summaries = new ArrayList<>();
    public RippleDialog sessionHelper;
    public RecordListAdapter adapter;
    /**
     * summaryList, leaveList and searchBox are set in onCreate to the same views as lv_summery,
     * lv_Leave and edt_search.
     */
    public ListView summaryList;
    public ListView leaveList;
    public TextView searchBox;

    public RippleDialog rpd;
    public ImageView img_employee;
    public FloatingActionButton btnAdd;
    public boolean hasLeaveRights;
    public ListView lv_Leave;
    public ExpandableHeightListView lv_summery;
    public RecordListAdapter leaveListAdapter = null;
    public EditText edt_search;
    public ArrayList leaves = new ArrayList();
    public ArrayList pendingLeaves = new ArrayList();
    public ArrayList fetchedEmployeeList = new ArrayList();

    public Date fromDate = null;
    public Date toDate = null;

    public ArrayList selectedLeaves = new ArrayList();
    /**
     * Empty means no employee is chosen; loadLeaves then sends the user's own EmployeeID
     * preference and isDownline.
     */
    public HashMap selectedEmployee = new HashMap();
    public boolean isDownline = false;
    /**
     * Guards only loadLookups; loadLeaves and loadLeaveSummary send a request on every call.
     */
    public boolean isLoading = false;
    public boolean reloadPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_activity);

        ActivityTracker.register(this);

        TextView txtHeader = (TextView) findViewById(R.id.txt_header);
        txtHeader.setText(getResources().getString(R.string.leave_details));

        img_employee = (ImageView) findViewById(R.id.filter_icon);
        rpd = new RippleDialog(LeaveActivity.this);
        sessionHelper = rpd;

        btnAdd = (FloatingActionButton) findViewById(R.id.btn_add);
        lv_Leave = (ListView) findViewById(R.id.lv_order);
        leaveList = lv_Leave;
        lv_summery = (ExpandableHeightListView) findViewById(R.id.lv_summery);
        summaryList = lv_summery;
        edt_search = (EditText) findViewById(R.id.edt_search);
        searchBox = edt_search;
        lv_summery.setExpanded(true);

        img_employee.setOnClickListener(new LeaveClickHandler(this, 0));
        btnAdd.setOnClickListener(new LeaveClickHandler(LeaveActivity.this, 1));
        edt_search.addTextChangedListener(new ActivityTextWatcher(this, 0));



        // Read once from the IsLeaveRights preference when the screen is created.
        hasLeaveRights = StringUtils.isTrue(AppUtils.getPrefString(getApplicationContext(), "IsLeaveRights"));

        final ImageView imgExpandCollapse = (ImageView) findViewById(R.id.img_expand_collapse);
        final LinearLayout lytFilter = (LinearLayout) findViewById(R.id.lyt_filter);
        final LinearLayout lytHeaderFilter = (LinearLayout) findViewById(R.id.lyt_header_filter);


        final String isHierarchy = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        // Same rule as the order list: "1" or "true" in any case; the panel starts hidden and only
        // hierarchy users get the toggle and a silent ApiClient call answered by
        // LeaveActivityListener.
        if (isHierarchy.equals("1") || isHierarchy.toLowerCase(Locale.ROOT).equals("true")) {
            lytFilter.setVisibility(View.GONE);
            lytHeaderFilter.setVisibility(View.VISIBLE);

            imgExpandCollapse.setOnClickListener(new ExpandToggleListener(this, lytFilter, imgExpandCollapse, 12));
            lytFilter.setOnClickListener(new LeaveClickHandler(LeaveActivity.this, 2));

            new ApiClient(6, getApplicationContext(), new LeaveActivityListener(LeaveActivity.this)).performSilentServiceCall();
        } else {
            lytFilter.setVisibility(View.GONE);
            lytHeaderFilter.setVisibility(View.GONE);
        }
    }

    public final void loadLeaves() {
        HashMap mapParameter = RequestParams.showDialogAndNewMap(rpd);

        // The three ids are always 0 here, so only the dates and employee differ between calls.
        int mEmployeeLeaveID = 0;
        int mApprovalStatus = 0;
        int mLeaveType = 0;

        mapParameter.put("EmployeeLeaveID", mEmployeeLeaveID);
        mapParameter.put("ApprovalStatus", mApprovalStatus);
        mapParameter.put("LeaveType", mLeaveType);
        StringUtils.toText(AppUtils.getCurrentDate());
        mapParameter.put("FromDate", AppUtils.formatApiDate(fromDate));
        mapParameter.put("ToDate", AppUtils.formatApiDate(toDate));

        // Constructing Map Header data parameter
        HashMap mapHeader = new HashMap();
        mapHeader.put("AuthKey", "");
        boolean isDownlineParam;
        if (selectedEmployee.size() > 0) {
            // The stored EmployeeID must be an Integer; the (int) cast of an Object throws
            // ClassCastException for any other type and NullPointerException when the key is
            // missing.
            mapParameter.put("FEmployeeID", (int) selectedEmployee.get("EmployeeID"));
            mapHeader.put("EmployeeIDToGetMyDealers", (int) selectedEmployee.get("EmployeeID"));
            isDownlineParam = false;
        } else {
            mapParameter.put("FEmployeeID", (int) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
            mapHeader.put("EmployeeIDToGetMyDealers", 0);
            // ISDOWNLINE can be true only when no employee is chosen.
            isDownlineParam = isDownline;
        }
        mapParameter.put("ISDOWNLINE", isDownlineParam);

        String _parameter = AppUtils.buildProcedureBody("GETEMPLOYEELEAVE", mapParameter);
        Log.e("BodyParameter", "=" + _parameter);

        ApiRequest myRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, _parameter, new TrackerCallbacks(LeaveActivity.this, 22));
        myRequest.send();
    }

    /**
     * Always sends the user's own EmployeeID and FStateID preferences with the current dates,
     * whatever selectedEmployee holds.
     */
    public final void loadLeaveSummary() {
        HashMap mapParameter = RequestParams.showDialogAndNewMap(rpd);
        mapParameter.put("FLeaveTypeID", 0);
        mapParameter.put("STATEID", (int) AppUtils.getPrefValue(getApplicationContext(), "FStateID"));
        mapParameter.put("FEMPLOYEEID", (int) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        mapParameter.put("FROMDATE", AppUtils.formatApiDate(fromDate));
        mapParameter.put("TODATE", AppUtils.formatApiDate(toDate));

        String _parameter = AppUtils.buildProcedureBody("GETEMPLOYEELEAVESUMMERY", mapParameter);

        HashMap mapHeader = FormUtils.createSingletonMap("=", _parameter, "BodyParameter",
                "AuthKey", "");

        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelSingle",
                mapHeader,
                _parameter,
                new LeaveActivityListener(this)
        ).send();
    }

    /**
     * A call during a running task only sets reloadPending. Starting a task clears the flag.
     */
    public final void loadLookups() {
        if (!isLoading) {
            isLoading = true;
            reloadPending = false;

            CountryTaxLoader task = new CountryTaxLoader(this, 11);
            task.execute();
        } else {
            reloadPending = true;
        }
    }

    /**
     * confirmType 2 asks to confirm and 3 asks to reject. Any other value still shows the dialog,
     * but with an empty title and message.
     */
    public final void showConfirmDialog(int position, int confirmType, String success) {

        String kTitle = "";
        String kConfirmMessage = "";
        if (confirmType == 2) {
            kTitle = getResources().getString(R.string.confirm_cancel);
            kConfirmMessage = getResources().getString(R.string.msg_confirm_cancel);
        } else if (confirmType == 3) {
            kTitle = getResources().getString(R.string.delete_leave);
            kConfirmMessage = getResources().getString(R.string.msg_delete_leave);
        }

        ActionHandler msgCallback = new ActionHandler(LeaveActivity.this, position, success, confirmType, 3);

        final MessageDialog kDialog = new MessageDialog(LeaveActivity.this, kTitle, kConfirmMessage, R.string.dialog_yes, msgCallback);
        kDialog.show();

    }

    /**
     * Runs each time the activity returns to the foreground, e.g. after the add screen closes, so
     * the summary is requested again each time.
     */
    @Override
    public final void onStart() {
        super.onStart();
        loadLeaveSummary();
    }

    /**
     * Goes straight to loadLeaves with no guard, so each call sends a new request.
     */
    public final void loadList() {
        loadLeaves();
    }
}
