/*
 * Runs the form that adds a new party (a contact record) and sends it to the server. onCreate
 * binds the fields, can take the header title from a "Title" extra, attaches click listeners and
 * text watchers, starts four background loads, and pre-fills address, pincode and city from
 * AppUtils. submitParty checks the fields in a fixed order, stops at the first failure with an
 * error or toast, and otherwise posts the fields together with photo and notification maps to
 * InvokeCRUD; reload just calls it again. ensurePermissions asks for the storage or media and
 * camera permissions that are missing, and onRequestPermissionsResult shows a notice if any of
 * them is denied. loadDistricts posts the selected state's ID to GetDistrict.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;

import app.ui.OpenAppSettingsListener;

import app.ui2.NewPartyClickListener;
import app.ui2.PartyAddCallback;
import app.ui2.PartyCallbacks;
import app.ui2.NewPartyCallbacks;
import app.ui2.NewPartyCallback;
import app.ui2.PlainTextWatcher;

import app.request.RequestParams;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;

public class NewPartyAdd_Activity extends BaseActivity {

    public TextInputEditText nameInput, mobileInput, contactPersonInput, addressInput, commentsInput, talukaPicker, dateInput;
    public TextInputEditText groupInput, sourceInput, pincodeInput;
    public MaterialAutoCompleteTextView districtInput, talukaInput, cityInput;

    public RippleDialog progressHelper;

    public TextInputEditText emailInput;
    public TextInputEditText websiteInput;
    public TextInputEditText gstInput;
    public TextInputEditText mobile2Input;
    public TextInputEditText dealerPicker;
    public CardView cameraCard;
    public CardView photoCard;
    public ImageView photoView;
    public LinearLayout photoLayout;

    /**
     * Sent as-is as the "Photo" value in submitParty.
     */
    public String photoPath = "";

    public ArrayList stateList = new ArrayList();
    public ArrayList districtList = new ArrayList();
    public ArrayList talukaList = new ArrayList();
    public ArrayList cityList = new ArrayList();
    public HashMap selectedState = new HashMap();
    public ArrayList groupList = new ArrayList();
    /**
     * Must hold an Integer "StateID" before a submit or a district load: submitParty stops with a
     * toast when the map is empty, and loadDistricts reads the ID without checking.
     */
    public HashMap selectedStateMap = new HashMap();

    public ArrayList stateOptions = new ArrayList();
    public ArrayList districtOptions = new ArrayList();
    public ArrayList talukaOptions = new ArrayList();
    public ArrayList cityOptions = new ArrayList();
    public ArrayList groupOptions = new ArrayList();
    public ArrayList photoOptions = new ArrayList();

    /**
     * submitParty requires this map to be non-empty and copies its "Text" into PRIORITY.
     */
    public HashMap priorityOptions = new HashMap();
    /**
     * submitParty requires this map to be non-empty and copies its "Text" into VISITTYPE.
     */
    public HashMap visitTypeOptions = new HashMap();

    /**
     * When non-empty, its TempGroupID is copied into FTempGroupID; when empty, FTempGroupID is
     * sent as 0.
     */
    public HashMap selectedGroups = new HashMap();
    public String screenTitle = "";
    public boolean validationEnabled = true;

    /**
     * The launchers are field initializers, so they are created when the activity is constructed,
     * before onCreate runs.
     */
    public final ActivityResultLauncher photoLauncher =
            registerForResult(new ActivityResultContracts.StartActivityForResult(),
                    new PartyAddCallback(this, 1));

    public final ActivityResultLauncher galleryLauncher =
            registerForResult(new ActivityResultContracts.StartActivityForResult(),
                    new PartyCallbacks(this, 1));

    public final ActivityResultLauncher cropLauncher =
            registerForResult(new ActivityResultContracts.StartActivityForResult(),
                    new NewPartyCallback(this, 1));

    public boolean locationRequested = false;

    public boolean dataLoaded = false;

    public boolean stateLoaded = false;
    public boolean districtLoaded = false;
    /**
     * Sent as DISTRICTID; it stays 0 unless something assigns it.
     */
    public int districtId = 0;

    public boolean cityLoaded = false;

    public boolean talukaLoaded = false;
    /**
     * Sent as FTALUKAID; it stays 0 unless something assigns it.
     */
    public int talukaId = 0;

    public boolean permissionGranted = false;

    public boolean photoTaken = false;

    public final ActivityResultLauncher permissionLauncher =
            registerForResult(new ActivityResultContracts.StartActivityForResult(), new NewPartyCallback(this, 3));

    public final boolean ensurePermissions() {

        // The SDK level chooses the storage permissions. Below 33, READ_EXTERNAL_STORAGE is
        // checked, and WRITE_EXTERNAL_STORAGE is also checked at 28 or lower; from 33 on,
        // READ_MEDIA_IMAGES is checked instead. For example, on SDK 30 with nothing granted, the
        // request covers READ_EXTERNAL_STORAGE and CAMERA.
        int sdkVersion = Build.VERSION.SDK_INT;

        String[] permissions;
        ArrayList permissionList = new ArrayList();

        if (sdkVersion < 33) {
            // Each check has its own try, so an exception skips only that one permission and the
            // others are still checked.
            try {
                if (sdkVersion <= 28) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED)
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // CAMERA is checked on every SDK level.
        try {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (permissionList.size() > 0) {

            // requestPermissions takes an array, so the list is copied into one of the same size.
            permissions = new String[permissionList.size()];

            for (int i = 0; i < permissionList.size(); i++) {
                permissions[i] = (String) permissionList.get(i);
            }

            // The answer arrives in onRequestPermissionsResult, which does not look at the request
            // code 7.
            requestPermissions(permissions, 7);
        }

        // Returns true only when nothing was missing; when a request was started it returns false
        // even if the user then grants everything.
        return permissionList.size() == 0;
    }

    public final void submitParty() {

        // The fields are read through getText(), so this must run after onCreate has bound them.
        String name = nameInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        String contactPerson = contactPersonInput.getText().toString();
        String address = addressInput.getText().toString();
        String pincode = pincodeInput.getText().toString();
        String comments = commentsInput.getText().toString();
        String email = emailInput.getText().toString();
        String website = websiteInput.getText().toString();
        String gst = gstInput.getText().toString();
        String mobile2 = mobile2Input.getText().toString();
        String district = districtInput.getText().toString();
        String taluka = talukaInput.getText().toString();
        String city = cityInput.getText().toString();

        // Blank district, taluka and city become "NA" before validation, so they never block a
        // submit.
        if (district.equals("")) district = "NA";
        if (taluka.equals("")) taluka = "NA";
        if (city.equals("")) city = "NA";

        // Checks run in this order: state, name, mobile, contact person, email format, comments,
        // priority, visit type. The first failure returns and nothing is sent; for example, with
        // name and comments both blank, only the name field gets the error and focus.
        if (selectedStateMap.size() <= 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.stt_msg));
            return;
        }

        if (name.equals("")) {
            nameInput.setError(getResources().getString(R.string.tktt));
            nameInput.requestFocus();
            return;
        }

        if (mobile.equals("")) {
            mobileInput.setError(getResources().getString(R.string.et_1));
            mobileInput.requestFocus();
            return;
        }

        if (contactPerson.equals("")) {
            contactPersonInput.setError(getResources().getString(R.string.et_3));
            contactPersonInput.requestFocus();
            return;
        }

        // Email is optional and its format is checked only when it is not blank.
        if (!email.equals("") && !AppUtils.isValidEmail(email)) {
            emailInput.setError(getResources().getString(R.string.tkt_vems));
            emailInput.requestFocus();
            return;
        }

        if (comments.equals("")) {
            commentsInput.setError(getResources().getString(R.string.tkt_vc));
            commentsInput.requestFocus();
            return;
        }

        if (priorityOptions.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.tkt_qwe));
            return;
        }

        if (visitTypeOptions.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.add_vi_t));
            return;
        }

        // The request map is built only after every check has passed.
        HashMap map = RequestParams.newParams(progressHelper);
        map.put("TempDealerID", 0);
        map.put("FEmployeeID", AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        map.put("Name", name);
        map.put("Mobile", mobile);
        map.put("Address", address);
        map.put("EntryIP", AppUtils.getIpAddress());
        // Latitude and longitude are stored as returned, not joined into strings as the tour
        // screen does.
        map.put("Lat", AppUtils.getLatitude(getApplicationContext()));
        map.put("Lng", AppUtils.getLongitude(getApplicationContext()));
        map.put("Comments", comments);
        map.put("GSTNo", gst);
        map.put("Mobile2", mobile2);
        map.put("Website", website);
        map.put("Pincode", pincode);
        map.put("EmailID", email);

        // An empty group selection sends 0 instead of copying an ID.
        if (selectedGroups.size() > 0) {
            RequestParams.copyId("TempGroupID", "FTempGroupID", new StringBuilder(""), selectedGroups, map);
        } else {
            map.put("FTempGroupID", 0);
        }

        map.put("FTALUKAID", talukaId);
        map.put("TALUKANAME", taluka);
        map.put("CITYNAME", city);
        map.put("CONTACTPERSON", contactPerson);

        FormUtils.copyValue(priorityOptions, "Text", map, "PRIORITY");
        FormUtils.copyValue(visitTypeOptions, "Text", map, "VISITTYPE");

        // The state ID is taken from the same map whose emptiness was checked above.
        Integer stateId = (Integer) selectedStateMap.get("StateID");
        map.put("FSTATEID", stateId);
        map.put("DISTRICTID", districtId);
        map.put("DISTRICTNAME", district);
        map.put("EntryOn", AppUtils.formatDate(new Date()));
        // The photo goes in its own map, apart from the party fields.
        HashMap photoMap = new HashMap();
        photoMap.put("Photo", photoPath);
        photoMap.put("PhotoType", 3);
        photoMap.put("SizeType", 4);
        HashMap pushMap = new HashMap();
        pushMap.put("NotificationType", 2);

        Log.e("NewParty Para", "=" + map.toString());

        // The body joins the party fields, an empty detail map, the photo map and the notification
        // map.
        String jsonBody = AppUtils.buildCrudJsonWithPhoto("MANAGETEMPPARTIES", map, new HashMap(), photoMap, pushMap, 3);
        HashMap mapHeader = RequestParams.mapOf("AuthKey", "");
        // Besides AuthKey, the header carries the employee's ID, name, designation, company and
        // phone, all read from stored preferences.
        mapHeader.put("EMPLOYEEID", AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        mapHeader.put("EmpName", AppUtils.getPrefString(getApplicationContext(), "EmpName"));
        mapHeader.put("DesignationName", AppUtils.getPrefString(getApplicationContext(), "Designation"));
        mapHeader.put("CompanyName", AppUtils.getPrefString(getApplicationContext(), "CompanyName"));
        mapHeader.put("ContactNo1", AppUtils.getPrefString(getApplicationContext(), "MobileNo1"));

        // This request is given the activity itself as context, while the other requests get the
        // application context; the reply goes to NewPartyCallbacks with index 2.
        ApiRequest requestTask = new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", mapHeader, jsonBody, new NewPartyCallbacks(this, 2));
        requestTask.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_party_add);
        ActivityTracker.register(this);

        TextView headerText = findViewById(R.id.txt_header);
        headerText.setText(getResources().getString(R.string.new_par));

        // The default header text is replaced only when the extra is present and not empty; a
        // "Title" of Dealer would show "Add Dealer".
        if (getIntent() != null && getIntent().hasExtra("Title")) {
            screenTitle = StringUtils.orEmpty(getIntent().getStringExtra("Title"));

            if (!screenTitle.isEmpty()) {
                headerText.setText("Add " + screenTitle);
            }
        }

        // submitParty passes this dialog to RequestParams.newParams, so it must be created before
        // any submit.
        progressHelper = new RippleDialog(this);

        pincodeInput = findViewById(R.id.et_pincode);
        sourceInput = findViewById(R.id.et_source);
        groupInput = findViewById(R.id.et_select_type);
        districtInput = findViewById(R.id.et_district);
        talukaInput = findViewById(R.id.et_taluka);
        cityInput = findViewById(R.id.et_city_name);
        nameInput = findViewById(R.id.et_name);
        mobileInput = findViewById(R.id.et_mobile);
        contactPersonInput = findViewById(R.id.et_contact_person);
        addressInput = findViewById(R.id.et_address);
        commentsInput = findViewById(R.id.et_comments);
        talukaPicker = findViewById(R.id.et_select_taluka);
        dateInput = findViewById(R.id.et_select_date);
        photoView = findViewById(R.id.imgPhoto2);
        photoCard = findViewById(R.id.cardCamera2);
        cameraCard = findViewById(R.id.card_camera);
        photoLayout = findViewById(R.id.linearfile);
        emailInput = findViewById(R.id.et_email);
        websiteInput = findViewById(R.id.et_website);
        gstInput = findViewById(R.id.et_gst_no);
        mobile2Input = findViewById(R.id.et_mobile2);
        dealerPicker = findViewById(R.id.et_select_dealer);

        // One listener class serves several views, and the index picks the action for each.
        photoView.setOnClickListener(new NewPartyClickListener(this, 4));

        // Each of the four text fields gets a PlainTextWatcher with its own index.
        pincodeInput.addTextChangedListener(new PlainTextWatcher(this, 0));
        districtInput.addTextChangedListener(new PlainTextWatcher(this, 1));
        talukaInput.addTextChangedListener(new PlainTextWatcher(this, 2));
        cityInput.addTextChangedListener(new PlainTextWatcher(this, 3));

        photoLayout.setOnClickListener(new NewPartyClickListener(this, 5));
        talukaPicker.setOnClickListener(new NewPartyClickListener(this, 6));
        dealerPicker.setOnClickListener(new NewPartyClickListener(this, 7));
        sourceInput.setOnClickListener(new NewPartyClickListener(this, 8));
        groupInput.setOnClickListener(new NewPartyClickListener(this, 0));
        dateInput.setOnClickListener(new NewPartyClickListener(this, 1));
        photoCard.setOnClickListener(new NewPartyClickListener(this, 2));
        cameraCard.setOnClickListener(new NewPartyClickListener(this, 3));

        // The address field has no watcher, so this pre-fill triggers nothing.
        addressInput.setText(AppUtils.getAddress(getApplicationContext()));

        // These loads run in the background, and each result goes to the callback given with it.
        new PaymentModeState(
                new ApiClient(6, getApplicationContext(),
                        new PartyAddCallback(this, 0)),
                15
        ).load();

        new PaymentModeState(
                new ApiClient(6, getApplicationContext(),
                        new PartyCallbacks(this, 0)),
                24
        ).load();

        new MenuDataLoader(
                new ApiClient(6, getApplicationContext(),
                        new NewPartyCallbacks(this, 0)),
                8
        ).load();

        new ApiClient(6, getApplicationContext(),
                new PartyAddCallback(this, 2)
        ).fetchList();

        // The watchers are already attached, so pre-filling pincode and city here fires their
        // PlainTextWatchers just as typing would.
        pincodeInput.setText(AppUtils.getPincode(getApplicationContext()));
        cityInput.setText(AppUtils.getCity(getApplicationContext()));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any single DENIED result counts as a denial. An empty grantResults, which arrives when
        // the request is cancelled, leaves denied false, so no notice is shown.
        boolean denied = false;
        try {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the results throws, no notice is shown.
            return;
        }
        if (!denied) {
            return;
        }

        // Show a notice when any permission was denied
        AlertDialogBuilder builder = new AlertDialogBuilder(this);

        String title = getResources().getString(R.string.tkt_pmhdd);
        String message = getResources().getString(R.string.tkt_tge);
        String okText = getResources().getString(R.string.ok);

        // Title, message and cancelable are set directly on the builder's params object.
        AlertParams alert = (AlertParams) builder.params;
        alert.title = title;
        alert.message = message;
        // The only button is OK, handled by OpenAppSettingsListener; with cancelable false the
        // dialog cannot be dismissed another way.
        builder.setPositiveButton(okText, new OpenAppSettingsListener(this, 20));
        alert.cancelable = false;
        builder.show();
    }

    public final void loadDistricts() {
        HashMap params = new HashMap();
        params.put("DistcrictID", 0);
        // selectedStateMap must contain StateID; a missing value is null here, and the intValue
        // call on the next line would throw NullPointerException.
        Integer stateId = (Integer) selectedStateMap.get("StateID");
        stateId.intValue();
        params.put("StateID", stateId);
        String jsonBody = AppUtils.toJson(params);
        HashMap mapHeader = RequestParams.mapOf("AuthKey", "");
        Log.e("mapHeader", "=" + mapHeader.toString());
        Log.e("URL", "=WSRest/KCallerG.svc/GetDistrict");
        // The district list comes back through NewPartyCallbacks with index 1.
        ApiRequest requestTask = new ApiRequest(getApplicationContext(), "WSRest/KCallerG.svc/GetDistrict", mapHeader, jsonBody, new NewPartyCallbacks(this, 1));
        requestTask.execute();
    }

    /** Sends the party again after a failed request (NewPartyCallbacks' Retry). */
    public final void reload() {
        // Every check runs again, so the form is sent as it stands now, including any edits made
        // after the failure.
        submitParty();
    }
}
