/*
 * Shows the product demo records for the signed-in employee or a chosen team member, with date and
 * text filters and a subtitle that sums up the active filters. onCreate wires the views, reads the
 * video setting and rights preference, and in hierarchy mode starts loading the team list; onStart
 * then calls loadDemos, which posts the filter state to the server with a ProductDemoListener as
 * callback. fromDate, toDate and selectedEmployee are shared by loadDemos and updateSummary, so
 * both reflect the same filters. Delete, revert and upload actions go through showConfirmDialog,
 * and uploads read the record held in the static currentRecord.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.listener.MapUtils;

import app.dialog.MessageDialog;

import app.data.ActivityTracker;

import app.ui2.ProductDemoListener;
import app.ui2.RecordListAdapter;
import app.ui2.ActivityResultHandler;
import app.ui2.ActionHandler;
import app.ui2.ActivityTextWatcher;
import app.ui2.ProductDemoCallback2;
import app.ui2.ProductDemoClickListener2;

import app.util.StringUtils;
import app.util.FileUploadTask;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.request.RequestParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.api.ApiClient;

import app.listener2.CountryTaxLoader;


import app.listener.ExpandToggleListener;

public class Product_Demo_Activity extends BaseActivity {

    public RecordListAdapter adapter;
    public ImageView dateToButton, dateFromButton;
    public TextView summaryText;
    /**
     * Null means no date bound; the subtitle shows a range only when both dates are set.
     */
    public Date fromDate = null, toDate = null;
    public FloatingActionButton addButton;
    public EditText searchBox;
    public ListView demoList;
    public ArrayList pendingItems = new ArrayList();

    public ArrayList<HashMap<String, Object>> allItems = new ArrayList<>();
    public ArrayList filteredItems = new ArrayList();
    public HashMap filterValues = new HashMap();
    public ArrayList demoItems = new ArrayList();
    /**
     * Empty means the signed-in employee's own demos; once it holds an "EmployeeID" entry,
     * loadDemos and updateSummary use that employee instead.
     */
    public HashMap selectedEmployee = new HashMap();
    public boolean downlineEnabled = false;
    public RippleDialog session;
    public String productDemoRights = "";
    public RelativeLayout bottomLayout;
    public boolean videoAllowed = false;
    /**
     * Static, so it is shared by every instance of this activity; onCreate replaces it with an
     * empty map, and uploadVideo reads the record id from it.
     */
    public static HashMap currentRecord = new HashMap();
    public boolean autoLoad = true;
    public boolean loading = false;
    /**
     * Set by requestRefresh when a call arrives while loading is already true, so the caller can
     * tell that another pass was asked for.
     */
    public boolean reloadPending = false;
    public int pendingCount = 0;


    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it reaches the started state as the Activity Result API requires.
     */
    public final ActivityResultLauncher resultLauncher = this.registerForResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, 9)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_demo_new);
        ActivityTracker.register(this);
        // Clears any record left in the static map by an earlier instance, so an upload cannot use
        // a stale id.
        currentRecord = new HashMap();
        ((TextView) this.findViewById(R.id.header_text)).setText(getResources().getString(R.string.title_product_demo_2_0));
        searchBox = (EditText) findViewById(R.id.common_search_tv);
        dateToButton = (ImageView) findViewById(R.id.common_datefilter_to_iv);
        dateFromButton = (ImageView) findViewById(R.id.common_datefilter_from_iv);
        demoList = (ListView) findViewById(R.id.common_demo_lv);
        addButton = (FloatingActionButton) findViewById(R.id.add_fab);
        summaryText = (TextView) findViewById(R.id.toolbar_subtitle);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_section);
        session = new RippleDialog(this);
        if (AppUtils.shouldHideBottomBar(getApplicationContext())) {
            bottomLayout.setVisibility(View.GONE);
        }
        dateFromButton.setOnClickListener(new ProductDemoClickListener2(this, 0));
        searchBox.addTextChangedListener(new ActivityTextWatcher(this, 11));
        dateToButton.setOnClickListener(new ProductDemoClickListener2(this, 1));
        addButton.setOnClickListener(new ProductDemoClickListener2(this, 2));
        productDemoRights = AppUtils.getStringPref(this.getApplicationContext(), "IsProductDemoRights");
        String videoSetting = "";
        Context applicationContext = getApplicationContext();
        ApiClient.getSettings(applicationContext);
        ArrayList settingsList = AppUtils.toMapList(ApiClient.getSettings(applicationContext));
        // Look up the "AllowProductDemoVideo" app setting
        for (int i = 0; i < settingsList.size(); i++) {
            HashMap setting = (HashMap) settingsList.get(i);
            if (MapUtils.isFieldEqual(setting, "SettingKey", "AllowProductDemoVideo")) {
                // Only the first matching setting is used; if none matches, videoSetting stays
                // empty and video stays disallowed.
                videoSetting = MapUtils.getMapValue((Integer) setting.get("SettingID"), setting, "SettingKey", "SettingValue");
                break;
            }
        }
        // Accepts "1" or any casing of "true", so "TRUE" enables video while "yes" does not.
        if (videoSetting.equals("1") || videoSetting.toLowerCase(Locale.ROOT).equals("true")) {
            videoAllowed = true;
        }
        ApiClient apiClient2 = new ApiClient(6, this.getApplicationContext(), new ProductDemoListener(this));
        new PaymentModeState(apiClient2, 5).execute();
        updateSummary();
        ImageView expandIcon = findViewById(R.id.team_expand_iv);
        LinearLayout teamListContainer = findViewById(R.id.team_spinner_ll);
        LinearLayout expandSection = findViewById(R.id.expand_layout_ll);
        // The team selector is only offered when hierarchy mode is enabled
        String hierarchySetting = AppUtils.getStringPref(this.getApplicationContext(), "IsHirarchi");
        if (hierarchySetting.equals("1") || hierarchySetting.toLowerCase(Locale.ROOT).equals("true")) {
            teamListContainer.setVisibility(View.GONE);
            expandSection.setVisibility(View.VISIBLE);
            expandIcon.setOnClickListener(
                    new ExpandToggleListener(this, teamListContainer, expandIcon, 18)
            );
            teamListContainer.setOnClickListener(new ProductDemoClickListener2(this, 3));
            ApiClient client = new ApiClient(6, this.getApplicationContext(), new ProductDemoCallback2(this));
            client.loadTeam();
            // Returns early so the hiding of both team views below runs only when hierarchy mode
            // is off.
            return;
        }
        teamListContainer.setVisibility(View.GONE);
        expandSection.setVisibility(View.GONE);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so returning from another screen
        // refreshes the list while autoLoad is true.
        if (autoLoad) {
            loadDemos();
        }
    }

    public final void loadDemos() {
        HashMap params = RequestParams.fromSession(session);
        // Expects the "FStateID" preference to hold an Integer; the cast and intValue call fail on
        // a missing or differently typed value.
        params.put("FStateID", ((Integer) AppUtils.getPrefValue(this.getApplicationContext(), "FStateID")).intValue());
        params.put("EmployeeProductDemoID", 0);
        params.put("STATUS", 0);
        params.put("FarmerName", "");
        params.put("FarmerMobileNo", "");
        params.put("CropName", "");
        params.put("DealerName", "");
        params.put("FromDate", AppUtils.formatApiDate(fromDate));
        params.put("ToDate", AppUtils.formatApiDate(toDate));

        HashMap headers = new HashMap();
        // The text filters and AuthKey are always sent empty; narrowing by date and employee
        // happens through the fields set around them.
        headers.put("AuthKey", "");
        boolean downline;
        // With an employee picked, that employee's id goes into both the parameters and the
        // header, and ISDOWNLINE is forced to false; otherwise the signed-in id is used, the
        // header id is 0 and ISDOWNLINE follows downlineEnabled.
        if (selectedEmployee.size() > 0) {
            params.put("FEmployeeID", ((Integer) selectedEmployee.get("EmployeeID")).intValue());
            headers.put("EmployeeIDToGetMyDealers", ((Integer) selectedEmployee.get("EmployeeID")).intValue());
            downline = false;
        } else {
            params.put("FEmployeeID", ((Integer) AppUtils.getPrefValue(this.getApplicationContext(), "EmployeeID")).intValue());
            headers.put("EmployeeIDToGetMyDealers", 0);
            downline = downlineEnabled;
        }
        params.put("ISDOWNLINE", downline);
        String body = AppUtils.buildRequest("GETEMPLOYEEPRODUCTDEMO", params);
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, body, new ProductDemoListener(this)).send();
    }

    public final void requestRefresh() {
        // The loading flag stops a second CountryTaxLoader from starting while one is running;
        // nothing here sets loading back to false.
        if (!loading) {
            loading = true;
            reloadPending = false;
            new CountryTaxLoader(this, 16).execute();
            return;
        }
        // A pass is already running; remember to run another afterwards
        reloadPending = true;
    }


    public final void updateSummary() {
        Date from = this.fromDate;
        String dateText = "";
        // Example: with both dates set and an employee picked, the text becomes the two formatted
        // dates joined by " To ", then "  |  " and the employee's name is appended through
        // RequestParams.appendValue; with only an employee picked, the name alone is shown.
        if (from != null && this.toDate != null) {
            dateText = AppUtils.formatDisplayDate(from) + " To " + AppUtils.formatDisplayDate(this.toDate);
        }
        if (this.selectedEmployee.size() > 0) {
            if (!dateText.equals("")) {
                dateText = RequestParams.appendValue(
                        "EmployeeName",
                        MapUtils.newStringBuilder(dateText, "  |  "),
                        this.selectedEmployee);
            } else {
                dateText = StringUtils.asString(this.selectedEmployee.get("EmployeeName"));
            }
        }

        if (!dateText.equals("")) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE, so the subtitle is hidden when
            // no filter is active.
            this.summaryText.setVisibility(0);
            this.summaryText.setText(dateText);
            return;
        }
        this.summaryText.setVisibility(8);
    }


    public final void showConfirmDialog(int action, int operation, String value) {
        String title = "";
        String message = "";

        // Operation 1 and any other value match no branch, so the dialog opens with an empty title
        // and message; the operation, action and value are passed unchanged to the ActionHandler
        // that runs on confirmation.
        if (operation == 0) {
            title = this.getResources().getString(R.string.confirm_delete);
            message = this.getResources().getString(R.string.confirm_delete_demo);
        } else if (operation == 2) {
            title = this.getResources().getString(R.string.confirm_revert);
            message = this.getResources().getString(R.string.confirm_revert_demo);
        } else if (operation == 3) {
            title = this.getResources().getString(R.string.confirm_upload_video);
            message = this.getResources().getString(R.string.confirm_upload_demo);
        }

        MessageDialog dialog = new MessageDialog(
                this, title, message, R.string.action_yes,
                new ActionHandler(this, operation, action, value, 6));

        dialog.show();
    }




    public final void uploadVideo(String uploadPath) {
        // The session parameters, plus an empty AuthKey, are sent with the upload request.
        HashMap params = RequestParams.fromSessionWith(session, "AuthKey", "");

        // The record id is read from the static currentRecord, so a record must be stored there
        // before this is called, or the id becomes whatever StringUtils.asString returns for a
        // missing value.
        String recordId = StringUtils.asString(currentRecord.get("EmployeeProductDemoID"));
        // Despite its name, this holds the EmployeeID preference, which is passed to the upload
        // task after the record id.
        String sMobNo = AppUtils.getStringPref(this.getApplicationContext(), "EmployeeID");


        Log.e("Para", "sRecID=".concat(recordId));
        Log.e("Para", "sTp=1");
        Log.e("Para", "sEmpID=" + sMobNo);

        ApiRequest request = new ApiRequest(this, "Arpt/FrmVideoUpload.aspx", params, "", new ProductDemoCallback2(this));
        // The FileUploadTask sends the file at uploadPath, and the ProductDemoCallback2 given to
        // the request receives the reply.
        new FileUploadTask(request, uploadPath, recordId, sMobNo).execute();
    }

    /** Shows the employee just picked. */
    public final void showSelection() {
        updateSummary();
    }

    /**
     * Reloads with the current filters; fromDate, toDate and selectedEmployee are read when the
     * request is built.
     */
    public final void loadData() {
        loadDemos();
    }

    /** Reloads the demos after a failed request. */
    public final void reloadData() {
        loadDemos();
    }

    /**
     * Only calls requestRefresh, so while a pass is running it just sets reloadPending.
     */
    public final void updateDateFilterLabel() {
        requestRefresh();
    }

    /**
     * Refreshes the subtitle first so it shows the new filters while the list request is still on
     * its way.
     */
    public final void loadList() {
        showSelection();
        loadDemos();
    }
}
