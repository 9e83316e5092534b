/*
 * Shows a farmer's header from SharedState.viewMap, asks the user to pick a crop, and lists field
 * inspections for the crop record held in SharedState.valueMap. onCreate fills in the header and
 * opens a SearchDialog over SharedState.items showing CropName, HybridCode and Season. It also
 * starts an item request through ApiClient. onStart fetches inspections from InvokeSelSingle with
 * the PROD_GETFIELDINSPECTION procedure whenever valueMap has entries, and the reply is routed to
 * a CallbackRouter built with this activity. The add button, the list rows and the inspection card
 * each get their own listener.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.dialog.SearchDialog;

import app.data.ActivityTracker;
import app.data.SharedState;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.ui2.CallbackRouter;
import app.ui2.CallbackRouter2;
import app.ui2.FarmerInspectionClickListener;
import app.ui2.TrackerCallbacks;

import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.api.ApiClient;

public class Farmer_Field_Inspection_Activity extends BaseActivity {

    public RippleDialog dataHelper;
    public TextView nameText, addressText, mobileText;

    public ArrayList inspectionItems = new ArrayList();

    public ListView inspectionList;
    public FloatingActionButton addInspectionButton;

    public ImageView photoImage, iconImage;
    public String selectedCropName = "";
    public TextView cropNameText, hybridText, seasonText, areaText, statusText;

    public CardView inspectionCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_inspection);
        ActivityTracker.register(this);

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.farmer_inspection));
        
        dataHelper = new RippleDialog(Farmer_Field_Inspection_Activity.this);

        photoImage = (ImageView) findViewById(R.id.imageView);

        nameText = (TextView) findViewById(R.id.txtName);
        addressText = (TextView) findViewById(R.id.txtAddress);
        mobileText = (TextView) findViewById(R.id.txtMobile);
        iconImage = (ImageView) findViewById(R.id.iconImage);
        cropNameText = (TextView) findViewById(R.id.cropNameText);
        hybridText = (TextView) findViewById(R.id.hybridText);
        seasonText = (TextView) findViewById(R.id.seasonText);
        areaText = (TextView) findViewById(R.id.areaText);
        statusText = (TextView) findViewById(R.id.statusText);

        inspectionList = (ListView) findViewById(R.id.inspectionList);
        addInspectionButton = (FloatingActionButton) findViewById(R.id.add_fab);
        inspectionCard = (CardView) findViewById(R.id.inspectionCard);

        addInspectionButton.setOnClickListener(new FarmerInspectionClickListener(this, 0));

        inspectionList.setOnItemClickListener(new OrderItemClickListener(this, 29));

        inspectionCard.setOnClickListener(new FarmerInspectionClickListener(this, 1));

        //Farmer Details
        RequestParams.logMap("Map", new StringBuilder("="), SharedState.viewMap);
        RequestParams.setTextFromMap(SharedState.viewMap, "FarmerName", nameText);
        RequestParams.setTextFromMap(SharedState.viewMap, "FarmerMobileNo", mobileText);
        RequestParams.setTextFromMap(SharedState.viewMap, "Address", addressText);

        StringUtils.hideIfEmpty(mobileText);
        StringUtils.hideIfEmpty(addressText);

        String iValue = StringUtils.toSafeString(SharedState.viewMap.get("PhotoPath"));

        // Unlike the crop info screen, a missing or non-http photo still gets a request, for the
        // ic_person drawable. That way the placeholder and error images set below apply to both
        // branches. The lowercase check lets HTTP match as well, and spaces become %20.
        RequestCreator imageRequest;
        if (iValue.toLowerCase(Locale.ROOT).contains("http")) {

            String value = iValue.replace(" ", "%20");

            imageRequest = Picasso.get().load(value);
            imageRequest.transform(new CircleCropTransform());

        } else {

            imageRequest = Picasso.get().load(R.drawable.ic_person);
        }
        imageRequest.placeholder(R.drawable.ic_person);
        imageRequest.error(R.drawable.ic_person);
        imageRequest.into(photoImage, null);

        // The dialog is shown every time onCreate runs, before any inspection is loaded, and its
        // callback is a TrackerCallbacks with number 13.
        new SearchDialog(
                Farmer_Field_Inspection_Activity.this,
                R.string.select_crop,
                "CropName",
                "HybridCode",
                "Season",
                SharedState.items,
                new TrackerCallbacks(this, 13)
        ).show();

        new ApiClient(6, this, new CallbackRouter2(this, 14)).requestItems();

    }

    // This function is used to take field inspection values from server.
    public final void loadInspections() {

        HashMap params = RequestParams.createParams(dataHelper);

        // Prod_CropInformationID must read as a number, or the BigDecimal constructor throws
        // NumberFormatException. Prod_FieldInspectionID is sent as 0.
        BigDecimal productCropInformationId = new BigDecimal(FormUtils.getStringFromValue("Prod_CropInformationID", new StringBuilder(""), SharedState.valueMap));

        params.put("Prod_FieldInspectionID", 0);
        params.put("FProd_CropInformationID", productCropInformationId);

        String iRequest = AppUtils.buildInvokeRequest("PROD_GETFIELDINSPECTION", params);

        HashMap mapHeader = RequestParams.createHeaders("AuthKey", "");

        ApiRequest fieldInspection = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, iRequest, new CallbackRouter(this, 20));
        fieldInspection.execute();

    }

    // This function is execute when the activity is visible to user
    @Override
    public final void onStart() {
        super.onStart();

        // The size check keeps loadInspections from reading Prod_CropInformationID out of an empty
        // SharedState.valueMap. When the map has entries, the list is fetched again each time the
        // activity becomes visible.
        if (SharedState.valueMap.size() > 0) {
            loadInspections();
        }
    }
}
