/*
 * Collects a farmer's crop details in a form and posts them as one JSON request to the
 * PROD_ManageCropStep1 service. onCreate binds the views and gives every crop dropdown a white
 * popup and a zero threshold. It attaches click listeners to the photo card and both photo views,
 * and starts three loads whose replies go to callbacks built on this activity. The farmer's name,
 * mobile, address and photo come from SharedState.viewMap, which must be filled before the
 * activity starts. submitCropStep1 reads the farmer ID from the same map. The two photo path
 * fields are sent with whatever values they hold at submit time.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.DropdownFocusListener;
import app.listener.FormUtils;

import app.data.SharedState;
import app.data.ActivityTracker;

import app.ui.OpenAppSettingsListener;

import app.ui2.CallbackRouter;
import app.ui2.TrackerCallbacks;
import app.ui2.FarmImagePickerCallback;
import app.ui2.FarmListCallback;
import app.ui2.FarmAddClickListener;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.api.ApiClient;

import app.request.RequestParams;

public class Farm_Add_Activity extends BaseActivity {

    public TextView farmerNameView,addressView,mobileNoView;
    public MaterialAutoCompleteTextView certificateInput,cropSeasonInput,cropNameInput,previousCropInput,northCropInput,eastCropInput,westCropInput,southCropInput;
    public TextInputEditText loatNoInput,hybridCodeInput,subOrganisorInput,cropCompanyInput;

    /**
     * Each launcher pair is one registration under two names: galleryLauncher is the same object
     * as photo1Launcher, and cameraLauncher the same as photo2Launcher. Starting either name of a
     * pair delivers its result to the same FarmImagePickerCallback, built with 1 or 0. The
     * launchers are registered in field initializers, so they exist as soon as the activity is
     * constructed.
     */
    public final ActivityResultLauncher photo1Launcher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new FarmImagePickerCallback(this,1) );
    public final ActivityResultLauncher galleryLauncher = photo1Launcher;
    public final ActivityResultLauncher photo2Launcher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new FarmImagePickerCallback(this,0) );
    public final ActivityResultLauncher cameraLauncher = photo2Launcher;

    /**
     * cropOptions must hold HashMaps with NAME and Prod_CropMasterID keys, because submitCropStep1
     * reads these two keys to turn the chosen crop name into its master ID.
     */
    public ArrayList seasonOptions = new ArrayList();
    public ArrayList hybridOptions = new ArrayList();
    public ArrayList companyOptions = new ArrayList();
    public ArrayList cropOptions = new ArrayList();
    /**
     * Sent as FarmPhoto1 and FarmPhoto2. Both start as empty strings and stay empty in the request
     * if nothing sets them before submit.
     */
    public String farmPhoto1Path="",farmPhoto2Path = "";

    public ImageView farmPhotoView,photo1View,photo2View;
    /**
     * Created in onCreate. submitCropStep1 starts its request map from RequestParams.copyOf(api),
     * so a submit must not run before onCreate has built it.
     */
    public RippleDialog api;
    public CardView farmPhotoCard;

    public boolean initialized = true;

    // Requests the missing storage/media and camera permissions; true when nothing is missing
    public final boolean checkPermissions() {
        int Build_SDK_INT = Build.VERSION.SDK_INT;
        List<String> listPermissionsNeeded = new ArrayList<>();

        // Which storage permission is checked depends on the API level. API 28 and below check
        // WRITE and READ external storage, API 29 to 32 check only READ, and API 33 and up check
        // READ_MEDIA_IMAGES instead. For example, on API 30 with nothing granted, the list becomes
        // READ_EXTERNAL_STORAGE then CAMERA.
        if (Build_SDK_INT < 33) {
            if (Build_SDK_INT <= 28) {
                // Each check has its own try, so an exception on one permission is logged and the
                // rest are still checked. A permission whose check throws is left out of the
                // request.
                try {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (checkSelfPermission( Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try{
            if (checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e){ e.printStackTrace();}
        // All missing permissions are asked for in one request with code 7.
        // onRequestPermissionsResult does not look at the request code, so any denial reported
        // there opens the settings dialog.
        if (!listPermissionsNeeded.isEmpty()) {
            String[] newPermissionStr = new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                newPermissionStr[i] = listPermissionsNeeded.get(i);
            }
            requestPermissions(newPermissionStr, 7);
        }
        // Returns false whenever a request was just sent, even if the user then grants everything.
        // The grant only shows up later in onRequestPermissionsResult.
        return listPermissionsNeeded.isEmpty();
    }

    /**
     * Reads every form field and stops at the first empty required field, in the order
     * certificate, season, crop name, setting an error on that field and focusing it. It then
     * resolves the crop master ID and posts everything. Optional fields may be empty and are sent
     * as empty strings.
     */
    public final void submitCropStep1(){
        String CertificateNo = certificateInput.getText().toString();
        String LoatNO = loatNoInput.getText().toString();
        String HybridCode = hybridCodeInput.getText().toString();
        String Season = cropSeasonInput.getText().toString();
        String CropName = cropNameInput.getText().toString();
        String PreviousCrop = previousCropInput.getText().toString();

        String NorthCropInfo = northCropInput.getText().toString();
        String EastCropInfo = eastCropInput.getText().toString();
        String WestCropInfo = westCropInput.getText().toString();
        String SouthCropInfo = southCropInput.getText().toString();
        String SubOrgenisor = subOrganisorInput.getText().toString();
        String CropCompany = cropCompanyInput.getText().toString();

        // Only an exact empty string fails these checks. A value made only of spaces passes and is
        // sent as typed.
        if (CertificateNo.equals("")) {
            certificateInput.setError(getResources().getString(R.string.select_certificate_no));
            certificateInput.requestFocus();
            return;
        }

        if (Season.equals("")) {
            cropSeasonInput.setError(getResources().getString(R.string.select_crop_season));
            cropSeasonInput.requestFocus();
            return;
        }
        if (CropName.equals("")) {
            cropNameInput.setError(getResources().getString(R.string.select_crop_name));
            cropNameInput.requestFocus();
            return;
        }
        // CROPID stays 0 when the crop name matches no NAME in cropOptions, for example a name
        // typed by hand instead of picked, and the request is still sent. If names repeat, the
        // first match wins because of the break.
        int CropMasterID = 0;
        for (int a=0;a<cropOptions.size();a++){
            if (StringUtils.toStringValue(((HashMap) cropOptions.get(a)).get("NAME")).equals(CropName)) {
                CropMasterID =  FormUtils.appendAndParseInt("Prod_CropMasterID", new StringBuilder(""), (HashMap) cropOptions.get(a));
                break;
            }
        }

        // The crop fields are added on top of the parameters copied from api.
        // Prod_CropInformationID and AsignToStaffID go out as the literal 0, and the farmer ID
        // goes out as the string form of the viewMap value.
        HashMap nvPair = RequestParams.copyOf(api);
        nvPair.put("Prod_CropInformationID", 0);
        nvPair.put("FProd_FarmerID", StringUtils.toStringValue(SharedState.viewMap.get("FarmerMeetingFarmerID")));
        nvPair.put("CROPID", CropMasterID);
        nvPair.put("AsignToStaffID", 0);
        nvPair.put("CropName", CropName);
        nvPair.put("CropCompany", CropCompany);
        nvPair.put("HybridCode", HybridCode);
        nvPair.put("FSISSUED", CertificateNo);
        nvPair.put("FNO_LoatNo", LoatNO);
        nvPair.put("SubOrgenisor", SubOrgenisor);
        nvPair.put("PreviousCropInformation", PreviousCrop);
        nvPair.put("Season", Season);
        nvPair.put("IsolationC", "");
        nvPair.put("IsolationNC", "");
        nvPair.put("FarmPhoto1", farmPhoto1Path);
        nvPair.put("FarmPhoto2", farmPhoto2Path);
        nvPair.put("NorthCropInfo", NorthCropInfo);
        nvPair.put("EastCropInfo", EastCropInfo);
        nvPair.put("WestCropInfo", WestCropInfo);
        nvPair.put("SouthCropInfo", SouthCropInfo);
        // The location is sent twice: once as the values AppUtils returns and once as strings
        // under Lat and Lng. Each of the four keys calls its getter again.
        nvPair.put("PloatCurrentLocationLat", AppUtils.getLatitude(getApplicationContext()));
        nvPair.put("PloatCurrentLocationLng", AppUtils.getLongitude(getApplicationContext()));
        nvPair.put("Lat", ""+AppUtils.getLatitude(getApplicationContext()));
        nvPair.put("Lng", ""+AppUtils.getLongitude(getApplicationContext()));

        String params = AppUtils.toJson(nvPair);
        // The cast to Integer needs the stored EmployeeID preference to be an Integer. Any other
        // type throws ClassCastException here, before the request is built.
        HashMap header = RequestParams.createAuthParams("AuthKey", "");
        header.put("EMPLOYEEID", (Integer) AppUtils.getPreferenceObject(getApplicationContext(), "EmployeeID"));
        // The reply is handled by a new FarmListCallback built on this activity, the same callback
        // class used for one of the loads in onCreate.
        new ApiRequest(getApplicationContext(),  "WSRest/KCaller.svc/PROD_ManageCropStep1", header, params,  new FarmListCallback(this)).execute();
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_farm_);
        ActivityTracker.register(this);
        TextView title = findViewById(R.id.defaultSummaryLabel);
        title.setText(getResources().getString(R.string.add_crop));

        farmPhotoView = (ImageView) findViewById(R.id.farmerPhotoView);

        farmerNameView = (TextView)findViewById(R.id.farmerNameView);
        addressView = (TextView)findViewById(R.id.addressView);
        mobileNoView = (TextView)findViewById(R.id.mobileNoView);
        certificateInput = (MaterialAutoCompleteTextView)findViewById(R.id.certificateInput);
        cropSeasonInput = (MaterialAutoCompleteTextView)findViewById(R.id.cropSeasonInput);
        cropNameInput = (MaterialAutoCompleteTextView)findViewById(R.id.cropNameInput);
        previousCropInput = (MaterialAutoCompleteTextView)findViewById(R.id.previousCropInput);
        northCropInput = (MaterialAutoCompleteTextView)findViewById(R.id.northCropInput);
        eastCropInput = (MaterialAutoCompleteTextView)findViewById(R.id.eastCropInput);
        westCropInput = (MaterialAutoCompleteTextView)findViewById(R.id.westCropInput);
        southCropInput = (MaterialAutoCompleteTextView)findViewById(R.id.southCropInput);

        loatNoInput = (TextInputEditText)findViewById(R.id.loatNoInput);
        hybridCodeInput = (TextInputEditText)findViewById(R.id.hybridCodeInput);
        subOrganisorInput = (TextInputEditText)findViewById(R.id.subOrganisorInput);
        cropCompanyInput = (TextInputEditText)findViewById(R.id.cropCompanyInput);

        photo1View = (ImageView)findViewById(R.id.photo1View);
        photo2View = (ImageView)findViewById(R.id.photo2View);
        farmPhotoCard = (CardView)findViewById(R.id.farmPhotoCard);
        api = new RippleDialog(this);

        // Every crop dropdown gets a white popup background and a threshold of 0, so its list can
        // show before any character is typed.
        certificateInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        cropSeasonInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        cropNameInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        previousCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        northCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        eastCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        westCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        southCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));

        certificateInput.setThreshold(0);
        cropSeasonInput.setThreshold(0);
        cropNameInput.setThreshold(0);
        previousCropInput.setThreshold(0);
        northCropInput.setThreshold(0);
        eastCropInput.setThreshold(0);
        westCropInput.setThreshold(0);
        southCropInput.setThreshold(0);

        // One listener class serves the photo card and both photo views, each given its own
        // integer: 0 for the card, and 1 and 2 for the photos.
        farmPhotoCard.setOnClickListener(new FarmAddClickListener(this,0));
        photo1View.setOnClickListener(new FarmAddClickListener(this,1));
        photo2View.setOnClickListener(new FarmAddClickListener(this,2));

        // Three independent loads start here. Each has its own ApiClient and a different callback
        // built on this activity.
        new ComplainListAdapter(new ApiClient(6,this,new TrackerCallbacks(this,4)),12).load();
        new ComplainListAdapter(new ApiClient(6,this,new FarmListCallback(this)),14).load();
        new ComplainListAdapter(new ApiClient(6,this,new CallbackRouter(this,13)),16).load();

        RequestParams.logParams("Map",new StringBuilder("="),SharedState.viewMap);

        TextView farmerNameView_ = farmerNameView;
        // Name, mobile and address are bound from SharedState.viewMap. Mobile and address are then
        // passed to StringUtils.hideIfEmpty, but the name view is not.
        RequestParams.bindTextField(SharedState.viewMap, "FarmerName", (TextView) farmerNameView_);
        TextView mobileNoView_ = mobileNoView;
        RequestParams.bindTextField(SharedState.viewMap, "FarmerMobileNo", (TextView) mobileNoView_);
        TextView addressView_ = addressView;
        RequestParams.bindTextField(SharedState.viewMap, "Address", (TextView) addressView_);
        StringUtils.hideIfEmpty(mobileNoView);
        StringUtils.hideIfEmpty(addressView);

        String photoPath = StringUtils.toStringValue(SharedState.viewMap.get("PhotoPath"));
        RequestCreator request;
        // Only a PhotoPath that contains "http", in any letter case, is loaded from the network.
        // Its spaces become %20 and it gets a circle crop. Any other path, including an empty one,
        // shows the bundled default image without a crop.
        if (photoPath.toLowerCase(Locale.ROOT).contains("http")) {
            request = Picasso.get().load(photoPath.replace(" ", "%20"));
            request.transform(new CircleCropTransform());
            request.placeholder( R.drawable.default_farmer_image);
            request.error( R.drawable.default_farmer_image);
        } else {
            request = Picasso.get().load(R.drawable.default_farmer_image);
            request.placeholder( R.drawable.default_farmer_image);
            request.placeholder( R.drawable.default_farmer_image);
        }
        // Passing a null Picasso callback means the success or failure of the load is not reported
        // back to this activity.
        request.into(farmPhotoView, null);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            for (int cntr = 0; cntr < grantResults.length; ++cntr) {
                // -1 is PackageManager.PERMISSION_DENIED. The loop stops at the first denial,
                // since one is enough to show the dialog.
                if (grantResults[cntr] == -1) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!denied) {
            return;
        }
        // A permission was refused: offer to open the app settings
        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission_denied);
        String message = getResources().getString(R.string.permission_settings);
        String buttonLabel = getResources().getString(R.string.open_settings);
        AlertParams params = (AlertParams) alert.builder;
        params.title = title;
        params.message = message;
        alert.setPositiveButton(buttonLabel, new OpenAppSettingsListener(this, 12));
        params.cancelable = false;
        alert.show();
    }

    /**
     * setOnFocusChangeListener replaces any focus listener already on the view, so a later call
     * with another listener would undo this behaviour.
     */
    public final void setDropDownFocusBehavior(MaterialAutoCompleteTextView stateSpinner) {
        stateSpinner.setOnFocusChangeListener(new DropdownFocusListener(stateSpinner,9));
    }

    /** Binds the dropdown behaviour (focus opens the list) to a crop field. */
    public final void setupDropdown(MaterialAutoCompleteTextView view) {
        setDropDownFocusBehavior(view);
    }

    /** Sends the crop step again after a failed request (FarmListCallback's Retry). */
    public final void loadFarms() {
        submitCropStep1();
    }
}
