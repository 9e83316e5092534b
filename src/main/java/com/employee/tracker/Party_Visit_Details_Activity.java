/*
 * Shows one dealer, identified by the ID and NAME intent extras, together with a two-tab WebView
 * report. onCreate binds the views, starts a details fetch and a MenuDataLoader task, and reads
 * the OrderScreen and DealerWebViewURL entries from the stored settings. It then configures the
 * WebView and selects tab 1, which loads the first page. selectTab and loadWebPage share tabMode
 * and selectedMonth to build the page address, and checkIn posts a MANAGEEMPLOYEECHECKINOUT record
 * with the time, IP address and location. A static instance field exposes the live activity until
 * it finishes.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;

import app.ui2.CallbackDispatcher;
import app.ui2.ClipboardBridge;
import app.ui2.EventDispatcher;
import app.ui2.LoggingWebViewClient;
import app.ui2.PartyVisitCallbacks2;
import app.ui2.VisitDetailsClickListener;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.analytics.MainMenuPresenter;

import app.dialog.BankListDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class Party_Visit_Details_Activity extends BaseActivity {
    public RippleDialog progressDialog;

	/**
	 * Points at the most recently created activity; onDestroy clears it only when it still refers
	 * to this finishing object, so a newer instance created before the old one is destroyed keeps
	 * its reference.
	 */
	public static Party_Visit_Details_Activity instance;

	public LinearLayout backButton, checkInLayout;

	public TextView dealerNameText, dealerCodeText, dealerPhoneText, dealerAddressText, dealerCityText;
	public TextView dealerEmailText, dealerTypeText, dealerRouteText, dealerGradeText, dealerStatusText;

	public ImageView backIcon;
	public ImageView refreshIcon;
	public ImageView mapIcon;
	/**
	 * Same RippleDialog object as progressDialog; it is also handed to RequestParams when request
	 * maps are built.
	 */
	public RippleDialog authContext;

	public WebView webView;

	public LinearLayout tabOneLayout, tabTwoLayout, navLayoutOne, navLayoutTwo;
	public TextView tabOneText, tabTwoText;

	public ArrayList settingsList = new ArrayList();
	public ArrayList settingsItems = new ArrayList();

	public boolean isCheckedIn = false;

	public boolean hasLoaded = false;

	public HashMap requestParams = new HashMap();

	/**
	 * Read from the ID extra, 0 when absent; sent in every request and page address.
	 */
	public int dealerId = 0;
	/**
	 * Overwritten from the NAME extra, which yields null when the intent lacks that extra.
	 */
	public String dealerName = "";

	public int activeColor = 0;
	public int inactiveColor = 0;
	public int primaryColor = 0;

	/**
	 * Whether the company allows check in/out from the app (isCheckinOutEnabled of its company
	 * row).
	 */
	public boolean isWebLoaded = false;
	/**
	 * Report address built in onCreate from the DealerWebViewURL setting; loadWebPage appends the
	 * query string to it.
	 */
	public String webUrl = "";

	public String orderScreenSetting = "";

	/**
	 * Month sent as smnth on tab 2; selectTab clears it each time, and loadWebPage then fills it
	 * from AppUtils.getCurrentMonth.
	 */
	public String selectedMonth = "";

	/**
	 * Current tab, sent as Tp; tab 1 pages carry no smnth.
	 */
	public int tabMode = 0;

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_visit_details);
		ActivityTracker.register(this);
		((TextView) findViewById(R.id.CmnTitle)).setText(getResources().getString(R.string.party_visit_menu));
		// Set before any other work so other code can reach this activity while it loads.
		instance = this;

		dealerNameText = (TextView) findViewById(R.id._dealer_name);
		dealerCodeText = (TextView) findViewById(R.id._dealer_code);
		dealerPhoneText = (TextView) findViewById(R.id._dealer_phone);
		dealerAddressText = (TextView) findViewById(R.id._dealer_address);
		dealerCityText = (TextView) findViewById(R.id._dealer_city);
		backIcon = (ImageView) findViewById(R.id.CmnBackImg);
		checkInLayout = (LinearLayout) findViewById(R.id._action_checkin);
		backButton = (LinearLayout) findViewById(R.id.CmnBackLyt);
		refreshIcon = (ImageView) findViewById(R.id._top_toolbar_img);
		tabOneLayout = (LinearLayout) findViewById(R.id._tab_one_layout);
		tabTwoLayout = (LinearLayout) findViewById(R.id._tab_two_layout);
		dealerEmailText = (TextView) findViewById(R.id._dealer_email);
		dealerTypeText = (TextView) findViewById(R.id._dealer_type);
		dealerRouteText = (TextView) findViewById(R.id._dealer_route);
		dealerGradeText = (TextView) findViewById(R.id._dealer_grade);
		dealerStatusText = (TextView) findViewById(R.id._dealer_status);
		webView = (WebView) findViewById(R.id._web_container);
		tabOneText = (TextView) findViewById(R.id._tab_one_text);
		tabTwoText = (TextView) findViewById(R.id._tab_two_text);
		mapIcon = (ImageView) findViewById(R.id._calendar_movebutton);
		navLayoutOne = (LinearLayout) findViewById(R.id._nav_layout_one);
		navLayoutTwo = (LinearLayout) findViewById(R.id._nav_layout_two);

		authContext = new RippleDialog(this);
		progressDialog = authContext;

		// The check-in action starts hidden.
		checkInLayout.setVisibility(View.GONE);

		if (getIntent() != null) {
			dealerId = getIntent().getIntExtra("ID", 0);
			dealerName = getIntent().getStringExtra("NAME");
		}

		backButton.setOnClickListener(new VisitDetailsClickListener(this, 0));

		checkInLayout.setOnClickListener(new VisitDetailsClickListener(this, 1));

		primaryColor = AppUtils.getColor(getApplicationContext(), R.color.colorThemePrimary);
		AppUtils.getColor(getApplicationContext(), R.color.white);
		AppUtils.getColor(getApplicationContext(), R.color.disableTextColour);

		activeColor = AppUtils.getColor(getApplicationContext(), R.color.green);
		inactiveColor = AppUtils.getColor(getApplicationContext(), R.color.green_dark);
		AppUtils.getColor(getApplicationContext(), R.color.black);
		AppUtils.getColor(getApplicationContext(), R.color.greyDark);

		tabOneText.setOnClickListener(new VisitDetailsClickListener(this, 2));

		tabTwoText.setOnClickListener(new VisitDetailsClickListener(this, 3));

		tabOneLayout.setOnClickListener(new VisitDetailsClickListener(this, 4));

		tabTwoLayout.setOnClickListener(new VisitDetailsClickListener(this, 5));

		mapIcon.setOnClickListener(new VisitDetailsClickListener(this, 6));

		navLayoutOne.setOnClickListener(new VisitDetailsClickListener(this, 7));

		navLayoutTwo.setOnClickListener(new VisitDetailsClickListener(this, 8));

		ApiClient appmanager = new ApiClient(6, this, new EventDispatcher(this, 29)
			);
		appmanager.fetchDetails();

		ApiClient.getSettings(getApplicationContext());
		ArrayList listSets = AppUtils.parseList(ApiClient.getSettings(getApplicationContext()));
		String sSettingValue = "";

		// Linear scan: the first row whose SettingKey is OrderScreen wins, and no match leaves the
		// value empty.
		for (int i = 0; i < listSets.size(); i++) {
			HashMap mapSetting = (HashMap) listSets.get(i);

			if (FormUtils.valueEquals(mapSetting, "SettingKey", "OrderScreen")) {
				sSettingValue = FormUtils.getSettingValue((Integer) mapSetting.get("SettingID"), mapSetting, "SettingKey", "SettingValue");
				break;
			}
		}

		orderScreenSetting = sSettingValue;

		ApiClient.getSettings(getApplicationContext());
		listSets = AppUtils.parseList(ApiClient.getSettings(getApplicationContext()));
		// Reset so a DealerWebViewURL that is not found yields an empty value instead of the
		// OrderScreen value.
		sSettingValue = "";

		for (int i = 0; i < listSets.size(); i++) {
			HashMap mapSetting = (HashMap) listSets.get(i);

			if (FormUtils.valueEquals(mapSetting, "SettingKey", "DealerWebViewURL")) {
				sSettingValue = FormUtils.getSettingValue((Integer) mapSetting.get("SettingID"), mapSetting, "SettingKey", "SettingValue");
				break;
			}
		}

		webUrl = sSettingValue;

		// a relative setting value is resolved against the base URL
		if (!webUrl.toLowerCase(Locale.ROOT).contains("http:") && !webUrl.toLowerCase(Locale.ROOT).contains("https:")) {
			// Example: a value of visit.aspx becomes the base URL followed by arpt/visit.aspx, and
			// an empty value becomes the base URL plus arpt/. The http: and https: checks match
			// anywhere in the string, ignoring case.
			webUrl = AppUtils.getBaseUrl(getApplicationContext()) + "arpt/" + webUrl;
		}

		WebSettings settings = webView.getSettings();

		// JavaScript and DOM storage are on for the report page while file access stays off;
		// LOAD_NO_CACHE makes every load go to the network instead of the cache.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccess(false);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setBuiltInZoomControls(false);
		settings.setDatabaseEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setUseWideViewPort(true);

		// Page scripts reach the ClipboardBridge object through the global name NativeAndroid.
		webView.addJavascriptInterface(new ClipboardBridge(this), "NativeAndroid");
		webView.setWebViewClient(new LoggingWebViewClient(0));

		// Must follow the webUrl setup and WebView configuration, because selectTab ends by
		// loading the page.
		selectTab(1);

		ApiClient appmanager2 = new ApiClient(6, getApplicationContext(), new PartyVisitCallbacks2(this)
			);
		new MenuDataLoader(appmanager2, 0).execute();

		loadDealerDetails();
	}

	public final void loadDealerDetails() {
		// The dealer and employee IDs travel in the header map of a GET request, and a
		// PartyVisitCallbacks2 object receives the response.
		HashMap wsParam = RequestParams.createHeaderMap(authContext, "AuthKey", "");
		wsParam.put("DealerID", dealerId);
		int sEmployeeId = (int) AppUtils.getPref(getApplicationContext(), "EmployeeID");
		wsParam.put("EMPLOYEEID", sEmployeeId);
		Log.e("DealerDetailsHeader", "=" + wsParam.toString());
		Log.e("DealerDetailsURL", "=" + "WSRest/KCaller.svc/GetDealerCheckInOut");

		new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", wsParam, new PartyVisitCallbacks2(this)
		).get();
	}

	public final void checkIn() {
		// Always sends ISCHECKIN true with the current time and device IP; latitude and longitude
		// are turned into strings by concatenating them onto an empty string.
		HashMap wsParam = RequestParams.createParamMap(authContext);
		wsParam.put("FDEALERID", dealerId);

		int sEmployeeId = (int) AppUtils.getPref(Party_Visit_Details_Activity.this, "EmployeeID");
		wsParam.put("FEMPLOYEEID", sEmployeeId);
		wsParam.put("EntryIP", AppUtils.getIpAddress());
		wsParam.put("ISCHECKIN", true);
		wsParam.put("DATE", AppUtils.formatDateTime(new Date()));
		wsParam.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
		wsParam.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

		String sBodyParameter = AppUtils.buildCrudBody("MANAGEEMPLOYEECHECKINOUT", wsParam, new HashMap(), 5);
		HashMap mapHeaders = FormUtils.buildHeader("=", sBodyParameter, "CheckInPara", "AuthKey", "");
		Log.e("CheckInHeader", "=" + mapHeaders.toString());

		ApiRequest request = new ApiRequest(Party_Visit_Details_Activity.this, "WSRest/KCaller.svc/InvokeCRUD", mapHeaders, sBodyParameter, new CallbackDispatcher(this, 7)
		);
		request.post();
	}

	public final void selectTab(int tabId) {
		// Clearing selectedMonth on each switch makes tab 2 fall back to the current month.
		tabMode = tabId;
		selectedMonth = "";

		tabOneText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.btn_active_color));
		tabTwoText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.btn_active_color));

		tabOneText.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));
		tabTwoText.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));

		// Only tab 2 shows mapIcon; a tabId other than 1 or 2 highlights neither tab but still
		// loads a page.
		if (tabId == 1) {
			mapIcon.setVisibility(View.GONE);
			tabOneText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
			tabOneText.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.btn_active_color));
		} else if (tabId == 2) {
			mapIcon.setVisibility(View.VISIBLE);
			tabTwoText.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
			tabTwoText.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.btn_active_color));
		}

		loadWebPage();
	}

	public final void loadWebPage() {
		Log.e("sWebURL", "=" + webUrl);
		String sURL = "";

		if (tabMode == 1) {
			sURL = webUrl + "?dealerid=" + dealerId;
		} else {
			if (selectedMonth.equals("")) {
				selectedMonth = AppUtils.getCurrentMonth();
			}
			sURL = webUrl + "?dealerid=" + dealerId + "&smnth=" + selectedMonth;
		}

		// Tp always carries tabMode. Example: with webUrl U and dealerId 42, tab 1 gives
		// U?dealerid=42&Tp=1, and tab 2 with month M gives U?dealerid=42&smnth=M&Tp=2.
		sURL = sURL + "&Tp=" + tabMode;
		Log.e("sWebURL", "=" + sURL);

		webView.loadUrl(sURL);
	}

	public final void showStateDialog() {
		// Reads DealerStateID from requestParams through FormUtils.parseIntValue and opens the
		// dialog for that state.
		int sState = FormUtils.parseIntValue("DealerStateID", new StringBuilder(""), requestParams);

		BankListDialog cdd = new BankListDialog(this, sState, new MainMenuPresenter(16)
		);
		cdd.show();
	}

    /**
     * Performs the same request as refresh; both delegate to loadDealerDetails.
     */
    public final void loadDetails() {
        loadDealerDetails();
    }

    /** Reloads the dealer's details after a check in/out or a failed request. */
    public final void refresh() {
        loadDealerDetails();
    }

	@Override
	public void onDestroy() {
		// The identity check keeps a newer instance's reference, and isFinishing skips clearing
		// when the activity is only being recreated.
		if (instance == this && isFinishing()) {
			instance = null;
		}
		super.onDestroy();
	}
}
