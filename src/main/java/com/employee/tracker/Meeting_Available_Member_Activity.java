/*
 * Lists the farmers available for the current farmer meeting. The list is requested on every
 * onStart, so it is fetched when the screen opens and again each time it comes back to the front;
 * the reply goes to ActivityCallback with index 24. The schedule ID comes from the static
 * Meeting_Schedule_Activity.cachedMap, which must be filled before this screen opens.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.ActivityCallback;

import app.dialog.ActionClickListener;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class Meeting_Available_Member_Activity extends BaseActivity {

    public RippleDialog apiHelper;
    public FloatingActionButton addMemberButton;
    public EditText searchEditText;
    public ListView memberListView;

    public ArrayList allMembers = new ArrayList<>();
    public ArrayList displayedMembers = new ArrayList<>();

    public boolean isLoading = false;
    public boolean isFilterActive = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_meeting_available_member);
        ActivityTracker.register(this);

        TextView header = (TextView) findViewById(R.id.header);
        header.setText(getResources().getString(R.string.AvailableMember));

        searchEditText = findViewById(R.id.searchEditText);
        memberListView = findViewById(R.id.memberListView);
        addMemberButton = findViewById(R.id.addMemberButton);

        apiHelper = new RippleDialog(this);

        // Clicks on the floating button go to ActionClickListener with index 18.
        addMemberButton.setOnClickListener(new ActionClickListener(this,18));

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the members after any screen laid over
        // this one closes.
        loadMembers();
    }

    public final void loadMembers() {

        // Sends a GET_FARMERMEETINGFARMER select through InvokeSelSingle, keyed by
        // FFarmerMeetingScheduleID; a schedule ID that isn't a decimal number makes the BigDecimal
        // constructor throw before anything is sent.
        HashMap map = RequestParams.newParams(apiHelper);
        BigDecimal nFarmerMeetingScheduleID = new BigDecimal(FormUtils.appendMapValue("FarmerMeetingScheduleID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap));
        BigDecimal nFarmerMeetingTransactionID = new BigDecimal(FormUtils.appendMapValue("FarmerMeetingTransactionID", new StringBuilder(""), Meeting_Schedule_Activity.cachedMap));
        map.put("FFarmerMeetingScheduleID",nFarmerMeetingScheduleID);
        String sPostData = AppUtils.buildSelectRequest("GET_FARMERMEETINGFARMER", map);
        HashMap mapHeaders = RequestParams.of("AuthKey", "");
        new ApiRequest(this.getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",mapHeaders,sPostData,new ActivityCallback(this,24)).execute();

    }
}
