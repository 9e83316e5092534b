/*
 * Lists sample-order follow-ups filtered by a date range and, for hierarchy users, by an employee.
 * onCreate wires the search box, clear and search buttons, starts a loader and shows the filter
 * label. It then either hides both filter layouts or shows the heading and loads the employee
 * hierarchy through ForwardingCallback with code 22, and finally calls Load_Result. Load_Result
 * sends GETSAMPLEORDER_FOLLOWUPLIST with fromDate, toDate and the employee choice, and
 * FollowUpListCallback handles the reply. refresh uses isLoading and reloadPending to keep reloads
 * from overlapping.
 */
package com.employee.m20;

import app.data.ComplainListAdapter;

import app.listener.SearchTextWatcher;
import app.listener.FormUtils;
import app.listener.ExpandToggleListener;

import app.listener2.FollowUpListClickListener;
import app.listener2.FollowUpListCallback;
import app.listener2.CountryTaxLoader;

import app.data.ActivityTracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.util2.ForwardingCallback;

import app.api.ApiClient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import com.employee.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FollowUp_List_Activity extends BaseActivity {
    public ArrayList choiceItems = new ArrayList();
    public ListView resultList;
    public TextView searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_sampleorderfollowup);

        ActivityTracker.register(this);

        TextView headerTitle = (TextView) findViewById(R.id.textTitle);
        headerTitle.setText(getResources().getString(R.string.m20));

        SearchBox = (EditText) findViewById(R.id.SearchBox);
        // searchInput and resultList point at the same views as SearchBox and LV_Result.
        searchInput = SearchBox;
        BtnSearch = (ImageView) findViewById(R.id.BtnSearch);
        BtnClear = (ImageView) findViewById(R.id.BtnClear);
        LabelFilterRemove = (TextView) findViewById(R.id.txtFilterRemove);
        progressDialog = new RippleDialog(this);
        LV_Result = (ListView) findViewById(R.id.ListData);
        resultList = LV_Result;

        BtnClear.setOnClickListener(new FollowUpListClickListener(this, 0));

        // Typing in the search box goes to SearchTextWatcher with code 7.
        SearchBox.addTextChangedListener(new SearchTextWatcher(this, 7));

        BtnSearch.setOnClickListener(new FollowUpListClickListener(this, 1));

        ApiClient API_FollowUp = new ApiClient(6, getApplicationContext(), new FollowUpListCallback(this));
        ComplainListAdapter CallerM16 = new ComplainListAdapter(API_FollowUp, 6);
        CallerM16.start();

        LabelFilterRemove();

        LinearLayout ChildLayout = (LinearLayout) findViewById(R.id.FixedFilter1);
        ImageView ExpandliveImage = (ImageView) findViewById(R.id.ImageExpandFixedFilter1);
        LinearLayout Main_Filter = (LinearLayout) findViewById(R.id.heading);

        String IsHirarchi = AppUtils.getSessionString(getApplicationContext(), "IsHirarchi");
        // The hierarchy filter is on when IsHirarchi is "1" or "true" in any letter case.
        if (IsHirarchi.equals("1") || IsHirarchi.toLowerCase(Locale.ROOT).equals("true")){
            // The child filter starts collapsed in both branches; only the image toggle opens it.
            ChildLayout.setVisibility(View.GONE);
            Main_Filter.setVisibility(View.VISIBLE);

            ExpandliveImage.setOnClickListener(new ExpandToggleListener(this, ChildLayout, ExpandliveImage, 1));
            ChildLayout.setOnClickListener(new FollowUpListClickListener(this, 2));

            ApiClient L_Client_Child = new ApiClient(6, getApplicationContext(), new ForwardingCallback(this, 22));
            L_Client_Child.loadHierarchy();

        } else {
            ChildLayout.setVisibility(View.GONE);
            Main_Filter.setVisibility(View.GONE);
        }

        Load_Result();
    }

    public RippleDialog progressDialog;

    public ListView LV_Result;
    public EditText SearchBox;
    public ImageView BtnSearch;
    public ImageView BtnClear;
    public TextView LabelFilterRemove;
    /**
     * Both dates stay null until chosen, and the filter label shows a range only when both are
     * set.
     */
    public Date fromDate = null;
    public Date toDate = null;

    public ArrayList<HashMap<String, Object>> lstMasterData = new ArrayList<HashMap<String, Object>>();
    public ArrayList<HashMap<String, Object>> List_Result_Master = new ArrayList<HashMap<String, Object>>();
    /**
     * rowItems is the same list object as List_Result_Master.
     */
    public final ArrayList rowItems = List_Result_Master;
    public ArrayList<HashMap<String, Object>> resultItems = new ArrayList<HashMap<String, Object>>();

    public HashMap<String, Object> filterValues = new HashMap<>();

    public ArrayList<HashMap<String, Object>> lstEmployee = new ArrayList<HashMap<String, Object>>();
    public HashMap<String, Object> selectedEmployee = new HashMap<>();
    /**
     * When no employee is picked, this flag is sent as ISDOWNLINE.
     */
    public boolean IsEmployee = false;
    public boolean isLoading = false;
    public boolean reloadPending = false;

    //Load_Result
    public void Load_Result() {

        String subURL = "WSRest/KCaller.svc/InvokeSelSingle";
        HashMap<String, Object> params = RequestParams.paramsWithDialogAndKey(progressDialog, "AuthKey", "");

        //PARAMETER
        HashMap<String, Object> QueryBean = new HashMap<>();
        QueryBean.put("FDealerID", 0);
        QueryBean.put("DealerType", 0);
        QueryBean.put("SapDecisionStatus", 0);
        QueryBean.put("SapFeedBackStatus", 0);
        QueryBean.put("FROMDATE", AppUtils.formatQueryDate(fromDate));
        QueryBean.put("TODATE", AppUtils.formatQueryDate(toDate));

        Boolean isDownline;
        // With an employee picked, FEmployeeID and EmployeeIDToGetMyDealers both carry that
        // employee's id and ISDOWNLINE is false. Otherwise FEmployeeID is the session user's own
        // id, EmployeeIDToGetMyDealers is 0 and ISDOWNLINE follows IsEmployee. Both ids must be
        // stored as Integer for the casts.
        if(selectedEmployee.size() > 0) {
            QueryBean.put("FEmployeeID", ((Integer) selectedEmployee.get("EmployeeID")).intValue());
            params.put("EmployeeIDToGetMyDealers", ((Integer) selectedEmployee.get("EmployeeID")).intValue());
            isDownline = false;
        } else {
            QueryBean.put("FEmployeeID", ((Integer) AppUtils.getSessionValue(getApplicationContext(), "EmployeeID")).intValue());
            params.put("EmployeeIDToGetMyDealers", 0);
            isDownline = IsEmployee;
        }
        QueryBean.put("ISDOWNLINE", isDownline);

        String finalValueKey = RequestParams.buildSelectPayload("FollowupPara", "GETSAMPLEORDER_FOLLOWUPLIST",
                new StringBuilder("="), QueryBean, QueryBean);

        ApiRequest _HTTPTask;
        // The reply goes to FollowUpListCallback, the same callback type that the loader started
        // in onCreate uses.
        _HTTPTask = new ApiRequest(getApplicationContext(), subURL, params, finalValueKey, new FollowUpListCallback(this));
        _HTTPTask.execute();
    }

    /**
     * At most one FilterTask is started at a time. Calls made while isLoading is set only raise
     * reloadPending, so several calls collapse into one later reload.
     * isLoading is never cleared in this method.
     */
    public void refresh() {
        if(!isLoading) {
            isLoading = true;
            reloadPending = false;
            // Only the first call while idle starts the loader with code 0.
            new CountryTaxLoader(this, 0).start();
        } else {
            reloadPending = true;
        }
    }

    public void LabelFilterRemove() {
        String StringDate = "";
        // Both dates give a label of the form "A To B". Adding an employee gives "A To B  |
        // Name", an employee alone gives just the name, and with nothing set the label is hidden.
        if(fromDate != null && toDate != null) {
            StringDate = AppUtils.formatDate(fromDate) + " To " + AppUtils.formatDate(toDate);
        }
        if(selectedEmployee.size() > 0) {
            if(!StringDate.equals("")) {
                StringDate = RequestParams.appendBeanValue("EmployeeName", FormUtils.startBuilder(StringDate, "  |  "), selectedEmployee);
            } else {
                StringDate = StringUtils.toText(selectedEmployee.get("EmployeeName"));
            }
        }
        if(!StringDate.equals("")) {
            LabelFilterRemove.setVisibility(View.VISIBLE);
            LabelFilterRemove.setText(StringDate);
        } else {
            LabelFilterRemove.setVisibility(View.GONE);
        }
    }

    /** Shows the chosen date range (and employee) above the list. */
    public final void showDateRange() {
        LabelFilterRemove();
    }

    public final void loadList() {
        // The label is updated before the request is sent, so it shows the new filter while the
        // list loads.
        updateFilterLabel();
        Load_Result();
    }

    /** Shows the chosen date range and employee above the list. */
    public final void updateFilterLabel() {
        LabelFilterRemove();
    }

    /** Reloads the follow-ups for the chosen dates. */
    public final void loadData() {
        Load_Result();
    }
}
