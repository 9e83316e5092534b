/*
 * Loads one employee's activity timeline for a given day. onCreate reads EmployeeID, DayStartOn
 * and EMPNAME from the intent and passes a DayStartOn that holds both "T" and ":" through
 * AppUtils.formatDate. It then either calls loadTimeline or, if the employee ID is not positive,
 * closes the screen with a "No data found." toast. loadTimeline posts the ID and date to the
 * timeline service and hands the reply to a DatabaseCallback that also carries the ID and date.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.MapUtils;

import app.data.ActivityTracker;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.callback.DatabaseCallback;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Timeline_Activity extends BaseActivity 
{


    /**
     * Stays 0 when the extra is missing, and onCreate then closes the screen instead of loading.
     */
    public int employeeID = 0;
    public String dayStartOn = "";
    public TextView employeeNameText;
    public RippleDialog requestHelper;
    public ListView timelineList;
    public ArrayList timelineItems = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        ActivityTracker.register(Timeline_Activity.this);

        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.activity_title_timeline));

        requestHelper = new RippleDialog(Timeline_Activity.this);

        timelineList = (ListView) findViewById(R.id.timelineList);
        employeeNameText = (TextView) findViewById(R.id.employeeNameText);

        if(getIntent() != null)
        {
            if(getIntent().hasExtra("EmployeeID"))
            {
                String employeeIdString = StringUtils.nullToEmpty(getIntent().getStringExtra("EmployeeID"));
                // The ID arrives as a string extra and is converted to an int here.
                this.employeeID = StringUtils.toInt(employeeIdString);
            }

            if(getIntent().hasExtra("DayStartOn"))
            {
                this.dayStartOn = StringUtils.nullToEmpty(getIntent().getStringExtra("DayStartOn"));
            }

            //Check whether employee-name is passed through this intent
            if(getIntent().hasExtra("EMPNAME"))
            {
                String employeeName = StringUtils.nullToEmpty(getIntent().getStringExtra("EMPNAME"));
                employeeNameText.setText(employeeName);
            }
        }

        // Both characters are needed, as in a timestamp with "T" between the date and the time; a
        // value holding only one of them is passed on unchanged.
        if(this.dayStartOn.contains("T") && this.dayStartOn.contains(":"))
        {
            this.dayStartOn = AppUtils.formatDate(this.dayStartOn);
        }

        //Check whether employee-id is found
        if(this.employeeID > 0)
        {
            loadTimeline(this.employeeID, this.dayStartOn);
        }
        else
        {
            // finish() only schedules the close, so the toast after it still appears; the
            // application context is used for it.
            finish();
            AppUtils.showToast(1, getApplicationContext(), "No data found.");
        }
    }

    public final void loadTimeline(int employeeID, String onDate)
    {
        HashMap requestParameters = RequestParams.newRequestMap(requestHelper);

        requestParameters.put("EmployeeID", employeeID);
        requestParameters.put("OnDate", onDate);

        Log.e("TimelinePara", "="+requestParameters.toString());

        String requestBody = AppUtils.buildRequestBody(requestParameters);

        HashMap headers = RequestParams.newMap("AuthKey", "");
        // This is the signed-in user's ID from preferences, which can differ from the employee
        // whose timeline is being requested.
        headers.put("EMPLOYEEID", AppUtils.getPreferenceString(getApplicationContext(), "EmployeeID"));

        // putAndNewBuilder is given the headers map with an EmpName key and value before the
        // request is built, so removing this log call may change the headers that are sent.
        Log.e("mapHeader", MapUtils.putAndNewBuilder(headers, "EmpName", AppUtils.getPreferenceString(getApplicationContext(), "EmpName"), "=").append(headers.toString()).toString());

        //Initialize processor
        ApiRequest serviceExecutor = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetEmployeeTimeline", headers, requestBody, new DatabaseCallback(Timeline_Activity.this, employeeID, onDate, 7));

        serviceExecutor.post();

    }
}
