/*
 * Collects a new farmer's details on one form and sends them to the AddFarmerMeetingV2 service.
 * onCreate binds the views, reads the meeting schedule id from the launching intent, prefills the
 * address and starts the lookup loads, each with its own callback object. loadDistricts fetches
 * districts for a state id, and loadTaluka fetches talukas for a district id. The selections land
 * in shared fields such as stateIdMap, districtIdMap and activityHeadMap, which saveFarmer checks
 * and copies into the request. Photo and storage permissions are checked by
 * checkAndRequestPermissions, and denials are answered in onRequestPermissionsResult.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;
import app.listener.SearchTextWatcher;

import app.request.RequestParams;

import app.callback.CancelCallback;

import app.ui.OpenAppSettingsListener;

import app.ui2.FarmerAddCallback;
import app.ui2.FarmerAddCallback2;
import app.ui2.FarmerAddClickListener;
import app.ui2.FarmerAddHandler;
import app.ui2.FarmerAddListCallback;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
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

/**
 * Its fields are public and reach the listener and callback objects built in the constructor and
 * onCreate, since each of those objects is given this activity.
 */
public class Farmer_Add_Activity extends BaseActivity {
    public String selectedTalukaText = "";
    public String districtNameText = "";
    public boolean isPhotoLoaded;
    public boolean isLocationLoaded;
    public int selectedStateId;
    public String pincodeText = "";
    public String stateNameText = "";
    /**
     * The constructor sets these as aliases: pickerLauncher to photoPickerLauncher, cameraLauncher
     * to galleryLauncher and permissionLauncher to activityLauncher, so each pair names one
     * launcher.
     */
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher pickerLauncher;
    public ActivityResultLauncher permissionLauncher;

    public RippleDialog dataHelper;

    public TextInputEditText nameInput, mobileInput, mobile2Input,
            commentsInput, districtInput,
            addressInput,
            pincodeInput, emailInput, birthDateInput, anniversaryDateInput,
            secondaryInputA, secondaryInputB, cropSelectInput;

    public MaterialAutoCompleteTextView talukaDropdown, villageDropdown, secondaryDropdownA, secondaryDropdownB, secondaryDropdownC;

    public TextInputEditText locationInput;

    public ImageView backImage, photoImage, cameraImage;
    /**
     * saveFarmer sends this as the Photo value, and it stays an empty string until something sets
     * a photo.
     */
    public String photoPath = "";

    public String selectedVillageName = "", selectedDistrictName = "";

    public ArrayList stateList = new ArrayList();
    public ArrayList districtList = new ArrayList();
    public ArrayList talukaList = new ArrayList();
    public ArrayList villageList = new ArrayList();

    public ArrayList cropList = new ArrayList();
    public ArrayList seasonList = new ArrayList();
    public ArrayList hybridList = new ArrayList();
    public ArrayList cropNameList = new ArrayList();

    public ArrayList listItems = new ArrayList();
    public ArrayList selectedItems = new ArrayList();

    /**
     * saveFarmer treats an empty stateIdMap or districtIdMap as no selection and stops. Otherwise
     * it copies StateID from the first map, and DistcrictID from the second under the DistrictID
     * key.
     */
    public HashMap stateIdMap = new HashMap();
    public HashMap districtIdMap = new HashMap();

    /**
     * Null means no date was picked, and saveFarmer then sends an empty string for DateOfBirth or
     * DateOfAnniversary.
     */
    public Date birthDate = null, anniversaryDate = null;
    public CheckBox meetingRequiredCheck;
    public LinearLayout photoLayout;

    public CardView stateCard, districtCard;


    public ArrayList activityHeadList = new ArrayList();
    /**
     * Must be non-empty and hold an Integer under ActivityHeadID before saveFarmer can send. A
     * missing key or a value of another type makes the unboxing cast in saveFarmer throw.
     */
    public HashMap activityHeadMap = new HashMap();

    /**
     * Read from the ScheduleID intent extra with 0 as the default, and sent as
     * FarmerMeetingScheduleID.
     */
    public double scheduleId = 0;

    public int pendingCount = 0;

    public String stateText = "";
    public String districtText = "";
    // While empty, the progress ripple is shown when districts are loaded
    public String districtSelection = "";
    public String talukaText = "";
    public boolean isStateSelected = false;
    public boolean isDistrictSelected = false;
    public int selectedPosition = 0;

    /**
     * Passed to requestPermissions. onRequestPermissionsResult does not compare it, so every
     * request code gets the same handling.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 7;

    public final ActivityResultLauncher photoPickerLauncher;

    public final ActivityResultLauncher galleryLauncher;

    public final ActivityResultLauncher activityLauncher;

    /**
     * Registers the result launchers while the activity object is being built, so all of them
     * exist before onCreate runs. Two of the registrations keep no reference to their launcher,
     * and each of the other three is stored under two field names.
     */
    public Farmer_Add_Activity() {
        new HashMap();
        photoPickerLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new FarmerAddCallback2(this, 0));
        pickerLauncher = photoPickerLauncher;
        galleryLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new FarmerAddHandler(this, 0));
        cameraLauncher = galleryLauncher;
        registerLauncher(new ActivityResultContracts.StartActivityForResult(), new CancelCallback(14));
        registerLauncher(new ActivityResultContracts.StartActivityForResult(), new FarmerAddCallback(this, 1));
        activityLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new FarmerAddHandler(this, 3));
        permissionLauncher = activityLauncher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_add);
        ActivityTracker.register(this);

        TextView titleText = findViewById(R.id.titleText);
        titleText.setText(getResources().getString(R.string.add_farmer));

        // Created before any request is sent, because loadTaluka and saveFarmer pass it to
        // RequestParams.createParams and loadDistricts calls showRipple on it.
        dataHelper = new RippleDialog(Farmer_Add_Activity.this);

        backImage = (ImageView) findViewById(R.id.imageView);

        nameInput = (TextInputEditText) findViewById(R.id.name);
        commentsInput = (TextInputEditText) findViewById(R.id.comments);
        mobileInput = (TextInputEditText) findViewById(R.id.mobile);
        mobile2Input = (TextInputEditText) findViewById(R.id.mobile2);
        locationInput = (TextInputEditText) findViewById(R.id.location);
        districtInput = (TextInputEditText) findViewById(R.id.district);
        talukaDropdown = (MaterialAutoCompleteTextView) findViewById(R.id.taluka);
        villageDropdown = (MaterialAutoCompleteTextView) findViewById(R.id.village);
        addressInput = (TextInputEditText) findViewById(R.id.address);
        pincodeInput = (TextInputEditText) findViewById(R.id.pincode);
        emailInput = (TextInputEditText) findViewById(R.id.email);
        birthDateInput = (TextInputEditText) findViewById(R.id.birthDate);
        anniversaryDateInput = (TextInputEditText) findViewById(R.id.anniversaryDate);
        cropSelectInput = (TextInputEditText) findViewById(R.id.crop_select);
        meetingRequiredCheck = (CheckBox) findViewById(R.id.checkBox_select);

        stateCard = (CardView) findViewById(R.id.state_card);
        districtCard = (CardView) findViewById(R.id.district_card);

        photoLayout = (LinearLayout) findViewById(R.id.photoLayout);

        secondaryInputA = (TextInputEditText) findViewById(R.id.secondaryInputA);
        secondaryInputB = (TextInputEditText) findViewById(R.id.secondaryInputB);
        secondaryDropdownA = (MaterialAutoCompleteTextView) findViewById(R.id.secondaryDropdownA);
        secondaryDropdownB = (MaterialAutoCompleteTextView) findViewById(R.id.secondaryDropdownB);
        secondaryDropdownC = (MaterialAutoCompleteTextView) findViewById(R.id.secondaryDropdownC);


        photoImage = (ImageView) findViewById(R.id.photoImageView);
        cameraImage = (ImageView) findViewById(R.id.cameraImageView);

        birthDateInput.setOnClickListener(new FarmerAddClickListener(this, 3));

        anniversaryDateInput.setOnClickListener(new FarmerAddClickListener(this, 4));

        backImage.setOnClickListener(new FarmerAddClickListener(this, 5));

        photoImage.setOnClickListener(new FarmerAddClickListener(this, 6));
        cameraImage.setOnClickListener(new FarmerAddClickListener(this, 7));

        // getDoubleExtra returns 0 when ScheduleID is absent. Any exception while reading is
        // printed and ignored, which leaves scheduleId at that same 0.
        try {
            if (getIntent() != null) {
                scheduleId = getIntent().getDoubleExtra("ScheduleID", 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e("iScheduleID", "=" + scheduleId);

        locationInput.setOnClickListener(new FarmerAddClickListener(this, 8));

        districtInput.setOnClickListener(new FarmerAddClickListener(this, 9));

        talukaDropdown.addTextChangedListener(new SearchTextWatcher(this, 26));

        photoLayout.setOnClickListener(new FarmerAddClickListener(this, 10));

        stateCard.setOnClickListener(new FarmerAddClickListener(this, 0));

        districtCard.setOnClickListener(new FarmerAddClickListener(this, 1));

        cropSelectInput.setOnClickListener(new FarmerAddClickListener(this, 2));

        //Set Address
        addressInput.setText(AppUtils.getAddress(getApplicationContext()));

        // Five lookups start back to back, each with its own callback. The states load answers to
        // FarmerAddCallback2, and the FarmerAddListCallback used here is the same callback type
        // that receives loadTaluka's reply.
        ApiClient apiClient2 = new ApiClient(6, getApplicationContext(), new FarmerAddCallback(this, 0));
        new MenuDataLoader(apiClient2, 5).load();

        new ApiClient(6, getApplicationContext(), new FarmerAddCallback2(this, 1)).loadStates();

        ApiClient apiClient3 = new ApiClient(6, this, new FarmerAddHandler(this, 1));
        new ComplainListAdapter(apiClient3, 12).load();

        ApiClient apiClient4 = new ApiClient(6, this, new FarmerAddListCallback(this));
        new ComplainListAdapter(apiClient4, 14).load();

        ApiClient apiClient5 = new ApiClient(6, this, new FarmerAddCallback(this, 2));
        new ComplainListAdapter(apiClient5, 16).load();

    }

    // This function is used to load taluka values with id
    public final void loadTaluka(int distrctId) {

        // Unlike loadDistricts, this starts from RequestParams.createParams(dataHelper) rather
        // than an empty map. The district id is then passed to putPair together with the TalukaID
        // and DistcrictID keys.
        HashMap params = RequestParams.createParams(dataHelper);
        RequestParams.putPair(0, params, "TalukaID", distrctId, "DistcrictID");

        String iRequest = AppUtils.toJson(params);

        HashMap mapHeader = RequestParams.createHeaders("AuthKey", "");
        Log.e("mapHeader", "=" + mapHeader.toString());

        String iURL = "WSRest/KCallerG.svc/GetTaluka";
        Log.e("URL", "=" + iURL);

        // The reply is handled by a FarmerAddListCallback for this activity.
        ApiRequest placeRequest = new ApiRequest(getApplicationContext(), iURL, mapHeader, iRequest, new FarmerAddListCallback(this));
        placeRequest.execute();
    }

    // This function is used to check the current permission statuses and request the missing ones.
    public final boolean checkAndRequestPermissions() {
        // Returns true only when nothing is missing. Otherwise it starts the system request and
        // returns false at once, and the user's answer arrives later in
        // onRequestPermissionsResult. Example: on API 30 with the camera granted and storage
        // reading denied, only READ_EXTERNAL_STORAGE is requested and the result is false.
        int currentapiVersion = Build.VERSION.SDK_INT;

        // List to hold the permissions that are NOT granted
        ArrayList<String> permissionsNotGranted=new ArrayList<>();

        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API 33) uses READ_MEDIA_IMAGES.
            try {
                // Each permission is checked inside its own try, so an exception on one only
                // prints a stack trace and the remaining checks still run.
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // Below API 33, WRITE_EXTERNAL_STORAGE is checked only up to API 28 (P), while
                // READ_EXTERNAL_STORAGE is checked on every such level.
                if (currentapiVersion <= Build.VERSION_CODES.P && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            // CAMERA is checked on every API level, whichever storage branch ran above.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsNotGranted.add(Manifest.permission.CAMERA);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!permissionsNotGranted.isEmpty()) {
            // Copies the list into the array form that requestPermissions takes. This runs only
            // when at least one permission is missing.
            String[] strings=new String[permissionsNotGranted.size()];
            for(int i=0;i<permissionsNotGranted.size();i++){
                String string= permissionsNotGranted.get(i);
                strings[i]=string;
            }

            requestPermissions(strings, REQUEST_CODE_PERMISSIONS);
        }

        return permissionsNotGranted.isEmpty();
    }

    /**
     * Validates all input fields from the UI before submitting data to the server.
     * Ensures critical data like Name, Mobile, and Village is provided.
     */
    public final void saveFarmer() {
        // The checks below run in a fixed order and stop at the first failing field, either
        // marking that field or showing a message. Only when every rule passes is the request
        // built and sent, and its reply goes to FarmerAddCallback with number 4.
        String iName = nameInput.getText().toString();
        String iMobile = mobileInput.getText().toString();
        String iMobile2 = mobile2Input.getText().toString();
        String iAddress = addressInput.getText().toString();
        // iPassword holds the pincode field's text and is sent as Pincode.
        String iPassword = pincodeInput.getText().toString();
        String iEmail = emailInput.getText().toString();
        String iVillage = villageDropdown.getText().toString();
        String iTaluka = talukaDropdown.getText().toString();
        String iComments = commentsInput.getText().toString();

        String secondaryDropdownAValue = StringUtils.normalize(secondaryDropdownA.getText().toString());
        String secondaryInputAValue = StringUtils.normalize(secondaryInputA.getText().toString());
        String secondaryInputBValue = StringUtils.normalize(secondaryInputB.getText().toString());
        String secondaryDropdownBValue = StringUtils.normalize(secondaryDropdownB.getText().toString());
        String secondaryDropdownCValue = StringUtils.normalize(secondaryDropdownC.getText().toString());

        // Once any of the secondary fields is filled, the last dropdown is required
        if (!(secondaryDropdownAValue.equals("") & secondaryInputAValue.equals("") & secondaryInputBValue.equals("") & secondaryDropdownBValue.equals("")) &
                secondaryDropdownCValue.equals("")) {
            // Reached when at least one of the first four secondary values is non-empty after
            // normalizing and the fifth is empty. For example, secondaryInputA set to x with
            // secondaryDropdownC blank stops here, while all five blank passes.
            secondaryDropdownC.setError(getResources().getString(R.string.caste_required));
            secondaryDropdownC.requestFocus();
            return;
        }

        if (iName.equals("")) {
            nameInput.setError(getResources().getString(R.string.farmer_name_required));
            nameInput.requestFocus();

            return;
        }

        if (iMobile.equals("")) {
            mobileInput.setError(getResources().getString(R.string.farmer_mobile_required));
            mobileInput.requestFocus();
            return;
        }

        // State and district are checked through their id maps, not through field text, so they
        // count as chosen only when their maps have entries.
        if (stateIdMap.size() == 0) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.select_state));
            return;
        }

        if (districtIdMap.size() == 0) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.select_district));
            return;
        }

        // Taluka and village are only required to be non-empty, and the text as typed is what gets
        // sent.
        if (iTaluka.equals("")) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.select_taluka));
            return;
        }

        if (iVillage.equals("")) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.enter_village));
            return;
        }

        if (iPassword.equals("")) {
            pincodeInput.setError(getResources().getString(R.string.select_pincode));
            pincodeInput.requestFocus();
            return;
        }

        // Email is optional: an empty value passes, and only a non-empty value has to satisfy
        // AppUtils.isValidEmail.
        if (!iEmail.equals("")) {
            if (!AppUtils.isValidEmail(iEmail)) {
                emailInput.setError(getResources().getString(R.string.email_invalid));
                emailInput.requestFocus();
                return;
            }

        }
        if (activityHeadMap.size() == 0) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.select_crop_activity));
            return;
        }

        // Starts from createParams(dataHelper) and is then filled in. The three id fields set to 0
        // are sent as literal zeros.
        HashMap params = RequestParams.createParams(dataHelper);

        params.put("FarmerMeetingFarmerID", 0);
        params.put("FarmerMeetingScheduleID", scheduleId);
        params.put("FFarmerMeetingTransectionID", 0);
        params.put("FarmerName", iName);
        params.put("FarmerMobileNo", iMobile);
        params.put("Mobile2", iMobile2);
        params.put("FarmerVillage", iVillage);
        params.put("TALUKANAME", iTaluka);
        params.put("Comments", iComments);
        params.put("Address", iAddress);
        params.put("EmailID", iEmail);
        params.put("Pincode", iPassword);
        params.put("Photo", photoPath);

        FormUtils.copyValue(stateIdMap, "StateID", params, "StateID");
        FormUtils.copyValue(districtIdMap, "DistcrictID", params, "DistrictID");
        params.put("ActivityHeadID", (int) (Integer) activityHeadMap.get("ActivityHeadID"));

        // Latitude and longitude are read from AppUtils at send time and turned into strings by
        // concatenating them with an empty string.
        params.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        params.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        if (birthDate == null) {
            params.put("DateOfBirth", "");
        } else {
            params.put("DateOfBirth", AppUtils.formatDate(birthDate));
        }

        if (anniversaryDate == null) {
            params.put("DateOfAnniversary", "");
        } else {
            params.put("DateOfAnniversary", AppUtils.formatDate(anniversaryDate));
        }

        params.put("IsMeetingRequired", meetingRequiredCheck.isChecked() ?
                true : false);

        String iRequest = AppUtils.toJson(params);

        HashMap mapHeader = RequestParams.createHeaders("AuthKey", "");
        // The EmployeeID preference must be an Integer, otherwise the cast throws before any
        // request is sent.
        mapHeader.put("EMPLOYEEID", (int) (Integer) AppUtils.getPreferenceValue(getApplicationContext(), "EmployeeID"));

        Log.e("mapHeader", "=" + mapHeader.toString());

        String iURL = "WSRest/KCaller.svc/AddFarmerMeetingV2";
        Log.e("URL", "=" + iURL);

        ApiRequest placeRequest = new ApiRequest(getApplicationContext(), iURL, mapHeader, iRequest, new FarmerAddCallback(this, 4));
        placeRequest.execute();
    }

    // Shows a dialog leading to the app settings when any permission was denied
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array leaves allPermissionsGranted true, so a cancelled request
        // returns without showing the dialog. A single DENIED entry is enough to show it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionsGranted = true;
        try {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        } catch (Exception ex) {
            // If scanning the results throws, the stack trace is printed and no dialog is shown.
            ex.printStackTrace();
            return;
        }

        if (allPermissionsGranted) {
            return;
        }

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        String iTitle = getResources().getString(R.string.permission_required);
        String iMessage = getResources().getString(R.string.app_needs_permission);
        String strOK = getResources().getString(R.string.open_setting);
        AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
        alertParams.title = iTitle;
        alertParams.message = iMessage;
        alertDialogBuilder.setPositiveButton(strOK, new OpenAppSettingsListener(this, 13));
        // Not cancelable, so back presses and outside touches do not dismiss it, and the positive
        // button is the only action set on it.
        alertParams.cancelable = false;
        alertDialogBuilder.show();
    }

    //This function is used to take State based districts values from server.
    public final void loadDistricts(int stateId) {
        if (districtSelection.equals("")) {
            dataHelper.showRipple();
        }

        // Starts from a plain map rather than createParams(dataHelper) as loadTaluka and
        // saveFarmer do. The state id is passed to putPair together with the DistcrictID and
        // StateID keys.
        HashMap params = new HashMap();
        RequestParams.putPair(0, params, "DistcrictID", stateId, "StateID");

        String iRequest = AppUtils.toJson(params);

        HashMap mapHeader = RequestParams.createHeaders("AuthKey", "");

        Log.e("mapHeader", "=" + mapHeader.toString());

        String iURL = "WSRest/KCallerG.svc/GetDistrict";

        Log.e("URL", "=" + iURL);

        // The reply goes to a FarmerAddHandler with number 2. Other instances of the same handler
        // class serve galleryLauncher, activityLauncher and one of the list loads in onCreate.
        ApiRequest placeRequest = new ApiRequest(getApplicationContext(), iURL, mapHeader, iRequest, new FarmerAddHandler(this, 2));
        placeRequest.execute();
    }

    /** Sends the farmer again after a failed save (FarmerAddCallback's Retry). */
    public final void loadFormData() {
        saveFarmer();
    }
}
