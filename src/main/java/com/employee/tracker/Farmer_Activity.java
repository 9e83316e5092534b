/*
 * Lists farmers page by page from the GET_FARMERMEETINGFARMER_APP_WITH_PAGING query and lets the
 * user search, refresh and add. loadFarmers builds each request from loginInfo or the stored
 * EmployeeID, and its reply goes to a CallbackRouter2 built on this activity. The paging state
 * (pageIndex, hasMore, loading, reloadRequested) is public, so the listeners and callbacks given
 * this activity can read and change it. onStart loads the first page once. Users whose IsHirarchi
 * preference is on also get a manager card and an extra request on create.
 */
package com.employee.tracker;

import app.net.TaggedDelegate;
import app.net.ApiRequest;

import app.listener.SearchTextWatcher;
import app.listener.FormUtils;
import app.listener.ExpandToggleListener;

import app.order.ui.ListScrollListener;

import app.data.SharedState;
import app.data.ActivityTracker;

import app.ui2.CallbackRouter;
import app.ui2.CallbackRouter2;
import app.ui2.EditorActionListener;
import app.ui2.TrackerCallbacks;
import app.ui2.EmployeeListAdapter;
import app.ui2.FarmerClickListener;

import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

import app.request.RequestParams;

public class Farmer_Activity extends BaseActivity {
    public boolean clearList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View loadingView;

    public ListView farmerListView;
    public ProgressBar loadingBar;
    public EditText searchInput;
    public ImageView searchButton;
    public SwipeRefreshLayout refreshLayout;
    public FloatingActionButton addFarmerButton;

    public EmployeeListAdapter farmerAdapter;
    public ArrayList farmerList = new ArrayList();
    public ArrayList<HashMap<String, Object>> filteredFarmers = new ArrayList<>();
    public boolean firstLoad = true;

    public int totalCount = 0, loadedCount = 0;
    public RippleDialog api;

    public int selectedIndex = 0;
    public ArrayList selectedItems = new ArrayList();
    /**
     * Stays empty for the signed-in employee's own list. Once it holds an EmployeeID, loadFarmers
     * requests that employee's farmers and sends ISDOWNLINE as false.
     */
    public HashMap loginInfo = new HashMap();
    public boolean isDownline = false;
    public int pageIndex = 1;
    public final int pageSize = 10;
    public boolean hasMore = true;
    public boolean loading = false;
    public boolean reloadRequested = false;

    /**
     * While a request is in flight, a further call only sets reloadRequested and returns, so at most
     * one request runs at a time. Nothing in this method clears loading.
     */
    public final void loadFarmers() {
        if (loading) {
            reloadRequested = true;
            return;
        }
        loading = true;

        String searchText = searchInput.getText().toString();
        // Page 1 starts fresh: both lists are replaced and the full-screen progress from api is
        // shown. Later pages keep the lists and show only the small loading bar.
        if (pageIndex == 1) {
            farmerList = new ArrayList();
            filteredFarmers = new ArrayList();
            api.showProgress();
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }

        HashMap nvPair = new HashMap();
        HashMap header = RequestParams.createAuthParams("AuthKey", "");

        boolean needsHierarchy = false;
        // With an employee in loginInfo, both ENTRYBYID and the header carry that ID. Otherwise
        // ENTRYBYID is the stored EmployeeID, the header carries 0, and ISDOWNLINE follows
        // isDownline. The Integer casts throw if a stored value is of another type.
        if (loginInfo.size() > 0) {
            nvPair.put("ENTRYBYID", (Integer) loginInfo.get("EmployeeID"));
            header.put("EmployeeIDToGetMyDealers", (Integer) loginInfo.get("EmployeeID"));
        } else {
            nvPair.put("ENTRYBYID", (Integer) AppUtils.getPreferenceObject(getApplicationContext(), "EmployeeID"));
            header.put("EmployeeIDToGetMyDealers", 0);
            needsHierarchy = isDownline;
        }
        nvPair.put("ISDOWNLINE", needsHierarchy);

        // A search fetches one larger page instead of paging
        if (!searchText.isEmpty()) {
            // A search always asks for page 1 with 100 rows, whatever pageIndex holds. Without
            // search, pageIndex 3 asks for page 3 at 10 rows per page.
            RequestParams.putPaging(1, nvPair, "PageIndex", 100, "PageSize");
            nvPair.put("SearchText", searchText);
        } else {
            nvPair.put("PageIndex", pageIndex);
            nvPair.put("PageSize", pageSize);
        }

        // AppUtils.buildRequest wraps the parameters into the named query. The query is sent to
        // InvokeSelSingle, and the reply goes to CallbackRouter2.
        String sqlQuery = AppUtils.buildRequest("GET_FARMERMEETINGFARMER_APP_WITH_PAGING", nvPair);
        ApiRequest exec = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, sqlQuery, new CallbackRouter2(this,9));
        exec.execute();
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_);
        ActivityTracker.register(this);

        api = new RippleDialog(this);
        TextView title = findViewById(R.id.defaultSummaryLabel);
        title.setText(getResources().getString(R.string.farmer));
        farmerListView = (ListView) findViewById(R.id.itemsList);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh);
        // swipeRefreshLayout and refreshLayout point at the same view, as do loadingView and
        // loadingBar, so either name reaches the same widget.
        swipeRefreshLayout = refreshLayout;
        searchInput = (EditText)findViewById(R.id.searchInput);
        searchButton = (ImageView)findViewById(R.id.searchButton);
        loadingBar = (ProgressBar)findViewById(R.id.loadingBar);
        loadingView = loadingBar;
        loadingBar.setVisibility(View.GONE);
        addFarmerButton = (FloatingActionButton)findViewById(R.id.addFarmerButton);
        refreshLayout.setOnRefreshListener(new TrackerCallbacks(this,6));
        searchInput.setOnEditorActionListener(new EditorActionListener(this,3));
        searchButton.setOnClickListener(new FarmerClickListener(this,0));

        searchInput.addTextChangedListener(new SearchTextWatcher(this,25));
        farmerListView.setOnScrollListener(new ListScrollListener(this,5));
        addFarmerButton.setOnClickListener(new FarmerClickListener(this,1));

        ImageView hierarchyButton = findViewById(R.id.hierarchyButton);
        LinearLayout managerCard = findViewById(R.id.managerCard);
        LinearLayout contactCard = findViewById(R.id.contactCard);

        // Hierarchy mode is on only when the stored string is "1" or "true" in any letter case.
        // Any other value hides both cards.
        String isHierarchyValue = AppUtils.getPreferenceString(getApplicationContext(), "IsHirarchi");
        boolean isHierarchy = isHierarchyValue.equals("1") || isHierarchyValue.toLowerCase(Locale.ROOT).equals("true");

        if (isHierarchy) {
            // Even in hierarchy mode, the contact card starts hidden. It is handed to the
            // ExpandToggleListener on hierarchyButton together with that button.
            contactCard.setVisibility(View.GONE);
            managerCard.setVisibility(View.VISIBLE);
            hierarchyButton.setOnClickListener(new ExpandToggleListener(this, contactCard, hierarchyButton, 10));
            contactCard.setOnClickListener(new FarmerClickListener(this,2));
            // This ApiClient is built with the application context rather than the activity, and
            // its reply goes to a CallbackRouter on this activity.
            ApiClient api_ = new ApiClient(6, getApplicationContext(), new CallbackRouter(Farmer_Activity.this,15));
            api_.run();
        } else {
            contactCard.setVisibility(View.GONE);
            managerCard.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        if (firstLoad) {
            firstLoad = false;
            loadFarmers();
        }
    }

    /**
     * Clears SharedState.valueMap, then queries PROD_GETCROPINFORMATION for the farmer whose
     * FarmerMeetingFarmerID is in SharedState.viewMap. cropId is not sent; it travels with the
     * reply to TaggedDelegate. A non-numeric farmer ID makes the BigDecimal constructor throw
     * NumberFormatException before any request. The parameters are copied from api, so this needs
     * onCreate to have run.
     */
    public final void loadCropInformation(String cropId){
        HashMap nvPair;
        SharedState.valueMap = new HashMap();
        nvPair = RequestParams.copyOf(api);
        BigDecimal farmerID = new BigDecimal(FormUtils.appendMapValue("FarmerMeetingFarmerID", new StringBuilder(""), SharedState.viewMap));
        nvPair.put("FProd_FarmerID",farmerID);
        String sqlQuery = AppUtils.buildRequest("PROD_GETCROPINFORMATION", nvPair);
        HashMap header = RequestParams.createAuthParams("AuthKey", "");
        ApiRequest exec = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", header, sqlQuery, new TaggedDelegate(this,cropId,27,false));
        exec.execute();
    }

    /** Reloads the farmers after the filter panel was opened or closed. */
    public final void loadList() {
        loadFarmers();
    }
}
