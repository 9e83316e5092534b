/*
 * Form for applying for leave. Tabs choose leaveMode; renderViews highlights the active tab,
 * clears every picked date and time and shows the inputs for that mode, and LeaveAddClickListener
 * instances fill fromDate, toDate, fromTime, toTime and selectedLeaveType. submitLeave checks the
 * inputs the mode needs, turns them into full from/to date-times and posts them to
 * ManageEmployeeLeave, with the response going to ClickHandler 0. Leave types are requested at
 * start by a MenuDataLoader task around an ApiClient whose results go to TrackerCallbacks 23.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;

import app.ui2.LeaveAddClickListener;
import app.ui2.ClickHandler;
import app.ui2.TrackerCallbacks;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import app.api.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Form for applying for leave. leaveMode selects the mode: 1 is a single whole day, 2 is one date
 * with a from and to time, and 3 is a date range.
 */
public class Leave_Add_Activity extends BaseActivity {
    /**
     * The alias fields are set in onCreate: leaveDateText is the from-time field and timeText the
     * day-count field, so go by the assignments rather than the names.
     */
    public TextView toTimeInput;
    public TextInputEditText leaveDateInput;
    public RippleDialog progressDialog;
    public TextView toDateInput;
    public TextView fromDateInput;
    public TextView leaveDateText;
    public TextView timeText;
    public TextView txt_single_date, txt_same_date, txt_range;
    public TextInputEditText txt_leave_date, txt_from_time, txt_to_time, txt_from_date, txt_to_date, txt_day_count, txt_purpose;
    public LinearLayout lyt_for_time_range, lyt_for_day_range;
    public RelativeLayout rlFormContainer;
    public CardView btnSubmit;

    public ArrayList leaveTypes = new ArrayList();

    /**
     * Set by the pickers; submitLeave overwrites both with the computed start and end before
     * sending, and renderViews resets them to null.
     */
    public Date fromDate;
    public Date toDate;

    public HashMap selectedLeaveType = new HashMap();
    public RippleDialog rpd;
    public int leaveMode = 1;
    /**
     * Time text placed after the date and a space in mode 2; "" means not picked.
     */
    public String fromTime = "";
    public String toTime = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_add_activity);
        ActivityTracker.register(this);

        TextView txtHeader = (TextView) findViewById(R.id.txt_header);
        txtHeader.setText(getResources().getString(R.string.add_leave));

        txt_single_date = (TextView) findViewById(R.id.txt_single_date);
        txt_same_date = (TextView) findViewById(R.id.txt_same_date);
        txt_range = (TextView) findViewById(R.id.txt_range);

        txt_leave_date = (TextInputEditText) findViewById(R.id.txt_leave_date);
        leaveDateInput = txt_leave_date;
        txt_from_time = (TextInputEditText) findViewById(R.id.txt_from_time);
        leaveDateText = txt_from_time;
        txt_to_time = (TextInputEditText) findViewById(R.id.txt_to_time);
        toTimeInput = txt_to_time;
        txt_from_date = (TextInputEditText) findViewById(R.id.txt_from_date);
        fromDateInput = txt_from_date;
        txt_to_date = (TextInputEditText) findViewById(R.id.txt_to_date);
        toDateInput = txt_to_date;
        txt_day_count = (TextInputEditText) findViewById(R.id.txt_day_count);
        timeText = txt_day_count;
        txt_purpose = (TextInputEditText) findViewById(R.id.txt_purpose);
        lyt_for_time_range = (LinearLayout) findViewById(R.id.lyt_for_time_range);
        lyt_for_day_range = (LinearLayout) findViewById(R.id.lyt_for_day_range);
        rlFormContainer = (RelativeLayout) findViewById(R.id.rl_form_container);
        btnSubmit = (CardView) findViewById(R.id.btn_submit);

        rpd = new RippleDialog(Leave_Add_Activity.this);
        progressDialog = rpd;

        txt_single_date.setOnClickListener(new LeaveAddClickListener(Leave_Add_Activity.this, 1));
        txt_same_date.setOnClickListener(new LeaveAddClickListener(this, 2));
        txt_range.setOnClickListener(new LeaveAddClickListener(Leave_Add_Activity.this, 3));
        txt_from_time.setOnClickListener(new LeaveAddClickListener(this, 4));
        txt_to_time.setOnClickListener(new LeaveAddClickListener(this, 5));
        txt_from_date.setOnClickListener(new LeaveAddClickListener(Leave_Add_Activity.this, 6));
        txt_to_date.setOnClickListener(new LeaveAddClickListener(this, 7));
        txt_day_count.setOnClickListener(new LeaveAddClickListener(this, 8));
        txt_leave_date.setOnClickListener(new LeaveAddClickListener(Leave_Add_Activity.this, 9));
        btnSubmit.setOnClickListener(new LeaveAddClickListener(this, 0));

        ApiClient caller = new ApiClient(6, getApplicationContext(), new TrackerCallbacks(Leave_Add_Activity.this, 23));
        // The ApiClient is not called here directly but handed to the MenuDataLoader task, built
        // with 7.
        MenuDataLoader task = new MenuDataLoader(caller, 7);
        task.execute();

        // Set before renderViews so the form opens on mode 1 with its fields shown and empty.
        leaveMode = 1;
        renderViews();

    }

    /**
     * Resets all three tabs to white text on the accent colour and clears the time, date and
     * day-count inputs and their values, then gives the active tab inverted colours. Switching
     * mode therefore throws away partly entered dates and times; txt_leave_date and txt_purpose
     * are not cleared.
     */
    public final void renderViews() {
        txt_single_date.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
        txt_same_date.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
        txt_range.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.white));
        txt_single_date.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));
        txt_same_date.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));
        txt_range.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));

        txt_from_time.setText("");
        txt_to_time.setText("");
        txt_from_date.setText("");
        txt_to_date.setText("");
        txt_day_count.setText("");

        fromDate = null;
        toDate = null;
        fromTime = "";
        toTime = "";

        // Mode 1 shows the form container and hides both range layouts; the day-range hide at the
        // end applies here and in mode 3.
        if (leaveMode == 1) {
            txt_single_date.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));
            txt_single_date.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.lightest_gray));
            rlFormContainer.setVisibility(View.VISIBLE);
            lyt_for_time_range.setVisibility(View.GONE);
        } else if (leaveMode == 2) {
            txt_same_date.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));
            txt_same_date.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.lightest_gray));
            rlFormContainer.setVisibility(View.VISIBLE);
            lyt_for_time_range.setVisibility(View.GONE);
            lyt_for_day_range.setVisibility(View.VISIBLE);
            // Returns early so the shared hide at the end does not hide the day-range layout shown
            // just above.
            return;
        } else if (leaveMode == 3) {
            txt_range.setTextColor(AppUtils.getColorCompat(getApplicationContext(), R.color.colorAccent));
            txt_range.setBackgroundColor(AppUtils.getColorCompat(getApplicationContext(), R.color.lightest_gray));
            rlFormContainer.setVisibility(View.GONE);
            lyt_for_time_range.setVisibility(View.VISIBLE);
        } else {
            // Any other mode leaves every tab unhighlighted and the layouts as they were.
            return;
        }
        lyt_for_day_range.setVisibility(View.GONE);
    }

    /**
     * The leave type is checked before any date, so a form missing both shows only the leave-type
     * message.
     */
    public final void submitLeave() {
        if (selectedLeaveType.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_leave_type));
            return;
        }

        // The sent LeaveType does not equal leaveMode: mode 1 sends 2, mode 2 sends 1, and mode 3
        // sends 3.
        int leaveMode = 1;
        // Mode 1 turns the picked day into 00:01 am to 11:59 pm of that day, e.g. date text D
        // becomes "D 00:01 am" and "D 11:59 pm" before parsing.
        if (this.leaveMode == 1) {
            if (fromDate == null) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_date));
                return;
            }
            leaveMode = 2;
            String strDate = AppUtils.formatDate(fromDate);
            fromDate = AppUtils.parseDateTime(strDate + " 00:01 am");
            toDate = AppUtils.parseDateTime(strDate + " 11:59 pm");
        } else if (this.leaveMode == 2) {
            if (fromDate == null) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_date));
                return;
            }
            if (fromTime.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_from_time));
                return;
            }
            if (toTime.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_to_time));
                return;
            }
            String strDate = AppUtils.formatDate(fromDate);
            fromDate = AppUtils.parseDateTime(FormUtils.newBuilder(strDate, " ").append(fromTime).toString());
            toDate = AppUtils.parseDateTime(FormUtils.newBuilder(strDate, " ").append(toTime).toString());
        } else if (this.leaveMode == 3) {
            if (fromDate == null) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_from_date));
                return;
            }
            if (toDate == null) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.msg_invalid_to_date));
                return;
            }
            leaveMode = 3;
            fromDate = AppUtils.parseDateTime(AppUtils.formatDate(fromDate) + " 00:01 am");
            toDate = AppUtils.parseDateTime(AppUtils.formatDate(toDate) + " 11:59 pm");
        }

        // The dialog appears only after validation passes. Any other leaveMode skips validation
        // and sends type 1 with fromDate and toDate as they are.
        rpd.show();
        String strPurpose = txt_purpose.getText().toString();

        HashMap mapParameter = new HashMap();
        mapParameter.put("LeaveID", 0);
        mapParameter.put("FromDate", AppUtils.formatDateTime(fromDate));
        mapParameter.put("ToDate", AppUtils.formatDateTime(toDate));
        mapParameter.put("LeaveType", leaveMode);
        // LeaveTypeID in the selected map must be an Integer; the cast throws otherwise.
        mapParameter.put("FLeaveTypeID", (int) selectedLeaveType.get("LeaveTypeID"));
        mapParameter.put("LeaveStatus", 0);
        mapParameter.put("Purpose", strPurpose);
        // Puts EntryIP and returns a builder for the latitude text
        mapParameter.put("Lat", FormUtils.putAndNewBuilder(mapParameter, "EntryIP", AppUtils.getIpAddress(), "").
                append(AppUtils.getLatitude(getApplicationContext())).toString());
        // Longitude is made text by concatenation, as latitude is above.
        mapParameter.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));
        String bodyParameter = AppUtils.buildJsonBody(mapParameter);

        // The header names the user through the EmployeeID and EmpName preferences, not through
        // the form.
        HashMap mapHeaderParameter = RequestParams.newMap("AuthKey", "");
        mapHeaderParameter.put("EMPLOYEEID", (int) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        mapHeaderParameter.put("EmpName", AppUtils.getPrefString(getApplicationContext(), "EmpName"));
        Log.e("mapHeader", "=" + mapHeaderParameter.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageEmployeeLeave");
        ApiRequest myRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageEmployeeLeave", mapHeaderParameter, bodyParameter, new ClickHandler(Leave_Add_Activity.this, 0));
        myRequest.send();
    }

    /** Shows the fields of the leave mode just chosen (single day, time range or day range). */
    public final void refreshModeView() {
        // Callers set leaveMode first; the call then clears the dates and times picked under the
        // previous mode.
        renderViews();
    }
}
