/*
 * Shows one employee's reminders and picks today's, tomorrow's or the general view from two
 * boolean intent extras. onCreate binds the views, hooks the search box and three buttons to
 * listener objects told apart by an index, starts a master-data loader and sets the date label.
 * onStart then posts the GETREMINDERS request, using the fromDate/toDate pair that onCreate set.
 * refreshReminders uses the isLoading and reloadPending flags so that only one CountryTaxLoader
 * runs at a time.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.listener.MapUtils;

import app.listener2.CountryTaxLoader;

import app.data.ActivityTracker;

import app.ui2.CallbackDispatcher;
import app.ui2.ReminderClickListener2;
import app.ui2.ActivityTextWatcher;
import app.ui2.PickerAction;

import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.net.ApiRequest;

import app.api.ApiClient;

import app.request.RequestParams;

public class Reminder_Activity extends BaseActivity {
    public View emptyView;
	

	public TextView titleText,dateRangeText;
	public FloatingActionButton addReminderButton;
	public EditText searchBox;
	public ImageView previousDateButton, nextDateButton;
	public View controlsView;
	public TextView summaryText;
	public RippleDialog requestHelper;

	public ListView reminderList;
	/**
	 * Both dates stay null in the general view and are set to the same day in the today and
	 * tomorrow views; the label and the request body both read them.
	 */
	public Date fromDate = null, toDate = null;
	public ArrayList reminderItems = new ArrayList(), pendingReminders = new ArrayList(), selectedReminders = new ArrayList();
	public HashMap filterMap = new HashMap();

	/**
	 * isLoading marks a CountryTaxLoader run in progress; reloadPending records a refresh asked
	 * for while that run was active.
	 */
	public boolean isLoading = false, reloadPending = false;

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_fragment);

		ActivityTracker.register(Reminder_Activity.this);

		ImageView imgRefresh=findViewById(R.id.imgRefresh);
		imgRefresh.setVisibility(View.GONE);

		
		titleText = (TextView) findViewById(R.id.titleText);
		addReminderButton = (FloatingActionButton) findViewById(R.id.addReminderButton);
		dateRangeText = (TextView) findViewById(R.id.dateRangeText);
		
		// Both stay false when there is no intent or no extras, which selects the general view; if
		// both are true, isToday wins because it is checked first.
		boolean isToday = false, isTomorrow = false;
		
		try
		{
			if(getIntent() == null)
			{
				//Nothing
			} 
			else 
			{
				if(getIntent().hasExtra("ISTODAY"))
				{
					isToday = getIntent().getBooleanExtra("ISTODAY", false);
				}
				
				if(getIntent().hasExtra("ISTOMORROW"))
				{
					isTomorrow = getIntent().getBooleanExtra("ISTOMORROW", false);
				}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		summaryText = (TextView) findViewById(R.id.summaryText);
		searchBox = (EditText) findViewById(R.id.etSearch);
		previousDateButton = (ImageView) findViewById(R.id.previousDateButton);
		nextDateButton = (ImageView) findViewById(R.id.nextDateButton);
		controlsView = findViewById(R.id.controlsLayout);
		// emptyView and controlsView refer to the same view, so hiding the controls also hides the
		// empty view.
		emptyView = controlsView;
		summaryText.setVisibility(View.GONE);
		reminderList = (ListView) findViewById(R.id.reminderList);
		requestHelper = new RippleDialog(Reminder_Activity.this);
		
		// The integer given to each listener selects what it does inside its shared class: 0 is
		// the previous-date button, 1 the next-date button and 2 the add button.
		searchBox.addTextChangedListener(new ActivityTextWatcher(Reminder_Activity.this, 12));
		previousDateButton.setOnClickListener(new ReminderClickListener2(Reminder_Activity.this, 0));		
		nextDateButton.setOnClickListener(new ReminderClickListener2(Reminder_Activity.this, 1));
		addReminderButton.setOnClickListener(new ReminderClickListener2(Reminder_Activity.this, 2));
		
		
		//Today's and tomorrow's reminders hide the add button and the bottom-controls.
		if(isToday)
		{
			titleText.setText(getResources().getString(R.string.page_title_todays_reminders));
			addReminderButton.setVisibility(View.GONE);
			nextDateButton.setVisibility(View.GONE);
			controlsView.setVisibility(View.GONE);
			
			//For today's reminders the date from and the date to are both today.
			this.fromDate = new Date();
			this.toDate = new Date();
		}
		else if(!isTomorrow)
		{
			titleText.setText(getResources().getString(R.string.page_title_reminder));
			addReminderButton.setVisibility(View.VISIBLE);
			nextDateButton.setVisibility(View.VISIBLE);
			controlsView.setVisibility(View.VISIBLE);
		}
		else
		{
			titleText.setText(getResources().getString(R.string.page_title_tomorrows_reminders));
			addReminderButton.setVisibility(View.GONE);
			nextDateButton.setVisibility(View.GONE);
			controlsView.setVisibility(View.GONE);
			fromDate=AppUtils.getTomorrowDate();
			toDate=AppUtils.getTomorrowDate();
		}
		
		//Here load the masters needed by this screen.
		PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new PickerAction(Reminder_Activity.this, 8)), 14);	
		masterLoader.start();
		
		// Called after the mode branch so that the label reflects the dates that branch set.
		updateDateRangeLabel();
	}
	
	
	/**
	 * Builds text of the form "<from> To <to>", which shows the same formatted day on both sides
	 * in the today view; if either date is null the string stays empty and the view is hidden
	 * instead.
	 */
	public final void updateDateRangeLabel()
	{
		String dateRange = "";
		if(this.fromDate != null && this.toDate != null)
		{
			dateRange = AppUtils.formatDisplayDate(this.fromDate) + " To " + AppUtils.formatDisplayDate(this.toDate);
		}
		
		if(dateRange.equals(""))
		{
			dateRangeText.setVisibility(View.GONE);
		} 
		else 
		{
			dateRangeText.setVisibility(View.VISIBLE);
			dateRangeText.setText(dateRange);
		}
	}
	
	
	/**
	 * A call made while a load is running only sets reloadPending; starting a new load clears that
	 * flag, so at most one loader is started by this method at a time.
	 */
	public final void refreshReminders()
	{
		//Here we are checking whether it is already in the process of loading reminders.
		if(!isLoading)
		{
			this.isLoading = true;
			this.reloadPending = false;
			new CountryTaxLoader(Reminder_Activity.this, 17).start();
		} 
		else 
		{
			this.reloadPending = true;
		}
	}
	
	/**
	 * Sends this employee's ID from preferences and the shared date range, with a zero reminder
	 * ID, a zero dealer ID and an empty type, and hands the reply to a CallbackDispatcher bound to
	 * this activity. It neither reads nor sets isLoading.
	 */
	public final void fetchReminders()
	{
		HashMap map = RequestParams.newRequestMap(requestHelper);		
		map.put("REMINDERID",0);
		map.put("TYPE", "");
		int employeeID = (Integer) AppUtils.getPreferenceValue(getApplicationContext(), "EmployeeID");
		map.put("FEMPLOYEEID", employeeID);
		map.put("FDEALERID", 0);
	    map.put("FROMDATE", AppUtils.formatServiceDate(this.fromDate));
		map.put("TODATE", AppUtils.formatServiceDate(this.toDate));
		
		String Body = AppUtils.buildCallerBody("GETREMINDERS", map);							
		
		HashMap mapHeader = MapUtils.createSingletonMap("=", Body, "BodyParameter", "AuthKey", "");
		
		ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, Body, new CallbackDispatcher(Reminder_Activity.this, 28));
		request.post();
	}
	
	
	/**
	 * Android calls onStart after onCreate, so the first fetch sees the dates that onCreate chose,
	 * and the list is fetched again each time the screen is restarted.
	 */
	@Override
	public final void onStart()
	{
		super.onStart();
		fetchReminders();
	}
}
