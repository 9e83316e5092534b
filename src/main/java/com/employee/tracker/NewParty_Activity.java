/*
 * Shows a searchable, paged list of temporary dealer records for the signed-in employee or for an
 * employee chosen in the hierarchy filter, and lets the user change one record's status. onCreate
 * binds the views, resolves the priority colors and registers the listeners. onStart then calls
 * loadDealers, which builds a GETTEMPDEALERS_APP_WITH_PAGING select request from the search text,
 * filterMap, filterCriteria and pageIndex, and hands the reply to NewPartyCallback2. The isLoading
 * and reloadRequested flags stop loadDealers from starting a second request while one is running.
 * updateTempPartyStatus reads a row of tempPartyList by position, so that list must already hold
 * the loaded rows.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.alert.EmployeeActionHandler;
import app.data.ActivityTracker;
import app.listener.ExpandToggleListener;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.order.ui.ListScrollListener;
import app.order.ui.UiTask;
import app.ui2.ClickHandler;
import app.ui2.ActivityTextWatcher;
import app.ui2.CallbackHandler;
import app.ui2.EditorActionListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.NewPartyCallback2;
import app.ui2.NewPartyClickListener2;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import base.BaseActivity;

import app.api.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class NewParty_Activity extends BaseActivity {
    public ArrayList partyList = new ArrayList();
    /**
     * Rows that updateTempPartyStatus reads by position. loadDealers replaces this list and
     * partyList with new empty lists whenever it starts page 1.
     */
    public ArrayList<HashMap<String, Object>> tempPartyList = new ArrayList<>();
    public ArrayList filteredPartyList = new ArrayList();
    /**
     * Status filter. When it is non-empty and the search box is empty, loadDealers asks for a
     * single 100-row page and sends this map's ID entry, converted by StringUtils.toInt, as
     * Status.
     */
    public HashMap filterMap = new HashMap();
    public EmployeeListAdapter partyAdapter;
    public ListView partyListView;
    public ProgressBar loadingProgress;
    public FloatingActionButton addPartyButton;
    public EditText searchEdit;
    public RippleDialog partyPresenter;
    public SwipeRefreshLayout refreshLayout;
    public TextView highCountView, mediumCountView, normalCountView, highPriorityLabel, mediumPriorityLabel, normalPriorityLabel;
    public RelativeLayout highPriorityLayout, mediumPriorityLayout, normalPriorityLayout;
    public ImageView searchIcon, backButton;
    /**
     * These colors are resolved from resources in onCreate and stay 0 until then, so
     * applyPriorityColors must not run earlier. selectedColor comes from the white resource and
     * serves both as the unselected tile background and as the selected tile's text color.
     */
    public int highColor = 0, mediumColor = 0, normalColor = 0, selectedColor = 0;
    /**
     * applyPriorityColors highlights a tile only for the exact values normal, medium or high. Any
     * other string leaves all three tiles unselected.
     */
    public String priorityFilter = "", titleText = "";

    public RelativeLayout addButtonLayout;
    /**
     * Set once in onCreate from AppUtils.isReadOnlyMode. When true, the add button and the layout
     * around it are hidden.
     */
    public boolean isReadOnlyUser = false;
    public int pageIndexCounter = 0, pageSizeCounter = 0, totalCount = 0;
    public ArrayList selectedPartyIds = new ArrayList();
    public final String defaultTitle = "";

    /**
     * Hierarchy employee filter. When it is non-empty it must hold an Integer under EmployeeID,
     * because loadDealers casts that entry to int. That employee then replaces the signed-in one,
     * and ISDOWNLINE is sent as false.
     */
    public HashMap filterCriteria = new HashMap();

    /**
     * Read only when filterCriteria is empty. loadDealers copies it into a local of the same name,
     * and that local is the value that gets sent.
     */
    public boolean isDownline = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_party);
        ActivityTracker.register(this);

        TextView titleLabel = findViewById(R.id.title_top_label);
        titleLabel.setText(getResources().getString(R.string.new_party));
        // The Title extra overrides the new_party title only when it is present and non-empty
        // after StringUtils.emptyIfNull. An absent or null extra keeps the default.
        if (getIntent() != null && getIntent().hasExtra("Title")) {
            titleText = StringUtils.emptyIfNull(getIntent().getStringExtra("Title"));
            if (!titleText.isEmpty()) {
                titleLabel.setText(titleText);
            }
        }

        // Colors are resolved with the activity theme once here and reused by applyPriorityColors
        // on every repaint.
        highColor = getResources().getColor(R.color.urgent, getTheme());
        mediumColor = getResources().getColor(R.color.medium_urgent, getTheme());
        normalColor = getResources().getColor(R.color.blue_dark, getTheme());
        selectedColor = getResources().getColor(R.color.white, getTheme());

        addPartyButton = findViewById(R.id.add_party_btn);
        refreshLayout = findViewById(R.id.new_party_gallery_swipe_refresh_layout);
        searchEdit = findViewById(R.id.party_name_edit);
        searchIcon = findViewById(R.id.search_btn);
        loadingProgress = findViewById(R.id.list_load_progress);
        backButton = findViewById(R.id.back_btn);
        normalPriorityLayout = findViewById(R.id.blue_linear_layout_inflate);
        mediumPriorityLayout = findViewById(R.id.orange_linear_layout_inflate);
        highPriorityLayout = findViewById(R.id.red_linear_layout_inflate);
        normalPriorityLabel = findViewById(R.id.blue_priority_label);
        normalCountView = findViewById(R.id.blue_num_count);
        mediumPriorityLabel = findViewById(R.id.orange_priority_label);
        mediumCountView = findViewById(R.id.orange_num_count);
        highPriorityLabel = findViewById(R.id.red_priority_label);
        highCountView = findViewById(R.id.red_num_count);
        addButtonLayout = findViewById(R.id.add_party_layout);

        // The bottom progress bar starts hidden. loadDealers shows it only for pages after the
        // first, because the first page uses the ripple dialog instead.
        loadingProgress.setVisibility(View.GONE);
        partyListView = findViewById(R.id.list_view);
        partyPresenter = new RippleDialog(this);

        isReadOnlyUser = AppUtils.isReadOnlyMode(getApplicationContext());
        if (isReadOnlyUser) {
            addPartyButton.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.GONE);
        }

        refreshLayout.setOnRefreshListener(new CallbackHandler(this, 7));

        searchEdit.setOnEditorActionListener(new EditorActionListener(this, 5));

        searchIcon.setOnClickListener(new NewPartyClickListener2(this, 2));

        searchEdit.addTextChangedListener(new ActivityTextWatcher(this, 4));

        partyListView.setOnScrollListener(new ListScrollListener(this, 7));

        backButton.setOnClickListener(new NewPartyClickListener2(this, 3));

        addPartyButton.setOnClickListener(new NewPartyClickListener2(this, 4));

        normalPriorityLayout.setOnClickListener(new NewPartyClickListener2(this, 5));
        mediumPriorityLayout.setOnClickListener(new NewPartyClickListener2(this, 6));
        highPriorityLayout.setOnClickListener(new NewPartyClickListener2(this, 0));

        // A PaymentModeState task runs on an ApiClient whose replies go to NewPartyCallback2, the
        // same callback type that receives the loadDealers results.
        ApiClient masterApi = new ApiClient(6, getApplicationContext(), new NewPartyCallback2(this));
        (new PaymentModeState(masterApi, 13)).execute();

        final ImageView filterImg = findViewById(R.id.faculty_gallery_filter_linear_layout_image_view);
        final LinearLayout filterLayout = findViewById(R.id.faculty_gallery_filter_linear_layout);
        final LinearLayout filterMainLinear = findViewById(R.id.faculty_gallery_filter_linear_layout_linear_layout);

        String isHirarchi = AppUtils.getPrefString(getApplicationContext(), "IsHirarchi");
        boolean isHirarchiBoolean = (isHirarchi.equals("1") || isHirarchi.toLowerCase(Locale.ROOT).equals("true")) ? true : false;
        if (isHirarchiBoolean) {
            // With the hierarchy on, the outer filter container is shown but the inner filter row
            // starts collapsed. ExpandToggleListener receives both that row and the image, and a
            // separate ApiClient request is started whose reply goes to a ClickHandler.
            filterLayout.setVisibility(View.GONE);
            filterMainLinear.setVisibility(View.VISIBLE);
            filterImg.setOnClickListener(new ExpandToggleListener(this, filterLayout, filterImg, 15));
            filterLayout.setOnClickListener(new NewPartyClickListener2(this, 1));
            ApiClient api = new ApiClient(6, getApplicationContext(), new ClickHandler(this, 21));
            api.request();
        } else {
            // Without the hierarchy, both filter views stay hidden and no filter request is sent.
            filterLayout.setVisibility(View.GONE);
            filterMainLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs every time the screen returns to the foreground, not only on first launch, so the
        // list is requested again each time. If a load is still running, this call only sets
        // reloadRequested.
        loadDealers();
    }

    /**
     * Page number starting at 1. It is used only when the search box is empty and filterMap is
     * empty; page 1 also resets both party lists.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    public boolean hasMorePages = true;
    public boolean isLoading = false;
    /**
     * loadDealers never resets isLoading or reloadRequested itself. A new request can start only
     * after isLoading is cleared outside this method.
     */
    public boolean reloadRequested = false;

    public final void loadDealers() {
        // Calls made during a load are merged: several calls while isLoading is true leave one
        // reloadRequested flag, not a queue.
        if (isLoading) {
            reloadRequested = true;
            return;
        }
        isLoading = true;

        String searchTerm = searchEdit.getText().toString();
        // Page 1 means a fresh result set: both lists are replaced rather than appended to, and
        // the full-screen ripple is shown. Later pages keep the earlier rows and show only the
        // bottom progress bar.
        if (pageIndex == 1) {
            partyList = new ArrayList();
            tempPartyList = new ArrayList();
            partyPresenter.showRipple();
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
        }

        HashMap orderParams = new HashMap();
        HashMap headerParams = RequestParams.newMap("AuthKey", "");
        orderParams.put("StateID", 0);

        int employeeId;
        // This local shadows the field. It is false for a chosen employee and copies
        // this.isDownline only for the signed-in employee.
        boolean isDownline = false;
        HashMap filters = filterCriteria;

        // A non-empty filterCriteria takes the employee from the filter and also puts that ID in
        // the EmployeeIDToGetMyDealers header. Otherwise the header carries 0 and the employee
        // comes from the EmployeeID preference, which must hold an Integer or the cast fails.
        if (filters.size() > 0) {
            employeeId = (int) filters.get("EmployeeID");
            headerParams.put("EmployeeIDToGetMyDealers", (int) filters.get("EmployeeID"));
            isDownline = false;
        } else {
            Context ctx = getApplicationContext();
            employeeId = (int) AppUtils.getPrefObject(ctx, "EmployeeID");
            headerParams.put("EmployeeIDToGetMyDealers", 0);
            isDownline = this.isDownline;  // use class member
        }


        orderParams.put("EMPLOYEEID", employeeId);
        orderParams.put("ISDOWNLINE", isDownline);

        int statusVal;
        // Three request modes are checked in order, and non-empty search text wins even when
        // filterMap is set. Example: search text ab with pageIndex 3 sends PageIndex 1, PageSize
        // 100, SearchText ab and Status 0. An empty search with an empty filterMap sends PageIndex
        // 3 and hands pageSize 10 to RequestParams.putPair. An empty search with a filterMap sends
        // PageIndex 1, PageSize 100 and the filter ID as Status.
        if (!searchTerm.isEmpty()) {
            orderParams.put("PageIndex", 1);
            orderParams.put("PageSize", 100);
            orderParams.put("SearchText", searchTerm);
            statusVal = 0;
            orderParams.put("Status", statusVal);
        } else if (filterMap.isEmpty()) {
            orderParams.put("PageIndex", pageIndex);
            RequestParams.putPair(pageSize, orderParams, "PageSize", 0, "Status");
        } else {
            statusVal = 1;
            // statusVal only holds 1 here, and it goes into PageIndex, not Status.
            orderParams.put("PageIndex", statusVal);
            orderParams.put("PageSize", 100);
            int Status;
            Status = StringUtils.toInt((filterMap.get("ID")));
            orderParams.put("Status", Status);
        }

        // The procedure name and its parameters are packed into one select body, and the reply
        // goes to a new NewPartyCallback2 for this activity.
        String jsonBody = AppUtils.buildSelectBody("GETTEMPDEALERS_APP_WITH_PAGING", orderParams);
        Log.e("Header", "=" + headerParams.toString());

        ApiRequest request = new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelSingle",
                headerParams,
                jsonBody,
                new NewPartyCallback2(this)
        );
        request.send();
    }

    /**
     * Guard for the UiTask started in applyPriorityColors. Once isPriorityLoaded is set, nothing
     * in this class clears it, so later repaints only raise priorityLoadPending.
     */
    public boolean isPriorityLoaded = false;
    public boolean priorityLoadPending = false;


    public final void updateTempPartyStatus(int selectedIndex, int status) {
        // The ripple is shown before the request is sent. The row index and the new status are
        // handed to EmployeeActionHandler along with the request.
        partyPresenter.showRipple();
        // selectedIndex must be below tempPartyList's size, or get throws
        // IndexOutOfBoundsException. The row must also hold an Integer TempDealerID, or the cast
        // below fails.
        HashMap partyItem = (HashMap) tempPartyList.get(selectedIndex);

        HashMap params = new HashMap();
        HashMap headerParams;

        // The EmployeeID preference is cast to Integer, so it must be stored as one.
        int employeeId = ((Integer) AppUtils.getPrefObject(NewParty_Activity.this, "EmployeeID"));
        // Add EMPLOYEEID and PARTYID to params
        params.put("EMPLOYEEID", employeeId);

        // For party ID:
        int partyId = (Integer) partyItem.get("TempDealerID");
        params.put("PARTYID", partyId);

        params.put("STATUS", status);
        params.put("REMARKS", "");

        // Unlike loadDealers, this uses buildCrudBody and the InvokeCRUD endpoint. The same JSON
        // is passed both to FormUtils.createSingletonMap, together with the BodyParameter key, and
        // as the request body.
        String bodyParamsJson = AppUtils.buildCrudBody("UPDATETEMPPARTYSTATUS", params, new HashMap(), 5);

        headerParams = FormUtils.createSingletonMap("=", bodyParamsJson, "BodyParameter", "AuthKey", "");

        Log.e("mapHeader", "=" + headerParams.toString());
        ApiRequest request = new ApiRequest(this,

                "WSRest/KCaller.svc/InvokeCRUD", headerParams, bodyParamsJson, new EmployeeActionHandler(this, selectedIndex, status, 7));
        request.send();
    }

    public final void applyPriorityColors() {
        // First every tile is reset to the unselected look: a white background from selectedColor
        // and text in the tile's own color. Then at most one tile is inverted. Example:
        // priorityFilter medium gives the medium tile a mediumColor background with white text,
        // while the other two stay white with colored text.
        normalPriorityLayout.setBackgroundColor(selectedColor);
        mediumPriorityLayout.setBackgroundColor(selectedColor);
        highPriorityLayout.setBackgroundColor(selectedColor);

        normalPriorityLabel.setTextColor(normalColor);
        normalCountView.setTextColor(normalColor);
        mediumPriorityLabel.setTextColor(mediumColor);
        mediumCountView.setTextColor(mediumColor);
        highPriorityLabel.setTextColor(highColor);
        highCountView.setTextColor(highColor);

        String filter = priorityFilter;
        if (filter.equals("normal")) {
            normalPriorityLayout.setBackgroundColor(normalColor);
            normalPriorityLabel.setTextColor(selectedColor);
            normalCountView.setTextColor(selectedColor);
        } else if (filter.equals("medium")) {
            mediumPriorityLayout.setBackgroundColor(mediumColor);
            mediumPriorityLabel.setTextColor(selectedColor);
            mediumCountView.setTextColor(selectedColor);
        } else if (filter.equals("high")) {
            highPriorityLayout.setBackgroundColor(highColor);
            highPriorityLabel.setTextColor(selectedColor);
            highCountView.setTextColor(selectedColor);
        }

        // Start the task once; while it has already started, only mark a pending run
        if (!isPriorityLoaded) {
            isPriorityLoaded = true;
            priorityLoadPending = false;
            new UiTask(this, 10).execute();
        } else {
            priorityLoadPending = true;
        }
    }

    public final void loadList() {
        // Delegates to loadDealers unchanged, so a call made during a load only sets
        // reloadRequested.
        loadDealers();
    }
}
