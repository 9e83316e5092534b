/*
 * Lists the parties an employee visited, requested page by page through the
 * GETEMPLOYEEVISITEDPARTIESLIST_FORAPP_WITHPAGING select body posted to InvokeSelSingle. onCreate
 * binds the views and attaches numbered listener objects that hold this activity. It also runs a
 * ComplainListAdapter task and makes the first loadParties call, and when the IsHirarchi
 * preference is on it requests the hierarchy too. loadParties builds each request from shared
 * fields: search text, searchParams, employeeFilter, downlineFlag, filterType and pageIndex.
 * isLoading and reloadPending gate overlapping calls, and loadVisits resets paging before
 * reloading.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.order.ui.ListScrollListener;

import app.data.ActivityTracker;

import app.ui2.EditorActionListener;
import app.ui2.EventDispatcher;
import app.ui2.ListItemClickListener;
import app.ui2.PartyVisitCallbacks;
import app.ui2.PartyVisitClickListener;
import app.ui2.CallbackHandler;
import app.ui2.ActivityTextWatcher;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.listener.ExpandToggleListener;
import app.listener.MultiListAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class Party_Visit_Activity extends BaseActivity {
    public EditText searchEdit;
    /**
     * Raw-typed alias that loadParties points at the same list object as parties on every
     * first-page load.
     */
    public ArrayList partyList;

	public ListView partiesList;

	public MultiListAdapter partiesAdapter;

	public ArrayList<HashMap<String, Object>> parties = new ArrayList<>();

	public ArrayList filteredParties = new ArrayList();
	/**
	 * Final alias of the list object filteredParties holds at construction; if filteredParties is
	 * later reassigned, visitList still refers to the first list.
	 */
	public final ArrayList visitList = filteredParties;

	public EditText searchBox;

	public RippleDialog progressDialog;

	public ImageView searchIcon, clearSearchIcon;

	public HashMap searchParams = new HashMap();

	public HashMap extraParams = new HashMap();

	/**
	 * Status tab sent as Tp and highlighted by updateTabColors: 1 is the All tab, 0 Pending, 2
	 * Done; it starts at 1.
	 */
	public int filterType = 1;

	public int visibleCount = 0, totalCount = 0, selectedIndex = 0;

	public ArrayList selectedItems = new ArrayList();

	public HashMap employeeFilter = new HashMap();

	/**
	 * Sent as ISDOWNLINE only while employeeFilter is empty; a selected employee forces false.
	 */
	public boolean downlineFlag = false;

	public LinearLayout tabAllLayout;

	public LinearLayout tabPendingLayout;

	public LinearLayout tabDoneLayout;

	public TextView tabAllText;

	public TextView tabPendingText;

	public TextView tabDoneText;

	/**
	 * One-shot flag consumed by onStart, which clears it before reloading so the reload happens
	 * once.
	 */
	public boolean needsReload = false;

	// ================ PAGINATION VARIABLES ================
	public int pageIndex = 1;

	/**
	 * Rows per page for plain and status-filtered requests; a text search asks for 100 rows
	 * instead.
	 */
	public final int pageSize = 10;

	public boolean firstLoad = true;

	/**
	 * Set when a request is built; while true, further loadParties calls return early.
	 */
	public boolean isLoading = false;

	/**
	 * Records that loadParties was called while a request was already running.
	 */
	public boolean reloadPending = false;

	public ProgressBar loadingBar;

	public SwipeRefreshLayout swipeRefresh;

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_appointments);
		ActivityTracker.register(this);
		((TextView) findViewById(R.id.CmnTitle)).setText(getResources().getString(R.string.party_visit_menu));
		searchBox = (EditText) findViewById(R.id._search_box);
		searchEdit = searchBox;
		partiesList = (ListView) findViewById(R.id._parties_listview);
		clearSearchIcon = (ImageView) findViewById(R.id._search_clear_icon);
		searchIcon = (ImageView) findViewById(R.id._search_perform_icon);
		loadingBar = findViewById(R.id._loadingBar1);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		// The footer spinner starts hidden; loadParties shows it only for pages after the first.
		loadingBar.setVisibility(View.GONE);

		// TABS LAYOUT
		tabAllLayout = (LinearLayout) findViewById(R.id._tab_all_layout);
		tabPendingLayout = (LinearLayout) findViewById(R.id._tab_pending_layout);
		tabDoneLayout = (LinearLayout) findViewById(R.id._tab_done_layout);
		tabAllText = (TextView) findViewById(R.id._tab_all_text);
		tabPendingText = (TextView) findViewById(R.id._tab_pending_text);
		tabDoneText = (TextView) findViewById(R.id._tab_done_text);
		// Must exist before the loadParties call below, which shows it on first-page loads.
		progressDialog = new RippleDialog(Party_Visit_Activity.this);

		swipeRefresh.setOnRefreshListener(new PartyVisitCallbacks(this));

		searchIcon.setOnClickListener(new PartyVisitClickListener(this, 2));

		searchBox.setOnEditorActionListener(new EditorActionListener(this, 6));

		searchBox.addTextChangedListener(new ActivityTextWatcher(this, 6));

		clearSearchIcon.setOnClickListener(new PartyVisitClickListener(this, 3));

		partiesList.setOnScrollListener(new ListScrollListener(this, 8));

		partiesList.setOnItemClickListener(new ListItemClickListener(this, 7));

		tabAllLayout.setOnClickListener(new PartyVisitClickListener(this, 4));

		tabPendingLayout.setOnClickListener(new PartyVisitClickListener(this, 5));

		tabDoneLayout.setOnClickListener(new PartyVisitClickListener(this, 0));

		extraParams = new HashMap();

		ApiClient appmanager = new ApiClient(6, getApplicationContext(), new CallbackHandler(this, 17)
			);
		new ComplainListAdapter(appmanager, 11).execute();
		// Runs after searchBox, loadingBar and progressDialog are bound, because loadParties reads
		// all three; pageIndex is still 1, so this is a first-page load with GETCOUNT true.
		loadParties();

		final ImageView expandIcon = (ImageView) findViewById(R.id._search_btn_expand);
		final LinearLayout llSearchStd = (LinearLayout) findViewById(R.id._search_std_layout);
		final LinearLayout llSearchDown = (LinearLayout) findViewById(R.id._search_down_layout);

		String sIsHir = AppUtils.getStringPref(getApplicationContext(), "IsHirarchi");

		// Hierarchy mode is on when the stored value is "1" or "true" in any letter case; the
		// standard search row is then hidden, the down row shown, and a hierarchy fetch started.
		if (sIsHir.equals("1") || sIsHir.toLowerCase(Locale.ROOT).equals("true")) {
			llSearchStd.setVisibility(View.GONE);
			llSearchDown.setVisibility(View.VISIBLE);

			expandIcon.setOnClickListener(new ExpandToggleListener(this, llSearchStd, expandIcon, 17));

			llSearchStd.setOnClickListener(new PartyVisitClickListener(this, 1));

			ApiClient appmgr = new ApiClient(6, getApplicationContext(), new PartyVisitCallbacks(this)
				);
			appmgr.fetchHierarchy();
		} else {
			// Without hierarchy mode both search rows stay hidden.
			llSearchStd.setVisibility(View.GONE);
			llSearchDown.setVisibility(View.GONE);
		}

		// Applies the initial filterType of 1, so the All tab starts highlighted.
		updateTabColors();
	}

	// ================= API CALL =================
	public final void loadParties() {
		// a request is already running: remember to reload afterwards
		if (isLoading) {
			reloadPending = true;
			return;
		}
		// Set before the request is built; loadVisits clears it, and until then each call here
		// only marks reloadPending.
		isLoading = true;
		String sSearchFor = searchBox.getText().toString();

		// First page: start a fresh list and the blocking dialog; later pages keep the loaded rows
		// and show only the footer bar.
		if (pageIndex == 1) {
			parties = new ArrayList();
			partyList = parties;

			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.showRipple();
			}
		} else {
			loadingBar.setVisibility(View.VISIBLE);
		}

		HashMap wsParams = new HashMap();
		int sStateId = (int) AppUtils.getPref(getApplicationContext(), "FStateID");
		wsParams.put("FSTATEID", sStateId);
		wsParams.put("FDEALERID", 0);
		wsParams.put("FROMDATE", null);
		wsParams.put("TODATE", null);
		wsParams.put("Tp", filterType);

		HashMap mapHeader = new HashMap();
		mapHeader.put("AuthKey", "");
		boolean isDownline = false;

		// A selected employee overrides the logged-in one in both the body and the header and
		// turns downline off; its EmployeeID value is unboxed to int, so that key must hold an
		// Integer.
		if (employeeFilter.size() > 0) {
			int senselectedid = (int) employeeFilter.get("EmployeeID");
			wsParams.put("FEMPLOYEEID", senselectedid);
			mapHeader.put("EmployeeIDToGetMyDealers", (int) employeeFilter.get("EmployeeID"));
			isDownline = false;
		} else {
			// No selection: the stored employee is used, the header carries 0, and downlineFlag
			// decides ISDOWNLINE.
			int sEmployeeId = (int) AppUtils.getPref(getApplicationContext(), "EmployeeID");
			wsParams.put("FEMPLOYEEID", sEmployeeId);
			mapHeader.put("EmployeeIDToGetMyDealers", 0);
			isDownline = downlineFlag;
		}

		wsParams.put("ISDOWNLINE", isDownline);

		//ADD PAGING PARAMS
		if (!sSearchFor.isEmpty()) {
			wsParams.put("PageIndex", 1);
			wsParams.put("PageSize", 100);
			wsParams.put("SearchText", sSearchFor);
		} else if (!searchParams.isEmpty()) {
			wsParams.put("PageIndex", 1);
			wsParams.put("PageSize", pageSize);
			wsParams.put("Status", StringUtils.asString(searchParams.get("ID")));
		} else {
			wsParams.put("PageIndex", pageIndex);
			wsParams.put("PageSize", pageSize);
		}

		//ADD GETCOUNT FLAG
		wsParams.put("GETCOUNT", pageIndex == 1 ? true : false);

		Log.e("PARTIESLISTPara", "=" + wsParams);

		String sBodyParameter = AppUtils.buildSelectBody("GETEMPLOYEEVISITEDPARTIESLIST_FORAPP_WITHPAGING", wsParams);

		Log.e("BodyParameter", "=" + sBodyParameter);
		Log.e("PARTIESLIST", "=" + "GETEMPLOYEEVISITEDPARTIESLIST_FORAPP_WITHPAGING");
		Log.e("mapHeader", "=" + mapHeader.toString());

		ApiRequest request = new ApiRequest(
			getApplicationContext(),
			"WSRest/KCaller.svc/InvokeSelSingle",
			mapHeader,
			sBodyParameter,
			new EventDispatcher(this, 28)
		);
		request.post();
	}

	/**
	 * Paints all three tabs white with black text, then inverts the one matching filterType; any
	 * other value leaves no tab highlighted.
	 */
	public final void updateTabColors() {
		tabAllLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		tabPendingLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		tabDoneLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));

		tabAllText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black));
		tabPendingText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black));
		tabDoneText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.black));

		if (filterType == 1) {
			tabAllLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.black));
			tabAllText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		} else if (filterType == 0) {
			tabPendingLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.black));
			tabPendingText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		} else if (filterType == 2) {
			tabDoneLayout.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.black));
			tabDoneText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Clearing the flag first means only one reload per request for it.
		if (needsReload) {
			needsReload = false;
			loadParties();
		}
	}

    /**
     * Forces a fresh first-page load: clearing isLoading lets the call through even while an
     * earlier request runs, and pageIndex 1 makes loadParties replace the list; reloadPending is
     * left unchanged.
     */
    public final void loadVisits() {
        isLoading = false;
        pageIndex = 1;
        loadParties();
    }

    /**
     * Requests whatever page pageIndex currently holds, and returns early if a request is already
     * running.
     */
    public final void loadList() {
        loadParties();
    }
}
