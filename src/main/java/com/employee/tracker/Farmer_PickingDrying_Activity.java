/*
 * Shows the farmer from SharedState.viewMap and opens a crop picker over SharedState.items. It
 * lists the raw picking and drying records for the crop held in SharedState.valueMap. onCreate
 * binds views, wires the add button, list and back card to listeners told apart by code, loads the
 * farmer photo, shows the SearchDialog and starts ApiClient. loadPickingDryingList asks the
 * InvokeSelSingle service for the PROD_GETRAWPICKINGDRYING records, and onStart calls it each time
 * the screen becomes visible if a crop is present.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.dialog.SearchDialog;

import app.data.SharedState;
import app.data.ActivityTracker;

import app.ui2.FarmerPickingClickListener;
import app.ui2.ListItemClickListener;
import app.ui2.CallbackRouter;
import app.ui2.TrackerCallbacks;
import app.ui2.ActivityCallback;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import app.api.ApiClient;

public class Farmer_PickingDrying_Activity extends AppCompatActivity {


    public ImageView farmerPhotoView;
    public TextView farmerNameView, mobileView, addressView, cropNameView, issuedView, seasonView, lastVisitedView, visitedByView;
    public ImageView farmPhotoView;

    public FloatingActionButton addButton;
    public CardView pickingCard;

    public RippleDialog sessionHelper;

    public ListView pickingList;

    public ArrayList pickingItems = new ArrayList();

    public String filterText = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_farmer_picking_drying);


        ActivityTracker.register(this);


        TextView titleText = findViewById(R.id.toolbar_title);

        titleText.setText(getResources().getString(R.string.picking_drying));


        sessionHelper = new RippleDialog(Farmer_PickingDrying_Activity.this);

        farmerPhotoView = findViewById(R.id.farmer_photo);
        farmerNameView = findViewById(R.id.farmer_name);
        addressView = findViewById(R.id.farmer_address);
        mobileView = findViewById(R.id.farmer_mobile);

        farmPhotoView = findViewById(R.id.farm_photo);
        cropNameView = findViewById(R.id.crop_name);
        issuedView = findViewById(R.id.fsis_issued);
        seasonView = findViewById(R.id.season);
        lastVisitedView = findViewById(R.id.last_visited);
        visitedByView = findViewById(R.id.visited_by);

        pickingList = findViewById(R.id.picking_drying_list);

        addButton = findViewById(R.id.add_btn);

        pickingCard = findViewById(R.id.back_card);

        addButton.setOnClickListener(new FarmerPickingClickListener(Farmer_PickingDrying_Activity.this, 0));

        // Item taps go to ListItemClickListener with code 0. The add button and back card share
        // FarmerPickingClickListener with codes 0 and 1.
        pickingList.setOnItemClickListener(new ListItemClickListener(Farmer_PickingDrying_Activity.this, 0));

        pickingCard.setOnClickListener(new FarmerPickingClickListener(Farmer_PickingDrying_Activity.this, 1));


        Log.e("Map", "=" + SharedState.viewMap.toString());

        farmerNameView.setText(StringUtils.asString(SharedState.viewMap.get("FarmerName")));
        mobileView.setText(StringUtils.asString(SharedState.viewMap.get("FarmerMobileNo")));
        addressView.setText(StringUtils.asString(SharedState.viewMap.get("Address")));

        StringUtils.hideIfEmpty(mobileView);
        StringUtils.hideIfEmpty(addressView);

        String farmerPhoto = StringUtils.asString(SharedState.viewMap.get("PhotoPath"));

        RequestCreator imgRequest;

        // Only a path containing "http" in any case loads from the web, with spaces encoded as
        // %20. Placeholder and error images are set after the branch, so both cases get them.
        if (farmerPhoto.toLowerCase(Locale.ROOT).contains("http")) {

            farmerPhoto = farmerPhoto.replace(" ", "%20");
            imgRequest = Picasso.get().load(farmerPhoto);
            imgRequest.transform(new CircleCropTransform());

        } else {

            imgRequest = Picasso.get().load(R.drawable.ic_farmers);

        }

        imgRequest.placeholder(R.drawable.ic_farmers);
        imgRequest.error(R.drawable.ic_farmers);

        imgRequest.into(farmerPhotoView, null);


        // The dialog lists SharedState.items using the CropName, HybridCode and Season keys. Its
        // result goes to a CallbackRouter tagged 22 for this activity.
        SearchDialog dialog = new SearchDialog(Farmer_PickingDrying_Activity.this, R.string.select_crops, "CropName", "HybridCode", "Season", SharedState.items, new CallbackRouter(Farmer_PickingDrying_Activity.this, 22));

        dialog.show();


        // ApiClient gets code 6 and an ActivityCallback with code 8, and start() is called once,
        // at the end of onCreate.
        ApiClient apiClient = new ApiClient(6, Farmer_PickingDrying_Activity.this, new ActivityCallback(Farmer_PickingDrying_Activity.this, 8));

        apiClient.start();

    }


    /**
     * The body starts from the session helper's base map and adds the crop ID from
     * SharedState.valueMap, with Prod_RawPickingDryingID fixed at 0. AppUtils.buildRequest wraps
     * it with the procedure name. The header map is built apart, with an empty AuthKey, and the
     * reply goes to TrackerCallbacks with code 16.
     */
    public final void loadPickingDryingList() {

        HashMap<String, Object> body = RequestParams.createBaseMap(sessionHelper);

        BigDecimal cropID = new BigDecimal(FormUtils.appendValue("Prod_CropInformationID", new StringBuilder(), SharedState.valueMap));

        body.put("Prod_RawPickingDryingID", 0);
        body.put("FProd_CropInformationID", cropID);

        String jsonBody = AppUtils.buildRequest("PROD_GETRAWPICKINGDRYING", body);


        HashMap<String, Object> headers = RequestParams.createMap("AuthKey", "");

        ApiRequest picRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", headers, jsonBody, new TrackerCallbacks(this, 16));

        picRequest.execute();

    }


    @Override
    public final void onStart() {
        super.onStart();


        // onStart runs after onCreate and again on every return to this screen, so the list is
        // requested each time. When valueMap has no entries there is no crop ID to send, and no
        // request is made.
        if (SharedState.valueMap.size() > 0) {

            loadPickingDryingList();

        }

    }
}
