/*
 * Shows a farmer's header details and photo from SharedState.viewMap, then opens a SearchDialog
 * over SharedState.items. The dialog lists entries by CropName, HybridCode and Season, and the
 * chosen entry goes to an ActivityCallback built on this activity. onCreate looks up the crop
 * detail views, infoList and infoAdapter but does not fill them. buildInfoRow is a static helper
 * that builds one row map for such a list.
 */
package com.employee.tracker;

import app.listener.OrderItemClickListener;

import app.dialog.SearchDialog;
import app.dialog.ActionClickListener;

import app.data.SharedState;
import app.data.ActivityTracker;

import app.ui2.EmployeeListAdapter;
import app.ui2.ActivityCallback;

import app.util.StringUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.request.RequestParams;

public class Farm_MoreInfo_Activity extends BaseActivity {

    public ImageView farmerPhotoView,farmPhotoView;
    public TextView farmerNameView,addressView,mobileNoView;
    public TextView cropNameView,hybridCodeView,seasonView,companyView,previousCropView;

    public ArrayList infoItems = new ArrayList();
    public ListView infoList;
    public EmployeeListAdapter infoAdapter;

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_more_info_);
        ActivityTracker.register(this);
        TextView title = findViewById(R.id.defaultSummaryLabel);
        title.setText(getResources().getString(R.string.crop_info));
        new RippleDialog(Farm_MoreInfo_Activity.this);


        farmerPhotoView = (ImageView) findViewById(R.id.farmerPhotoView);
        farmerNameView = (TextView)findViewById(R.id.farmerNameView);
        addressView = (TextView)findViewById(R.id.addressView);
        mobileNoView = (TextView)findViewById(R.id.mobileNoView);

        farmPhotoView = (ImageView) findViewById(R.id.farmPhotoView);
        cropNameView = (TextView)findViewById(R.id.cropNameView);
        hybridCodeView = (TextView)findViewById(R.id.hybridCodeView);
        seasonView = (TextView)findViewById(R.id.seasonView);
        companyView = (TextView)findViewById(R.id.companyView);
        previousCropView = (TextView)findViewById(R.id.previousCropView);

        infoList = (ListView) findViewById(R.id.itemsList);

        ((CardView) findViewById(R.id.actionDeclineButton)).setOnClickListener(new ActionClickListener(Farm_MoreInfo_Activity.this,15) );
        infoList.setOnItemClickListener(new OrderItemClickListener(Farm_MoreInfo_Activity.this,28));

        RequestParams.logParams("Map",new StringBuilder("="),SharedState.viewMap);

        RequestCreator request;
        TextView farmerNameView_ = farmerNameView;
        RequestParams.bindTextField(SharedState.viewMap, "FarmerName", (TextView) farmerNameView_);
        TextView mobileNoView_ = mobileNoView;
        RequestParams.bindTextField(SharedState.viewMap, "FarmerMobileNo", (TextView) mobileNoView_);
        TextView addressView_ = addressView;
        RequestParams.bindTextField(SharedState.viewMap, "Address", (TextView) addressView_);
        // As on the add screen, mobile and address go through StringUtils.hideIfEmpty and the name
        // view does not.
        StringUtils.hideIfEmpty(mobileNoView);
        StringUtils.hideIfEmpty(addressView);
        String photoPath = StringUtils.toStringValue(SharedState.viewMap.get("PhotoPath"));
        // A PhotoPath containing "http" in any case is loaded with spaces encoded as %20 and a
        // circle crop. The placeholder and error image are set after the branch, so both the
        // network load and the default load get them.
        if (photoPath.toLowerCase(Locale.ROOT).contains("http")) {
            request = Picasso.get().load(photoPath.replace(" ", "%20"));
            request.transform(new CircleCropTransform());
        } else {
            request = Picasso.get().load(R.drawable.default_farmer_image);
        }
        request.placeholder( R.drawable.default_farmer_image);
        request.error( R.drawable.default_farmer_image);
        request.into(farmerPhotoView, null);


        // The dialog opens on every onCreate, including when the activity is recreated after a
        // rotation.
        SearchDialog seasonSpinner = new SearchDialog(Farm_MoreInfo_Activity.this, R.string.select_crop, "CropName", "HybridCode", "Season" , SharedState.items, new ActivityCallback(this,1));
        seasonSpinner.show();

    }

    /**
     * Packs one row as a new HashMap under the keys Title, Value1, Value2, Value3, Poss and Type,
     * storing values as given, nulls included. For example, buildInfoRow("Season", "Kharif", null,
     * null, 2, "T") returns a map whose Poss is the boxed Integer 2 and whose Value2 and Value3
     * are null.
     */
    public static HashMap buildInfoRow(String Title, Object Value1, Object Value2, Object Value3, int Poss, String Type){
        HashMap group_map = new HashMap();
        group_map.put("Title", Title);
        group_map.put("Value1", Value1);
        group_map.put("Value2", Value2);
        group_map.put("Value3", Value3);
        group_map.put("Poss", Poss);
        group_map.put("Type", Type);

        return group_map;
    }


}
