/*
 * Drives the day-end attendance form: it binds the inputs, reads three server settings and posts
 * the form to the EmployeeAttendance service. onCreate chooses Day Start or Day End from the
 * OnlyUpdate extra, starts a PaymentModeState task and a fetch answered by ReportActivityCallback,
 * and uses settings to show the update group, record whether attendance images apply and allow
 * opening km edits. updateStatusLabel turns the radio choice into updateDayEndOnly, which
 * submitAttendance sends with the km values, photo, purpose, visited places and selected vehicle
 * and head quarter. submitAttendance reads these fields as they stand, so they must be filled
 * before it runs; DayEndCallback gets the reply.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui.OpenAppSettingsListener;

import app.ui2.DayEndCallback;
import app.ui2.ReportActivityCallback;
import app.ui2.DayEndClickListener;
import app.ui2.DayEndCheckListener;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

public class Day_End_Activity extends BaseActivity {
    public ImageView photoView;

    public RadioGroup updateGroup;
    public RadioButton dayStartRadio, dayEndRadio;

    public TextInputEditText closingKmInput, visitedPlacesInput, insideHqInput, purposeInput, remarksInput, openingKmInput;
    public TextView statusLabel;

    public RippleDialog requestHelper;
    public LinearLayout vehicleLayout, headQuarterLayout;

    /**
     * All start empty, and submitAttendance sends whatever they hold at that moment.
     */
    public String dayStartPhoto = "", planningToVisit = "", tourPurpose = "";
    public double closingKm = 0, openingKm = 0;

    public ArrayList vehicles = new ArrayList();
    /**
     * Until a choice is made the maps are empty, so get("ID") yields null and the request carries
     * null for VehicleType or IsInsideHeadQuarter.
     */
    public HashMap selectedVehicle=new HashMap();

    public ArrayList headQuarters = new ArrayList();
    public HashMap selectedHeadQuarter=new HashMap();

    /**
     * Created as a field, so it exists before onCreate runs; results go to a
     * ReportActivityCallback holding this activity.
     */
    public  final ActivityResultLauncher photoPickerLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ReportActivityCallback(this));

    public boolean  showAttendanceImage=false, onlyUpdate = false;
    /**
     * Mirrors dayEndRadio and is recomputed only by updateStatusLabel.
     */
    public boolean updateDayEndOnly = false;

    public String currentStatus = "";

    /**
     * Collects location, address, battery level, the form values and the stored AttendanceType
     * into one map, serializes it to JSON and posts it with the auth and employee headers.
     * IsDayStart is always false here; the radio choice only decides IsUpdateDayEndDetailsOnly.
     */
    public final void submitAttendance() {
        HashMap map = RequestParams.createParams(requestHelper);
        // Concatenating with "" turns whatever getLocationValue returns into text.
        map.put("Lat", "" + AppUtils.getLocationValue(getApplicationContext(), "Latitude"));
        map.put("Lng", "" + AppUtils.getLocationValue(getApplicationContext(), "Longitude"));
        map.put("EndPlace", "" + AppUtils.getAddress(getApplicationContext()));

        map.put("PlanningToVisit", planningToVisit);
        // map and tourPurpose are passed to putAndNewBuilder under the TourPurpose key, and the
        // builder it returns, with the battery level appended, is stored as Battery.
        map.put("Battery", FormUtils.putAndNewBuilder(map, "TourPurpose", tourPurpose, "").append(AppUtils.getBatteryLevel(getApplicationContext())).toString());
        map.put("DayStartEndPhoto", dayStartPhoto);
        map.put("VehicleType", selectedVehicle.get("ID"));
        map.put("IsInsideHeadQuarter", selectedHeadQuarter.get("ID"));
        map.put("OpeningKM", openingKm);
        // VisitedPlaces is read from its input at send time, while the km values come from the
        // closingKm and openingKm fields.
        RequestParams.putText(visitedPlacesInput, "VisitedPlaces", map);
        map.put("ClosingKM", closingKm);
        map.put("IsDayStart", false);
        map.put("IsUpdateDayEndDetailsOnly", updateDayEndOnly ? true : false);
        map.put("AttendanceType", AppUtils.getPrefString(getApplicationContext(), "AttendanceType"));

        // Only the parameter map becomes the JSON body; headers travel separately in mapHead.
        String data = AppUtils.toJson(map);

        HashMap mapHead = RequestParams.mapOf("AuthKey","");
        // EMPLOYEEID is sent as the stored preference string.
        mapHead.put("EMPLOYEEID", AppUtils.getPrefString(getApplicationContext(),"EmployeeID"));

        Log.e("mapHeader", FormUtils.putAndNewBuilder(mapHead, "EmpName",AppUtils.getPrefString(getApplicationContext(), "EmpName"), "=").append(mapHead.toString()).toString());
        // DayEndCallback handles the reply; refresh calls this method again for a retry.
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/EmployeeAttendance", mapHead, data, new DayEndCallback(this)).send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_end_activity);

        ActivityTracker.register(this);

        TextView titleView = findViewById(R.id.titleview);
        titleView.setText(getResources().getString(R.string.day_end));

        photoView = findViewById(R.id.img_day_start_photo);
        openingKmInput = findViewById(R.id.txt_opening_km_input);
        closingKmInput = findViewById(R.id.txt_closing_km_input);
        visitedPlacesInput = findViewById(R.id.txt_visited_place_input);
        insideHqInput = findViewById(R.id.txt_in_headquarter_input);
        purposeInput = findViewById(R.id.txt_tour_purpose_input);
        remarksInput = findViewById(R.id.txt_remarks_input);
        vehicleLayout = findViewById(R.id.layout_vehicle_input);
        headQuarterLayout = findViewById(R.id.layout_headquarter_input);
        dayStartRadio = findViewById(R.id.rdo_day_start);
        dayEndRadio = findViewById(R.id.rdo_day_end);
        updateGroup = findViewById(R.id.group_update_day_end);
        statusLabel = findViewById(R.id.txt_status);
        requestHelper = new RippleDialog(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("OnlyUpdate")) {
                // A missing extra leaves onlyUpdate false, so the full form with Day Start is
                // shown.
                onlyUpdate = getIntent().getBooleanExtra("OnlyUpdate", false);
            }
        }

        photoView.setOnClickListener(new DayEndClickListener(this, 0));
        dayStartRadio.setOnCheckedChangeListener(new DayEndCheckListener(this, 0));
        dayEndRadio.setOnCheckedChangeListener(new DayEndCheckListener(this, 1));
        insideHqInput.setOnClickListener(new DayEndClickListener(this, 1));
        purposeInput.setOnClickListener(new DayEndClickListener(this, 2));
        vehicleLayout.setOnClickListener(new DayEndClickListener(this, 3));
        headQuarterLayout.setOnClickListener(new DayEndClickListener(this, 4));

        // The check listeners are already attached, so setChecked here also fires
        // DayEndCheckListener for the newly checked button. In update-only mode Day Start is
        // hidden, leaving only Day End.
        if (onlyUpdate) {
            dayEndRadio.setChecked(true);
            dayStartRadio.setVisibility(View.GONE);
        } else {
            dayStartRadio.setChecked(true);
        }

        final ApiClient apiClient = new ApiClient(6, getApplicationContext(), new DayEndCallback(this));
        new PaymentModeState(apiClient, 27).execute();

        String day_end = "";
        Context appContext = getApplicationContext();
        ApiClient.getSettings(appContext);
        ArrayList settingData = AppUtils.toList(ApiClient.getSettings(appContext));
        // Takes the first entry whose SettingKey is IsAllowToUpdateDayEndDetails; if none matches,
        // day_end stays empty.
        for (int abc1 = 0; abc1 < settingData.size(); abc1++) {

            HashMap map = (HashMap) settingData.get(abc1);
            if (FormUtils.isFieldEqual(map, "SettingKey", "IsAllowToUpdateDayEndDetails")) {
                // The raw map returns Object, so a SettingID that is not an Integer throws
                // ClassCastException.
                Integer sID = (Integer) map.get("SettingID");
                String SettingID = FormUtils.getMapValue(sID, map, "SettingKey", "SettingValue");
                day_end = SettingID;
                break;
            }

        }

        // The update group is shown only when the setting reads as true.
        if (StringUtils.isTrue(day_end)) {
            updateGroup.setVisibility(View.VISIBLE);
        } else {
            updateGroup.setVisibility(View.GONE);
        }

        String IsAttendance = "";
        Context appContext1 = getApplicationContext();
        ApiClient.getSettings(appContext1);
        ArrayList settingsData = AppUtils.toList(ApiClient.getSettings(appContext1));
        // Same first-match lookup for IsAttendanceImage; with no match IsAttendance stays empty.
        for (int abc = 0; abc < settingsData.size(); abc++) {

            HashMap mhm = (HashMap) settingsData.get(abc);
            if (FormUtils.isFieldEqual(mhm, "SettingKey", "IsAttendanceImage")) {
                Integer ID = (Integer) mhm.get("SettingID");
                String Setting_value = FormUtils.getMapValue(ID, mhm, "SettingKey", "SettingValue");
                IsAttendance = Setting_value;
                break;
            }

        }

        Log.e("sIsAttendanceImage", "=".concat(IsAttendance));
        // showAttendanceImage is set from the setting on every onCreate, replacing its field
        // default.
        if (StringUtils.isTrue(IsAttendance)) {
            showAttendanceImage = true;
        } else {
            showAttendanceImage = false;
        }

        String Allow_Update_opening_km = "";
        Context appContext2 = getApplicationContext();
        ApiClient.getSettings(appContext2);
        ArrayList settingData_Update =  AppUtils.toList(ApiClient.getSettings(appContext2));
        // Same lookup for IsAllowEditOpeningKmOnDayEnd.
        for (int abc1 = 0; abc1 < settingData_Update.size(); abc1++) {

            HashMap map = (HashMap) settingData_Update.get(abc1);
            if (FormUtils.isFieldEqual(map, "SettingKey", "IsAllowEditOpeningKmOnDayEnd")) {
                Integer sID = (Integer) map.get("SettingID");
                String SettingID = FormUtils.getMapValue(sID, map, "SettingKey", "SettingValue");
                Allow_Update_opening_km = SettingID;
                break;
            }

        }

        Log.e("IsAllowEditOpeningKm", "=".concat(Allow_Update_opening_km));

        // When the setting is not true, the opening km input cannot take focus, so its value
        // cannot be typed.
        if (StringUtils.isTrue(Allow_Update_opening_km)) {
            openingKmInput.setFocusable(true);
            openingKmInput.setFocusableInTouchMode(true);
        } else {
            openingKmInput.setFocusable(false);
            openingKmInput.setFocusableInTouchMode(false);
        }


        new ApiClient(6, this, new ReportActivityCallback(this)).fetch();


        // Runs after the radio has been set so updateDayEndOnly and the status text match the
        // initial choice.
        updateStatusLabel();
    }

    /**
     * Any PERMISSION_DENIED entry, for any requestCode, opens a non-cancelable dialog whose OK
     * button goes through OpenAppSettingsListener; all-granted or empty results return at once,
     * and an exception while scanning prints its trace and returns without a dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            boolean hasDeniedPermission = false;

            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    hasDeniedPermission = true;
                    break;
                }
            }

            if (!hasDeniedPermission) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // At least one permission was denied: explain and offer the app settings
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission_title);
        String message = getResources().getString(R.string.permission_msg);
        String okText = getResources().getString(R.string.str_OK);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setPositiveButton(okText, new OpenAppSettingsListener(this, 7));
        params.cancelable = false;
        builder.show();
    }

    /**
     * Sets updateDayEndOnly from dayEndRadio and shows update_day_end or str_day_end to match.
     * submitAttendance reads that flag, so this must run after each radio change and before a
     * submit; until it does, the flag keeps its previous value.
     */
    public final void updateStatusLabel() {
        TextView textView1;
        Resources resources1;
        int i1;
        if (dayEndRadio.isChecked()) {
            updateDayEndOnly = true;
            textView1 = statusLabel;
            resources1 = getResources();
            i1 = R.string.update_day_end;
        } else {
            updateDayEndOnly = false;
            textView1 = statusLabel;
            resources1 = getResources();
            i1 = R.string.str_day_end;
        }
        textView1.setText(resources1.getString(i1));
    }

    /** Sends the day end again after a failed request (DayEndCallback's Retry). */
    public final void refresh() {
        submitAttendance();
    }
}
