/*
 * Shows one temporary dealer's name, address and mobile number, taken from the static
 * selectedParty map, along with a check-in row and that dealer's visit list. onCreate fills the
 * header views, reads checkInStatus from the party and looks up the ShowNewPartyCheckIn setting.
 * onStart calls updateCheckInState, which redraws the row and then calls loadVisits, so visits are
 * requested each time the screen becomes visible. checkIn sends the dealer ID, current latitude
 * and longitude, employee and IP address as a TEMPPARTYCHECKIN request. selectedParty must be
 * filled before the activity is created, because these methods read its entries directly.
 */
package com.employee.tracker;

import app.data.ActivityTracker;
import app.dialog.ActionClickListener;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.ui2.CallbackHandler;
import app.ui2.EventDispatcher;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import base.BaseActivity;

import app.api.ApiClient;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewParty_Visit_Activity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives any one activity. selectedParty must
     * contain an Integer TempDealerID for loadVisits to work.
     */
    public static int visitStatus;
    public static HashMap selectedParty = new HashMap();
    public RippleDialog visitPresenter;
    public TextView nameView, addressView, mobileView, checkInLabel;
    public ListView visitListView;
    public ArrayList visitList = new ArrayList();
    /**
     * 1 (not yet checked in) shows the check-in action and 2 (checked in) the check-out action,
     * the follow-up form. Any other value hides the row, but only while the check-in setting is on.
     */
    public static int checkInStatus = 0;
    public LinearLayout checkInLayout;
    public ImageView checkInIcon, checkOutIcon;
    /**
     * Parsed from the ShowNewPartyCheckIn setting in onCreate. updateCheckInState uses it to
     * choose between the status-driven row and the fixed check-in row.
     */
    public boolean isCheckInSetting = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_party_visit);
        ActivityTracker.register(this);

        TextView titleLabel = findViewById(R.id.title_top_label);
        titleLabel.setText(getResources().getString(R.string.new_party_visit));

        visitPresenter = new RippleDialog(this);
        nameView = findViewById(R.id.party_name_top);
        addressView = findViewById(R.id.party_address_view);
        mobileView = findViewById(R.id.party_mobile_view);
        visitListView = findViewById(R.id.listView);
        checkInIcon = findViewById(R.id.action_in_icon);
        checkOutIcon = findViewById(R.id.action_out_icon);
        checkInLabel = findViewById(R.id.action_in_label_view);
        checkInLayout = findViewById(R.id.action_in_linear_layout);

        RequestParams.logMap("selectedParty", new StringBuilder("="), selectedParty);
        RequestParams.setMapText(selectedParty, "Name", nameView);
        addressView.setText(getResources().getString(R.string.address) + ": " + StringUtils.asString((selectedParty.get("Address"))));
        mobileView.setText(getResources().getString(R.string.mobile) + ": " + StringUtils.asString((selectedParty.get("Mobile"))));

        String value = "";
        // checkInStatus is static and is overwritten from the party's CheckInStatus entry on every
        // onCreate, so it reflects the party opened most recently.
        checkInStatus = FormUtils.appendAndParseInt("CheckInStatus", new StringBuilder(""), selectedParty);

        checkOutIcon.setOnClickListener(new ActionClickListener(this, 19));

        // Look up the "ShowNewPartyCheckIn" entry among the stored settings
        Context applicationContext = getApplicationContext();
        ApiClient.loadSettings(applicationContext);
        ArrayList settings = AppUtils.toMapList(ApiClient.loadSettings(applicationContext));
        // Scans the stored settings in order and stops at the first entry whose SettingKey is
        // ShowNewPartyCheckIn. With no match, value is left unchanged.
        for (int i = 0; i < settings.size(); i++) {
            HashMap setting = (HashMap) settings.get(i);
            if (FormUtils.valueEquals(setting, "SettingKey", "ShowNewPartyCheckIn")) {
                // SettingID is cast to Integer, so a matching entry must store it as one.
                value = FormUtils.getSettingValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }
        }
        isCheckInSetting = StringUtils.toBoolean(value);
        Log.e("isCheckInSetting", "=" + value);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on each return to the screen, so the row and the visit list are rebuilt from the
        // current checkInStatus every time.
        updateCheckInState();
    }

    public final void loadVisits() {
        HashMap orderParams = RequestParams.createParamsWithRipple(visitPresenter);

        // The double cast and intValue only unbox the value. A missing or non-Integer TempDealerID
        // throws here.
        orderParams.put("PARTYID", ((Integer) ((Integer) selectedParty.get("TempDealerID"))).intValue());
        orderParams.put("FDEPOTID", 0);
        orderParams.put("STATUS", 0);
        orderParams.put("FROMDATE", null);
        orderParams.put("TODATE", null);
        orderParams.put("ISDOWNLINE", false);
        orderParams.put("EMPLOYEEID", ((Integer) ((Integer) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"))).intValue());

        HashMap headerParams = new HashMap();
        headerParams.put("AuthKey", "");
        String jsonBody = AppUtils.buildSelectBody("GETTEMPDEALERSVISITED", orderParams);
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headerParams, jsonBody, new CallbackHandler(this, 9));
        request.send();
    }

    public final void updateCheckInState() {
        Log.e("iCheckInOut", "=" + checkInStatus);
        // With the setting on, status 1 shows the row with the new_party_check_out label and the
        // red check-out icon. Status 2 shows the already_checkout label with a grey icon, and any
        // other value hides the row. With the setting off, the row is always shown with the
        // check-in label, and the static checkInStatus is forced to 0.
        if (isCheckInSetting) {
            if (checkInStatus == 1) {
                checkInLayout.setVisibility(View.VISIBLE);
                checkInLabel.setText(getResources().getString(R.string.new_party_check_out));
                checkInIcon.setImageResource(R.drawable.red_check_out);
                checkOutIcon.setImageResource(R.drawable.checkout);
            } else if (checkInStatus == 2) {
                checkInLayout.setVisibility(View.VISIBLE);
                checkInLabel.setText(getResources().getString(R.string.already_checkout));
                checkInIcon.setImageResource(R.drawable.red_already_check_out);
                checkOutIcon.setImageResource(R.drawable.checkout_grey);
            } else {
                checkInLayout.setVisibility(View.GONE);
            }
        } else {
            checkInLayout.setVisibility(View.VISIBLE);
            checkInStatus = 0;
            checkInLabel.setText(getResources().getString(R.string.new_party_check_in));
            checkInIcon.setImageResource(R.drawable.red_already_check_out);
            checkOutIcon.setImageResource(R.drawable.checkout_red);
        }
        // Called after either branch, so visits still load when the row is hidden.
        loadVisits();
    }

    public final void checkIn() {
        HashMap orderParams = RequestParams.createParamsWithRipple(visitPresenter);
        String partyId = StringUtils.asString((selectedParty.get("TempDealerID")));
        orderParams.put("TempDealerID", StringUtils.parseInt(partyId));
        // Latitude and longitude are read from AppUtils at the moment of the call, together with
        // the signed-in employee and the device IP as the entry author.
        orderParams.put("LAT", AppUtils.getLatitude(getApplicationContext()));
        orderParams.put("LNG", AppUtils.getLongitude(getApplicationContext()));
        orderParams.put("ENTRYBYID", ((Integer) ((Integer) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"))).intValue());
        orderParams.put("ENTRYIP", AppUtils.getIpAddress());

        // The same JSON is passed to createSingletonMap with the CheckInPara key and also as the
        // request body. The reply goes to an EventDispatcher for this activity.
        String jsonBody = AppUtils.buildCrudBody("TEMPPARTYCHECKIN", orderParams, new HashMap(), 5);
        HashMap headerParams = FormUtils.createSingletonMap("=", jsonBody, "CheckInPara", "AuthKey", "");
        Log.e("CheckInHeader", "=" + headerParams.toString());
        ApiRequest request = new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", headerParams, jsonBody, new EventDispatcher(this, 19));
        request.send();
    }
}
