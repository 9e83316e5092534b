/*
 * Shows and edits one dealer's collection plan for a month. onCreate binds the views and fills the
 * company, month and employee labels from the static selections in Collection_List_Activity. It
 * then requests the month's weeks from GetMonthWiseWeeksV2 and the dealer's account aging details.
 * saveWeeklyTarget reads the typed target and given amounts, takes up to six week plan amounts
 * from weekPlans, and posts them. requestWeekPlans starts a TotalsTask only while isLoadingPlans
 * is false; a call during a run only sets reloadRequested. Collection_List_Activity.selectedDealer
 * must already hold DealerID, since both requests and the save read it.
 */
package com.employee.tracker;

import app.request.RequestParams;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.CollectionClickListener;
import app.ui2.CollectionUpdateCallback;
import app.ui2.TotalsTask;
import app.ui2.DispatchListener;
import app.ui2.EmployeeListAdapter;
import app.ui2.ActivityCallback2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CollectionUpdateActivity extends BaseActivity {
    public String outstandingAmount = "";
    public ArrayList collectionList = new ArrayList();
    public TextView totalAchievementView;
    public boolean isCalculating;
    public boolean pendingRefresh;
    public int dealerAccountId;
    public int dealerId;
    public String dealerCompanyName = "";
    public String currentBalance = "";
    public TextView lessThan30View;
    public TextView lessThan60View;
    public TextView between60To90View;
    public TextView between90To120View;
    public TextView between120To150View;
    public TextView between150To180View;
    public TextView between180To210View;
    public TextView moreThan210View;
    /**
     * onCreate makes this the same RippleDialog instance as prefs.
     */
    public RippleDialog progressDialog;
    public TextView totalPlanView;
    public CardView summaryCard;
    public TextView companyNameView;
    public TextView monthLabel;
    public TextView dealerDetailView;
    public RippleDialog prefs;
    public TextView dealerLabel;
    public TextView targetLabel;
    public TextView achievedLabel;
    public TextView givenLabel;
    public TextView balanceLabel;
    public TextView weekOneView;
    public TextView weekTwoView;
    public TextView weekThreeView;
    public TextView weekFourView;
    public TextView weekFiveView;
    public TextView weekSixView;
    public LinearLayout targetLayout;
    public LinearLayout achievementLayout;
    public EditText targetInput;
    public TextView totalAmountView;
    public EditText givenInput;
    public ExpandableHeightListView weekList;
    public EmployeeListAdapter weekAdapter;
    public TextView employeeLabel;
    public TextView dealerNameView;
    /**
     * Each element is a HashMap. saveWeeklyTarget reads MyPlanAmount from at most the first six.
     */
    public ArrayList weekPlans = new ArrayList();
    public int weekCount = 0;
    public int selectedWeek = 0;
    public String monthYear = "";
    public String employeeName = "";
    public boolean isLoadingPlans = false; // Track if request is in progress
    public boolean reloadRequested = false;// Track if reload was requested

    /**
     * Asks MyDealersAccountDetailsWithAeging for the dealer selected in Collection_List_Activity.
     * The request sends only the header map and an empty body, quietly, and the reply goes to
     * CollectionUpdateCallback with index 0.
     */
    public final void loadAgingDetails() {
        HashMap map = RequestParams.authParams("AuthKey", "");
        map.put("DealerID", StringUtils.asString(StringUtils.toSafeString(Collection_List_Activity.selectedDealer.get("DealerID"))));

        String url = "WSRest/KCaller.svc/MyDealersAccountDetailsWithAeging".replaceAll(" ", "%20");
        Log.e("sURL", "=" + url);
        Log.e("mapHeader", "=" + map.toString());

        new ApiRequest(getApplicationContext(), url, map, "", new CollectionUpdateCallback(this, 0)).sendQuietly();
    }

    /**
     * Both amounts pass through stripCommas and then parseAmount. A target of zero or less shows
     * the enter_target_amount toast and sends nothing. The given amount is sent without any check.
     */
    public final void saveWeeklyTarget() {
        float targetAmount = StringUtils.parseAmount(StringUtils.stripCommas(targetInput.getText().toString()));
        float givenAmount = StringUtils.parseAmount(StringUtils.stripCommas(givenInput.getText().toString()));
        if (targetAmount <= 0.0f) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.enter_target_amount));
            return;
        }
        float week1Amount = 0.0f, week2Amount = 0.0f, week3Amount = 0.0f, week4Amount = 0.0f, week5Amount = 0.0f, week6Amount = 0.0f;
        // The loop counts from 1, so weekPlans.get(i - 1) is the week with number i. For example,
        // four plans fill weeks 1 to 4 and leave weeks 5 and 6 at 0.0f. A seventh plan matches no
        // branch and is ignored.
        for (int i = 1; i <= weekPlans.size(); i++) {
            HashMap map = (HashMap) weekPlans.get(i - 1);
            if (i == 1) {
                week1Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            } else if (i == 2) {
                week2Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            } else if (i == 3) {
                week3Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            } else if (i == 4) {
                week4Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            } else if (i == 5) {
                week5Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            } else if (i == 6) {
                week6Amount = FormUtils.getFloatValue("MyPlanAmount", map);
            }
        }

        // The DEALERID sent here comes from the static selectedDealer, like the one in
        // loadAgingDetails.
        HashMap body = RequestParams.baseParams(prefs);
        body.put("DEALERID", StringUtils.asString(StringUtils.toSafeString(Collection_List_Activity.selectedDealer.get("DealerID"))));
        body.put("TARGETDATE", AppUtils.formatDate(new Date()));
        body.put("TARGETWEEK1", week1Amount);
        body.put("TARGETWEEK2", week2Amount);
        body.put("TARGETWEEK3", week3Amount);
        body.put("TARGETWEEK4", week4Amount);
        body.put("TARGETWEEK5", week5Amount);
        body.put("TARGETWEEK6", week6Amount);
        body.put("TARGETAMOUNT", targetAmount);
        body.put("GivenTarget", givenAmount);
        // FromDate and ToDate are put as explicit null entries, not left out.
        body.put("FromDate", null);
        body.put("ToDate", null);
        body.put("MonthYear", Collection_List_Activity.monthYear);
        body.put("TARGETTYPE", 0);
        body.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        body.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        String encodedBody = AppUtils.toJson(body);
        // Unlike the body, the headers are built from authParams, not from the prefs-based params.
        HashMap headers = RequestParams.authParams("AuthKey", "");
        int empId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        headers.put("EMPLOYEEID", empId);
        headers.put("EmpName", AppUtils.getPrefText(getApplicationContext(), "EmpName"));
        // empId is reused. It is reset to 0 and replaced only when an employee is selected, so
        // EmployeeIDToGetMyDealers is 0 when nobody is selected. A selection without an EmployeeID
        // entry makes the unboxing throw NullPointerException.
        empId = 0;
        if (Collection_List_Activity.selectedEmployee.size() > 0) {
            empId = (Integer) Collection_List_Activity.selectedEmployee.get("EmployeeID");
        }
        headers.put("EmployeeIDToGetMyDealers", empId);
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCaller.svc/SaveEmployeeWeeklyCollectionPlanV2");

        // The reply goes to ActivityCallback2 with index 19.
        new ApiRequest(getApplicationContext(),
                "WSRest/KCaller.svc/SaveEmployeeWeeklyCollectionPlanV2",
                headers,
                encodedBody,
                new ActivityCallback2(this, 19))
                .send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_update);

        ActivityTracker.register(this);

        TextView topTitle = findViewById(R.id.txt_top_bar);
        topTitle.setText(getResources().getString(R.string.my_collection));

        // prefs must exist before the header below is built, because baseParamsWith reads it.
        prefs = new RippleDialog(this);
        progressDialog = prefs;

        companyNameView = findViewById(R.id.txt_company_name);
        monthLabel = findViewById(R.id.txt_month_year);
        weekFiveView = findViewById(R.id.txt_fifth_week);
        weekSixView = findViewById(R.id.txt_sixth_week);
        dealerLabel = findViewById(R.id.txt_dealer_label);
        targetLabel = findViewById(R.id.txt_target_label);
        givenLabel = findViewById(R.id.txt_given_label);
        achievedLabel = findViewById(R.id.txt_achieved_label);
        balanceLabel = findViewById(R.id.txt_balance_label);
        dealerDetailView = findViewById(R.id.txt_dealer_detail);
        summaryCard = findViewById(R.id.cd_summary);
        weekList = findViewById(R.id.lst_week_list);
        targetInput = findViewById(R.id.edt_target);
        totalAmountView = findViewById(R.id.txt_total_amount);
        // totalPlanView and totalAmountView point to the same TextView.
        totalPlanView = totalAmountView;
        givenInput = findViewById(R.id.edt_given);
        employeeLabel = findViewById(R.id.txt_employee_name);
        dealerNameView = findViewById(R.id.txt_dealer_name);
        weekOneView = findViewById(R.id.txt_first_week);
        weekTwoView = findViewById(R.id.txt_second_week);
        weekThreeView = findViewById(R.id.txt_third_week);
        weekFourView = findViewById(R.id.txt_fourth_week);
        totalAchievementView = findViewById(R.id.txt_total_achievement);
        lessThan30View = findViewById(R.id.txt_less_30);
        lessThan60View = findViewById(R.id.txt_less_60);
        between60To90View = findViewById(R.id.txt_between_60_90);
        between90To120View = findViewById(R.id.txt_between_90_120);
        between120To150View = findViewById(R.id.txt_between_120_150);
        between150To180View = findViewById(R.id.txt_between_150_180);
        between180To210View = findViewById(R.id.txt_between_180_210);
        moreThan210View = findViewById(R.id.txt_more_210);

        weekList.setExpanded(true);

        targetLayout = findViewById(R.id.ll_target);
        achievementLayout = findViewById(R.id.ll_achievement);

        // One listener class serves the summary card, target layout and achievement layout, with
        // indexes 0, 1 and 2.
        summaryCard.setOnClickListener(new CollectionClickListener(this, 0));
        targetLayout.setOnClickListener(new CollectionClickListener(this, 1));
        achievementLayout.setOnClickListener(new CollectionClickListener(this, 2));

        TextView companyLabel = companyNameView;
        // The DealerCompanyName of the selected dealer is bound into the company name view.
        RequestParams.bindText(Collection_List_Activity.selectedDealer, "DealerCompanyName", companyLabel);

        monthLabel.setText(Collection_List_Activity.monthYear);

        String empName = "";
        // The employee label shows only for a non-empty selected EmployeeName, and is GONE
        // otherwise. This is the same rule as updateEmployeeName in Collection_List_Activity.
        if (Collection_List_Activity.selectedEmployee.size() > 0) {
            empName = StringUtils.toSafeString(Collection_List_Activity.selectedEmployee.get("EmployeeName"));
        }
        if (!empName.equals("")) {
            employeeLabel.setVisibility(View.VISIBLE);
            employeeLabel.setText(empName);
        } else {
            employeeLabel.setVisibility(View.GONE);
        }

        HashMap header = RequestParams.baseParamsWith(prefs, "AuthKey", "");
        Integer empId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");
        // The URL is the text of the builder returned by putAndBuilder, followed by monthYear.
        // Each space then becomes %20, so a month text such as "Month Year" is sent as
        // "Month%20Year".
        StringBuilder headerBuilder = RequestParams.putAndBuilder(empId, header, "EMPLOYEEID", empId, "WSRest/KCaller.svc/GetMonthWiseWeeksV2/");
        headerBuilder.append(Collection_List_Activity.monthYear);
        String url = headerBuilder.toString().replaceAll(" ", "%20");
        Log.e("sURL", "=" + url);
        Log.e("mapHeader", "=" + header.toString());

        // The weeks reply goes to DispatchListener with index 14.
        new ApiRequest(getApplicationContext(), url, header, "", new DispatchListener(this, 14)).sendQuietly();

        // The aging request is sent right after the weeks request, not from its reply.
        loadAgingDetails();
    }

    /**
     * A new run clears reloadRequested before it starts, so only calls that arrive during this run
     * set the flag again. Nothing in this class clears isLoadingPlans, so that must happen where
     * the TotalsTask ends.
     */
    public final void requestWeekPlans() {
        if (!isLoadingPlans) {
            reloadRequested = false;
            isLoadingPlans = true;
            new TotalsTask(this, 0).execute();
        } else {
            reloadRequested = true;
        }
    }

    /** Reloads the week plans after a change (the totals follow from the reply). */
    public final void refresh() {
        requestWeekPlans();
    }
}
