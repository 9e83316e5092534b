/*
 * Shows one farmer's name, mobile, address and photo, taken from SharedState.viewMap. Each time
 * the screen becomes visible, it asks the InvokeSelSingle service for that farmer's crop
 * information using the PROD_GETCROPINFORMATION procedure. The reply is handled by an
 * ActivityCallback built with this activity.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;
import app.data.SharedState;

import app.listener.FormUtils;

import app.ui2.ActivityCallback;

import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Farmer_CropInfo_Activity extends BaseActivity {
    public ListView cropListView;
    public View emptyText;

    public ListView cropInfoList;
    public RippleDialog dataHelper;
    public ImageView photoImage;
    public TextView nameText, addressText, mobileText;
    public TextView noDataText;

    public ArrayList<HashMap<String, Object>> cropItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_crop_info);
        ActivityTracker.register(this);

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.crop_info));

        dataHelper = new RippleDialog(Farmer_CropInfo_Activity.this);

        photoImage = (ImageView) findViewById(R.id.imageView);

        nameText = (TextView) findViewById(R.id.txtName);
        addressText = (TextView) findViewById(R.id.txtAddress);
        mobileText = (TextView) findViewById(R.id.txtMobile);

        cropInfoList = (ListView) findViewById(R.id.inspectionList);
        // cropListView and cropInfoList point to the same ListView, and emptyText and noDataText
        // point to the same view. The no-data text starts hidden.
        cropListView = cropInfoList;
        noDataText = (TextView) findViewById(R.id.noDataText);
        emptyText = noDataText;
        noDataText.setVisibility(View.GONE);

        //Farmer Details
        RequestParams.logMap("Map", new StringBuilder("="), SharedState.viewMap);
        RequestParams.setTextFromMap(SharedState.viewMap, "FarmerName", nameText);
        RequestParams.setTextFromMap(SharedState.viewMap, "FarmerMobileNo", mobileText);
        RequestParams.setTextFromMap(SharedState.viewMap, "Address", addressText);

        // Runs after the map values have been written into the views, so the check sees the
        // farmer's own mobile and address.
        StringUtils.hideIfEmpty(mobileText);
        StringUtils.hideIfEmpty(addressText);

        String iValue = StringUtils.toSafeString(SharedState.viewMap.get("PhotoPath"));

        // Comparing in lowercase with Locale.ROOT lets HTTP or Http match as well. Without a
        // match, no image request is made and the view keeps its layout image. Spaces are encoded,
        // so a b.jpg is loaded as a%20b.jpg.
        if (iValue.toLowerCase(Locale.ROOT).contains("http")) {

            String value = iValue.replace(" ", "%20");

            RequestCreator imageRequest = Picasso.get().load(value);
            imageRequest.transform(new CircleCropTransform());
            imageRequest.placeholder(R.drawable.ic_person);
            imageRequest.error(R.drawable.ic_person);
            imageRequest.into(photoImage, null);
        }
    }

    // This function is used to take crop info values from server.
    public final void loadCropInfo() {

        HashMap params = RequestParams.createParams(dataHelper);

        // FarmerMeetingFarmerID must read as a number, because the BigDecimal constructor throws
        // NumberFormatException on any other text.
        params.put("FProd_FarmerID", new BigDecimal(FormUtils.getStringFromValue("FarmerMeetingFarmerID", new StringBuilder(""), SharedState.viewMap)));

        String iRequest = AppUtils.buildInvokeRequest("PROD_GETCROPINFORMATION", params);

        HashMap headers = RequestParams.createHeaders("AuthKey", "");

        ApiRequest cropInfoRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, iRequest, new ActivityCallback(this, 4));
        cropInfoRequest.execute();

    }

    // This function is execute when the activity is visible to user
    @Override
    public final void onStart() {
        super.onStart();

        // Loading here rather than in onCreate means the crop information is requested again each
        // time the activity returns to view.
        loadCropInfo();
    }
}
