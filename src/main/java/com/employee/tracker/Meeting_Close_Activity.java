/*
 * Collects the closing details of a farmer meeting and saves them. onCreate runs initViews,
 * setupListeners and setupData in that order: the fields must be found before listeners and
 * default text are set on them, and setupData then fills the payment default and requests the
 * meeting's stored transaction, whose reply goes to MeetingCloseCallback index 0. saveTransaction
 * checks the form, builds the save map and posts it with MeetingCloseCallback index 1; reloadData
 * and reloadList repeat these two requests. The meeting is identified by the schedule ID in the
 * static Meeting_Schedule_Activity.cachedMap.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.MeetingCloseCallback;
import app.ui2.MeetingCloseClickListener;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Meeting_Close_Activity extends BaseActivity {
    /**
     * These four are set in initViews to the same view objects as the named fields below, so a
     * write through either name changes the same view.
     */
    public TextView dateView;
    public TextInputEditText valueInput;
    public TextView timeView;
    public TextView timeInput;

    public RippleDialog apiHelper;
    public TextInputEditText fromDateField, toDateField, fromTimeField, toTimeField,
            membersCountField, totalExpenseField, paymentByField, aboutExpenseField,
            dealerField, aboutField, staffAvailableField;
    /**
     * Filled in setupData, each entry a map with "ID" and "Text"; the first entry's Text becomes
     * the payment-by default.
     */
    public ArrayList  dealerTypes = new ArrayList<>();
    public ArrayList selectedDealers = new ArrayList<>();
    public String dealerName = "";
    /**
     * Starts as "" and must be non-empty before saveTransaction will send; it goes out as
     * DEALERIDS.
     */
    public String dealerIds = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meeting_close);
        ActivityTracker.register(this);

        TextView header = (TextView) findViewById(R.id.header);
        header.setText(getResources().getString(R.string.MeetingClose));

        apiHelper = new RippleDialog(this);

        initViews();
        setupListeners();
        setupData();

    }

    private void initViews() {
        fromDateField = findViewById(R.id.from_date);
        toDateField = findViewById(R.id.to_date);
        fromTimeField = findViewById(R.id.from_time);
        toTimeField = findViewById(R.id.to_time);
        membersCountField = findViewById(R.id.membersCount);
        totalExpenseField = findViewById(R.id.totalExpense);
        paymentByField = findViewById(R.id.paymentBy);
        aboutExpenseField = findViewById(R.id.aboutExpense);
        dealerField = findViewById(R.id.dealer);
        aboutField = findViewById(R.id.about);
        staffAvailableField = findViewById(R.id.staffAvailable);
        // The pickers' callbacks fill these fields under their own names.
        timeView = fromTimeField;
        dateView = toDateField;
        timeInput = toTimeField;
        valueInput = paymentByField;
    }

    private void setupListeners() {

        // Index 0 goes to the update button and 1 to 6 to the fields below, so the listener class
        // can tell which was tapped.
        CardView updateButton = findViewById(R.id.update_button);
        updateButton.setOnClickListener(new MeetingCloseClickListener(this, 0));

        // Date & Time formatting
        toDateField.setText(AppUtils.formatDate(new Date()));

        // Click Listeners
        toDateField.setOnClickListener(new MeetingCloseClickListener(this, 1));
        fromDateField.setOnClickListener(new MeetingCloseClickListener(this, 2));

        fromTimeField.setOnClickListener(new MeetingCloseClickListener(this, 3));

        // Locale.US keeps the AM/PM marker in English whatever the device language; at 3:05 in the
        // afternoon the field shows "03:05 PM". The from date and time start empty and must be
        // picked, since saveTransaction rejects them when empty.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        String currentTime = timeFormat.format(new Date());
        toTimeField.setText(currentTime);
        toTimeField.setOnClickListener(new MeetingCloseClickListener(this, 4));

        paymentByField.setOnClickListener(new MeetingCloseClickListener(this, 5));

        dealerField.setOnClickListener(new MeetingCloseClickListener(this, 6));


    }

    private void setupData() {
        // All three entries carry ID "0" and differ only by Text; "Dealer", the first, becomes the
        // default payment-by value.
        dealerTypes = new ArrayList();
        dealerTypes.add(createDealerItem("Dealer"));
        dealerTypes.add(createDealerItem("Company"));
        dealerTypes.add(createDealerItem("Staff"));
        String sPaymentTypeName = StringUtils.toText(((HashMap) dealerTypes.get(0)).get("Text"));
        paymentByField.setText(sPaymentTypeName);

        // Runs last, so the request starts only after the views and listeners are ready.
        loadTransaction();

    }


    /**
     * Builds one option map whose ID is the string "0".
     */
    public final HashMap createDealerItem(String text) {
        HashMap map = new HashMap();
        map.put("ID", "0");
        map.put("Text", text);
        return map;
    }

    /**
     * Asks InvokeSelSingle for GETFarmerMeetingTransaction with the schedule ID as
     * FFarmerMeetingScheduleID; a schedule ID that isn't a decimal number makes the BigDecimal
     * constructor throw before anything is sent.
     */
    public final void loadTransaction() {

        HashMap map = RequestParams.newParams(apiHelper);
        BigDecimal nFarmerMeetingScheduleID = new BigDecimal(FormUtils.appendMapValue("FarmerMeetingScheduleID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap));
        BigDecimal nFarmerMeetingTransactionID = new BigDecimal(FormUtils.appendMapValue("FarmerMeetingTransactionID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap));
        map.put("FFarmerMeetingScheduleID",nFarmerMeetingScheduleID);
        String sPostData = AppUtils.buildSelectRequest("GETFarmerMeetingTransaction", map);
        HashMap mapHeaders = RequestParams.of("AuthKey", "");
        new ApiRequest(this.getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",mapHeaders,sPostData,new MeetingCloseCallback(this,0)).execute();


    }

    /**
     * Reads every form field first, then checks them in a fixed order and stops at the first
     * failure: a missing date, time or dealer shows a message, while a bad count or an empty text
     * sets an error on its field and focuses it.
     */
    public final void saveTransaction() {

        String sFromTime = fromTimeField.getText().toString();
        String sToTime = toTimeField.getText().toString();
        int nNumberOfMembers = StringUtils.toInt(membersCountField.getText().toString());
        float fTotalExpense = FormUtils.getFloatText(totalExpenseField);
        String sAboutExpense = aboutExpenseField.getText().toString();
        String sAbout = aboutField.getText().toString();
        String staffAvailable = staffAvailableField.getText().toString();
        String sfromDate = fromDateField.getText().toString();
        String sToDate = toDateField.getText().toString();

        if (sfromDate.isEmpty()) {
            AppUtils.showMessage(1,getApplicationContext(),getResources().getString(R.string.SelectFromDate));
            return;
        }

        if (sFromTime.isEmpty()) {
            AppUtils.showMessage(1,getApplicationContext(),getResources().getString(R.string.SelectFromTime));
            return;
        }

        if (sToDate.isEmpty()) {
            AppUtils.showMessage(1,getApplicationContext(),getResources().getString(R.string.SelectToDate));
            return;
        }

        if (sToTime.isEmpty()) {
            AppUtils.showMessage(1,getApplicationContext(),getResources().getString(R.string.SelectToTime));
            return;
        }


        // Zero or a negative count fails, for example "0" or "-3".
        if (nNumberOfMembers <= 0) {
            membersCountField.setError(getResources().getString(R.string.EnterMembersCount));
            membersCountField.requestFocus();
            return;
        }

        if (fTotalExpense <= 0) {
            totalExpenseField.setError(getResources().getString(R.string.EnterTotalExpenses));
            totalExpenseField.requestFocus();
            return;
        }

        if (sAboutExpense.equals("")) {
            aboutExpenseField.setError(getResources().getString(R.string.EnterExpenseInfo));
            aboutExpenseField.requestFocus();
            return;
        }

        if (dealerIds.equals("")) {
            AppUtils.showMessage(1,getApplicationContext(),getResources().getString(R.string.SelectDealer));
            return;
        }

        if (sAbout.equals("")) {
            aboutField.setError(getResources().getString(R.string.EnterMeetingInfo));
            aboutField.requestFocus();
            return;
        }

        if (staffAvailable.equals("")) {
            staffAvailableField.setError(getResources().getString(R.string.EnterStaffInfo));
            staffAvailableField.requestFocus();
            return;
        }



        // Reached only when every check has passed; the map goes out with TRANSACTIONID 0 and the
        // schedule ID as SCHEDULEID.
        HashMap map = RequestParams.newParams(apiHelper);
        Integer nEmployeeID = (Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID");
        map.put("ENTRYBY", nEmployeeID);
        map.put("NUMBEROFMEMBERS", nNumberOfMembers);
        map.put("TRANSACTIONID",0);

        map.put("SCHEDULEID",new BigDecimal(FormUtils.appendMapValue("FarmerMeetingScheduleID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap)));


        map.put("TOTALEXPENSE", Float.valueOf(fTotalExpense));
        map.put("ABOUT", sAbout);
        map.put("DEALERNAME", "");
        map.put("DEALERIDS", dealerIds);
        map.put("ABOUTEXPENSE", sAboutExpense);
        map.put("STAFFAVAILABLEINMEETING", staffAvailable);

        map.put("ENTRYIP", AppUtils.getIpAddress());
        map.put("PaymentBy", paymentByField.getText().toString());

        if (sFromTime.equals("")) {
            sFromTime = "12:00 pm";
        }

        if (sToTime.equals("")) {
            sToTime = "12:00 pm";
        }

        // Each side joins the date converted by toServerDate and the time with a space, parses the
        // result and formats it again, so FROMTIME and TOTIME go out in AppUtils' date-time
        // format.
        String sFromDate_Time = AppUtils.toServerDate(fromDateField.getText().toString())+" "+sFromTime;
        String sToDate_Time = AppUtils.toServerDate(toDateField.getText().toString())+" "+sToTime;

        Date dFromDateTime = AppUtils.parseDateTime(sFromDate_Time);
        Date dToDateTime = AppUtils.parseDateTime(sToDate_Time);

        map.put("FROMTIME",AppUtils.formatDateTime(dFromDateTime));
        map.put("TOTIME",AppUtils.formatDateTime(dToDateTime));


        // The current time formatted by AppUtils goes to putAndNewBuilder with the ENTRYON key;
        // the builder it returns then gets the latitude appended for Lat, and a fresh builder does
        // the same for Lng, so both are sent as strings.
        StringBuilder builder = FormUtils.putAndNewBuilder(map, "ENTRYON", AppUtils.formatDateTime(new Date()), "");

        builder.append(AppUtils.getLatitude(getApplicationContext()));
        map.put("Lat",builder.toString());
        builder = new StringBuilder("");
        builder.append(AppUtils.getLongitude(getApplicationContext()));
        map.put("Lng",builder.toString());

        // Wrapped as a MANAGE_MEETINGTRANSACTION CRUD request and posted to InvokeCRUD;
        // MeetingCloseCallback index 1 handles the reply.
        String sNewJson = AppUtils.buildCrudRequest("MANAGE_MEETINGTRANSACTION",map,new HashMap(),5);
        HashMap mapHeaders = RequestParams.of("AuthKey", "");
        new ApiRequest(this.getApplicationContext(),"WSRest/KCaller.svc/InvokeCRUD",mapHeaders,sNewJson,new MeetingCloseCallback(this,1)).execute();

    }

    /** Reloads the meeting's details after a failed request. */
    public final void reloadData() {
        // Issues the same select as the first load, reading the schedule ID from cachedMap again.
        loadTransaction();
    }

    /** Sends the meeting close again after a failed request. */
    public final void reloadList() {
        // Re-runs every check against the fields' current values before sending, so edits made
        // after the failure are included and an invalid form is not resent.
        saveTransaction();
    }
}
