/*
 * Shows a farmer's agronomy visit screen, with the farmer's details, a crop chooser, the crop
 * practice details and a check-in status row. onCreate binds the views and reads the
 * ShowFarmerCheckIn setting into checkInEnabled. It fills the name, mobile, address and photo from
 * SharedState.viewMap, opens a SearchDialog over SharedState.items for picking a crop, and starts
 * a company load with AgronomyCallback. The chosen crop's data is read from SharedState.valueMap.
 * loadCropDetails and checkIn use its Prod_CropInformationID, and updateCheckInButtons reads its
 * CheckInStatus. onStart reloads the crop details whenever valueMap holds entries, and reload,
 * refresh and loadData are short entry points for callbacks.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.listener.FormUtils;
import app.listener.OrderItemClickListener;

import app.dialog.SearchDialog;

import app.data.ActivityTracker;
import app.data.SharedState;

import app.ui2.DispatchListener;
import app.ui2.AgronomyCallbacks;
import app.ui2.AgronomyClickListener;
import app.ui2.AgronomyCallback;
import app.ui2.ActivityCallback2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import app.request.RequestParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.api.ApiClient;

public class Agronomy_Visit_Activity extends BaseActivity {
    public TextView cropView;
    public TextView fsIssuedView;
    public TextView lastVisitedView;
    public ImageView farmPhotoView;


    public ImageView farmerPhoto,farmPhoto;
    public TextView farmerNameView,addressView,mobileView,visitedByView;
    public TextView cropNameView,issuedDateView,seasonView,lastVisitView;


    public ImageView statusIcon,actionIcon;

    public TextView statusText;

    public LinearLayout statusLayout;

    public CardView checkInCard;

    public RippleDialog apiHelper;

    public ArrayList visits = new ArrayList();

    public ListView visitList;


    public String selectedCode = "";

    /**
     * Set from settings; when false, updateCheckInButtons shows the visit-without-check-in state
     * and clears both flags.
     */
    public boolean checkInEnabled = false;
    /**
     * At most one of checkedIn and checkedOut is true at a time; they come from CheckInStatus "1"
     * and "2".
     */
    public boolean checkedIn = false;
    public boolean checkedOut = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agronomy_visit);
        ActivityTracker.register(this);


        TextView toolbarheader = findViewById(R.id.toolbarheader);
        toolbarheader.setText(getResources().getString(R.string.agro_visit));

        apiHelper = new RippleDialog(this);

        farmerPhoto = findViewById(R.id.farmer_photo);
        farmerNameView = findViewById(R.id.farmername);
        addressView = findViewById(R.id.address);
        mobileView = findViewById(R.id.txt_mobile);
        // The farm photo widget uses the id visited_by; farmPhotoView is the same widget, and
        // likewise cropView, fsIssuedView and lastVisitedView below alias the views they are
        // assigned from.
        farmPhoto = findViewById(R.id.visited_by);
        farmPhotoView = farmPhoto;

        cropNameView = findViewById(R.id.txt_crop);
        cropView = cropNameView;
        issuedDateView = findViewById(R.id.txt_issued_date);
        fsIssuedView = issuedDateView;
        seasonView = findViewById(R.id.txt_season);
        lastVisitView = findViewById(R.id.txt_last_visit);
        lastVisitedView = lastVisitView;
        visitedByView = findViewById(R.id.txt_visit_by);

        visitList = findViewById(R.id.visit_list);

        statusIcon = findViewById(R.id.checkin_icon);
        actionIcon = findViewById(R.id.checkout_icon);
        statusText = findViewById(R.id.txt_checkin_status);
        statusLayout = findViewById(R.id.checkin_status);
        checkInCard = findViewById(R.id.checkin_card);


        // Codes 0 and 1 let the shared AgronomyClickListener tell the action icon from the
        // check-in card.
        actionIcon.setOnClickListener(new AgronomyClickListener(this,0));
        checkInCard.setOnClickListener(new AgronomyClickListener(this,1));

        visitList.setOnItemClickListener(new OrderItemClickListener(this, 21));



        // check-in is enabled by the settings
        Context cc = getApplicationContext();
        ApiClient.getInstance(cc);
        String pr = "";
        ArrayList listSettings = AppUtils.getSettings(ApiClient.getInstance(cc));
        // Uses the first ShowFarmerCheckIn entry; if there is none, pr stays "".
        for(int start = 0; start < listSettings.size(); ++start) {
            HashMap properties = (HashMap) listSettings.get(start);
            if(FormUtils.hasValue(properties,"SettingKey","ShowFarmerCheckIn")) {
                pr=FormUtils.readSetting((Integer) properties.get("SettingID"),properties,"SettingKey","SettingValue");
                break;
            }
        }
        checkInEnabled = StringUtils.isTrue(pr);


        RequestParams.logMap("Map", new StringBuilder("="), SharedState.viewMap);

        RequestParams.showValue(SharedState.viewMap, "FarmerName", farmerNameView);

        RequestParams.showValue(SharedState.viewMap, "FarmerMobileNo", mobileView);

        RequestParams.showValue(SharedState.viewMap, "Address", addressView);

        // Runs after the values are set, so it sees the filled text.
        StringUtils.hideIfEmpty(mobileView);
        StringUtils.hideIfEmpty(addressView);

        String pp = StringUtils.toStr(SharedState.viewMap.get("PhotoPath"));

        RequestCreator create;
        // Only paths containing "http", in any case, are loaded as URLs, and spaces become %20,
        // e.g. "farmer photo.jpg" becomes "farmer%20photo.jpg"; anything else shows ic_user.
        if(pp.toLowerCase(Locale.ROOT).contains("http")){
            pp = pp.replace(" ","%20");
            create = Picasso.get().load(pp);
            create.transform(new CircleCropTransform());
        } else {
            create = Picasso.get().load(R.drawable.ic_user);
        }


        // Placeholder and error are set on both branches, so ic_user shows while the image loads
        // or if it fails.
        create.placeholder(R.drawable.ic_user);
        create.error(R.drawable.ic_user);
        create.into(farmerPhoto, null);



        // The crop chooser lists CropName, HybridCode and Season from SharedState.items, with
        // ActivityCallback2 tagged 11 as its callback.
        SearchDialog pd = new SearchDialog(this,R.string.choose_crop,"CropName","HybridCode","Season",SharedState.items,new ActivityCallback2(this,11));
        pd.show();


        ApiClient api = new ApiClient(6, this, new AgronomyCallback(this));
        api.loadCompanies();

    }

    public final void loadCropDetails(){
        HashMap map = RequestParams.newHeader(apiHelper,"AuthKey","");


        Integer empid = (Integer)AppUtils.getPreference(getApplicationContext(),"EmployeeID");

        RequestParams.logMap("DealerDetailsHeader",RequestParams.putEntry(empid, map, "EMPLOYEEID", empid, "="),map);

        Object code = StringUtils.toStr(SharedState.valueMap.get("Prod_CropInformationID"));

        // The crop information ID is appended to the path, e.g. ID 57 gives
        // ".../PROD_GetAgronomyPracticeInfo/57".
        String url =   "WSRest/KCaller.svc/PROD_GetAgronomyPracticeInfo/" + code;
        Log.e("AgronomyURL","="+url);

        // A GET request whose reply goes to AgronomyCallbacks.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(),url,map,new AgronomyCallbacks(this));
        apiRequest.get();

    }

    public final void checkIn(){

        HashMap map = RequestParams.newParams(apiHelper);


        String code = StringUtils.toStr(SharedState.valueMap.get("Prod_CropInformationID"));

        // The stored ID must be a numeric string; BigDecimal throws NumberFormatException on
        // anything else, including "".
        map.put("FProd_CropInformationID",new BigDecimal(code));
        map.put("LAT",AppUtils.getLatitude(getApplicationContext()));
        map.put("LNG",AppUtils.getLongitude(getApplicationContext()));
        map.put("EntryIP",AppUtils.getIpAddress());
        Integer empid = (Integer) AppUtils.getPreference(getApplicationContext(),"EmployeeID");
        map.put("EntryByID",empid);
        int type = 2;
        map.put("EntryVia",type);

        String mapPara = AppUtils.buildCrudParams("FARMERCHECKIN", map, new HashMap<>(), 5);


        HashMap hdr = FormUtils.logHeader("=", mapPara, "CheckInPara", "AuthKey","");
        Log.e("CheckInHeader","="+hdr.toString());

        // DispatchListener tagged 6 receives the check-in reply.
        ApiRequest apireq = new ApiRequest(Agronomy_Visit_Activity.this,"WSRest/KCaller.svc/InvokeCRUD",hdr ,mapPara,new DispatchListener(this,6));
        apireq.post();

    }

    public final void loadCropInfo(){

        HashMap map = RequestParams.newParams(apiHelper);


        // The farmer ID comes from viewMap and must be numeric for the BigDecimal below.
        String code = FormUtils.appendMapValue("FarmerMeetingFarmerID", new StringBuilder(""), SharedState.viewMap);

        map.put("FProd_FarmerID",new BigDecimal(code));
        String mapPara = AppUtils.buildSelectParams("PROD_GETCROPINFORMATION", map);

        HashMap hdr = RequestParams.header("AuthKey","");


        // AgronomyCallback also handles the company load; reload runs this method again.
        ApiRequest apireq = new ApiRequest(getApplicationContext(),"WSRest/KCaller.svc/InvokeSelSingle",hdr ,mapPara,new AgronomyCallback(this));
        apireq.post();

    }

    public final void updateCheckInButtons(){

        // Compared as text: "1" is checked in, "2" checked out, and any other value, e.g. "0", is
        // neither.
        Object code = StringUtils.toStr(SharedState.valueMap.get("CheckInStatus"));


        // Clears both flags first so a status from an earlier call does not carry over.
        checkedIn = false;
        checkedOut = false;
        String sCheckInStatus = code+"";
        Log.e("sCheckInStatus","="+code);
        if(sCheckInStatus.equals("1")) {
            checkedIn = true;
        } else if(sCheckInStatus.equals("2")) {
            checkedOut = true;
        }




        // With check-in enabled: checked in shows the checkout action, checked out shows the
        // completed icon, and neither hides the row.
        if(checkInEnabled){

            if(checkedIn) {


                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.checkedin));
                statusIcon.setImageResource(R.drawable.ic_checkin_complete);
                actionIcon.setImageResource(R.drawable.ic_checkout);

            } else if(checkedOut){

                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.checkedout));
                statusIcon.setImageResource(R.drawable.ic_checkout_complete);
                actionIcon.setImageResource(R.drawable.ic_order_complete);

            } else {

                statusLayout.setVisibility(View.GONE);

            }
        } else {

            // With check-in off, the flags are forced false whatever the server status, and the
            // row still shows.
            checkedIn=false;
            checkedOut=false;
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(getResources().getString(R.string.visit_without_check_in));
            statusIcon.setImageResource(R.drawable.ic_checkout_complete);

            actionIcon.setImageResource(R.drawable.ic_no_checkin);

        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // valueMap is static shared state, so any entries present trigger the load.
        if(SharedState.valueMap.size()>0){
            loadCropDetails();
        }
    }

    /**
     * Registered as a field initializer, so it exists before onCreate runs; AgronomyCallbacks is
     * passed as its callback.
     */
    public final ActivityResultLauncher resultLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new AgronomyCallbacks(this));

    /** Reloads the crop information list (AgronomyCallback's Retry). */
    public final void reload() {
        loadCropInfo();
    }

    /** Reloads the farmer's crop details. */
    public final void refresh() {
        loadCropDetails();
    }

    /**
     * Does the same as refresh.
     */
    public final void loadData() {
        loadCropDetails();
    }
}
