/*
 * Shows the header of the demo in Product_Demo_Activity.currentRecord and requests that demo's
 * photos once, from onCreate. loadPhotos posts a GETEMPLOYEEPRODUCTDEMOPHOTOS select for the
 * demo's EmployeeProductDemoID, and the reply goes to CallbackDispatcher index 24. Two expanded
 * grids are prepared with a column count taken from the screen width. Several fields are second
 * names for the same objects, so either name reaches the same grid, list or dialog.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.CallbackDispatcher;

import app.request.RequestParams;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.employee.utils.ExpandableHeightGridView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Product_Demo_Photo_Activity extends BaseActivity {
    public RippleDialog progressDialog;
    public ExpandableHeightGridView firstTypeGrid;
    public ExpandableHeightGridView secondTypeGrid;
    public TextView demoDateText, dealerText, cropText;
    public RippleDialog session;

    public ExpandableHeightGridView photoGrid, previewGrid;
    public ArrayList photoUrls = new ArrayList();
    public ArrayList photoList = new ArrayList();
    /**
     * Not a copy: firstTypePhotos and photoList refer to one list, as do secondTypePhotos and
     * previewList, so a change made through either name shows in both.
     */
    public final ArrayList firstTypePhotos = photoList;
    public final ArrayList previewList = new ArrayList();
    public final ArrayList secondTypePhotos = previewList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_demo_photo);
        ActivityTracker.register(Product_Demo_Photo_Activity.this);
        TextView headingText = (TextView) findViewById(R.id.headingText);
        headingText.setText(getResources().getString(R.string.product_demo_photo));
        session = new RippleDialog(Product_Demo_Photo_Activity.this);
        // progressDialog and session are the same RippleDialog instance.
        progressDialog = session;

        demoDateText = (TextView) findViewById(R.id.demoDateText);
        dealerText = (TextView) findViewById(R.id.dealerText);
        cropText = (TextView) findViewById(R.id.cropText);

        photoGrid = (ExpandableHeightGridView) findViewById(R.id.photoGrid);
        firstTypeGrid = photoGrid;
        previewGrid = (ExpandableHeightGridView) findViewById(R.id.previewGrid);
        secondTypeGrid = previewGrid;

        photoGrid.setExpanded(true);
        previewGrid.setExpanded(true);

        // Columns are the full screen width divided by 350 px with integer division: a 1080 px
        // screen gives 3 columns, 1440 px gives 4, and a screen under 350 px wide would give 0.
        int screenWidthInPixel = Resources.getSystem().getDisplayMetrics().widthPixels;
        int colNum = screenWidthInPixel / 350;
        // Both grids use the same column count, so their cells line up.
        photoGrid.setNumColumns(colNum);
        previewGrid.setNumColumns(colNum);

        demoDateText.setText(AppUtils.formatDisplayDate(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DemoOnDate"))));
        dealerText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("DealerName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("FarmerVillage")) + ")");
        cropText.setText(StringUtils.asString(Product_Demo_Activity.currentRecord.get("CropName")) + " (" + StringUtils.asString(Product_Demo_Activity.currentRecord.get("ProblemInCrop")) + ")");

        // Header texts are filled before the request starts, so they show while photos are still
        // loading.
        loadPhotos();
    }

    public final void loadPhotos() {
        HashMap mapParam = RequestParams.newMap(session);
        // DemoPhotoID is always 0 here; only FEmployeeProductDemoID changes between calls, and its
        // cast requires an Integer in currentRecord.
        mapParam.put("DemoPhotoID", 0);
        mapParam.put("FEmployeeProductDemoID", (Integer) Product_Demo_Activity.currentRecord.get("EmployeeProductDemoID"));

        String postDataParam = AppUtils.buildSelectRequest("GETEMPLOYEEPRODUCTDEMOPHOTOS", mapParam);
        HashMap mapHeader = RequestParams.of("AuthKey", "");

        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, postDataParam, new CallbackDispatcher(Product_Demo_Photo_Activity.this, 24));
        apiRequest.execute();
    }
}
