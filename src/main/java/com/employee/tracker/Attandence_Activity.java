/*
 * Shows one day's attendance summary for the signed-in employee. It also connects the screen's
 * search, filter, option and card controls to helper listeners that call back into this activity.
 * onCreate binds the views, attaches the listeners and labels the selected date. It then issues
 * loadDaySummary and starts a separate ApiClient request. loadDaySummary posts the selected date
 * and the stored employee ID to the day-summary service, and AttendanceResultHandler takes the
 * reply. requestLoad uses the isLoading and pendingReload flags so that a call made while a filter
 * task is running is only recorded and does not start a second task.
 */
package com.employee.tracker;

import app.net.ApiRequest;
import app.request.RequestParams;

import app.listener.FormUtils;
import app.listener.SearchTextWatcher;

import app.data.ActivityTracker;

import app.ui2.AttendanceCallback;
import app.ui2.AttendanceClickListener;
import app.ui2.AttendanceExpenseAdapter;
import app.ui2.AttendanceFilterTask;
import app.ui2.AttendanceGroupClickListener;
import app.ui2.AttendanceResultHandler;
import app.ui2.AttendanceCallbacks;

import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

public class Attandence_Activity extends BaseActivity {
    public LinearLayout approvalLayout;
    
    public EditText searchEdit;
    public String lastQuery = "";
    
    public ImageView filterButton;
    public TextView dateView;
    public ExpandableListView expandableList;
    
    public CardView firstCard;
    public TextView headerView;
    public TextView subtitleView;

    public CardView secondCard;
    public LinearLayout summaryLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RippleDialog progressDialog;

    /**
     * Defaults to the moment the activity is created. Both updateDateLabel and loadDaySummary read
     * it, so after changing it both must run again to keep the label and the data in step.
     */
    public Date selectedDate = new Date();

    public AttendanceExpenseAdapter requestHelper;

    public ArrayList listItems = new ArrayList();

    public ArrayList<HashMap<String, Object>> resultItems = new ArrayList<>();
    public HashMap itemIndex = new HashMap();

    public String selectedFilter = "";
    public TextView firstValueView;
    public TextView secondValueView;
    public TextView thirdValueView;
    public LinearLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout;
    /**
     * requestLoad sets this when it starts a filter task, and nothing in this class clears it.
     * While it stays true, every requestLoad call only sets pendingReload.
     */
    public boolean isLoading = false;
    /**
     * Records that a load was asked for while one was running. requestLoad clears it each time it
     * starts a new task.
     */
    public boolean pendingReload = false;
    public boolean loadedFlag = false;


    /**
     * Starts at most one AttendanceFilterTask through this method. For example, three quick calls
     * start one task on the first call, and the next two only set pendingReload.
     */
    public final void requestLoad() {
        if (!isLoading) {
            isLoading = true;
            pendingReload = false;
            new AttendanceFilterTask(this).execute();
        } else {
            pendingReload = true;
        }
    }

    public final void updateDateLabel() {
        // A null date gives an empty label, and the view is then set to GONE rather than left as a
        // blank line.
        String label = selectedDate != null ? AppUtils.formatDisplayDate(selectedDate) : "";
        dateView.setText(label);
        dateView.setVisibility(label.equals("") ? View.GONE : View.VISIBLE);
    }



    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        
        // Initialize views
        ActivityTracker.register(this);
        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(getResources().getString(R.string.menu_attendance));
        searchEdit = findViewById(R.id.search_edit);
        filterButton = findViewById(R.id.icon_filter);
        expandableList = findViewById(R.id.list_detail);
        dateView = findViewById(R.id.end_date);

        firstCard = findViewById(R.id.card_1);
        headerView = findViewById(R.id.header);
        subtitleView = findViewById(R.id.subtitle);
        secondCard = findViewById(R.id.card_2);
        summaryLayout = findViewById(R.id.summary_layout);
        // the bar that approves the selected days (its Present and Absent cards)
        approvalLayout = summaryLayout;
        firstValueView = findViewById(R.id.value_1);
        secondValueView = findViewById(R.id.value_2);
        thirdValueView = findViewById(R.id.value_3);

        firstOptionLayout = findViewById(R.id.option_1);
        secondOptionLayout = findViewById(R.id.option_2);
        thirdOptionLayout = findViewById(R.id.option_3);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        // The summary bar starts hidden. approvalLayout refers to the same view, so it stays
        // hidden too until that view is made visible again.
        summaryLayout.setVisibility(View.GONE);

        progressDialog = new RippleDialog(this);


        swipeRefresh.setOnRefreshListener(new AttendanceCallbacks(this));
        // Every control shares the AttendanceClickListener class and is told apart only by the
        // integer: 0 is the filter icon, 1 to 3 are the option rows, and 4 and 5 are the two
        // cards.
        filterButton.setOnClickListener(new AttendanceClickListener(this, 0));
        firstOptionLayout.setOnClickListener(new AttendanceClickListener(this, 1));
        secondOptionLayout.setOnClickListener(new AttendanceClickListener(this, 2));
        thirdOptionLayout.setOnClickListener(new AttendanceClickListener(this, 3));


        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 15));
        expandableList.setOnGroupClickListener(new AttendanceGroupClickListener(this));
        firstCard.setOnClickListener(new AttendanceClickListener(this, 4));
        secondCard.setOnClickListener(new AttendanceClickListener(this, 5));

        updateDateLabel();
        loadDaySummary();
        new ApiClient(6, this, new AttendanceCallback(this)).start();
    }

    
    public final void loadDaySummary() {
        // Shows the ripple only when it is not already up, so a reload during a running request
        // does not show it a second time.
        if (!progressDialog.isShowing()) {
            progressDialog.showRipple();
        }

        HashMap params = new HashMap();
        params.put("DateOn", AppUtils.formatServerDate(selectedDate));

        // The stored EmployeeID is cast to Integer, so a preference stored as any other type
        // throws ClassCastException here.
        Integer employeeId = (Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID");
        Log.e("SUMMERY Para", B.f_2.z(employeeId, params, "FEMPLOYEEID", employeeId, "=").append(params.toString()).toString());

        HashMap headers = new HashMap();
        headers.put("AuthKey", "");
        // The body names the GETDAYSUMMERYREPORT_FOR_APP procedure and carries the parameter map.
        // It is posted to InvokeSelMulti, and AttendanceResultHandler in mode 0 handles the reply.
        String requestBody = RequestParams.buildRequest("mapHeader", "GETDAYSUMMERYREPORT_FOR_APP",
                FormUtils.logParams(params, new StringBuilder("="), "mapParameter", "="), headers, params);
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelMulti", headers, requestBody, new AttendanceResultHandler(this, 0)).execute();

    }

    /** Reloads the day summary after an approval or a failed request. */
    public final void reload() {
        loadDaySummary();
    }
}
