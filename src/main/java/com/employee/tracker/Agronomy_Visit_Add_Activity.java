/*
 * Records a farmer's crop visit. onCreate binds the form and builds fixed option lists for units
 * (LTR, KG, GM, ML, NOS) and irrigation (Drip, Spray). It shows farmer details from
 * SharedState.viewMap and a crop summary from SharedState.valueMap, and loads the farmer and farm
 * photos. It then starts three loads through ApiClient, each with its own callback, and ends by
 * calling resetForm. resetForm clears the inputs, sets today's date and picks the first unit and
 * irrigation option as defaults, and shows the visits card only when visitItems has entries.
 * loadCropInfo posts a PROD_GETCROPINFORMATION selection for the farmer, and loadData runs it
 * again.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.listener.SearchTextWatcher;
import app.listener.ActionClickListener;
import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.SharedState;

import app.ui2.ActionCallback;
import app.ui2.AgronomyVisitCallback;
import app.ui2.VisitAddClickListener;
import app.ui2.ActivityCallback2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import app.request.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.api.ApiClient;

public class Agronomy_Visit_Add_Activity extends BaseActivity {
    public ArrayList dealerNames = new ArrayList();
    /**
     * onCreate sets this to the growth-stage input, not a separate widget.
     */
    public MaterialAutoCompleteTextView dealerView;
    /**
     * Points to cropInput, the view with id txt_time.
     */
    public TextView timeField;
    public ArrayList descriptionList = new ArrayList();
    public ArrayList descriptionNames = new ArrayList();
    /**
     * onCreate sets this to the crop-type input.
     */
    public MaterialAutoCompleteTextView descriptionInput;
    /**
     * onCreate sets this to the approximate-quantity input.
     */
    public TextInputEditText selectionView;
    /**
     * onCreate sets this to dateInput.
     */
    public TextView visitDateInput;
    /**
     * onCreate sets this to the irrigation input.
     */
    public TextInputEditText typeInput;
    /**
     * onCreate sets this to the same widget as quantityInput.
     */
    public TextInputEditText quantiryInput;

    public ExpandableHeightListView productList;




    public ImageView farmerPhoto,farmPhoto;
    public TextView farmerNameView,addressView,mobileView,visitedByView;
    public TextView cropNameView,issuedDateView,seasonView,lastVisitView;

    public MaterialAutoCompleteTextView cropTypeInput,seasonInput,hybridInput,stageInput;

    public TextInputEditText dateInput;
    public TextInputEditText areaInput,quantityInput,rateInput,rateUnitInput,yieldInput,cropInput;
    public TextInputEditText remarksInput;
    public TextInputEditText irrigationInput;

    public LinearLayout pickerLayout;

    public CardView visitsCard,saveCard;

    public RippleDialog apiHelper;


    public ArrayList unitList = new ArrayList();
    public ArrayList irrigationList = new ArrayList();
    public ArrayList cropList = new ArrayList();
    public ArrayList hybridList = new ArrayList();
    public ArrayList seasonList = new ArrayList();
    public ArrayList stageList = new ArrayList();
    public ArrayList seedList = new ArrayList();
    public ArrayList productTypeList = new ArrayList();
    Date lastDate = new Date();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agronomy_visit_add);
        ActivityTracker.register(this);


        TextView toolbarheader = findViewById(R.id.toolbarheader);
        toolbarheader.setText(getResources().getString(R.string.visit));

        apiHelper = new RippleDialog(this);

        farmerPhoto = findViewById(R.id.farmer_photo);
        farmerNameView = findViewById(R.id.farmername);
        addressView = findViewById(R.id.address);
        mobileView = findViewById(R.id.txt_mobile);

        farmPhoto = findViewById(R.id.visited_by);

        cropNameView = findViewById(R.id.txt_crop);
        issuedDateView = findViewById(R.id.txt_issued_date);
        seasonView = findViewById(R.id.txt_season);
        lastVisitView = findViewById(R.id.txt_last_visit);

        visitedByView = findViewById(R.id.txt_visit_by);

        dateInput = findViewById(R.id.txt_date);
        visitDateInput = dateInput;
        areaInput = findViewById(R.id.txt_area);
        quantityInput = findViewById(R.id.txt_appprox_qty);
        quantiryInput = quantityInput;
        rateInput = findViewById(R.id.txt_rate);
        rateUnitInput = findViewById(R.id.txt_rate_unit);
        yieldInput = findViewById(R.id.txt_yield);
        // cropInput is the view with id txt_time.
        cropInput = findViewById(R.id.txt_time);
        timeField = cropInput;
        remarksInput = findViewById(R.id.txt_remarks);
        irrigationInput = findViewById(R.id.txt_irrigation);
        // selectionView, quantiryInput and quantityInput are all one widget.
        selectionView = quantityInput;

        cropTypeInput = findViewById(R.id.txt_crop_type);
        typeInput = irrigationInput;
        descriptionInput = cropTypeInput;
        seasonInput = findViewById(R.id.txt_season_input);
        hybridInput = findViewById(R.id.txt_code_input);
        stageInput = findViewById(R.id.txt_growth_stage);
        dealerView = stageInput;

        pickerLayout = findViewById(R.id.picker_layout);


        visitsCard = findViewById(R.id.visits_card);

        productList = findViewById(R.id.product_list);
        saveCard = findViewById(R.id.checkin_card);


        // Text typed into the hybrid input goes to SearchTextWatcher.
        hybridInput.addTextChangedListener(new SearchTextWatcher(this, 14));


        productList.setExpanded(true);


        Date date = new Date();
        dateInput.setText(AppUtils.formatDate(date));
        // VisitAddClickListener codes 0 to 6 tell apart date, time, quantity, rate unit,
        // irrigation, picker and visits card; the save card's ActionClickListener gets no
        // reference to this activity.
        dateInput.setOnClickListener(new VisitAddClickListener(this,0));

        cropInput.setOnClickListener(new VisitAddClickListener(this,1));
        quantityInput.setOnClickListener(new VisitAddClickListener(this,2));
        rateUnitInput.setOnClickListener(new VisitAddClickListener(this,3));
        irrigationInput.setOnClickListener(new VisitAddClickListener(this,4));

        pickerLayout.setOnClickListener(new VisitAddClickListener(this,5));
        saveCard.setOnClickListener(new ActionClickListener(2));

        visitsCard.setOnClickListener(new VisitAddClickListener(this,6));


        // These lists must be filled before resetForm runs at the end of onCreate, because it
        // reads index 0 from each; an empty list would throw IndexOutOfBoundsException there.
        unitList =new ArrayList();
        unitList.add(createOption("LTR"));
        unitList.add(createOption("KG"));
        unitList.add(createOption("GM"));
        unitList.add(createOption("ML"));
        unitList.add(createOption("NOS"));


        irrigationList = new ArrayList();
        irrigationList.add(createOption("Drip"));
        irrigationList.add(createOption("Spray"));

        RequestParams.logMap("Map", new StringBuilder("="), SharedState.viewMap);

        RequestParams.showValue(SharedState.viewMap, "FarmerName", farmerNameView);

        RequestParams.showValue(SharedState.viewMap, "FarmerMobileNo", mobileView);

        RequestParams.showValue(SharedState.viewMap, "Address", addressView);

        StringUtils.hideIfEmpty(mobileView);
        StringUtils.hideIfEmpty(addressView);

        String pp = StringUtils.toStr(SharedState.viewMap.get("PhotoPath"));


        RequestCreator create;
        // The URL rule matches the farmer photo on the other screen: "http" in any case, with
        // spaces turned into %20.
        if(pp.toLowerCase(Locale.ROOT).contains("http")){
            pp = pp.replace(" ","%20");
            create = Picasso.get().load(pp);
            create.transform(new CircleCropTransform());
        } else {
            create = Picasso.get().load(R.drawable.ic_user);
        }


        create.placeholder(R.drawable.ic_user);
        create.error(R.drawable.ic_user);
        create.into(farmerPhoto, null);


        String cropname = StringUtils.toStr(SharedState.valueMap.get("CropName"));
        String hybrid = StringUtils.toStr(SharedState.valueMap.get("HybridCode"));
        String issuedDate = StringUtils.toStr(SharedState.valueMap.get("FSISSUED"));
        // Inside onCreate, lastDate means this local string, not the Date field.
        String lastDate= StringUtils.toStr(SharedState.valueMap.get("LastVisitedOn"));
        String lastVisitedBy= StringUtils.toStr(SharedState.valueMap.get("VisitedBy"));


        String season= StringUtils.toStr(SharedState.valueMap.get("Season"));



        // Each summary row is hidden when its value is empty, e.g. CropName "Maize" and HybridCode
        // "H1" give the crop label followed by ": Maize (H1)".
        if(!cropname.equals("")) {
            cropNameView.setVisibility(View.VISIBLE);
            cropNameView.setText(getResources().getString(R.string.crop)+": "+cropname+" ("+hybrid+")");
        } else {
            cropNameView.setVisibility(View.GONE);
        }

        if(!issuedDate.equals("")) {
            issuedDateView.setVisibility(View.VISIBLE);
            issuedDateView.setText(getResources().getString(R.string.issued_date)+": "+issuedDate);
        } else {
            issuedDateView.setVisibility(View.GONE);
        }

        if(!season.equals("")) {
            seasonView.setVisibility(View.VISIBLE);
            seasonView.setText(getResources().getString(R.string.season)+": "+season);
        } else {
            seasonView.setVisibility(View.GONE);
        }

        if(!lastDate.equals("")) {
            lastVisitView.setVisibility(View.VISIBLE);
            lastVisitView.setText(getResources().getString(R.string.last_visit_date)+": "+AppUtils.formatDisplayDate(lastDate));
        } else {
            lastVisitView.setVisibility(View.GONE);
        }

        if(!lastVisitedBy.equals("")) {
            visitedByView.setVisibility(View.VISIBLE);
            visitedByView.setText(getResources().getString(R.string.visited_by)+": "+lastVisitedBy);
        } else {
            visitedByView.setVisibility(View.GONE);
        }

        String fp = StringUtils.toStr(SharedState.valueMap.get("FarmPhotoPath1"));


        RequestCreator createFarm;
        // Unlike the farmer photo, placeholder and error are set only when a URL is loaded.
        if(fp.toLowerCase(Locale.ROOT).contains("http")){
            fp = fp.replace(" ","%20");
            createFarm = Picasso.get().load(fp);
            createFarm.transform(new CircleCropTransform());
            createFarm.placeholder(R.drawable.ic_user);
            createFarm.error(R.drawable.ic_user);

        } else {
            createFarm = Picasso.get().load(R.drawable.ic_user);
        }
        createFarm.into(farmPhoto, null);






        // The three replies go to ActivityCallback2 tagged 12, AgronomyVisitCallback, and
        // ActionCallback tagged 1.
        ApiClient api2 = new ApiClient(6, getApplicationContext(), new ActivityCallback2(this,12));
        api2.fetch(0,false);


        ApiClient api = new ApiClient(6, this, new AgronomyVisitCallback(this));
        new ComplainListAdapter(api,12).load();


        ApiClient api3 = new ApiClient(6, this, new ActionCallback(this,1));
        new ComplainListAdapter(api3,17).load();

        // Called last, after the option lists exist, since resetForm reads their first entries.
        resetForm();
    }

    public final void resetForm(){

        cropTypeInput.setText("");

        // txt_date
        Date date = new Date();
        dateInput.setText(AppUtils.formatDate(date));


        //txt_season_input
        seasonInput.setText("");

        ///txt_code_input
        hybridInput.setText("");


        //area
        areaInput.setText("");
//appprox qty
        quantityInput.setText("");
// rate
        rateInput.setText("");

//rate unit

        rateUnitInput.setText("");

        // yield
        yieldInput.setText("");

        // This is the view with id txt_time.
        cropInput.setText("");


        // reamrks
        remarksInput.setText("");


//irrigation
        irrigationInput.setText("");



        // With the lists above, both the quantity and rate-unit fields show "LTR", and irrigation
        // shows "Drip".
        FormUtils.setTextFromMap(quantityInput, "Text", (HashMap) unitList.get(0));
        FormUtils.setTextFromMap(rateUnitInput, "Text", (HashMap) unitList.get(0));


        FormUtils.setTextFromMap(irrigationInput, "Text", (HashMap) irrigationList.get(0));




        // visitItems is declared below, but field initializers run before onCreate, so the list is
        // non-null here.
        if(visitItems.size()==0) {
            visitsCard.setVisibility(View.GONE);
        } else {
            visitsCard.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The reference is final, so the list object stays the same while its contents may change.
     */
    public final ArrayList visitItems = new ArrayList();
    public final ArrayList selectedProducts = new ArrayList();

    public boolean isLoaded = false;

    /**
     * Builds an option map {"ID":"0","Text":a}; every option shares the ID "0", so only Text tells
     * them apart.
     */
    public final HashMap createOption(String a){
        HashMap map = new HashMap();
        map.put("ID","0");
        map.put("Text",a);
        return map;
    }



    public final void loadCropInfo(){

        HashMap map = RequestParams.newParams(apiHelper);


        String code = FormUtils.appendMapValue("FarmerMeetingFarmerID", new StringBuilder(""), SharedState.viewMap);

        // The farmer ID must be numeric, or BigDecimal throws NumberFormatException.
        map.put("FProd_FarmerID",new BigDecimal(code));
        String mapPara = AppUtils.buildSelectParams("PROD_GETCROPINFORMATION", map);

        HashMap hdr = RequestParams.header("AuthKey","");


        // AgronomyVisitCallback also handles one of the loads started in onCreate.
        ApiRequest apireq = new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",hdr ,mapPara,new AgronomyVisitCallback(this));
        apireq.post();

    }

    /** Reloads the crop information after a failed request (AgronomyVisitCallback's Retry). */
    public final void loadData() {
        loadCropInfo();
    }
}
