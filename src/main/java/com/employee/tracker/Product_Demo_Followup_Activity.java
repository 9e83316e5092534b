/*
 * Shows the follow-ups of the demo held in Product_Demo_Activity.currentRecord, which must be set
 * before this activity starts. onCreate fills the header from that record's fields. onStart
 * requests the follow-ups (GETPRODUCTDEMOFOLLOWUP) keyed by the record's EmployeeProductDemoID, so
 * the list is fetched again each time the activity becomes visible.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.PickerAction;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.dialog.ActionClickListener;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.request.RequestParams;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Product_Demo_Followup_Activity extends BaseActivity {
    public TextView demoDateText;
    public TextView dealerText;
    public TextView cropText;
    public RippleDialog helper;
    public ListView followupListView;
    public FloatingActionButton addFollowupButton;
    public ArrayList followupList = new ArrayList<>();

    /**
     * currentRecord is read on every call, so a changed record is picked up at the next onStart.
     * The response goes to PickerAction with selector 4.
     */
    public final void loadFollowups() {
        HashMap params = RequestParams.createParams(helper);
        Integer demoId = (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID");
        params.put("FEmployeeProductDemoID", demoId);
        String param = AppUtils.buildSelectRequest("GETPRODUCTDEMOFOLLOWUP", params);

        HashMap headers = RequestParams.mapOf("AuthKey", "");
        ApiRequest request = new ApiRequest(
            getApplicationContext(),
            "WSRest/KCaller.svc/InvokeSelSingle",
            headers,
            param,
            new PickerAction(this, 4));

        request.execute();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_demo_followup);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.headTitle)).setText(getResources().getString(2131886552));
        helper = new RippleDialog(this);
        demoDateText = findViewById(R.id.fhDemoDate);
        dealerText = findViewById(R.id.fhDealer);
        cropText = findViewById(R.id.fhCrop);
        followupListView = findViewById(R.id.fe_followupListView);
        addFollowupButton = findViewById(R.id.floatingActionButton2);
        // The header lines take the forms "Dealer (Village)" and "Crop (Problem)", with DemoOnDate
        // run through AppUtils.formatDate.
        demoDateText.setText(AppUtils.formatDate(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DemoOnDate"))));
        dealerText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DealerName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("FarmerVillage")) + ")");
        cropText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("CropName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("ProblemInCrop")) + ")");
        addFollowupButton.setOnClickListener(new ActionClickListener(this, 25));
    }

    /**
     * onStart runs after onCreate and again on every return to this screen, so each return
     * triggers a new fetch.
     */
    @Override
    public final void onStart() {
        super.onStart();
        loadFollowups();
    }
}
