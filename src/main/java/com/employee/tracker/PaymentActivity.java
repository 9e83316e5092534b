/*
 * Requests one dealer's payments for a date range, with the dealer taken from the ID and NAME
 * intent extras and its name shown on screen. onCreate binds the date, search, list and add views
 * to numbered PaymentClickListener and ActivityTextWatcher objects, then runs a PaymentModeState
 * task. onStart posts the payment query each time the screen becomes visible. loadPaymentsOnce
 * runs a CountryTaxLoader task behind the isLoading and reloadPending gate.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.listener2.CountryTaxLoader;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.ActivityResultHandler;
import app.ui2.CallbackHandler;
import app.ui2.PaymentClickListener;
import app.ui2.ActivityTextWatcher;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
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

import app.request.RequestParams;

import app.api.ApiClient;

public class PaymentActivity extends BaseActivity {

	public TextView fromDateText, toDateText, dealerNameText;
	public EditText searchBox;
	public ImageView clearSearchIcon;

	public LinearLayout fromDateLayout, toDateLayout;
	public ListView paymentsList;
	public FloatingActionButton addPaymentButton;

	/**
	 * The RippleDialog passed to RequestParams.createHeaderMap when fetchPayments builds its
	 * headers.
	 */
	public RippleDialog requestPrefs;

	/**
	 * Range bounds that fetchPayments formats with AppUtils.formatDate into FromDate and ToDate;
	 * onCreate does not set them.
	 */
	public Date fromDate;
	public Date toDate;

	public ArrayList payments = new ArrayList();
	public ArrayList filteredPayments = new ArrayList();
	public ArrayList selectedPayments = new ArrayList();
	public HashMap paymentFilters = new HashMap();

	/**
	 * Read from the ID extra, 0 when absent; sent as DealerID in every payment query.
	 */
	public int dealerId = 0;
	public String dealerName = "";

	public boolean isLoading = false;
	public boolean reloadPending = false;

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_payments);
		ActivityTracker.register(this);
		((TextView) findViewById(R.id.CmnTitle)).setText(getResources().getString(R.string.payment_menu));

		if (getIntent() != null) {
			dealerId = getIntent().getIntExtra("ID", 0);
			dealerName = getIntent().getStringExtra("NAME");
		}

		searchBox = (EditText) findViewById(R.id._search_box);
		clearSearchIcon = (ImageView) findViewById(R.id._search_clear_icon);
		fromDateLayout = (LinearLayout) findViewById(R.id._from_date_layout);
		toDateLayout = (LinearLayout) findViewById(R.id._to_date_layout);
		fromDateText = (TextView) findViewById(R.id._from_date_text);
		toDateText = (TextView) findViewById(R.id._to_date_text);
		paymentsList = (ListView) findViewById(R.id._parties_listview);
		dealerNameText = (TextView) findViewById(R.id.salesman_name);
		addPaymentButton = (FloatingActionButton) findViewById(R.id.fab);

		dealerNameText.setText(StringUtils.asString(dealerName));

		requestPrefs = new RippleDialog(this);

		fromDateLayout.setOnClickListener(new PaymentClickListener(this, 0));

		toDateLayout.setOnClickListener(new PaymentClickListener(this, 1));

		searchBox.addTextChangedListener(new ActivityTextWatcher(this, 7));

		clearSearchIcon.setOnClickListener(new PaymentClickListener(this, 2));

		addPaymentButton.setOnClickListener(new PaymentClickListener(this, 3));

		ApiClient appmanager = new ApiClient(6, getApplicationContext(), new CallbackHandler(this, 21)
			);
		new PaymentModeState(appmanager, 7).execute();
	}

	public final void fetchPayments() {
		// Despite the names, wsParam is the header map (AuthKey plus EMPLOYEEID), while mapHeader
		// is serialized to JSON as the request body.
		HashMap wsParam = RequestParams.createHeaderMap(requestPrefs, "AuthKey", "");
		int sEmployeeId = (int) AppUtils.getPref(getApplicationContext(), "EmployeeID");
		wsParam.put("EMPLOYEEID", sEmployeeId);

		HashMap mapHeader = new HashMap();
		mapHeader.put("DealerID", dealerId);
		int sEmpId = (int) AppUtils.getPref(getApplicationContext(), "EmployeeID");
		mapHeader.put("EmployeeID", sEmpId);
		// PaymentID and Status are fixed at 0, so only the dealer, employee and dates vary between
		// calls.
		mapHeader.put("PaymentID", 0);
		mapHeader.put("Status", 0);
		mapHeader.put("FromDate", AppUtils.formatDate(fromDate));
		mapHeader.put("ToDate", AppUtils.formatDate(toDate));

		String sBodyParameter = AppUtils.toJson(mapHeader);

		Log.e("PaymentsHead", "=" + wsParam.keySet().toString());

		ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetMyPartyPayments", wsParam, sBodyParameter, new ActivityResultHandler(this, 2)
			);
		request.post();
	}

	public final void loadPaymentsOnce() {
		// A call during a running load only sets reloadPending; starting a load clears it, and
		// this method never clears isLoading.
		if (isLoading) {
			reloadPending = true;
			return;
		}

		isLoading = true;
		reloadPending = false;

		CountryTaxLoader taskDealer = new CountryTaxLoader(PaymentActivity.this, 15);
		taskDealer.execute();
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Runs on every start, including a return from another screen, and bypasses the isLoading
		// gate, so each visit re-posts the query.
		fetchPayments();
	}
}
