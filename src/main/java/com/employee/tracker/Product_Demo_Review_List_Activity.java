/*
 * Lists the reviews of the demo in Product_Demo_Activity.currentRecord for the signed-in employee.
 * onCreate binds the views, fills the header from that record and sends addButton taps to
 * ActionClickListener index 26. loadReviews, run from onStart, posts a
 * GETEMPLOYEEPRODUCTDEMOREVIEW select, and the reply is handled by MultiTaskHandler index 4.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.dialog.ActionClickListener;

import app.ui2.MultiTaskHandler;

import app.request.RequestParams;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Product_Demo_Review_List_Activity extends BaseActivity {
    public TextView demoDateText, dealerText, cropText;
    public RippleDialog session;
    public ListView reviewListView;
    public FloatingActionButton addButton;
    public ArrayList reviews = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_demo_review_list);
        ActivityTracker.register(Product_Demo_Review_List_Activity.this);

        TextView headingText = (TextView) findViewById(R.id.headingText);
        headingText.setText(getResources().getString(R.string.product_demo_review_list));
        session = new RippleDialog(Product_Demo_Review_List_Activity.this);

        demoDateText = (TextView) findViewById(R.id.demoDateText);
        dealerText = (TextView) findViewById(R.id.dealerText);
        cropText = (TextView) findViewById(R.id.cropText);
        reviewListView = (ListView) findViewById(R.id.reviewListView);
        addButton = (FloatingActionButton) findViewById(R.id.addButton);

        demoDateText.setText(AppUtils.formatDisplayDate(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DemoOnDate"))));
        dealerText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DealerName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("FarmerVillage")) + ")");
        cropText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("CropName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("ProblemInCrop")) + ")");

        // Tapping addButton is handled by ActionClickListener with index 26.
        addButton.setOnClickListener(new ActionClickListener(Product_Demo_Review_List_Activity.this, 26));
    }

    /**
     * Filters by both the demo ID and the EmployeeID preference; both values are cast to Integer,
     * so both must be stored as Integers.
     */
    public final void loadReviews() {
        HashMap mapParam = RequestParams.newMap(session);
        mapParam.put("EmployeeProductDemoReviewID", 0);
        mapParam.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));
        mapParam.put("FEmployeeID", (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));

        String postDataParam = AppUtils.buildSelectRequest("GETEMPLOYEEPRODUCTDEMOREVIEW", mapParam);
        HashMap mapHeader = RequestParams.of("AuthKey", "");

        // The request takes the application context, and the reply goes to MultiTaskHandler with
        // index 4.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, postDataParam, new MultiTaskHandler(Product_Demo_Review_List_Activity.this, 4));
        apiRequest.execute();
    }

    @Override
    public final void onStart() {
        super.onStart();

        loadReviews();
    }
}
