/*
 * Runs a form for adding a new dealer. onCreate binds the inputs, attaches click and text
 * listeners, pre-fills address, pincode and city from saved values, and starts several lookup
 * requests, each answered by a callback object built with this activity and a code. The selection
 * maps and id fields are read by submitDealer, where an empty map counts as nothing chosen.
 * submitDealer validates the form, flattens it into a JSON request for MANAGEDEALERS_FOR_APP,
 * encrypts it and posts it. checkAndRequestPermissions asks for the storage or media permission
 * that fits the Android version, plus the camera. onRequestPermissionsResult shows a blocking
 * dialog when any of them is refused.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.MapUtils;

import app.data.ActivityTracker;


import app.ui2.AddDealerClickListener;
import app.ui2.AddDealerCallback;
import app.ui2.DealerCallbacks;
import app.ui2.DealerFormCallback;
import app.ui2.EmptyTextWatcher;
import app.ui2.MinLengthTextWatcher;
import app.ui2.TalukaListCallback;

import app.util.AppUtils;
import app.util.RippleDialog;

import app.ui.OpenAppSettingsListener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestParams;

import app.api.ApiClient;

/**
 * Keeps all form state in public fields so that helper objects built with this activity can read
 * and set it.
 */
public class Add_Dealer_Activity extends BaseActivity {

    public TextInputEditText stateInput, pincodeInput, anniversaryInput, dateOfBirthInput;
    public MaterialAutoCompleteTextView districtDropdown, talukaDropdown, cityDropdown;
    public RippleDialog helper;
    public TextInputEditText profitCenterInput, customerGroupInput, companyNameInput, authorisePersonInput;
    public TextInputEditText authorisePersonNameInput, contactNo1Input, contactNo2Input, emailInput;
    public TextInputEditText phoneNoInput, addressInput, officeNoInput, websiteInput;
    public TextInputEditText companyTypeInput, customerTypeInput, firstPickerInput, secondPickerInput, thirdPickerInput, currencyInput, gstNoInput, aadharNoInput, panNoInput;

    /**
     * Both paths start empty and are sent unchanged in the two Photos entries, so an unset photo
     * goes out as an empty string.
     */
    public String photoPath = "", secondPhotoPath = "";
    public CardView photoCard;
    public int photoMode = 1;
    public ImageView frontPhotoView, backPhotoView;
    /**
     * Both dates stay null until something assigns them; submitDealer passes them to
     * AppUtils.formatDate as they are.
     */
    public Date dateOfBirth = null;
    public Date dateOfAnniversary = null;

    public ArrayList selectedItems = new ArrayList();
    private HashMap<String, Object> mapPROverAllDC = new HashMap<>();
    public ArrayList companyTypeNames = new ArrayList();
    public HashMap companyTypeMap = new HashMap();
    public ArrayList customerTypeNames = new ArrayList();
    /**
     * The selection maps double as flags: submitDealer treats size zero as no choice made and
     * otherwise reads one id key from the map (StateID here).
     */
    public HashMap stateMap = new HashMap();
    public ArrayList stateNames = new ArrayList();
    public ArrayList districtNames = new ArrayList();
    public ArrayList talukaNames = new ArrayList();
    public ArrayList cityNames = new ArrayList();

    public ArrayList profitCenterNames = new ArrayList();
    public ArrayList customerGroupNames = new ArrayList();
    public ArrayList additionalGroupNames = new ArrayList();
    /**
     * Must hold an int under "ID" once a company type is chosen, because submitDealer casts that
     * value straight to int.
     */
    public HashMap companyTypeIds = new HashMap();
    public ArrayList customerTypeList = new ArrayList();
    /**
     * Read under "CustomerTypeID" with the same int cast as companyTypeIds.
     */
    public HashMap customerTypeIds = new HashMap();
    public ArrayList upperDealerNames = new ArrayList();
    public HashMap additionalGroupIds = new HashMap();
    public ArrayList customerGroupList = new ArrayList();
    public HashMap customerGroupIds = new HashMap();
    public ArrayList profitCenterList = new ArrayList();
    public HashMap profitCenterIds = new HashMap();
    public ArrayList upperDealerList = new ArrayList();
    /**
     * Read under "DealerID" when not empty; an empty map sends FUPPERDEALERID as 0.
     */
    public HashMap upperDealerMap = new HashMap();

    public boolean hasCompanyType = false;
    public boolean hasCustomerType = false;
    public boolean hasState = false;
    public boolean hasDistrict = false;
    public int selectedTalukaIndex = 0;
    public boolean hasProfitCenter = false;
    public boolean hasCustomerGroup = false;
    /**
     * Sent as FTalukaID; it stays 0 unless it is set before submitDealer runs.
     */
    public int talukaId = 0;
    public boolean hasCity = false;
    public boolean hasUpperDealer = false;
    /**
     * Sent twice, as FDistrictID and FDestinationID, with 0 as the default.
     */
    public int districtId = 0;

    /**
     * Both launchers are created during field initialization, before onCreate runs, and each
     * passes its result to a callback built with this activity and code 3.
     */
    public final ActivityResultLauncher permissionLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new AddDealerCallback(this, 3));
    public final ActivityResultLauncher photoLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new DealerCallbacks(this, 3));

    /**
     * Collects every needed permission that is not yet granted and requests them all in one call.
     * It returns true only when nothing is missing, so a false return means the user is being
     * prompted now.
     */
    public final boolean checkAndRequestPermissions()
    {
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();

        // Below Android 13 the storage permissions apply, and from Android 13 on READ_MEDIA_IMAGES
        // replaces them. The camera is checked on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            try {
                // WRITE_EXTERNAL_STORAGE is requested only up to Android 9. For example, on
                // Android 9 with nothing granted the list becomes WRITE, READ and CAMERA, while on
                // Android 11 it is READ and CAMERA.
                if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // requestPermissions needs a String array, so the list is copied element by element into
        // one of the same size.
        if (!listPermissionsNeeded.isEmpty()) {
            String[] pArray = new String[listPermissionsNeeded.size()];
            for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                pArray[i] = listPermissionsNeeded.get(i);
            }
            // The request is asynchronous, and the answer arrives later in
            // onRequestPermissionsResult.
            requestPermissions(pArray, 7);
        }
        return listPermissionsNeeded.size() == 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_dealer_activity);
        ActivityTracker.register(this);

        ((TextView) findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.add_new_dealer));
        // This dialog helper is later handed to RequestParams.createBaseParams, so it must exist
        // before submitDealer can run.
        helper = new RippleDialog(this);

        stateInput = findViewById(R.id.stateInput);
        pincodeInput = findViewById(R.id.pincodeInput);
        anniversaryInput = findViewById(R.id.anniversaryInput);
        dateOfBirthInput = findViewById(R.id.dateOfBirthInput);
        districtDropdown = findViewById(R.id.districtDropdown);
        talukaDropdown = findViewById(R.id.talukaDropdown);
        talukaDropdown = findViewById(R.id.talukaDropdown);
        addressInput = findViewById(R.id.addressInput);

        cityDropdown = findViewById(R.id.cityDropdown);
        profitCenterInput = findViewById(R.id.profitCenterInput);
        customerGroupInput = findViewById(R.id.customerGroupInput);
        companyNameInput = findViewById(R.id.companyNameInput);
        authorisePersonInput = findViewById(R.id.authorisePersonInput);
        authorisePersonNameInput = findViewById(R.id.authorisePersonNameInput);
        contactNo1Input = findViewById(R.id.contactNo1Input);
        contactNo2Input = findViewById(R.id.contactNo2Input);
        phoneNoInput = findViewById(R.id.phoneNoInput);
        officeNoInput = findViewById(R.id.officeNoInput);
        emailInput = findViewById(R.id.emailInput);
        websiteInput = findViewById(R.id.websiteInput);
        companyTypeInput = findViewById(R.id.companyTypeInput);
        customerTypeInput = findViewById(R.id.customerTypeInput);
        firstPickerInput = findViewById(R.id.pickerFieldG);
        secondPickerInput = findViewById(R.id.pickerFieldH);
        thirdPickerInput = findViewById(R.id.pickerFieldI);
        currencyInput = findViewById(R.id.currencyInput);
        gstNoInput = findViewById(R.id.gstNoInput);
        aadharNoInput = findViewById(R.id.aadharNoInput);
        panNoInput = findViewById(R.id.panNoInput);

        frontPhotoView = findViewById(R.id.idphoto);
        backPhotoView = findViewById(R.id.idphoto2);
        photoCard = findViewById(R.id.photo_card_view);

        // Every tap target gets its own AddDealerClickListener instance, and only the integer code
        // tells them apart.
        stateInput.setOnClickListener(new AddDealerClickListener(this,9));
        companyTypeInput.setOnClickListener(new AddDealerClickListener(this,10));
        customerTypeInput.setOnClickListener(new AddDealerClickListener(this,11));

        // District, taluka and city each get a MinLengthTextWatcher with a distinct code (0, 1,
        // 2), while the pincode gets a watcher that takes no activity.
        pincodeInput.addTextChangedListener(new EmptyTextWatcher());
        districtDropdown.addTextChangedListener(new MinLengthTextWatcher(this, 0));
        talukaDropdown.addTextChangedListener(new MinLengthTextWatcher(this, 1));
        cityDropdown.addTextChangedListener(new MinLengthTextWatcher(this, 2));

        anniversaryInput.setOnClickListener(new AddDealerClickListener(this,12));
        dateOfBirthInput.setOnClickListener(new AddDealerClickListener(this,13));

        // Address, pincode and city start from values saved in the application context, so the
        // user may submit them without typing.
        addressInput.setText(AppUtils.getSavedAddress(getApplicationContext()));

        currencyInput.setOnClickListener(new AddDealerClickListener(this,0));

        profitCenterInput.setOnClickListener(new AddDealerClickListener(this,1));
        customerGroupInput.setOnClickListener(new AddDealerClickListener(this,2));
        firstPickerInput.setOnClickListener(new AddDealerClickListener(this,3));
        secondPickerInput.setOnClickListener(new AddDealerClickListener(this,4));
        thirdPickerInput.setOnClickListener(new AddDealerClickListener(this,5));

        frontPhotoView.setOnClickListener(new AddDealerClickListener(this,6));
        backPhotoView.setOnClickListener(new AddDealerClickListener(this,7));
        pincodeInput.setText(AppUtils.getSavedPincode(getApplicationContext()));
        cityDropdown.setText(AppUtils.getSavedCity(getApplicationContext()));
        photoCard.setOnClickListener(new AddDealerClickListener(this,8 ));

        // Each lookup below uses a separate ApiClient paired with its own callback instance, so
        // every response reaches a distinct handler.
        new ApiClient(6, getApplicationContext(), new DealerFormCallback(this, 1)).loadCountries();

        ApiClient request = new ApiClient(6, this, new TalukaListCallback(this, 0));
        request.fetchList(0, false);

        ApiClient request1 = new ApiClient(6, getApplicationContext(), new AddDealerCallback(this, 0));
        // The integer passed to ComplainListAdapter selects which list that loader requests: 8,
        // 22, 23, 24 or 25.
        ComplainListAdapter compCusLoader = new ComplainListAdapter(request1, 8);
        compCusLoader.load();

        ApiClient request2 = new ApiClient(6, getApplicationContext(), new DealerCallbacks(this, 0));
        ComplainListAdapter stateLoader = new ComplainListAdapter(request2, 22);
        stateLoader.load();

        ApiClient request3 = new ApiClient(6, getApplicationContext(), new TalukaListCallback(this, 1));
        ComplainListAdapter districtLoader = new ComplainListAdapter(request3, 23);
        districtLoader.load();

        ApiClient request4 = new ApiClient(6, getApplicationContext(), new DealerFormCallback(this, 0));
        ComplainListAdapter talukaLoader = new ComplainListAdapter(request4, 24);
        talukaLoader.load();

        ApiClient request5 = new ApiClient(6, getApplicationContext(), new AddDealerCallback(this, 1));
        ComplainListAdapter cityLoader = new ComplainListAdapter(request5, 25);
        cityLoader.load();

        ApiClient request6 = new ApiClient(6, getApplicationContext(), new DealerCallbacks(this, 1));
        request6.loadCountries();
    }
    /**
     * Reads the form, stops at the first failed check with a toast or a field error, and otherwise
     * builds, encrypts and posts the request. The reply goes to DealerFormCallback code 3.
     */
    public final void submitDealer() {
        // 1. Extract Data from UI
        String companyName = companyNameInput.getText().toString();
        String contactNo1 = contactNo1Input.getText().toString();
        String authorisePerson = authorisePersonNameInput.getText().toString();
        String address = addressInput.getText().toString();
        String pincode = pincodeInput.getText().toString();
        String district = districtDropdown.getText().toString();
        String taluka = talukaDropdown.getText().toString();
        String dob = dateOfBirthInput.getText().toString();
        String city = cityDropdown.getText().toString();

        // --- Default "NA" if textInputs are empty ---
        if ((district.equals(""))) district = "NA";
        if ((taluka.equals(""))) taluka = "NA";
        if ((city.equals(""))) city = "NA";

        // --- Dropdown Validations ---
        if (companyTypeIds.size() <= 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.select_company_type));
            return;
        }
        if (customerTypeIds.size() <= 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.select_customer_type));
            return;
        }
        // --- Mandatory Validations ---
        if (companyName.equals("")) {
            companyNameInput.setError(getResources().getString(R.string.enter_company_name));
            companyNameInput.requestFocus();
            return;
        }

        if(stateMap.size() <= 0)
        {
            AppUtils.showToast(1,getApplicationContext(), getResources().getString(R.string.select_state_name));
            return;
        }

        if (contactNo1.equals("")) {
            contactNo1Input.setError(getResources().getString(R.string.enter_valid_contact_no));
            contactNo1Input.requestFocus();
            return;
        }

        if (authorisePerson.equals("")) {
            authorisePersonNameInput.setError(getResources().getString(R.string.enter_authorise_person_name));
            authorisePersonNameInput.requestFocus();
            return;
        }
        // --- Optional Validations ---
        if (!MapUtils.isTextEqual(emailInput, "") && !AppUtils.isValidEmail(emailInput.getText().toString())) {
            emailInput.setError(getResources().getString(R.string.enter_valid_mail_id));
            emailInput.requestFocus();
            return;
        }

        // 2. Build Parameters Map
        HashMap<String, Object> m = RequestParams.createBaseParams(helper);

// Upper Dealer check
        if (upperDealerMap.size() > 0) {
            RequestParams.putSelectedId("DealerID", "FUPPERDEALERID", new StringBuilder(""), upperDealerMap, m);
        }
        else m.put("FUPPERDEALERID", 0);

// Dropdown parameters
        m.put("CompanyType", (int) companyTypeIds.get("ID"));
        m.put("CustomerType", (int) customerTypeIds.get("CustomerTypeID"));
        // The employee id comes from preferences and is cast to int, so that preference must hold
        // an integer.
        m.put("EntryByID", (int) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"));
        m.put("EntryVia", 2);
        // New parameters
        m.put("CompanyName", companyName);
        m.put("ContactNo1", contactNo1);
        // Optional fields go through RequestParams.putText with the input view and the key.
        RequestParams.putText(contactNo2Input, "ContactNo2", m);
        RequestParams.putText(phoneNoInput, "PhoneNo", m);
        RequestParams.putText(officeNoInput, "OfficeNo", m);
        RequestParams.putText(emailInput, "Email", m);
        RequestParams.putText(websiteInput, "Website", m);
        RequestParams.putText(panNoInput, "PANNo", m);
        RequestParams.putText(aadharNoInput, "AadharNo", m);
// Date fields
        m.put("DateOfBirth", AppUtils.formatDate(dateOfBirth));
        m.put("DateOfAniversary", AppUtils.formatDate(dateOfAnniversary));
        m.put("RecidentNo", "");
        m.put("Address", address);
        m.put("Pincode", pincode);
        m.put("DISTRICTNAME", district);
        m.put("TALUKANAME", taluka);
        m.put("CITYNAME", city);
        m.put("AuthorisePerson", authorisePerson);
        m.put("EntryIP", AppUtils.getIpAddress());
// State parameter
        if (stateMap.size() > 0) {
            RequestParams.putSelectedId("StateID", "FStateID", new StringBuilder(""), stateMap, m);
        }
        else m.put("FStateID", 0);
// Additional Customer Group parameter
        if (additionalGroupIds.size() > 0) {
            RequestParams.putSelectedId("SAPAdditionalCustomerGroupID", "FSAPAdditionalCustomerGroupID", new StringBuilder(""), additionalGroupIds, m);
        }
        else m.put("FSAPAdditionalCustomerGroupID", 0);
// Customer Group parameter
        if (customerGroupIds.size() > 0) {
            RequestParams.putSelectedId("SAPCustomerGroupID", "FSAPCustomerGroupID", new StringBuilder(""), customerGroupIds, m);
        }
        else m.put("FSAPCustomerGroupID", 0);
// Profit Center parameter
        if (profitCenterIds.size() > 0) {
            RequestParams.putSelectedId("SAPProfitCenterID", "FSAPProfitCenterID", new StringBuilder(""), profitCenterIds, m);
        }
        else m.put("FSAPProfitCenterID", 0);

// Currency, authorised person and GST parameters
        RequestParams.putText(currencyInput, "Currency", m);
        // HashMap.put replaces earlier values, so the explicit put below makes AuthorisePerson the
        // authorised person name field, not authorisePersonInput.
        RequestParams.putText(authorisePersonInput, "AuthorisePerson", m);
        m.put("AuthorisePerson", authorisePerson);
        RequestParams.putText(gstNoInput, "GSTNo", m);

        m.put("FDistrictID", districtId);
        m.put("FTalukaID", talukaId);
        // FDestinationID carries the district id, not a separate value.
        m.put("FDestinationID", districtId);
        Log.e("NewParty Para", "="+m.toString());

        // 3. Prepare Photos Array
        ArrayList<HashMap<String, Object>> photos = new ArrayList<>();
        HashMap<String, Object> p1 = new HashMap<>();
        p1.put("Photo", photoPath);
        p1.put("PhotoType", 7);
        p1.put("SizeType", 2);
        photos.add(p1);

        HashMap<String, Object> p2 = new HashMap<>();
        p2.put("Photo", secondPhotoPath);
        p2.put("PhotoType", 8);
        p2.put("SizeType", 2);
        photos.add(p2);

        // 4. Prepare Table & Notifications
        HashMap<String, Object> tableParams = new HashMap<>();

        HashMap<String, Object> notifications = new HashMap<>();

        // 5. Build the JSON Body for the API
        String jsonBody = "";
        try {
            // Parameters Object
            JSONArray paramObject = new JSONArray();
            for (String key : m.keySet()) {
                JSONArray pair = new JSONArray();
                pair.put(key);
                pair.put(m.get(key));
                paramObject.put(pair);
            }

            // Table Object
            JSONArray paramTable = new JSONArray();
            for (String key : tableParams.keySet()) {
                JSONArray pair = new JSONArray();
                pair.put(key);
                pair.put(tableParams.get(key));
                paramTable.put(pair);
            }

            // Photos Array
            JSONArray photosArray = new JSONArray();
            for (HashMap<String, Object> p : photos) {
                JSONObject pObj = new JSONObject();
                for (String key : p.keySet()) {
                    try { pObj.put(key, p.get(key)); } catch (Exception e) { e.printStackTrace(); }
                }
                photosArray.put(pObj);
            }

            // Notifications Array
            JSONArray nArray = new JSONArray();
            JSONObject nObj = new JSONObject();
            for (String key : notifications.keySet()) {
                try { nObj.put(key, notifications.get(key)); } catch (Exception e) { e.printStackTrace(); }
            }
            nArray.put(nObj);

            // The root object names the server operation in InvokeTo and carries the four
            // collections built above plus the footer settings.
            JSONObject root = new JSONObject();
            root.put("InvokeTo", "MANAGEDEALERS_FOR_APP");
            root.put("ParamObject", paramObject);
            root.put("ParamTableObject", paramTable);
            root.put("Photos", photosArray);
            root.put("Notifications", nArray);

            // Footer Params
            root.put("OutputType", 3);
            root.put("LoginCode", "");
            root.put("LoginPwd", "");
            root.put("AuthKey", "");
            root.put("IsMasterDB", false);

            jsonBody = root.toString();
        } catch (JSONException e) {
            // body is sent empty when it cannot be built
        }

        // 6. Encryption and Hit API
        String rawData = "EncData=" + jsonBody + "[_EotX]";
        Log.e("Parameter","=" + rawData.length());
        String encData = AppUtils.encrypt(rawData);

        // The header carries the employee id and name from preferences next to the AuthKey entry.
        HashMap<String, Object> header = RequestParams.createMap("AuthKey", "");
        header.put("EMPLOYEEID", (int) AppUtils.getPrefObject(getApplicationContext(), "EmployeeID"));
        header.put("EmpName", AppUtils.getPrefString(getApplicationContext(), "EmpName"));

        // Posts the encrypted body to InvokeCRUD, and the reply is handled by DealerFormCallback
        // code 3.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeCRUD", header, encData, new DealerFormCallback(this, 3));
        apiRequest.execute();
    }
    /**
     * Checks whether any requested permission was denied; the flag named isgrant is true exactly
     * when one was.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isgrant = false;
        try {
            // An empty results array, which Android delivers when the request is interrupted,
            // leaves the flag false, so no dialog appears.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    isgrant = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog cannot be dismissed by tapping outside it; its only button runs an
        // OpenAppSettingsListener built with this activity and code 4.
        if(isgrant)
        {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            String title = getResources().getString(R.string.permission_required);
            String message = getResources().getString(R.string.permission_message);
            String okText = getResources().getString(R.string.ok);
            AlertParams params = alertDialogBuilder.params;
            params.title = title;
            params.message = message;
            alertDialogBuilder.setPositive(okText, new OpenAppSettingsListener(this, 4));
            params.cancelable = false;
            alertDialogBuilder.show();
        }
    }
    /**
     * Posts a plain JSON body with DistcrictID 0 and the chosen StateID to the GetDistrict
     * endpoint; the reply goes to DealerCallbacks code 2.
     */
    public final void loadDistricts() {

        // 1. Create JSON Body
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("DistcrictID", 0);
        // Needs a state already chosen, because stateMap.get("StateID") is cast to int without a
        // check.
        requestBody.put("StateID", (int) stateMap.get("StateID"));

        // Unlike submitDealer, this body is sent as plain JSON without encryption.
        String jsonBody = AppUtils.toJson(requestBody);

        // 2. Headers
        HashMap<String, Object> header = RequestParams.createMap("AuthKey", "");
        Log.e("mapHeader","="+header.toString());
        // 3. URL
        Log.e("URL","=WSRest/KCallerG.svc/GetDistrict");
        // 4. Request
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCallerG.svc/GetDistrict", header, jsonBody, new DealerCallbacks(this, 2));
        apiRequest.execute();
    }

    /** Loads the districts of the state just chosen. */
    public final void reload() {
        // Adds nothing of its own, so it has the same requirement that stateMap already holds a
        // StateID.
        loadDistricts();
    }
}
