/*
 * Lists surveys for the dealer passed in the launching intent, optionally limited to a from/to
 * date range. onCreate binds the search box, filter button, survey list, add button and date
 * label, attaches listeners, and hides the date label while no range is set. Each onStart calls
 * loadSurveys, which posts a GETSURVEYMASTER request with the dealer, employee and date range and
 * hands the reply to CallbackDispatcher mode 7. startLoading coordinates a background task through
 * the loading and reloadPending flags. A call made while loading is true starts no second task and
 * only records that a reload is pending.
 */
package com.employee.dealer;

import com.employee.tracker.R;

import app.callbacks2.CallbackDispatcher;
import app.data.ActivityTracker;
import app.dealer.ui.MultiModeExpandableAdapter;
import app.dealer.ui.SurveyClickListener;
import app.listener.FormUtils;
import app.listener.SearchTextWatcher;
import app.location.BackgroundTask;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SurveyActivity extends BaseActivity {
    public RippleDialog adapter;
    public FloatingActionButton addSurveyButton;
    public ImageView filterButton;
    public MultiModeExpandableAdapter loader;
    public ExpandableListView surveyList;
    public EditText searchBox;
    public TextView dateRangeView;

    /**
     * Both null means no date range. The label is shown only when both dates are set.
     */
    public Date fromDate = null;
    public Date toDate = null;

    /**
     * loading is set when a background task starts; reloadPending records a request that arrived
     * while loading was still true.
     */
    public boolean loading = false;
    public boolean reloadPending = false;


    public final ArrayList surveys = new ArrayList();
    public ArrayList filteredSurveys = new ArrayList();

    public int dealerId = 0;

    public String dealerName = "";

    /**
     * Example: a first call with loading false sets loading, clears reloadPending and runs
     * BackgroundTask mode 2. A second call before loading is reset only sets reloadPending to
     * true. Nothing in this method sets loading back to false.
     */
    public final void startLoading() {
        if (!loading) {
            loading = true;
            reloadPending = false;
            new BackgroundTask(this, 2).execute();
            return;
        }
        // a load is already running; remember to run another one
        reloadPending = true;
    }

    public final void updateDateRangeLabel() {
        String rangeText = "";
        // Example: fromDate set but toDate null leaves rangeText empty, so the label is hidden.
        // With both set, the label shows the two AppUtils.formatDate strings joined by " To ".
        if (fromDate != null && toDate != null) {
            rangeText = AppUtils.formatDate(fromDate) + " To " + AppUtils.formatDate(toDate);
        }
        if (rangeText.equals("")) {
            dateRangeView.setVisibility(View.GONE);
            return;
        }
        dateRangeView.setVisibility(View.VISIBLE);
        dateRangeView.setText(rangeText);
    }

    /**
     * SurveyMasterID 0 and ISDOWNLINE true go out on every call. authParams carries the auth key
     * and EmployeeIDToGetMyDealers fixed at 0. commonParams is passed to
     * RequestParams.buildRequest twice, once through FormUtils.logMapAppend and once directly, so
     * every entry must be put before that call.
     */
    public final void loadSurveys() {
        HashMap commonParams = RequestParams.createParams(adapter);
        commonParams.put("SurveyMasterID", 0);
        commonParams.put("FDealerID", dealerId);
        // Both dates are formatted even when null; how a null date is handled is left to
        // AppUtils.formatDateForServer.
        commonParams.put("FROMDATE", AppUtils.formatDateForServer(fromDate));
        commonParams.put("TODATE", AppUtils.formatDateForServer(toDate));
        HashMap authParams = new HashMap();
        authParams.put("AuthKey", "");
        // The cast assumes the EmployeeID preference holds an Integer.
        Integer employeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        employeeId.intValue();
        commonParams.put("FEmployeeID", employeeId);
        authParams.put("EmployeeIDToGetMyDealers", 0);
        commonParams.put("ISDOWNLINE", Boolean.valueOf(true));
        String requestJson = RequestParams.buildRequest("SurveyHeader", "GETSURVEYMASTER", FormUtils.logMapAppend(commonParams, new StringBuilder("="), "SurveyPara", "="), authParams, commonParams);
        // The reply goes to CallbackDispatcher mode 7, while Dealer_History_Activity uses mode 6
        // of the same class for its documents request.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", authParams, requestJson, new CallbackDispatcher(this, 7)).sendWithBody();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.heading)).setText(getResources().getString(R.string.title_survey));
        if (getIntent() != null) {
            // A missing ID extra leaves dealerId at 0, which is then sent as FDealerID 0.
            this.dealerId = getIntent().getIntExtra("ID", 0);
            this.dealerName = getIntent().getStringExtra("NAME");
        }
        this.searchBox = (EditText) findViewById(R.id.search_box);
        this.filterButton = (ImageView) findViewById(R.id.filter);
        this.surveyList = (ExpandableListView) findViewById(R.id.dealer_list);
        this.addSurveyButton = (FloatingActionButton) findViewById(R.id.add_survey);
        this.dateRangeView = (TextView) findViewById(R.id.date_range);
        this.adapter = new RippleDialog(this);

        // The filter button uses SurveyClickListener mode 0, the add button uses mode 1, and the
        // search watcher uses SearchTextWatcher mode 2.
        this.filterButton.setOnClickListener(new SurveyClickListener(this, 0));
        this.searchBox.addTextChangedListener(new SearchTextWatcher(this, 2));
        this.addSurveyButton.setOnClickListener(new SurveyClickListener(this, 1));
        // Must come after dateRangeView is bound. Both dates are null at creation, so this call
        // hides the label.
        updateDateRangeLabel();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads on every start by calling loadSurveys directly rather than startLoading, so the
        // loading and reloadPending flags are left untouched.
        loadSurveys();
    }
}
