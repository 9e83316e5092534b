/*
 * Collects an employee's day-start details (photo, opening km, start place, purpose, vehicle,
 * headquarter flag, and dealers or plan entries) and posts them as an attendance record. onCreate
 * binds the views, reads two settings (city selection and attendance image), starts several lookup
 * loads and the weekly tour-plan fetch. Each load is given a callback object built with this
 * activity. submitDayStart turns the public fields into the JSON body and the request headers. The
 * retry methods at the end re-issue the same request from the fields' current values.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;


import app.ui2.DayStartCallback;
import app.ui2.ActionCallback;
import app.ui2.DayStartCallbacks;
import app.ui2.DayStartDialogCallbacks;
import app.ui2.DayStartClickListener;

import app.util.AppUtils;
import app.util.StringUtils;
import app.util.RippleDialog;

import app.ui.OpenAppSettingsListener;

import app.request.RequestParams;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

/**
 * Every field is public and unguarded. The callback and listener objects this activity creates
 * receive it in their constructors, and submitDayStart reads whatever values the fields hold when
 * it runs.
 */
public class Day_Start_Activity extends BaseActivity {
    public ActivityResultLauncher cameraLauncher;
    public TextInputEditText gpsPlaceView;
    public View emptyView;
    /**
     * Set to the same value as showCitySelection in onCreate.
     */
    public boolean showCityNames;

    public RippleDialog loadingHelper;
    public ImageView dayPhotoView;
    public TextInputEditText kmEdit;
    public TextInputEditText startPlaceEdit;
    public TextInputEditText purposeEdit;
    public TextInputEditText batteryEdit;
    public TextInputEditText vehicleEdit;
    public TextInputEditText headquarterEdit;
    public LinearLayout dealerLayout;
    public CardView planCard;
    public LinearLayout vehicleLayout;
    public LinearLayout headquarterLayout;
    public View dealerSection;
    public ExpandableHeightListView dealerListView;
    public TextInputLayout cityLayout;
    public ExpandableHeightListView planListView;
    public TextView titleText;
    public TextView statusText;
    /**
     * Starts empty and is sent unchanged as DayStartEndPhoto until a photo path is stored here.
     */
    public String dayPhotoPath = "";
    public String planPurpose = "";
    /**
     * Together with planPurpose and selectedPurpose, this makes up the TourPurpose text built in
     * submitDayStart.
     */
    public String purposeRemark = "";
    public ArrayList<HashMap> downlineList = new ArrayList<>();
    public ArrayList<HashMap> selectedDealers = new ArrayList<>();
    public ArrayList<HashMap> cityList = new ArrayList<>();
    /**
     * While this map is empty, get("ID") returns null, so VehicleType is sent as null; the same
     * holds for selectedHeadquarter and IsInsideHeadQuarter.
     */
    public HashMap selectedVehicle = new HashMap();
    public ArrayList<HashMap> vehicleTypes = new ArrayList<>();
    public HashMap selectedHeadquarter = new HashMap();
    public ArrayList<HashMap> headquarterList = new ArrayList<>();
    public HashMap selectedPurpose = new HashMap();
    public boolean isAttendanceImage = false;
    /**
     * Sent as OpeningKM exactly as held, so 0.00 goes out if nothing sets it.
     */
    public double openingKm = 0.00;
    public boolean showCitySelection = false;
    /**
     * Created during construction together with cameraLauncher, so both launchers exist before
     * onCreate runs.
     */
    public final ActivityResultLauncher weeklyPlanLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new DayStartCallbacks(this));

    public Day_Start_Activity() {
        new ArrayList<>();
        // The photo launcher: Camera_Activity's "FILE" result comes back to DayStartDialogCallbacks.
        cameraLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new DayStartDialogCallbacks(this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied entry is enough to show the dialog. An empty grantResults array finds no
        // denial and returns without a dialog.
        try {
            boolean denied = false;
            for (int perm : grantResults) {
                if (perm == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
            if (!denied) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A permission was denied: offer to open the app settings
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.alert_title);
        String msg = getResources().getString(R.string.permition_doneby_app_settings);
        String Settings_string = getResources().getString(R.string.alert_Settings);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = msg;
        builder.setPositiveButton(Settings_string, new OpenAppSettingsListener(this, 8));
        // Only a positive button is set and cancelable is false, so the settings prompt is the
        // only action offered.
        params.cancelable = false;
        builder.show();
    }

    /**
     * Requests today's day-start info for the stored employee; the response is handled by a
     * DayStartCallbacks instance.
     */
    public final void fetchDayStartInfo() {
        HashMap mapHeaderDayStart = new HashMap();
        // The EmployeeID preference must hold an Integer, because the cast unboxes it to an int.
        int employeeId = (Integer) AppUtils.getPreferenceObject(getApplicationContext(), "EmployeeID");
        mapHeaderDayStart.put("EMPLOYEEID", employeeId);
        mapHeaderDayStart.put("TODAYDATE", AppUtils.formatDate(new Date()));
        String Body = AppUtils.buildRequestBody("GETEMPLOYEEDAYSTARTINFO", mapHeaderDayStart);
        // The headers are derived from the body text plus an AuthKey entry, so they must be
        // rebuilt whenever the body changes.
        HashMap MyHeaderList = FormUtils.buildHeaders("=", Body, "BodyParameter", "AuthKey", "");
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", MyHeaderList, Body, new DayStartCallbacks(this));
        apiRequest.execute();
    }

    public final void fetchWeeklyPlan() {
        // Requires loadingHelper to exist; onCreate creates it before calling this method.
        loadingHelper.show();
        // Replaced with a new empty list on every call, so a retry does not start from rows left
        // by an earlier attempt.
        downlineList = new ArrayList<>();
        HashMap mapHeader = new HashMap();
        int employeeId = (Integer) AppUtils.getPreferenceObject(getApplicationContext(), "EmployeeID");
        mapHeader.put("EMPLOYEEID", employeeId);
        // FROMDATE and TODATE are both today's date, so the requested range covers a single day.
        mapHeader.put("FROMDATE", AppUtils.formatDate(new Date()));
        mapHeader.put("TODATE", AppUtils.formatDate(new Date()));
        mapHeader.put("ISDOWNLINE", false);

        String Body = AppUtils.buildRequestBody("GETTOURPLANFORWEEK", mapHeader);
        HashMap MyHeaderList = FormUtils.buildHeaders("=", Body, "BodyParameter", "AuthKey", "");

        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", MyHeaderList, Body, new DayStartCallback(this, 1));
        apiRequest.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_start);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.textView_title)).setText(getResources().getString(R.string.day_start));
        dayPhotoView = (ImageView) findViewById(2131296923);
        kmEdit = (TextInputEditText) findViewById(2131296674);
        startPlaceEdit = (TextInputEditText) findViewById(2131296806);
        purposeEdit = (TextInputEditText) findViewById(2131296785);
        batteryEdit = (TextInputEditText) findViewById(2131296701);
        vehicleEdit = (TextInputEditText) findViewById(2131296784);
        // gpsPlaceView is the same view object as startPlaceEdit, not a separate field in the
        // layout.
        gpsPlaceView = startPlaceEdit;
        headquarterEdit = (TextInputEditText) findViewById(2131296677);
        dealerLayout = (LinearLayout) findViewById(2131297112);
        planCard = (CardView) findViewById(2131296442);
        vehicleLayout = (LinearLayout) findViewById(2131297023);
        headquarterLayout = (LinearLayout) findViewById(2131297109);
        dealerSection = findViewById(2131297926);
        // emptyView refers to the same view as dealerSection, so hiding one hides the other.
        emptyView = dealerSection;
        dealerListView = (ExpandableHeightListView) findViewById(2131297180);
        cityLayout = (TextInputLayout) findViewById(2131297439);
        planListView = (ExpandableHeightListView) findViewById(2131297171);
        titleText = (TextView) findViewById(2131297710);
        statusText = (TextView) findViewById(2131297796);
        // The dealer section and the city field start hidden.
        dealerSection.setVisibility(View.GONE);
        cityLayout.setVisibility(View.GONE);
        planListView.setExpanded(true);
        dealerListView.setExpanded(true);
        loadingHelper = new RippleDialog(this);
        // All seven click targets share DayStartClickListener; the int passed with each one tells
        // the handlers apart.
        dayPhotoView.setOnClickListener(new DayStartClickListener(this, 0));
        dealerLayout.setOnClickListener(new DayStartClickListener(this, 1));
        startPlaceEdit.setOnClickListener(new DayStartClickListener(this, 2));
        purposeEdit.setOnClickListener(new DayStartClickListener(this, 3));
        vehicleEdit.setOnClickListener(new DayStartClickListener(this, 4));
        vehicleLayout.setOnClickListener(new DayStartClickListener(this, 5));
        headquarterLayout.setOnClickListener(new DayStartClickListener(this, 6));

        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        ArrayList<HashMap> SettingList = AppUtils.parseList(ApiClient.getSettings(applicationContext));
        String sShowSelect = "";
        // Takes the first settings entry whose SettingKey matches and stops there. If no entry
        // matches, sShowSelect keeps its initial value and is passed to StringUtils.isTrue as it
        // is.
        for (int i = 0; i < SettingList.size(); i++) {
            HashMap mapSetting = SettingList.get(i);
            if (FormUtils.matches(mapSetting, "SettingKey", "ShowCitySelectionInDayStart")) {
                sShowSelect = FormUtils.settingValue((Integer) mapSetting.get("SettingID"), mapSetting, "SettingKey", "SettingValue");
                break;
            }
        }
        showCitySelection = StringUtils.isTrue(sShowSelect);
        showCityNames = showCitySelection;
        // The status prompt follows the city-selection setting: the plan prompt when it is on, the
        // dealers prompt when it is off.
        statusText.setText(showCitySelection ? getResources().getString(R.string.select_Plan) : getResources().getString(R.string.select_Dealers));
        // Three lookup loads start here. Each is handled by its own callback object, so their
        // responses can arrive in any order.
        ApiClient apiRequest = new ApiClient(6, getApplicationContext(), new DayStartCallbacks(this));
        new PaymentModeState(apiRequest, 27).load();
        ApiClient apiRequest1 = new ApiClient(6, getApplicationContext(), new ActionCallback(this, 14));
        new ComplainListAdapter(apiRequest1, 5).load();
        ApiClient apiRequest2 = new ApiClient(6, getApplicationContext(), new DayStartCallback(this, 2));
        new ComplainListAdapter(apiRequest2, 10).load();
        // Runs after loadingHelper was created at the top of onCreate, which fetchWeeklyPlan
        // depends on.
        fetchWeeklyPlan();
        Context settingsContext = getApplicationContext();
        ApiClient.getSettings(settingsContext);
        ArrayList<HashMap> SettingLists = AppUtils.parseList(ApiClient.getSettings(settingsContext));
        String sIsAttendanceImage = "";
        // Scans the settings in the same way as the city-selection loop, this time for
        // IsAttendanceImage.
        for (int i = 0; i < SettingLists.size(); i++) {
            HashMap mapSetting = SettingLists.get(i);
            if (FormUtils.matches(mapSetting, "SettingKey", "IsAttendanceImage")) {
                sIsAttendanceImage = FormUtils.settingValue((Integer) mapSetting.get("SettingID"), mapSetting, "SettingKey", "SettingValue");
                break;
            }
        }
        Log.e("sIsAttendanceImage", "=" + sIsAttendanceImage);
        isAttendanceImage = (StringUtils.isTrue(sIsAttendanceImage)) ? true : false;
        ApiClient apiRequest3 = new ApiClient(6, getApplicationContext(), new DayStartCallback(this, 3));
        apiRequest3.fetch();
    }

    public final void submitDayStart() {
        // The loading dialog is shown before the body is built and stays up while the request
        // runs.
        loadingHelper.show();
        String sPartiesID = "";
        // The first entry starts from an empty builder. Each later entry starts from the previous
        // result plus a comma, so the IDs build up as first, then first,second, and so on. The key
        // read is DealerIDs when city selection is on and DealerID otherwise. With nothing
        // selected, sPartiesID stays empty.
        for (int i = 0; i < selectedDealers.size(); i++) {
            sPartiesID = FormUtils.appendMapValue(showCitySelection ? ("DealerIDs") : ("DealerID"), i == 0 ? new StringBuilder("") : FormUtils.builderWith(sPartiesID, ","), selectedDealers.get(i));
        }
        Log.e("sPartiesID", "=" + sPartiesID);
        HashMap mapDayStart = new HashMap();
        // Location, address and battery values come from AppUtils and are prefixed with an empty
        // string, so each is stored as a String.
        mapDayStart.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        mapDayStart.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));
        mapDayStart.put("StartPlace", "" + AppUtils.getAddress(getApplicationContext()));
        // putWithBuilder is given the map with PlanningToVisit and planPurpose. The returned
        // builder then gets selectedPurpose's Text followed by purposeRemark in parentheses. With
        // Text Meeting and remark stock check, the tail reads Meeting(stock check).
        mapDayStart.put("TourPurpose", FormUtils.putWithBuilder(mapDayStart, "PlanningToVisit", planPurpose, "").append(selectedPurpose.get("Text")).append("(").append(purposeRemark).append(")").toString());

        mapDayStart.put("Battery", "" + AppUtils.getBatteryLevel(getApplicationContext()));
        mapDayStart.put("PlanToVisitPartyIDs", sPartiesID);
        mapDayStart.put("DayStartEndPhoto", dayPhotoPath);
        mapDayStart.put("VehicleType", selectedVehicle.get("ID"));
        mapDayStart.put("IsInsideHeadQuarter", selectedHeadquarter.get("ID"));

        mapDayStart.put("OpeningKM", openingKm);
        mapDayStart.put("IsDayStart", true);
        mapDayStart.put("AttendanceType", AppUtils.getPreference(getApplicationContext(), "AttendanceType"));
        String sBody = AppUtils.toJson(mapDayStart);
        HashMap mapHeaderLogin = RequestParams.create("AuthKey", "");
        mapHeaderLogin.put("EMPLOYEEID", AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        // This line passes mapHeaderLogin and the EmpName key to putWithBuilder before the request
        // is built. Keep it in place unless that helper is known to leave the map unchanged.
        Log.e("mapHeader", FormUtils.putWithBuilder(mapHeaderLogin, "EmpName", AppUtils.getPreference(getApplicationContext(), "EmpName"), "=").append(mapHeaderLogin.toString()).toString());
        // The attendance response goes to DayStartCallback with tag 0, whose error dialog leads to
        // retrySubmit.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/EmployeeAttendance", mapHeaderLogin, sBody, new DayStartCallback(this, 0));
        apiRequest.execute();
    }

    /** Retry of a failed day-start submission (DayStartCallbacks error dialog). */
    public final void reload() {
        // Both submission retries rebuild the body from the current fields, so any change made
        // since the failure is sent on the retry.
        submitDayStart();
    }

    /** Retry of a failed day-start submission (DayStartCallback 0 error dialog). */
    public final void retrySubmit() {
        submitDayStart();
    }

    /** Retry of a failed weekly-plan load (DayStartCallback 1 error dialog). */
    public final void retryLoad() {
        // Calls fetchWeeklyPlan again, which shows the loader and clears downlineList before the
        // request is repeated.
        fetchWeeklyPlan();
    }
}
