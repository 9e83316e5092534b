/*
 * Lets the user enter a reminder, optionally tied to a dealer, and posts it as a MANAGEREMINDER
 * CRUD request. onCreate reads the dealer ID and name from the launching intent and binds the
 * form. It fills the date and time with the current moment and attaches one ReminderClickListener
 * per tappable view, each with its own integer code. It also starts a load through ApiClient and
 * PaymentModeState, and uses the app settings to decide whether the priority row appears.
 * saveReminder checks the form in a fixed order, stops at the first failure, then builds the
 * parameter map and posts it to ReminderCallback.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.ReminderCallback;
import app.ui2.ReminderClickListener;
import app.ui2.ActivityCallback2;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

public class Add_Reminder_Activity extends BaseActivity {
    public TextView timeView;

    public TextView nameView;
    public LinearLayout typeLayout;
    public TextInputEditText typeInput;
    public TextInputEditText titleInput;
    public TextInputEditText reminderTextInput;
    public TextInputEditText dateInput,timeInput;

    public TextInputEditText priorityInput;

    public RelativeLayout priorityLayout;

    public CardView submitCard;

    public RippleDialog apiHelper;

    /**
     * Starts null and is set to today in onCreate; saveReminder will not submit while it is null.
     */
    public Date selectedDate = null;
    /**
     * Holds the time as "hh:mm a" text, e.g. "09:05 PM"; an empty value blocks saving.
     */
    public String selTime = "";

    public ArrayList typeItems = new ArrayList();

    /**
     * saveReminder requires at least one entry here and copies its "Text" value into TYPE.
     */
    public HashMap selectedTypes = new HashMap();


    public ArrayList priorityItems = new ArrayList();

    /**
     * Required only when the priority row is visible; its "Text" value becomes RemPriority.
     */
    public HashMap selectedPriorities = new HashMap();


    /**
     * 0 means no dealer; a positive ID shows the dealer name and type selector, and is sent as
     * FDEALERID.
     */
    public int dealerId = 0;
    public String dealerName = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);
        ActivityTracker.register(this);


        ImageView back = findViewById(R.id.back);
        back.setVisibility(View.GONE);
        TextView toolbarheader = findViewById(R.id.toolbarheader);
        toolbarheader.setText(getResources().getString(R.string.add_reminder));
        if(getIntent()!=null){
            // A missing ID extra gives 0, which takes the no-dealer branch below.
            dealerId = getIntent().getIntExtra("ID",0);
            dealerName = getIntent().getStringExtra("NAME");
        }
        nameView = findViewById(R.id.dealername);
        typeLayout = findViewById(R.id.typeselector);
        typeInput = findViewById(R.id.txt_type);
        titleInput = findViewById(R.id.title);
        reminderTextInput = findViewById(R.id.remindertext);
        dateInput = findViewById(R.id.txt_date);
        timeInput = findViewById(R.id.txt_time);
        // timeView and timeInput refer to the same widget.
        timeView = timeInput;
        priorityInput = findViewById(R.id.txt_priority);
        priorityLayout = findViewById(R.id.rl_priority);
        submitCard = findViewById(R.id.submit_card);

        // With a dealer, the title is prefilled with the dealer's name.
        if(dealerId>0) {
            nameView.setText(dealerName);
            typeLayout.setVisibility(View.VISIBLE);
            titleInput.setText(dealerName);
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        apiHelper = new RippleDialog(this);

        selectedDate = AppUtils.today();
        dateInput.setText(AppUtils.formatDate(selectedDate));
        // The integer tells the shared ReminderClickListener which view was tapped: 0 date, 1 type
        // row, 2 time, 3 type field, 4 priority, 5 submit.
        dateInput.setOnClickListener(new ReminderClickListener(this,0));

        typeLayout.setOnClickListener(new ReminderClickListener(this,1));
        // Locale.US keeps the AM/PM marker in English whatever the device language, because this
        // text is sent inside REMINDERON.
        selTime = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
        timeInput.setText(selTime);
        timeInput.setOnClickListener(new ReminderClickListener(this,2));
        typeInput.setOnClickListener(new ReminderClickListener(this,3));
        priorityInput.setOnClickListener(new ReminderClickListener(this,4));
        submitCard.setOnClickListener(new ReminderClickListener(this,5));

        ApiClient api = new ApiClient(6, getApplicationContext(), new ReminderCallback(this));
        new PaymentModeState(api,14).load();

        // the priority field is shown only when the settings enable it
        Context cc = getApplicationContext();
        ApiClient.getInstance(cc);
        String pr = "";
        ArrayList listSettings = AppUtils.getSettings(ApiClient.getInstance(cc));
        // Uses the first settings entry with the key ShowReminderPriorityInAddReminder; if none
        // exists, pr stays "" and the row is hidden.
        for(int start = 0; start < listSettings.size(); ++start) {
            HashMap properties = (HashMap)listSettings.get(start);
            if(FormUtils.hasValue(properties,"SettingKey","ShowReminderPriorityInAddReminder")) {
                pr=FormUtils.readSetting((Integer) properties.get("SettingID"),properties,"SettingKey","SettingValue");
                break;
            }
        }
        // Accepts "1" or "true" in any letter case, e.g. "TRUE" shows the row, while "0" or "yes"
        // hides it.
        if (pr.equals("1")||pr.toLowerCase(Locale.ROOT).equals("true")) {
            priorityLayout.setVisibility(View.VISIBLE);
            // The priority options are requested only when the row is shown.
            ApiClient api2 = new ApiClient(6, getApplicationContext(), new ActivityCallback2(this,9));
            new PaymentModeState(api2,25).load();
        } else {
            priorityLayout.setVisibility(View.GONE);
        }


    }

    public final void saveReminder(){

        String title = titleInput.getText().toString();

        String remtext = reminderTextInput.getText().toString();

        // Checks run in the order type, title, text, date, time, priority, and each failure
        // returns before any request is built.
        if(selectedTypes.size()==0) {
            AppUtils.showToast(1,getApplicationContext(),getResources().getString(R.string.enter_reminder_type));
            return;
        }

        // The comparison is exact, so a title of only spaces passes.
        if(title.equals("")) {
            titleInput.setError(getResources().getString(R.string.enter_title));
            titleInput.requestFocus();
            return;
        }

        if(remtext.equals("")) {
            reminderTextInput.setError(getResources().getString(R.string.enter_rem_text));
            reminderTextInput.requestFocus();
            return;
        }

        if(selectedDate==null){
            AppUtils.showToast(1,getApplicationContext(),getResources().getString(R.string.enter_date));
            return;
        }

        if(selTime.equals("")){
            AppUtils.showToast(1,getApplicationContext(),getResources().getString(R.string.enter_time));
            return;
        }

        // This ties the priority check to the settings decision made in onCreate.
        if(priorityLayout.getVisibility()==View.VISIBLE && selectedPriorities.isEmpty()) {
            AppUtils.showToast(1,getApplicationContext(),getResources().getString(R.string.enter_priority));
            return;
        }

        HashMap map = RequestParams.newParams(apiHelper);
        map.put("REMINDERID",0);
        Integer empid = (Integer) AppUtils.getPreference(getApplicationContext(),"EmployeeID");
        map.put("FEMPLOYEEID",empid);
        map.put("FDEALERID",dealerId);


        if(!selectedTypes.isEmpty()) {
            FormUtils.copyValue(selectedTypes,"Text",map,"TYPE");
        } else {
            map.put("TYPE","");
        }


        // When the priority row is hidden, RemPriority is sent as an empty string.
        if(!selectedPriorities.isEmpty()) {
            FormUtils.copyValue(selectedPriorities,"Text",map,"RemPriority");
        } else {
            map.put("RemPriority","");
        }

        map.put("TITLE",title);
        map.put("ReminderText",remtext);

        String sremdate = AppUtils.formatDate(selectedDate);

        // Joins the formatted date with selTime, e.g. the date text followed by " 09:05 PM".
        String sdt = sremdate+" "+selTime;
        map.put("REMINDERON",sdt);

        // The coordinates are turned into strings by concatenation.
        map.put("Lat",""+AppUtils.getLatitude(getApplicationContext()));
        map.put("Lng",""+AppUtils.getLongitude(getApplicationContext()));


        String mapPara = AppUtils.buildCrudParams("MANAGEREMINDER", map, new HashMap<>(), 5);


        HashMap hdr = RequestParams.header("AuthKey","");
        Log.e("mapHeader","="+hdr.toString());

        // The same ReminderCallback type that handles the load in onCreate receives this reply.
        ApiRequest apireq = new ApiRequest(Add_Reminder_Activity.this,"WSRest/KCaller.svc/InvokeCRUD",hdr ,mapPara,new ReminderCallback(this));
        apireq.post();
    }
}
