/*
 * Shows a business summary for a date range that can be drilled into level by level. onCreate
 * reads the title, range, type name and codes from the intent, and takes the signed-in employee
 * from preferences. It sets summaryType from the DefaultBusinessSummaryType setting and then calls
 * fetchDetails. fetchDetails posts these values to GetBusinessSummaryDetailsByType, and
 * ActionCallback in mode 5 handles the reply. navStack holds one JSON response string per level,
 * and loadDetails renders the entry at stackIndex into the header labels and the list. goBack,
 * which the Back key uses, drops the top level and re-renders the one below, or closes the screen
 * at the first level.
 */
package com.employee.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.ActionClickListener;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.data.ActivityTracker;

import app.net.ApiRequest;

import app.ui2.ActionCallback;
import app.ui2.EmployeeListAdapter;

import app.util.AppUtils;
import app.util.StringUtils;
import app.util.RippleDialog;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

public class BusinessSummery_Details_Activity extends BaseActivity {
    public static final int DEFAULT_SUMMARY = 0;

    public static final int defaultCode = 0;

    /**
     * Read from the STARTDATE extra. It is sent as FromDate and compared with endDate to choose
     * the range label.
     */
    public String startDate = "";
    public String endDate = "";
    public String pageTitle = "";

    public TextView titleView;
    public TextView subtitleView;
    public TextView value1View;
    public TextView value2View;

    public View subtitleDivider;
    public View value1Divider;
    public View value2Divider;

    public TextView rangeView;

    public String typeName = "";
    public int type = 0;
    public int tpCode = 0;

    public String title1 = "";
    public String title2 = "";
    public String value1Title = "";
    public String value2Title = "";

    /**
     * The Table1 rows of the level being shown. It is replaced on each loadDetails before the list
     * adapter is created.
     */
    public ArrayList tableRows = new ArrayList();

    /**
     * One raw JSON response string per drill-down level, root first. goBack removes entries from
     * the end.
     */
    public final ArrayList navStack = new ArrayList();
    public ListView detailList;
    public int employeeId = 0;
    public int locationId = 0;
    /**
     * Stays 1 unless the DefaultBusinessSummaryType setting is "2". With 2, returning to the root
     * level resets locationId and the employee to the signed-in user.
     */
    public int summaryType = 1;
    public String empName = "";
    public String isEmployee = "";

    /**
     * Sent as FETCHDEALER. It starts true, but onCreate sets it to false before the first request.
     */
    public boolean fetchDealer = true;

    /**
     * After a successful loadDetails this is one past the rendered entry. When the top entry is
     * shown, it equals navStack.size().
     */
    public int stackIndex = 0;    


    public RippleDialog progressDialog;

    public final void goBack() {
        // With two or more levels, the top one is dropped and the new top is rendered. For
        // example, size 3 becomes 2 and index 1 is shown. With one level or none, the screen
        // closes.
        if (this.navStack.size() > 1) {
            this.navStack.remove(this.navStack.size() - 1);
            this.stackIndex = this.navStack.size() - 1;
            this.loadDetails();
            // This reset runs after loadDetails, so it changes what the next fetchDetails sends,
            // not what is shown now.
            if ((this.summaryType == 2) && (this.navStack.size() == 1)) {
                this.locationId = 0;
                this.employeeId = ((Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID"));
                this.empName = AppUtils.getStringPreference(this.getApplicationContext(), "EmpName");
            }
        } else {
            this.finish();
        }
    }

    public final void loadDetails() {
        try {
            // Clearing first stops a previous level's headers from carrying over when the new
            // level lacks them. An empty value hides its label below.
            this.title1 = "";
            this.title2 = "";
            this.value1Title = "";
            this.value2Title = "";
            this.isEmployee = "";
            this.tableRows = new ArrayList();
            String json = (String) this.navStack.get(this.stackIndex);
            // The reply's top-level key is empty, so it is renamed before parsing:
            // {"":{"Table":...}} becomes {"MainData":{"Table":...}}.
            json = json.replace("{\"\":", "{\"MainData\":");
            JSONObject mainData = (new JSONObject(json)).getJSONObject("MainData");
            ArrayList headerRows = AppUtils.parseTable(mainData.toString(), "Table");
            // The header titles and IsEmployee come from the first row of Table. If there are no
            // rows they stay empty, and all four labels are hidden.
            if (headerRows.size() > 0) {
                this.isEmployee = StringUtils.asString(((HashMap) headerRows.get(0)).get("IsEmployee"));
                this.title1 = StringUtils.asString(((HashMap) headerRows.get(0)).get("Title1"));
                this.title2 = StringUtils.asString(((HashMap) headerRows.get(0)).get("Title2"));
                this.value1Title = StringUtils.asString(((HashMap) headerRows.get(0)).get("Value1Title"));
                this.value2Title = StringUtils.asString(((HashMap) headerRows.get(0)).get("Value2Title"));
            }

            this.tableRows = AppUtils.parseTable(mainData.toString(), "Table1");
            Log.e("ArraySize2", "=" + this.tableRows.size());
            if (!this.title1.equals("")) {
                this.titleView.setText(this.title1);
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            // Each optional label is shown with its divider only when its text is non-empty, so an
            // absent title leaves no stray divider.
            if (!this.title2.equals("")) {
                this.subtitleView.setText(this.title2);
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleDivider.setVisibility(View.VISIBLE);
            } else {
                this.subtitleView.setVisibility(View.GONE);
                this.subtitleDivider.setVisibility(View.GONE);
            }

            if (!this.value1Title.equals("")) {
                this.value1View.setText(this.value1Title);
                this.value1View.setVisibility(View.VISIBLE);
                this.value1Divider.setVisibility(View.VISIBLE);
            } else {
                this.value1View.setVisibility(View.GONE);
                this.value1Divider.setVisibility(View.GONE);
            }

            if (!this.value2Title.equals("")) {
                this.value2View.setText(this.value2Title);
                this.value2View.setVisibility(View.VISIBLE);
                this.value2Divider.setVisibility(View.VISIBLE);
            } else {
                this.value2View.setVisibility(View.GONE);
                this.value2Divider.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // An entry that fails to parse is removed, and the new top entry is tried instead.
            // This repeats down the stack until one parses or the stack is empty. The return skips
            // the adapter and the index advance.
            this.navStack.remove(this.stackIndex);
            Toast.makeText(this, "Unable to load details", Toast.LENGTH_SHORT).show();
            if (!this.navStack.isEmpty()) {
                this.stackIndex = this.navStack.size() - 1;
                this.loadDetails();
            }
            return;
        }


        // The adapter is rebuilt only after tableRows has been replaced, so it is created for this
        // level's rows.
        EmployeeListAdapter adapter = new EmployeeListAdapter(this);
        this.detailList.setAdapter(adapter);
        ++this.stackIndex;
    }

    public final void fetchDetails() {
        HashMap headers = B.f_2.D(this.progressDialog, "AuthKey", "");
        HashMap parameters = new HashMap();

        // Every request sends all nine values, with FromDate and ToDate taken as text straight
        // from the intent.
        parameters.put("Tp", this.tpCode);
        parameters.put("FETCHDEALER", this.fetchDealer);
        parameters.put("EMPLOYEEID", this.employeeId);
        parameters.put("EmpName", this.empName);
        parameters.put("Type", this.type);
        parameters.put("FromDate", this.startDate);
        parameters.put("ToDate", this.endDate);
        parameters.put("LocationID", this.locationId);
        parameters.put("SummaryType", this.summaryType);

        String body = AppUtils.toJson(parameters);
        Log.e("mapParameter", "=" + parameters.toString());
        String url = "WSRest/KCaller.svc/GetBusinessSummaryDetailsByType";
        Log.e("SummeryURL", "=" + url);

        ApiRequest request = new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/GetBusinessSummaryDetailsByType", headers, body, new ActionCallback(this, 5));
        request.execute();

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_business_summery_details);

        ActivityTracker.register(this);
        TextView pageTitleView = this.findViewById(R.id.header_title);
        ImageView refreshView = this.findViewById(R.id.image_refresh);


        refreshView.setOnClickListener(new ActionClickListener(this, 13));
        this.progressDialog = new RippleDialog(this);
        this.rangeView = this.findViewById(R.id.date_range);
        this.titleView = this.findViewById(R.id.title);
        this.subtitleView = this.findViewById(R.id.sub_title);
        this.value1View = this.findViewById(R.id.title_1);
        this.value2View = this.findViewById(R.id.title_2);
        this.subtitleDivider = this.findViewById(R.id.subtitle_divider);
        this.value1Divider = this.findViewById(R.id.divider_1);
        this.value2Divider = this.findViewById(R.id.divider_2);
        this.detailList = this.findViewById(R.id.list_detail);

        this.titleView.setText("");
        this.subtitleView.setText("");
        this.value1View.setText("");
        this.value2View.setText("");

        Intent intent = this.getIntent();
        if (intent != null) {
            this.pageTitle = this.getIntent().getStringExtra("TITLE");
            this.startDate = this.getIntent().getStringExtra("STARTDATE");
            this.endDate = this.getIntent().getStringExtra("ENDDATE");
            this.typeName = this.getIntent().getStringExtra("TYPENAME");
            this.tpCode = this.getIntent().getIntExtra("TP", 0);
            this.type = this.getIntent().getIntExtra("TYPE", 0);
        }

        pageTitleView.setText(this.pageTitle);

        TextView rangeText = this.rangeView;
        String rangeStr;
        // Equal dates give "TypeName  -  A"; different dates give "TypeName  -  A To B".
        if (this.startDate.equals(this.endDate)) {
            rangeStr = this.typeName + "  -  " + this.startDate;
        } else {
            rangeStr = this.typeName + "  -  " + this.startDate + " To " + this.endDate;
        }

        rangeText.setText(rangeStr);

        this.employeeId = ((Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID"));
        this.empName = AppUtils.getStringPreference(this.getApplicationContext(), "EmpName");
        // The first request goes out with FETCHDEALER false, and nothing in this class sets it
        // back to true.
        this.fetchDealer = false;
        this.detailList.setOnItemClickListener(new OrderItemClickListener(this, 22));

        Context applicationContext = this.getApplicationContext();
        ApiClient.getSettings(applicationContext);
        ArrayList settingsList = AppUtils.parseList(ApiClient.getSettings(applicationContext));
        String summaryTypeVal = "";

        // Stops at the first row whose SettingKey is DefaultBusinessSummaryType. The value read
        // from that row switches summaryType to 2 only when it is "2"; any other value, or no such
        // row, keeps 1.
        for (int i = 0; i < settingsList.size(); ++i) {
            HashMap rowMap = (HashMap) settingsList.get(i);
            if (FormUtils.isFieldEqual(rowMap, "SettingKey", "DefaultBusinessSummaryType")) {
                Integer settingId = (Integer) rowMap.get("SettingID");
                summaryTypeVal = FormUtils.getMapValue(settingId, rowMap, "SettingKey", "SettingValue");
                break;
            }
        }

        Log.e("SummaryType", "=" + summaryTypeVal);
        if (summaryTypeVal.equals("2")) {
            this.summaryType = 2;
        }

        // The request is sent only after summaryType is settled, because SummaryType is one of its
        // parameters.
        this.fetchDetails();
    }

    @Override
    public final void onBackPressed() {
        this.goBack();
    }


}
