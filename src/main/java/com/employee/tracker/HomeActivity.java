/*
 * Runs the employee home screen and ties its views, server calls, permission checks and location
 * updates together. onCreate reads the read-only flag, prefs and server settings, binds header and
 * tab views, builds a swipe-lockable pager and hands each view a numbered HomeClickListener.
 * onStart refreshes the day-status marquee, starts a one-second LocationTimerTask and then checks
 * location and, if that passes, background location; onPause stops the timer and onResume restarts
 * it when missing. Server requests go out through ApiRequest, and their HomeCallbacks or
 * HomePendingCallback results call back into the public methods here. Logout, whether asked for or
 * forced by getLogoutVersion, clears the session prefs and replaces this screen with
 * LoginActivity.
 */
package com.employee.tracker;

import app.ui2.ActivityCallback;
import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;

import app.dialog.ActionDialog;
import app.dialog.MessageDialog;

import androidx.core.content.ContextCompat;

import app.order.ui.PageChangeListener;

import app.data.ActivityTracker;
import app.data.DataLoadTask2;

import vendor.extension.ActivityHelper;

import app.ui2.FeedMapFragment;
import app.ui2.HomeCallback;
import app.ui2.HomeCallbacks;
import app.ui2.HomeClickListener;
import app.ui2.UpdateFlowTask;
import app.ui2.HomePendingCallback;
import app.ui2.HomeRefreshTask;
import app.ui2.HomeScreen;
import app.ui2.HomeStatusUpdater;
import app.ui2.OptionsDialog;
import app.ui2.SummaryFragment;
import app.ui2.TabPagerAdapter;

import app.util.AppUtils;
import app.util.NoBackupConfigFactory;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.alert.AlertDialogBuilder;

import app.ui.OpenAppSettingsListener;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.customercomplain.Customer_Complain_Activity;
import com.employee.m20.FollowUp_List_Activity;
import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Sample_List_Activity;
import com.employee.utils.SwipeLockViewPager;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.firestore.FirebaseFirestore;

import app.location.LocationTimerTask;
import app.location.LocationUpdateCallback;

import androidx.activity.result.ActivityResultLauncher;


import base.AlertParams;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import app.api.ApiClient;

/**
 * Most fields are public; the helper objects built with this activity as their first argument
 * (HomeCallbacks, HomeClickListener, HomeRefreshTask, HomeStatusUpdater, LocationTimerTask and
 * others) are the code that works with them outside this class.
 */
public class HomeActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    /**
     * The three bottom tabs, each a layout holding an icon and a label; updateTabs resets all
     * three to the blue style and then marks the one for the pager's current page in the dark
     * style.
     */
    public LinearLayout tabServerLayout;
    public LinearLayout tabQuoteLayout;
    public LinearLayout tabOrderLayout;
    public ImageView imgTabServer;
    public ImageView imgTabQuote;
    public ImageView imgTabOrder;
    public TextView lblTabServer;
    public TextView lblTabQuote;
    public TextView lblTabOrder;

    public ImageView imgLogout;
    public ImageView imgWeather;

    public TextView lblEmpCode;
    public TextView lblEmpName;
    public TextView lblMobile;
    public TextView lblHq;
    public TextView lblDate;
    public TextView lblAppVer;
    public TextView lblTemp;
    public TextView lblWeather;
    public RelativeLayout rlWeather;

    /**
     * In read-only mode onCreate locks swiping on this pager, so pages change only through the
     * tabs.
     */
    public SwipeLockViewPager homeViewPager;
    public TabPagerAdapter homePagerAdapter;
    /**
     * Progress dialog shown by openModule while a server menu loads; both logout paths dismiss it
     * if it is still showing.
     */
    public RippleDialog rpdProgress;
    /**
     * Runs LocationTimerTask mode 1 every 1000 ms. onStart creates it, onResume recreates it only
     * when it is null, and onPause cancels it and sets it to null, so at most one timer is live at
     * a time.
     */
    public Timer timerLocationLatLng;

    public NoBackupConfigFactory noBackupFilesDir;

    public TextView lblMarquee;
    public View viewMarquee;

    /**
     * Created at the first successful permission and GPS check in checkLocationPermissions and
     * kept after that, so later checks skip the setup; onDestroy removes its updates and clears
     * it.
     */
    public com.google.android.gms.internal.location.zzbi fusedLocationClient;
    public LocationRequest locationRequest;
    private LocationUpdateCallback locationCallback;

    /**
     * Day status from AppUtils.getDayStartStatus; updateMarquee acts on values 0 to 3 only.
     */
    public int screenMode = 0;

    /**
     * The live-feed and hierarchy flags come from prefs in onCreate; either one being true,
     * outside read-only mode, makes the second tab visible.
     */
    public boolean isLiveFeed = false;
    public boolean isHierarchy = false;
    /**
     * True from onStart (and each updateTabs call) until onPause.
     */
    public boolean isVisible = false;
    public boolean allowDayEndUpdate = false;
    public boolean isReadOnly = false;

    /**
     * The DefaultHomeScreen setting; the value "2" makes onCreate post a HomeRefreshTask 500 ms
     * after the pager gets its adapter.
     */
    public String sDefaultHomeScreen = "";
    public boolean isFirstLaunch = true;
    /**
     * Cleared at the start of each updateTabs call and set again when that call starts a summary
     * refresh.
     */
    public boolean isLoadingTab = false;

    public Location lastLocation = null;

    public final long LOCATION_UPDATE_INTERVAL = 60000; // 1 minute
    public final float LOCATION_UPDATE_DISPLACEMENT = 10f; // 10 meters

    /**
     * Registered in a field initializer, so it happens while the activity is built, before it is
     * started, as the Activity Result API requires; results reach a HomeCallbacks bound to this
     * activity.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HomeCallbacks(this));
    /** The device-credential check of the drawer's lock item reports through the same launcher. */
    public final ActivityResultLauncher permissionLauncher = activityLauncher;

    /** The names the callbacks use for views and helpers set up in onCreate (same objects). */
    public TextView statusText1;
    /**
     * These aliases are assigned in onCreate and hold null before that. pagerAdapter is set next
     * to homePagerAdapter because the adapter is created after the alias block.
     */
    public RelativeLayout alertLayout;
    public ImageView logoImage;
    public TextView notificationText;
    public TextView dateText;
    public LinearLayout feedLayout;
    public SwipeLockViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public RippleDialog progressDialog;
    public NoBackupConfigFactory dataStore;

    public final int LOCATION_AND_CONTACTS = 124;

    /**
     * Static, so callers pass the activity in. It dismisses the progress dialog if it is showing,
     * clears the session through AppUtils and the "Session_GENERAL" prefs file, then opens
     * LoginActivity and finishes this screen.
     */
    public static void logout(HomeActivity activity) {
        Log.e("logOut", "logOut");

        if (activity.rpdProgress != null && activity.rpdProgress.isShowing())
            activity.rpdProgress.dismissRipple();

        AppUtils.clearSession(activity.getApplicationContext());

        // apply() updates the in-memory prefs at once and writes them to disk in the background,
        // so the login screen already reads an empty "Session_GENERAL" file.
        SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("Session_GENERAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();

        ArrayList<HashMap<String, Object>> listsessionArray = new ArrayList<>();

        if (activity.rpdProgress != null && activity.rpdProgress.isShowing())
            activity.rpdProgress.dismissRipple();
        Intent intent = new Intent(activity, LoginActivity.class);

        activity.startActivity(intent);
        activity.finish();
        // Passing 0 for both animations makes the change to the login screen instant.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Does nothing when no EmployeeID is stored. Otherwise it asks InvokeSelSingle for
     * GETEMPLOYEEDAYSTARTINFO with the employee ID and today's date, and HomeCallbacks gets the
     * reply.
     */
    public final void getAttendanceDetails() {
        if (!StringUtils.nullToEmpty(AppUtils.getPrefString(getApplicationContext(), "EmployeeID")).equals("")) {

            HashMap<String, Object> hmSelSession = new HashMap<>();
            // The cast expects the stored EmployeeID object to be an Integer.
            hmSelSession.put("EMPLOYEEID", (int) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"));
            hmSelSession.put("TODAYDATE", AppUtils.formatDate(new Date()));
            String sJSONString = AppUtils.buildRequestJson("GETEMPLOYEEDAYSTARTINFO", hmSelSession);

            HashMap<String, String> mapParam = RequestParams.createParams("AuthKey", "");
            ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapParam, sJSONString, new HomeCallbacks(this));
            request.send();
        }
    }

    /**
     * Looks through the server's list for the first row whose PackageName is this app's package
     * and which has a non-empty URL, and takes that row's URL and LogoutVersion. The session is
     * kept, and day-start info fetched, when the list is empty, no URL of at least six characters
     * was found, or the URL matches the stored server URL and the stored logout version is at
     * least the server's. In every other case the method falls through to a forced logout.
     */
    public final void getLogoutVersion(String responseJson) {

        String packageNow = getPackageName();
        String baseURL = "";
        int logoutVersionServer = 0;

        ArrayList<HashMap<String, Object>> mylogoutversionlist = AppUtils.parseList(responseJson);

        for (HashMap<String, Object> map : mylogoutversionlist) {
            if (!FormUtils.isFieldEqual(map, "PackageName", packageNow))
                continue;
            baseURL = StringUtils.toStringValue(map.get("URL"));
            logoutVersionServer = FormUtils.appendAndParseInt("LogoutVersion", new StringBuilder(), map);
            // A matching row with an empty URL is skipped, but its LogoutVersion stays in
            // logoutVersionServer unless a later match overwrites it.
            if (baseURL.equals("")) continue;
            String sLastChar = "";
            try {
                // baseURL is not empty here, so this takes its last character; a "/" is added when
                // it is missing, before the comparison below.
                sLastChar = baseURL.substring(baseURL.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!sLastChar.contains("/"))
                baseURL += "/";
            break;
        }

        if (mylogoutversionlist.size() > 0 && baseURL.length() >= 6) {
            String sTempURL = AppUtils.getServerUrl(getApplicationContext());
            String sTempURLAlt = "";
            // The stored URL with its scheme swapped, so a server URL that differs only in http
            // versus https still counts as a match. If the stored URL has neither scheme this
            // stays "", which a URL of six or more characters never equals.
            if (sTempURL.contains("https:"))
                sTempURLAlt = sTempURL.replace("https:", "http:");
            else if (sTempURL.contains("http:"))
                sTempURLAlt = sTempURL.replace("http:", "https:");

            SharedPreferences sessionLogoutVer = getApplicationContext().getSharedPreferences("SessionLogoutVersion", Context.MODE_PRIVATE);
            // With no stored value this stays 0. Example: server version 3 and stored version 2
            // gives 2 >= 3 false, so the user is logged out; a stored 3 keeps the session.
            int iTempLogoutVersion = 0;
            if (sessionLogoutVer.contains("LogoutVersion"))
                iTempLogoutVersion = sessionLogoutVer.getInt("LogoutVersion", 0);

            Log.e("sURLServer", "=" + baseURL);
            Log.e("sTempURL", "=" + sTempURL);
            Log.e("iLogoutVersionServer", "=" + logoutVersionServer);
            Log.e("iTempLogoutVersion", "=" + iTempLogoutVersion);

            if ((baseURL.equals(sTempURL) || baseURL.equals(sTempURLAlt)) && iTempLogoutVersion >= logoutVersionServer) {
                getAttendanceDetails();
                return;
            }
        } else {
            getAttendanceDetails();
            return;
        }

        // Same steps as the static logout. rpdProgress is used without a null check because
        // onCreate assigns it.
        Log.e("MyLogout", "MyLogout");

        AppUtils.clearSession(getApplicationContext());

        SharedPreferences settings = getApplicationContext().getSharedPreferences("Session_GENERAL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();

        ArrayList<HashMap<String, Object>> listsessionArray = new ArrayList<>();

        if (rpdProgress.isShowing())
            rpdProgress.dismissRipple();
        Intent intent = new Intent(this, LoginActivity.class);

        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * true shows the enable-location message with an OK button handled by HomeCallbacks; false
     * shows the grant-location message with a button to go to settings, handled by HomeCallback.
     */
    public final void showLocationDialog(boolean bIsPlayServiceDialog) {
        Dialog dialog;

        String sTitle, sDesc;
        if (bIsPlayServiceDialog) {

            sTitle = this.getResources().getString(R.string.title_assign_permission);
            sDesc = this.getResources().getString(R.string.warning_enable_location);

            dialog = new MessageDialog(this, sTitle, sDesc, R.string.message_button_ok, new HomeCallbacks(this));
        } else {
            sTitle = this.getResources().getString(R.string.title_action_required);
            sDesc = this.getResources().getString(R.string.warning_grant_location);

            dialog = new MessageDialog(this, sTitle, sDesc, R.string.alert_navigate_settings, new HomeCallback(this));
        }

        dialog.show();
    }

    /**
     * Builds the day start or day end attendance record and sends it to EmployeeAttendance;
     * HomePendingCallback mode 1 gets the reply. The employee ID and name travel in the request
     * parameters, not in the JSON body.
     */
    public final void submitAttendance(boolean isDayStart) {

        HashMap<String, Object> params = RequestParams.fromDialog(rpdProgress);
        // Joining with "" turns each stored value into text; a null pref becomes the text "null".
        params.put("Lat", AppUtils.getPrefValue(getApplicationContext(), "Latitude") + "");
        params.put("Lng", AppUtils.getPrefValue(getApplicationContext(), "Longitude") + "");

        String place = "";
        place = AppUtils.getCurrentPlace(getApplicationContext()) + "";
        // The place goes under StartPlace for a day start and under EndPlace for a day end, so
        // each record carries only one of the two keys.
        if (isDayStart)
            params.put("StartPlace", place);
        else
            params.put("EndPlace", place);

        params.put("Battery", AppUtils.getBatteryLevel(getApplicationContext()) + "");
        params.put("IsDayStart", isDayStart);
        params.put("AttendanceType", "2");

        String json = AppUtils.buildAttendancePayload(params);

        HashMap<String, String> api = RequestParams.createParams("AuthKey", "");
        api.put("EMPLOYEEID", AppUtils.getPrefString(getApplicationContext(), "EmployeeID"));
        api.put("EmpName", AppUtils.getPrefString(getApplicationContext(), "EmpName"));

        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/EmployeeAttendance", api, json, new HomePendingCallback(this, 1)).send();
    }

    /** Re-reads the day start/end state (GETEMPLOYEEDAYSTARTINFO). */
    public final void fetchDayStartInfo() {
        getAttendanceDetails();
    }

    /** Retry of the day start/end request after an error (HomeCallbacks, ActivityCallback 11). */
    public final void loadFarmers() {
        getAttendanceDetails();
    }

    /** Logs out when the server's LogoutVersion list says so (see getLogoutVersion). */
    public final void checkLogoutVersion(String responseJson) {
        getLogoutVersion(responseJson);
    }

    /** Loads the employee's alerts (GETEMPLOYEEALERTS). */
    public final void fetchAlerts() {
        getCustomerAlertDetails();
    }

    /**
     * Sent only when an EmployeeID is stored, like getAttendanceDetails, but without a date. The
     * reply goes to HomePendingCallback mode 2.
     */
    public final void getCustomerAlertDetails() {

        if (!StringUtils.nullToEmpty(AppUtils.getPrefString(getApplicationContext(), "EmployeeID")).equals("")) {

            HashMap<String, Object> hmSelSession = new HashMap<>();
            hmSelSession.put("EMPLOYEEID", (int) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"));
            String sJSONString = AppUtils.buildRequestJson("GETEMPLOYEEALERTS", hmSelSession);

            HashMap<String, String> mapParam = RequestParams.createParams("AuthKey", "");
            ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapParam, sJSONString, new HomePendingCallback(this, 2));
            request.send();
        }
    }

    /**
     * Shows the first cached DayStartedResult row's AcDataStatus as a scrolling banner, or hides
     * the banner when that value is empty or no rows are cached. Outside read-only mode it then
     * reads the day status and runs the matching HomeStatusUpdater on the UI thread.
     */
    public final void updateMarquee() {
        String AcDataStatus = "";
        ArrayList<HashMap<String, Object>> mylist = AppUtils.parseList(AppUtils.getPrefValue(getApplicationContext(), "DayStartedResult"));
        if (mylist.size() > 0) {
            AcDataStatus = StringUtils.toStringValue(mylist.get(0).get("AcDataStatus"));
        }

        if (!AcDataStatus.equals("")) {
            viewMarquee.setVisibility(View.VISIBLE);
            lblMarquee.setVisibility(View.VISIBLE);

            // The status appears three times joined by long runs of spaces; for example "Synced"
            // becomes Synced, spaces, Synced, spaces, Synced.
            lblMarquee.setText(AcDataStatus + "                                                             "
                    + AcDataStatus + "                                                             "
                    + AcDataStatus);
            // A TextView marquee only scrolls while the view is selected.
            lblMarquee.setSelected(true);
        } else {
            viewMarquee.setVisibility(View.GONE);
            lblMarquee.setVisibility(View.GONE);
        }

        if (!isReadOnly) {

            // In read-only mode this whole block is skipped, so the weather views and day status
            // stay as they were.
            screenMode = AppUtils.getDayStartStatus(getApplicationContext());

            lblTemp.setVisibility(View.GONE);
            lblWeather.setVisibility(View.GONE);
            rlWeather.setVisibility(View.GONE);

            if (isReadOnly) {
                screenMode = 3;
            }
            // Modes 1 and 2 also call ActivityHelper.refresh; any value outside 0 to 3 matches no
            // case and leaves the status untouched.
            switch (screenMode) {
                case 0:
                    runOnUiThread(new HomeStatusUpdater(this, 0));
                    break;
                case 1:
                    runOnUiThread(new HomeStatusUpdater(this, 1));
                    ActivityHelper.refresh(this);
                    break;
                case 2:
                    runOnUiThread(new HomeStatusUpdater(this, 2));
                    ActivityHelper.refresh(this);
                    break;
                case 3:
                    runOnUiThread(new HomeStatusUpdater(this, 3));
                    break;
            }
        }
    }

    /**
     * Restyles the tabs for the pager's current page and starts that page's refresh. With
     * bShowScreenPai true it also fetches day-start info again.
     */
    public final void updateTabs(boolean bShowScreenPai) {
        isVisible = true;
        isLoadingTab = false;
        imgTabServer.setImageResource(R.drawable.ic_location_view_blue);
        imgTabQuote.setImageResource(R.drawable.ic_status_blue);
        imgTabOrder.setImageResource(R.drawable.ic_target_blue);

        lblTabServer.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorNavigationBar));
        lblTabQuote.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorNavigationBar));
        lblTabOrder.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorNavigationBar));
        if (homeViewPager.getCurrentItem() == 0) {
            imgTabServer.setImageResource(R.drawable.ic_location_view_dark);
            lblTabServer.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        } else if (homeViewPager.getCurrentItem() == 1) {
            // Page 1 holds the feed map only when the quote tab is visible; onCreate builds the
            // adapter with that same visibility as its flag. The casts below depend on the two
            // staying in step, with fragment 1 being a FeedMapFragment in one case and a
            // SummaryFragment in the other.
            if (tabQuoteLayout.getVisibility() == View.VISIBLE) {
                imgTabQuote.setImageResource(R.drawable.ic_status_dark);
                lblTabQuote.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

                if (homePagerAdapter != null) {
                    FeedMapFragment oFeedMap = (FeedMapFragment) homePagerAdapter.tabFragments.get(1);
                    // Loads states for the feed map through ApiClient mode 6; the result goes to
                    // the fragment through ActivityCallback mode 20.
                    new ApiClient(6, oFeedMap.requireActivity(), new ActivityCallback(oFeedMap, 20)).loadStates();
                }

            } else {
                imgTabOrder.setImageResource(R.drawable.ic_target_dark);
                lblTabOrder.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));
                if (homePagerAdapter != null) {
                    isLoadingTab = true;
                    SummaryFragment oReportFragment = (SummaryFragment) homePagerAdapter.tabFragments.get(1);
                    oReportFragment.refreshData();

                }
            }
        } else if (homeViewPager.getCurrentItem() == 2) {
            imgTabOrder.setImageResource(R.drawable.ic_target_dark);
            lblTabOrder.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));
            if (homePagerAdapter != null) {
                isLoadingTab = true;

                // The page-2 refresh runs as HomeRefreshTask mode 0, posted to the main looper
                // after 200 ms rather than run at once.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new HomeRefreshTask(this, handler, 0), 200);
            }
        }

        if (bShowScreenPai)
            getAttendanceDetails();
    }

    /**
     * An open navigation drawer takes the first back press; only a back press with the drawer
     * closed leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        if (HomeScreen.drawerLayout.isOpen()) {
            HomeScreen.drawerLayout.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: the read-only flag and settings are read before the views are bound, the
     * tab visibility is set before the adapter is chosen from it, and updateTabs runs last, once
     * the adapter is attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ActivityTracker.register(this);

        Window window = getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // which this flag turns on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(AppUtils.getColor(getApplicationContext(), R.color.colorPrimaryDark));

        isReadOnly = AppUtils.isReadOnlyMode(getApplicationContext());

        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        ArrayList<HashMap<String, Object>> settingList = AppUtils.parseList(ApiClient.getSettings(applicationContext));
        String sHomeScreenSetting = "";
        // Uses the first settings row whose SettingKey is DefaultHomeScreen; with no such row the
        // value stays "" and no delayed refresh is posted.
        for (HashMap<String, Object> map : settingList) {
            if (FormUtils.isFieldEqual(map, "SettingKey", "DefaultHomeScreen")) {
                sHomeScreenSetting = FormUtils.getMapValue((Integer) map.get("SettingID"), map, "SettingKey", "SettingValue");
                break;
            }
        }
        sDefaultHomeScreen = sHomeScreenSetting;
        isLiveFeed = StringUtils.toBoolean(AppUtils.getPrefObject(getApplicationContext(), "LiveFeedEnable"));
        isHierarchy = StringUtils.toBoolean(AppUtils.getPrefObject(getApplicationContext(), "IsHirarchi"));

        Context settingsContext = getApplicationContext();
        ApiClient.getSettings(settingsContext);
        ArrayList<HashMap<String, Object>> dayEndSettingList = AppUtils.parseList(ApiClient.getSettings(settingsContext));
        String sAllowDayEndUpdate = "";
        for (HashMap<String, Object> map : dayEndSettingList) {
            if (FormUtils.isFieldEqual(map, "SettingKey", "IsAllowToUpdateDayEndDetails")) {
                sAllowDayEndUpdate = FormUtils.getMapValue((Integer) map.get("SettingID"), map, "SettingKey", "SettingValue");
                break;
            }
        }
        // Same lookup with the key IsAllowToUpdateDayEndDetails; its value goes through
        // StringUtils.parseBoolean.
        allowDayEndUpdate = StringUtils.parseBoolean(sAllowDayEndUpdate);

        FirebaseFirestore.getInstance();

        imgLogout = findViewById(R.id.imgLogout);
        ImageView imgSummary = findViewById(2131296925);
        TextView titleBar = findViewById(R.id.titlebarText);

        lblEmpCode = findViewById(R.id.txtEmpCode);
        lblEmpName = findViewById(R.id.txtEmpName);
        lblMobile = findViewById(R.id.txtMobile);
        lblHq = findViewById(R.id.txtHeadQuater);
        lblDate = findViewById(R.id.txtDate);
        lblTemp = findViewById(2131297811);
        lblWeather = findViewById(2131297812);

        rlWeather = findViewById(R.id.rlWeather);
        // The weather row starts hidden; updateMarquee keeps it hidden outside read-only mode.
        rlWeather.setVisibility(View.GONE);

        imgWeather = findViewById(2131296951);

        tabServerLayout = findViewById(R.id.tabServerLayout);
        tabQuoteLayout = findViewById(R.id.tabQuoteLayout);
        tabOrderLayout = findViewById(R.id.tabOrderLayout);

        imgTabServer = findViewById(R.id.imgTabServer);
        imgTabQuote = findViewById(R.id.imgTabQuote);
        imgTabOrder = findViewById(R.id.imgTabOrder);

        lblTabServer = findViewById(R.id.lblTabServer);
        lblTabQuote = findViewById(R.id.lblTabQuote);
        lblTabOrder = findViewById(R.id.lblTabOrder);

        homeViewPager = findViewById(R.id.workViewPager);
        lblMarquee = findViewById(R.id.txtMarquee);
        lblAppVer = findViewById(2131297572);
        viewMarquee = findViewById(R.id.viewMarquee);

        rpdProgress = new RippleDialog(this);
        noBackupFilesDir = new NoBackupConfigFactory(getApplicationContext());
        // Day start/end button: its status line, address line and icon.
        statusText1 = lblWeather;
        notificationText = lblTemp;
        alertLayout = rlWeather;
        logoImage = imgWeather;
        dateText = lblDate;
        feedLayout = tabQuoteLayout;
        viewPager = homeViewPager;
        progressDialog = rpdProgress;
        dataStore = noBackupFilesDir;


        // The quote tab is visible only when live feed or hierarchy is on and the app is not
        // read-only; for example live feed on in read-only mode still hides it.
        if (isLiveFeed || isHierarchy) {
            if (!isReadOnly)
                tabQuoteLayout.setVisibility(View.VISIBLE);
            else
                tabQuoteLayout.setVisibility(View.GONE);
        } else
            tabQuoteLayout.setVisibility(View.GONE);

        // Read-only mode also hides the logout icon and the order tab and locks swiping, so only
        // the server tab and any visible quote tab are left to click.
        if (isReadOnly) {
            rlWeather.setVisibility(View.GONE);
            imgLogout.setVisibility(View.GONE);
            tabOrderLayout.setVisibility(View.GONE);

            homeViewPager.setSwipeLocked(true);
        }

        homeViewPager.addOnPageChangeListener(new PageChangeListener(this, 3));

        // Each view gets its own HomeClickListener mode: 0 for the logout icon, 1 to 3 for the
        // tabs in order, and 4 for the weather row.
        imgLogout.setOnClickListener(new HomeClickListener(this, 0));
        tabServerLayout.setOnClickListener(new HomeClickListener(this, 1));
        tabQuoteLayout.setOnClickListener(new HomeClickListener(this, 2));
        tabOrderLayout.setOnClickListener(new HomeClickListener(this, 3));
        rlWeather.setOnClickListener(new HomeClickListener(this, 4));

        lblEmpCode.setText(AppUtils.getPrefString(getApplicationContext(), "EmpCode"));
        lblEmpName.setText(AppUtils.getPrefString(getApplicationContext(), "EmpName"));
        lblMobile.setText(AppUtils.getPrefString(getApplicationContext(), "MobileNo1"));
        lblHq.setText(AppUtils.getPrefString(getApplicationContext(), "HeadQuarte"));

        // With DefaultHomeScreen "2", HomeRefreshTask runs 500 ms after the adapter is attached,
        // in mode 1 with the feed tab and mode 2 without it.
        if (tabQuoteLayout.getVisibility() == View.VISIBLE) {
            homePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), true);
            homeViewPager.setAdapter(homePagerAdapter);
            pagerAdapter = homePagerAdapter;
            if (sDefaultHomeScreen.equals("2")) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new HomeRefreshTask(this, handler, 1), 500);
            }
        } else {
            homePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), false);
            homeViewPager.setAdapter(homePagerAdapter);
            pagerAdapter = homePagerAdapter;
            if (sDefaultHomeScreen.equals("2")) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new HomeRefreshTask(this, handler, 2), 500);
            }
        }

        // Passing false styles the tabs for the first page without fetching day-start info.
        updateTabs(false);
    }

    /**
     * The timer is normally already null here because onPause ran first. Location updates are
     * removed only when both the client and the request exist; the callback is removed before the
     * fields are cleared, so a later check would build a new client.
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();

        try {
            if (timerLocationLatLng != null)
                timerLocationLatLng.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fusedLocationClient != null) {
            if (locationRequest != null) {
                fusedLocationClient.flushLocations();
                if (locationCallback != null)
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                locationCallback = null;

                fusedLocationClient = null;
                locationRequest = null;
            }
        }
    }

    /**
     * The request code is not checked, so every permission result from this activity lands here.
     * Any denied entry opens a dialog that cannot be cancelled, whose button goes through
     * OpenAppSettingsListener mode 14. Otherwise the location check runs again without its dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isPermissionDenied = false;
        try {
            // An empty result array leaves the flag false, so the re-check runs and asks again if
            // permissions are still missing.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isPermissionDenied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isPermissionDenied) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            AlertParams alertParams = alertDialogBuilder.params;
            alertParams.title = this.getResources().getString(R.string.tittle_permission_required);
            alertParams.message = this.getResources().getString(R.string.message_permission_required);
            alertDialogBuilder.setPositiveButton(this.getResources().getString(2131886720), new OpenAppSettingsListener(this, 14));
            alertParams.cancelable = false;
            alertDialogBuilder.show();
        } else {
            checkLocationPermissions(false);
        }
    }

    /**
     * Returns true only when fine and coarse location are both granted and the GPS provider is on.
     * With isDialog true and a permission missing it shows the in-app OptionsDialog and returns
     * false without asking the system. With isDialog false it asks the system with request code 7
     * and returns false. Example: isDialog true, fine denied and coarse granted gives one missing
     * entry, so the dialog shows and the method returns false.
     */
    public final boolean checkLocationPermissions(boolean isDialog) {
        Log.e("isDialog", "=" + isDialog);

        if (isDialog) {

            ArrayList<String> listPermissionsNeeded = new ArrayList<>();

            try {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (listPermissionsNeeded.size() > 0) {
                String[] permission = new String[listPermissionsNeeded.size()];

                for (int i = 0; i < listPermissionsNeeded.size(); i++)
                    permission[i] = listPermissionsNeeded.get(i);
            }

            if (listPermissionsNeeded.size() != 0) {
                Log.e("checkLocation", "=False");

                HomeCallback oDialogCallback = new HomeCallback(this);
                OptionsDialog pd = new OptionsDialog(this, R.style.full_screen_dialog);
                pd.showCamera = false;
                pd.showGallery = false;
                pd.showRemarks = false;
                pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                pd.showCamera = true;
                pd.showGallery = false;
                pd.showRemarks = false;
                pd.filter = oDialogCallback;
                pd.show();

                return false;
            } else {
                Log.e("checkLocation", "=True");
            }
        }

        // This second check runs for both isDialog values once the dialog branch is passed; when
        // that branch ran, the list is normally empty here.
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();

        try {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listPermissionsNeeded.size() > 0) {
            String[] permission = new String[listPermissionsNeeded.size()];

            for (int i = 0; i < listPermissionsNeeded.size(); i++)
                permission[i] = listPermissionsNeeded.get(i);

            requestPermissions(permission, 7);
        }

        if (listPermissionsNeeded.size() == 0) {

            // If the provider query throws, GPS counts as off and the turn-on dialog is shown.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = false;
            try {
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!isGPSEnabled) {
                String title = this.getResources().getString(R.string.title_turn_on_gps);
                String message = this.getResources().getString(R.string.warning_turn_on_gps);

                HomePendingCallback dialogCallback = new HomePendingCallback(this, 3);
                // The turn-on-GPS dialog reports to HomePendingCallback mode 3, and the check
                // returns false until the user calls it again with GPS on.
                ActionDialog alertDialog = new ActionDialog(this, title, message, R.drawable.ic_map_marker_skyblue, 2131886721, dialogCallback);
                alertDialog.show();
                return false;
            }

            // Location updates are only registered once per client
            if (fusedLocationClient == null) {
                if (fusedLocationClient == null || locationRequest == null) {
                    fusedLocationClient = new com.google.android.gms.internal.location.zzbi(getApplicationContext());
                    // 100 is the high accuracy priority
                    LocationRequest.Builder locationRequestBuilder = new LocationRequest.Builder(100, LOCATION_UPDATE_INTERVAL);
                    locationRequestBuilder.setMinUpdateDistanceMeters(LOCATION_UPDATE_DISPLACEMENT);
                    // With the 10 m displacement set above, a new fix is delivered only after that
                    // much movement, and no extra minimum time is kept between fixes.
                    locationRequestBuilder.setMinUpdateIntervalMillis(0);
                    // For a high accuracy request the first location may be held back until an
                    // accurate fix is available.
                    locationRequestBuilder.setWaitForAccurateLocation(true);
                    locationRequest = locationRequestBuilder.build();
                }
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // LocationUpdateCallback mode 1 receives the fixes, and the main looper
                    // delivers them on the UI thread.
                    locationCallback = new LocationUpdateCallback(this, 1);
                    fusedLocationClient.requestLocationUpdates(locationRequest,
                            locationCallback,
                            Looper.getMainLooper());
                }
            }
            // Runs on every successful check, not only the one that registers updates.
            ActivityHelper.refresh(this);

            return true;
        }

        return false;
    }

    /**
     * Any menu opens only after checkLocationPermissions(true) passes, so a missing permission or
     * GPS being off shows its dialog instead. A server menu shows the ripple and loads sURL
     * through DataLoadTask2 with ApiClient mode 8 carrying the title; every other menu opens the
     * screen chosen by MenuFlag.
     */
    public final void openModule(String MenuFlag, String MenuTitle, int MenuID, boolean bserver, String sURL) {
        if (checkLocationPermissions(true)) {
            if (bserver) {
                rpdProgress.showRipple();

                ApiRequest request = new ApiRequest(this, "", new HashMap<>(), new ApiClient(this, sURL, MenuTitle, 8));
                DataLoadTask2 task = new DataLoadTask2(request, getApplicationContext());
                task.load();

                return;
            }

            Intent intent = null;

            if (MenuFlag.equals("8"))
                intent = new Intent(this, Reminder_Activity.class);

            else if (MenuFlag.equals("0"))
                intent = new Intent(this, DealerListActivity.class);

            else if (MenuFlag.equals("1"))
                intent = new Intent(this, DealerOrder_Activity.class);

            else if (MenuFlag.equals("2"))
                intent = new Intent(this, DealerPayment_Activity.class);

            else if (MenuFlag.equals("3"))
                intent = new Intent(this, Party_Visit_Activity.class);

            else if (MenuFlag.equals("14")) {
                intent = new Intent(this, NewParty_Activity.class);
                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("13"))
                intent = new Intent(this, Farmer_Activity.class);

            else if (MenuFlag.equals("7"))
                intent = new Intent(this, LeaveActivity.class);

            else if (MenuFlag.equals("6"))
                intent = new Intent(this, Expense_Activity.class);

            else if (MenuFlag.equals("12"))
                intent = new Intent(this, Meeting_Schedule_Activity.class);

            else if (MenuFlag.equals("9"))
                intent = new Intent(this, ProductPlan_Activity.class);

            else if (MenuFlag.equals("4"))
                intent = new Intent(this, Product_Demo_Activity.class);

            else if (MenuFlag.equals("10"))
                intent = new Intent(this, Collection_List_Activity.class);

            else if (MenuFlag.equals("5"))
                intent = new Intent(this, Activity_Activity.class);

            else if (MenuFlag.equals("11")) {
                intent = new Intent(this, Report_Activity.class);
                intent.putExtra("MobileAppMenuID", MenuID);
            } else if (MenuFlag.equals("15")) {
                intent = new Intent(this, Coupan_Activity.class);
                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("17")) {
                intent = new Intent(this, M20_Quotation_List_Activity.class);
                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("18")) {
                intent = new Intent(this, M20_Sample_List_Activity.class);
                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("19")) {
                intent = new Intent(this, Customer_Complain_Activity.class);

                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("22")) {
                intent = new Intent(this, FollowUp_List_Activity.class);

                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("23")) {
                intent = new Intent(this, Dealer_Transaction_Activity.class);

                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("24")) {
                intent = new Intent(this, Attandence_Activity.class);

                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("25")) {
                intent = new Intent(this, LR_List_Activity.class);

                intent.putExtra("Title", MenuTitle);
            } else if (MenuFlag.equals("26")) {
                intent = new Intent(this, Dealer_Stock_Activity.class);

                intent.putExtra("Title", MenuTitle);
            }
            // Flags with no branch, such as "16", "20" or "21", leave intent null and nothing
            // opens.
            if (intent == null)
                return;

            startActivity(intent);
        }
    }

    // Checks the background location permission when the "IsGPSAllTime" setting is on
    public final boolean checkBackgroundLocation() {

        // The first IsGPSAllTime row counts as on when its value is "1" or "true" in any letter
        // case (for example "TRUE"); any other value, or no row, returns true. On Android 10 and
        // later a missing background permission shows a dialog whose ActivityCallback mode 28
        // holds the permission array, and the method returns false.
        String sIsGPSALlTime = "";
        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        ArrayList<HashMap<String, Object>> settingList = AppUtils.parseList(ApiClient.getSettings(applicationContext));
        for (HashMap<String, Object> map : settingList) {
            if (!FormUtils.isFieldEqual(map, "SettingKey", "IsGPSAllTime"))
                continue;

            sIsGPSALlTime = FormUtils.getMapValue((Integer) map.get("SettingID"), map, "SettingKey", "SettingValue");
            break;
        }

        if (sIsGPSALlTime.equals("1") || sIsGPSALlTime.toLowerCase(Locale.ROOT).equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ArrayList<String> listPermissionsNeeded = new ArrayList<>();

                try {
                    if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listPermissionsNeeded.size() > 0) {
                    String[] permission = new String[listPermissionsNeeded.size()];

                    for (int i = 0; i < listPermissionsNeeded.size(); i++)
                        permission[i] = listPermissionsNeeded.get(i);

                    String sTitle = this.getResources().getString(2131886727);
                    String sDesc = this.getResources().getString(R.string.warning_allow_all_the_time_location_permission);
                    // The replace only changes the text when the string resource contains that
                    // exact English phrase; a translation without it is shown unchanged.
                    sDesc = sDesc.replace("Allow all the time", "<b>Allow all the time</b>");
                    ActionDialog actionDialog = new ActionDialog(this, sTitle, sDesc, R.drawable.ic_location_view_red, R.string.message_open_device_settings, new ActivityCallback(this, permission, 28, false));
                    actionDialog.show();
                }
                if (listPermissionsNeeded.size() != 0) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The background-location check runs only after the foreground check passes, so at most one
     * permission prompt opens at a time.
     */
    @Override
    public final void onStart() {
        super.onStart();

        isVisible = true;

        new UpdateFlowTask(this).start();

        updateMarquee();

        HomeScreen.bindHome(this);
        lblDate.setText(AppUtils.getCurrentDate());

        timerLocationLatLng = new Timer();
        // The first run is immediate, with a 0 ms delay, and then once every second.
        timerLocationLatLng.schedule(new LocationTimerTask(this, 1), 0, 1000);

        if (checkLocationPermissions(true)) {
            checkBackgroundLocation();
        }
    }

    /**
     * Recreates the timer when onPause has cleared it but onStart did not run again, for example
     * when the activity returns to the foreground without having been stopped; right after onStart
     * the timer already exists and nothing is added.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (timerLocationLatLng == null) {
            timerLocationLatLng = new Timer();
            timerLocationLatLng.schedule(new LocationTimerTask(this, 1), 0, 1000);
        }
    }

    /**
     * Cancelling and clearing the timer here lets onResume or onStart create a fresh one, since a
     * cancelled Timer cannot take new tasks.
     */
    @Override
    public final void onPause() {
        super.onPause();

        isVisible = false;

        try {
            if (timerLocationLatLng != null)
                timerLocationLatLng.cancel();
            timerLocationLatLng = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
