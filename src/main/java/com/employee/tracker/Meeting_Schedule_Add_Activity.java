/*
 * Collects and submits a new meeting schedule. onCreate binds the form, fills both date fields
 * with today's display date and the address with AppUtils.getAddress, wires the listeners and
 * starts the state fetch through ApiClient. loadDistricts, loadTalukas and loadDestinations each
 * post one lookup keyed by a parent area's ID; their replies go to MeetingScheduleCallback,
 * EventDispatcher or MeetingScheduleCallbacks. selectedState and selectedDistrict hold the chosen
 * entries. submitMeeting checks the fields in a fixed order, stops at the first gap, and otherwise
 * posts MANAGE_MEETINGSCHEDULE through InvokeCRUD.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.EventDispatcher;
import app.ui2.MeetingScheduleCallback;
import app.ui2.MeetingScheduleCallbacks;
import app.ui2.MeetingAddClickListener;
import app.ui2.ActivityTextWatcher;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

public class Meeting_Schedule_Add_Activity extends BaseActivity {
    /**
     * onCreate sets dateView and titleInput to the same objects as fromDateInput and
     * fromTimeInput; they are not separate views.
     */
    public TextView dateView;
    public TextView titleInput;

    public TextInputEditText fromDateInput, toDateInput, fromTimeInput, toTimeInput, tourStartInput, tourEndInput;
    public TextInputEditText pincodeInput, addressField, agendaField, expenseField;
    public MaterialAutoCompleteTextView talukaField, villageField;
    public CardView submitCard;
    public RippleDialog requestHelper;
    /**
     * Lookup lists and selections for the area pickers; submitMeeting treats an empty
     * selectedState or selectedDistrict map as not chosen.
     */
    public ArrayList stateList = new ArrayList();
    public ArrayList districtList = new ArrayList();
    public ArrayList talukaList = new ArrayList();
    public ArrayList destinationList = new ArrayList();
    public ArrayList villageList = new ArrayList();
    public ArrayList destinationNames = new ArrayList();
    public HashMap selectedState = new HashMap();
    public HashMap selectedDistrict = new HashMap();
    public boolean districtsLoaded = false;
    public boolean talukasLoaded = false;
    public int selectedTalukaId = 0;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.lsfrmstartnewmeeting);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.screentitle)).setText(getResources().getString(R.string.startnewmeeting));
        fromDateInput = (TextInputEditText) findViewById(R.id.fromdateedt);
        dateView = fromDateInput;
        toDateInput = (TextInputEditText) findViewById(R.id.todateedt);
        fromTimeInput = (TextInputEditText) findViewById(R.id.fromtimeedt);
        titleInput = fromTimeInput;
        toTimeInput = (TextInputEditText) findViewById(R.id.totimeedt);
        tourStartInput = (TextInputEditText) findViewById(R.id.tourstartdateedt);
        tourEndInput = (TextInputEditText) findViewById(R.id.tourenddateedt);
        talukaField = (MaterialAutoCompleteTextView) findViewById(R.id.talukaedt);
        villageField = (MaterialAutoCompleteTextView) findViewById(R.id.villageedt);
        pincodeInput = (TextInputEditText) findViewById(R.id.pinecodeedt);
        addressField = (TextInputEditText) findViewById(R.id.addressedt);
        agendaField = (TextInputEditText) findViewById(R.id.meettingagendaedt);
        expenseField = (TextInputEditText) findViewById(R.id.approxexpenseedt);
        submitCard = (CardView) findViewById(R.id.submitcrd);
        requestHelper = new RippleDialog(this);
        tourStartInput.setOnClickListener(new MeetingAddClickListener(this, 0));
        tourEndInput.setOnClickListener(new MeetingAddClickListener(this, 1));
        talukaField.addTextChangedListener(new ActivityTextWatcher(this, 2));
        // Both date fields start at today's date, so their empty checks in submitMeeting fail only
        // if the user clears them; the time fields get no value here and must be filled before
        // submit.
        fromDateInput.setText(AppUtils.formatDisplayDate(new Date()));
        fromDateInput.setOnClickListener(new MeetingAddClickListener(this, 2));
        fromTimeInput.setOnClickListener(new MeetingAddClickListener(this, 3));
        toDateInput.setText(AppUtils.formatDisplayDate(new Date()));
        toDateInput.setOnClickListener(new MeetingAddClickListener(this, 4));
        toTimeInput.setOnClickListener(new MeetingAddClickListener(this, 5));
        submitCard.setOnClickListener(new MeetingAddClickListener(this, 6));
        // Prefills the address, so the address check in submitMeeting passes unless this value is
        // empty or the user clears the field.
        addressField.setText(AppUtils.getAddress(getApplicationContext()));
        // States are fetched first; districts, talukas and destinations are requested afterwards,
        // each by ID, through the methods below.
        new ApiClient(6, getApplicationContext(), new MeetingScheduleCallbacks(this)).fetchStates();
    }

    /**
     * Asks GetDistrict for the districts of one state; MeetingScheduleCallback handles the reply
     * with 0 as its second argument, while submitMeeting passes 1 to the same class.
     */
    public final void loadDistricts(int stateId) {
        HashMap requestParams = RequestParams.createParams(requestHelper);
        // The key spelling DistcrictID is the one used across this class: in loadTalukas, in
        // loadDestinations and when submitMeeting reads selectedDistrict. A change in one place
        // must be matched in the others.
        RequestParams.putIdPair(0, requestParams, "DistcrictID", stateId, "StateID");
        String jsonRequest = AppUtils.toJson(requestParams);
        HashMap headers = RequestParams.newMap("AuthKey", "");
        // Logs the headers and the URL at error level on every call.
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCallerG.svc/GetDistrict");
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCallerG.svc/GetDistrict",
                headers,
                jsonRequest,
                new MeetingScheduleCallback(this, 0)
        ).execute();
    }

    /**
     * Same shape as loadDistricts one level down: putIdPair gets the district ID with the key
     * names TalukaID and DistcrictID, and EventDispatcher handles the reply.
     */
    public final void loadTalukas(int districtId) {
        HashMap requestParams = RequestParams.createParams(requestHelper);
        RequestParams.putIdPair(0, requestParams, "TalukaID", districtId, "DistcrictID");
        String jsonRequest = AppUtils.toJson(requestParams);
        HashMap headers = RequestParams.newMap("AuthKey", "");
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCallerG.svc/GetTaluka");
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCallerG.svc/GetTaluka",
                headers,
                jsonRequest,
                new EventDispatcher(this, 8)
        ).execute();
    }

    /**
     * Validates in a fixed order: from date, from time, to date, to time, state, district, taluka,
     * village, address, agenda, expense. The first eight failures show a toast, and the last three
     * set an error on the field and move focus to it. Each check returns, so at most one message
     * appears per attempt.
     */
    public final void submitMeeting() {
        String addrVal = addressField.getText().toString();
        String agendaVal = agendaField.getText().toString();
        String expenseStr = expenseField.getText().toString();
        // Converted before any check runs; the empty check below tests expenseStr, so expenseVal
        // is sent only after the raw text is known to be non-empty.
        int expenseVal = StringUtils.toInt(expenseStr);

        if (fromDateInput.getText().toString().isEmpty()) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.meetingfromdate));
            return;
        }
        if (fromTimeInput.getText().toString().isEmpty()) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.meetingfromtime));
            return;
        }
        if (toDateInput.getText().toString().isEmpty()) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.meetingtodate));
            return;
        }
        if (toTimeInput.getText().toString().isEmpty()) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.meetingtotime));
            return;
        }
        if (selectedState.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pleaseselectstate));
            return;
        }
        if (selectedDistrict.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pleaseselectdistrict));
            return;
        }
        // Taluka and village are checked only by their typed text, not by a matching list entry,
        // so any non-empty text passes here.
        if (talukaField.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pleaseselecttaluka));
            return;
        }
        if (villageField.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.pleaseselectvillage));
            return;
        }
        if (addrVal.equals("")) {
            addressField.setError(getResources().getString(R.string.pleaseenteraddress));
            addressField.requestFocus();
            return;
        }
        if (agendaVal.equals("")) {
            agendaField.setError(getResources().getString(R.string.pleaseentermeetingagenda));
            agendaField.requestFocus();
            return;
        }
        if (expenseStr.equals("")) {
            expenseField.setError(getResources().getString(R.string.entertravelexpense));
            expenseField.requestFocus();
            return;
        }
        HashMap requestParams = RequestParams.createParams(requestHelper);
        requestParams.put("FarmerMeetingScheduleID",  0);
        // The casts require the selected maps to hold these IDs as Integer values; any other type
        // throws ClassCastException at submit.
        requestParams.put("FStateID", (Integer) selectedState.get("StateID"));
        requestParams.put("FDistrictID", (Integer) selectedDistrict.get("DistcrictID"));
        RequestParams.putText(pincodeInput, "Pincode", requestParams);
        requestParams.put("TALUKANAME", talukaField.getText().toString());
        requestParams.put("VillageName", villageField.getText().toString());
        // Both the meeting's employee and the entry author are the signed-in user, read from the
        // stored EmployeeID preference.
        requestParams.put("FEmployeeID", (Integer) AppUtils.getPrefValue(this, "EmployeeID"));
        requestParams.put("EntryByID", (Integer) AppUtils.getPrefValue(this, "EmployeeID"));
        requestParams.put("EntryIP", AppUtils.getIpAddress());
        requestParams.put("AddressLocation", addrVal);
        requestParams.put("MeetingAgenda", agendaVal);
        requestParams.put("ApproxExpense",  expenseVal);
        // Joins each date field and time field with one space, so a date field showing D and a
        // time field showing T are sent as "D T", exactly as displayed.
        requestParams.put("MeetingOnDate", fromDateInput.getText().toString() + " " + fromTimeInput.getText().toString());
        requestParams.put("MeetingToDate", toDateInput.getText().toString() + " " + toTimeInput.getText().toString());
        // EntryOnDate is the device's current time at the moment of submit, formatted by
        // AppUtils.formatDateTime.
        requestParams.put("EntryOnDate", AppUtils.formatDateTime(new Date()));
        // Latitude and longitude are turned into text by string concatenation before they go into
        // the map.
        requestParams.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        requestParams.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        String jsonRequest = AppUtils.buildCrudRequest("MANAGE_MEETINGSCHEDULE", requestParams, new HashMap(), 5);
        HashMap headers = RequestParams.newMap("AuthKey", "");

        // Unlike the lookup calls, this one passes the activity itself as the context;
        // MeetingScheduleCallback receives the reply with 1 as its second argument.
        new ApiRequest(
                this,
                "WSRest/KCaller.svc/InvokeCRUD",
                headers,
                jsonRequest,
                new MeetingScheduleCallback(this, 1)
        ).execute();
    }

    /**
     * Requests destinations for one taluka only; StateID and DistcrictID go as 0, and the reply
     * goes to MeetingScheduleCallbacks, the same class used for the state fetch in onCreate.
     */
    public final void loadDestinations(int talukaId) {
        HashMap requestParams = RequestParams.createParams(requestHelper);
        requestParams.put("StateID", 0);
        requestParams.put("DistcrictID", 0);
        requestParams.put("TalukaID", talukaId);
        String jsonRequest = AppUtils.toJson(requestParams);
        HashMap headers = RequestParams.newMap("AuthKey", "");
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCallerG.svc/GetDestination");
        new ApiRequest(
                getApplicationContext(),
                "WSRest/KCallerG.svc/GetDestination",
                headers,
                jsonRequest,
                new MeetingScheduleCallbacks(this)
        ).execute();
    }

    /** Sends the meeting again after a failed request (MeetingScheduleCallback's Retry). */
    public final void updateFilterLabel() {
        // Goes through the whole submitMeeting path again, including every check, so a retry stops
        // with a message if a field was cleared after the first attempt.
        submitMeeting();
    }
}
