/*
 * Collects a product-demo form for a farmer, checks it, and posts it as JSON to the
 * ManageEmployeeProductDemo service; when started with a DemoID extra it also fetches that demo.
 * onCreate binds the views and gives many of them a second field name. It attaches watchers and
 * click listeners and starts the list loads, each handing its result to a callback built with this
 * activity and a selector number. saveDemo reads every input, stops at the first failed check, and
 * then builds one parameter map holding the product and photo arrays. The three result launchers
 * are registered in the constructor, before the activity is started, as AndroidX requires.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.DropdownFocusListener;
import app.listener.MapUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;
import app.data.PreferenceTask;

import app.ui.OpenAppSettingsListener;

import app.ui2.ContactPickerCallback;
import app.ui2.EmployeeListAdapter;
import app.ui2.ProductAddCallback;
import app.ui2.ProductDemoAddCallback;
import app.ui2.ProductDemoCallback;
import app.ui2.ProductDemoClickListener;
import app.ui2.ProductTextWatcher;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

import app.format.FormatHelper;

public class Product_Demo_Add_Activity extends BaseActivity {
    public ArrayList attachedPhotos = new ArrayList();
    public boolean isStateLoaded;
    public MaterialAutoCompleteTextView districtView;
    public TextView talukaView;
    public ArrayList districtNames = new ArrayList();
    public TextView farmerNameView;
    public TextView farmerMobileView;
    public TextView villageView;
    public TextView cropAgeView;
    public TextView waterView;
    public TextView commentsView;
    public TextView cropNameView;
    public MaterialAutoCompleteTextView cropProblemView;
    public TextView dealerNameView;
    public TextView timeToSpareView;
    public TextView areaView;
    public TextView activityHeadView;
    public TextView pincodeView;
    public TextView stateView;
    public EmployeeListAdapter productAdapter;
    public ArrayList masterList = new ArrayList();
    public boolean productDemoType;
    public LinearLayout productDemoSection;
    public ArrayList problemDescriptions = new ArrayList();
    public boolean isDistrictLoaded;
    public ImageView rootView;
    public ImageView items;
    public ImageView options;
    public RippleDialog progressDialog;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher documentLauncher;
    public MaterialAutoCompleteTextView farmerProblemInCropInput;
    public MaterialAutoCompleteTextView demoAreaInput;
    public MaterialAutoCompleteTextView cropInput;
    public MaterialAutoCompleteTextView cropAgeInput;
    public MaterialAutoCompleteTextView waterInDemoInput;
    public MaterialAutoCompleteTextView productInput;
    public MaterialAutoCompleteTextView talukaInput;
    public MaterialAutoCompleteTextView cityInput;
    public MaterialAutoCompleteTextView dealerInput;
    public ImageView photoView1;
    public ImageView photoView2;
    public ImageView photoView3;
    public CardView photoCard;
    public RippleDialog helper;
    public TextInputEditText farmerNameInput;
    public EmployeeListAdapter repository;
    public TextInputEditText dateInput;
    public TextInputEditText farmerMobileInput;
    public TextInputEditText pincodeInput;
    public TextInputEditText timeToSpareInput;
    public TextInputEditText commentsInput;
    public LinearLayout problemLayout;
    public LinearLayout photoLayout;
    public RelativeLayout headLayout;
    public ExpandableHeightListView productListView;
    public MaterialAutoCompleteTextView villageInput;
    public MaterialAutoCompleteTextView cropNameInput;
    public ArrayList productList = new ArrayList<>();
    public ArrayList dealerList = new ArrayList<>();
    public ArrayList cropList = new ArrayList<>();
    public ArrayList selectedProducts = new ArrayList<>();
    public ArrayList villageList = new ArrayList<>();
    public ArrayList talukaList = new ArrayList<>();
    public ArrayList cityList = new ArrayList<>();
    public ArrayList problemList = new ArrayList<>();
    public ArrayList dealerNameList = new ArrayList<>();
    public ArrayList cropNameList = new ArrayList<>();
    public ArrayList productNameList = new ArrayList<>();
    public ArrayList volumeList = new ArrayList<>();
    public ArrayList unitList = new ArrayList<>();
    public ArrayList stateList = new ArrayList<>();
    public ArrayList districtList = new ArrayList<>();
    public ArrayList talukaNameList = new ArrayList<>();
    public ArrayList cityNameList = new ArrayList<>();
    public ArrayList ageList = new ArrayList<>();
    public ArrayList demoPhotoList = new ArrayList<>();
    public ArrayList cropEntries = new ArrayList<>();
    public HashMap activityHeads = new HashMap<>();
    /**
     * Paths for the three demo photo slots. saveDemo sends a DemoPhoto entry only for a non-empty
     * path, in slot order 1, 2, 3.
     */
    public String photoPath1 = "";
    public String photoPath2 = "";
    public String photoPath3 = "";
    public int photoCount = 1;
    /**
     * Stays 0 unless the DemoID extra is present. It is sent as EmployeeProductDemoID on the demo
     * and on every product row, and a value above 0 makes onCreate fetch the existing record.
     */
    public int demoId = 0;
    public boolean isCropLoaded = false;
    public boolean isAgeLoaded = false;
    public boolean isProblemLoaded = false;
    public int stateId = 0;
    public boolean isDealerLoaded = false;
    public boolean isProductLoaded = false;
    public int districtId = 0;
    public boolean isVillageLoaded = false;
    public boolean isTalukaLoaded = false;
    public int talukaId = 0;
    public boolean isCityLoaded = false;
    public boolean isWaterLoaded = false;
    public boolean isAreaLoaded = false;
    /**
     * The three launchers are final because they are registered once, while the activity is
     * constructed. Each is also stored in a second, non-final field that points to the same
     * object.
     */
    public final ActivityResultLauncher productAddLauncher;
    public final ActivityResultLauncher productDemoLauncher;
    public final ActivityResultLauncher contactPickerLauncher;

    /**
     * Each registration pairs a StartActivityForResult contract with a callback class and selector
     * (1, 0 and 4), so the launcher's result is routed to this activity through that callback.
     */
    public Product_Demo_Add_Activity() {
        new ArrayList<>();
        new HashMap<>();
        productAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProductAddCallback(this, 1));
        galleryLauncher = productAddLauncher;
        productDemoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProductDemoCallback(this, 0));
        cameraLauncher = productDemoLauncher;
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ContactPickerCallback(this, 4));
        documentLauncher = contactPickerLauncher;
    }

    // Requests missing storage/media and camera permissions; true when all are already granted.
    public final boolean checkPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList list = new ArrayList<>();
        // Below API 33 the code asks for READ_EXTERNAL_STORAGE, plus WRITE_EXTERNAL_STORAGE on API
        // 28 and older. From API 33 on, READ_MEDIA_IMAGES takes the place of both.
        if (sdkInt < 33) {
            try {
                // A checkSelfPermission result other than 0 (PERMISSION_GRANTED) counts as
                // missing. For example, on API 30 the WRITE check is skipped, but READ is still
                // checked.
                if (sdkInt <= 28 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    list.add("android.permission.READ_EXTERNAL_STORAGE");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                    list.add("android.permission.READ_MEDIA_IMAGES");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The camera permission is checked on every API level.
        try {
            if (checkSelfPermission("android.permission.CAMERA") != 0) {
                list.add("android.permission.CAMERA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            String[] permissions = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                permissions[i] = (String) list.get(i);
            }
            // All missing permissions go out in one request with code 7, and the answer arrives in
            // onRequestPermissionsResult.
            requestPermissions(permissions, 7);
        }
        // Returns false right after a request is issued, even if the user then grants everything,
        // so callers must wait for the permission callback rather than retry at once.
        return list.size() == 0;
    }

    /**
     * Checks run in a fixed order and the method returns at the first failure without sending
     * anything. Text inputs get an inline error and focus, while the dropdown fields show a toast
     * instead. For example, a mobile of "98765" passes the empty check but fails the 10-character
     * check at the next step, so the request is never built.
     */
    public final void saveDemo() {
        String farmerName = farmerNameInput.getText().toString();
        String farmerMobile = farmerMobileInput.getText().toString();
        String cropName = cropNameInput.getText().toString();
        String problemCrop = farmerProblemInCropInput.getText().toString();
        String ageOfCrop = cropAgeInput.getText().toString();
        String timeToSpare = timeToSpareInput.getText().toString();
        String waterInDemo = waterInDemoInput.getText().toString();
        String demoArea = demoAreaInput.getText().toString();
        String dealerName = dealerInput.getText().toString();
        String comments = commentsInput.getText().toString();
        String pincode = pincodeInput.getText().toString();
        if (farmerName.equals("")) {
            farmerNameInput.setError(getResources().getString(2131886976));
            farmerNameInput.requestFocus();
            return;
        }
        if (farmerMobile.equals("")) {
            farmerMobileInput.setError(getResources().getString(2131886977));
            farmerMobileInput.requestFocus();
            return;
        }
        // Only the length is bounded, and only from below: any text of 10 or more characters
        // passes.
        if (farmerMobile.length() < 10) {
            farmerMobileInput.setError(getResources().getString(2131886991));
            farmerMobileInput.requestFocus();
            return;
        }
        if (pincode.equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887000));
            return;
        }
        if (cropInput.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887066));
            return;
        }
        if (productInput.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887034));
            return;
        }
        if (talukaInput.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887067));
            return;
        }
        if (cityInput.getText().toString().equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887022));
            return;
        }
        // selectedProducts must hold at least one product map. The form inputs alone are not
        // enough.
        if (selectedProducts.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131886947));
            return;
        }
        // The crop problem section is only validated while it is shown
        if (problemLayout.getVisibility() == 0) {
            if (cropName.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887024));
                return;
            }
            if (problemCrop.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887025));
                return;
            }
            if (ageOfCrop.equals("")) {
                cropAgeInput.setError(getResources().getString(2131886959));
                cropAgeInput.requestFocus();
                return;
            }
            if (timeToSpare.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887068));
                return;
            }
            // Water is checked before demo area, so an empty water field is reported first even
            // when both are empty.
            if (waterInDemo.equals("")) {
                waterInDemoInput.setError(getResources().getString(2131887014));
                waterInDemoInput.requestFocus();
                return;
            } else if (demoArea.equals("")) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(2131887017));
                return;
            }
        }
        // These run whether or not the problem section is visible, but only for non-empty values.
        // They use selectors 5 and 6, the same ones onCreate passes with an empty value.
        if (!ageOfCrop.equals("")) {
            PreferenceTask ageTask = new PreferenceTask(
                new ApiClient(getApplicationContext()), ageOfCrop, 5);
            ageTask.execute();
        }
        if (!waterInDemo.equals("")) {
            PreferenceTask waterTask = new PreferenceTask(
                new ApiClient(getApplicationContext()), waterInDemo, 6);
            waterTask.execute();
        }
        // FarmerVillage and CityName both carry the cityInput text.
        HashMap params = RequestParams.createParams(helper);
        params.put("EmployeeProductDemoID", Integer.valueOf(demoId));
        params.put("FEmployeeID", (Integer)
            AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        params.put("FarmerName", farmerName);
        params.put("FarmerMobileNo", farmerMobile);
        params.put("FarmerVillage", cityInput.getText().toString());
        params.put("TimeToSpare", timeToSpare);
        params.put("CropName", cropName);
        params.put("AgeOfCrop", ageOfCrop);
        params.put("ProblemInCrop", problemCrop);
        params.put("DealerName", dealerName);
        params.put("Pincode", pincode);
        params.put("LAT", AppUtils.getLatitude(getApplicationContext()));
        params.put("LNG", AppUtils.getLongitude(getApplicationContext()));
        params.put("LocationAddress", AppUtils.getLocationAddress(getApplicationContext()));
        params.put("EmpName", AppUtils.getStringPreference(
            getApplicationContext(), "EmpName"));
        // FromDate and ToDate are put with null values, so the keys are present in the map.
        params.put("FromDate", null);
        params.put("ToDate", null);
        params.put("TalukaName", talukaInput.getText().toString());
        params.put("CityName", cityInput.getText().toString());
        params.put("Comments", comments);
        params.put("WaterInDemo", waterInDemo);
        params.put("DemoArea", demoArea);
        RequestParams.putIdAndStatus(districtId, params, "DistrictID", 0, "STATUS");
        // When activityHeads holds entries, RequestParams.copyAsInt takes ActivityHeadID from it.
        // Otherwise 0 is sent.
        if (activityHeads.size() > 0) {
            RequestParams.copyAsInt("ActivityHeadID", "ActivityHeadID",
                new StringBuilder(""), activityHeads, params);
        } else {
            params.put("ActivityHeadID", 0);
        }
        JSONArray productArray = new JSONArray();
        String productsWithVolume = "";
        // Each selected product map must hold ProductID as an Integer, because the cast fails
        // otherwise. It is read together with Code, MYQTY and MYVolumeType. For example, Code "A",
        // MYQTY "2" and MYVolumeType "L" give the first summary entry "A - 2 L", and a row like
        // {"FProductID": 12, "EmployeeProductDemoID": 0, "ProductQTY": "2 L"}.
        for (int i = 0; i < selectedProducts.size(); i++) {
            int productId = (Integer)
                ((HashMap) selectedProducts.get(i)).
                    get("ProductID");
            String name = StringUtils.asString(
                ((HashMap) selectedProducts.get(i)).get("Code"));
            String productQty = StringUtils.asString(
                ((HashMap) selectedProducts.get(i)).get("MYQTY"));
            String volumeType = StringUtils.asString(
                ((HashMap) selectedProducts.get(i)).get("MYVolumeType"));
            // The first product starts the summary. Each later one appends ", name - qty" to the
            // running text before FormatHelper.concat adds its volume type.
            productsWithVolume = i == 0 ? name + " - " + productQty + " " + volumeType
                : FormatHelper.concat(" ", volumeType,
                    new StringBuilder().append(productsWithVolume).append(", ").append(name)
                        .append(" - ").append(productQty));
            JSONObject productObject = new JSONObject();
            try {
                productObject.put("FProductID", productId);
                productObject.put("EmployeeProductDemoID", demoId);
                productObject.put("ProductQTY", productQty + " " +
                    volumeType);
                productArray.put(productObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("ProdDetail", productArray);
        params.put("ProductsWithVolume", productsWithVolume);
        Log.e("mapParameter", "=" + params.toString());
        // Empty photo slots are skipped, so the array holds zero to three entries. If only slots 1
        // and 3 are filled, slot 3's path becomes the second entry.
        JSONArray photoArray = new JSONArray();
        if (!photoPath1.equals("")) {
            JSONObject photoObject = new JSONObject();
            try {
                photoObject.put("DemoPhoto", photoPath1);
                photoArray.put(photoObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (!photoPath2.equals("")) {
            JSONObject photoObject = new JSONObject();
            try {
                photoObject.put("DemoPhoto", photoPath2);
                photoArray.put(photoObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (!photoPath3.equals("")) {
            JSONObject photoObject = new JSONObject();
            try {
                photoObject.put("DemoPhoto", photoPath3);
                photoArray.put(photoObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        params.put("EProductdemoPhotos", photoArray);
        // The body is serialised only after ProdDetail, ProductsWithVolume and EProductdemoPhotos
        // are in the map. Anything put into params after this line would not be sent.
        String body = AppUtils.toJsonString(params);
        // The headers repeat the employee ID and name that are also in the body.
        HashMap headers = RequestParams.mapOf("AuthKey", "");
        headers.put("EMPLOYEEID", (Integer)
            AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        headers.put("EmpName", AppUtils.getStringPreference(
            getApplicationContext(), "EmpName"));
        Log.e("mapHeader", "=" + headers.toString());
        Log.e("URL", "=WSRest/KCaller.svc/ManageEmployeeProductDemo");
        // The response goes to ProductDemoCallback with selector 2. A retry reaches loadData,
        // which reruns the whole method, including validation and the PreferenceTask calls.
        new ApiRequest(getApplicationContext(),
            "WSRest/KCaller.svc/ManageEmployeeProductDemo",
            headers, body, new ProductDemoCallback(this, 2)).execute();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_product_demo_add);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.headTitle)).
            setText(getResources().getString(2131886361));
        // One RippleDialog is stored under both names. It is also the object passed to
        // RequestParams.createParams when request maps are built.
        helper = new RippleDialog(this);
        progressDialog = helper;
        farmerNameInput =
            findViewById(R.id.fe_farmerNameInput);
        farmerMobileInput =
            findViewById(R.id.fe_farmerMobileInput);
        pincodeInput =
            findViewById(R.id.fe_pincodeInput);
        cropInput =
            findViewById(R.id.fe_AutoCompleteTextViewCrop);
        productInput =
            findViewById(R.id.fe_productInput);
        talukaInput =
            findViewById(R.id.fe_AutoCompleteTextViewTaluka);
        cityInput =
            findViewById(R.id.fe_AutoCompleteTextViewCity);
        cropAgeInput =
            findViewById(R.id.fe_AutoCompleteTextViewCropAge);
        timeToSpareInput =
            findViewById(R.id.fe_dateInput2);
        waterInDemoInput =
            findViewById(R.id.fe_AutoCompleteTextViewWaterInDemo);
        dealerInput =
            findViewById(R.id.fe_AutoCompleteTextViewDealer);
        commentsInput =
            findViewById(R.id.fe_commentsInput);
        villageInput =
            findViewById(R.id.fe_AutoCompleteTextViewVillage);
        productListView =
            findViewById(R.id.fe_productListView);
        productListView.setExpanded(true);
        cropNameInput =
            findViewById(R.id.fe_AutoCompleteTextViewCropName);
        farmerProblemInCropInput =
            findViewById(R.id.fe_AutoCompleteTextViewFarmerProblemInCrop);
        demoAreaInput =
            findViewById(R.id.fe_AutoCompleteTextViewDemoArea);
        photoView1 =
            findViewById(R.id.fe_photoView1);
        rootView = photoView1;
        photoView2 =
            findViewById(R.id.fe_photoView2);
        items = photoView2;
        photoView3 =
            findViewById(R.id.fe_photoView3);
        options = photoView3;
        photoCard =
            findViewById(R.id.fe_cardView11);
        problemLayout =
            findViewById(R.id.fe_layout4);
        photoLayout =
            findViewById(R.id.fe_photoLayout);
        dateInput =
            findViewById(R.id.fe_dateInput);
        headLayout =
            findViewById(R.id.layout5);
        // The callbacks reach these views under their own names.
        farmerNameView = farmerNameInput;
        farmerMobileView = farmerMobileInput;
        villageView = cityInput;
        cropAgeView = cropAgeInput;
        waterView = waterInDemoInput;
        cropNameView = cropNameInput;
        cropProblemView = farmerProblemInCropInput;
        dealerNameView = dealerInput;
        timeToSpareView = timeToSpareInput;
        areaView = demoAreaInput;
        pincodeView = pincodeInput;
        // districtView and stateView point to productInput and cropInput, so text written through
        // either name lands in those inputs.
        districtView = productInput;
        talukaView = talukaInput;
        commentsView = commentsInput;
        activityHeadView = dateInput;
        stateView = cropInput;
        productDemoSection = problemLayout;

        // Without the extra, demoId keeps 0 and the form is treated as a new demo.
        if (getIntent().hasExtra("DemoID")) {
            demoId = getIntent().getIntExtra("DemoID", 0);
        }
        farmerProblemInCropInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
        demoAreaInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
        cropNameInput.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
        // The same watcher class is attached to six inputs, told apart only by the number given
        // here (0 to 5).
        villageInput.addTextChangedListener(new ProductTextWatcher(this, 0));
        pincodeInput.addTextChangedListener(new ProductTextWatcher(this, 1));
        cropInput.addTextChangedListener(new ProductTextWatcher(this, 2));
        productInput.addTextChangedListener(new ProductTextWatcher(this, 3));
        talukaInput.addTextChangedListener(new ProductTextWatcher(this, 4));
        cityInput.addTextChangedListener(new ProductTextWatcher(this, 5));
        // Selectors 4, 5 and 6 belong to the three photo slots, and 0 to 3 belong to the date,
        // time, card and photo-layout views.
        photoView1.setOnClickListener(new ProductDemoClickListener(this, 4));
        photoView2.setOnClickListener(new ProductDemoClickListener(this, 5));
        photoView3.setOnClickListener(new ProductDemoClickListener(this, 6));
        dateInput.setOnClickListener(new ProductDemoClickListener(this, 0));
        timeToSpareInput.setOnClickListener(new ProductDemoClickListener(this, 1));
        photoCard.setOnClickListener(new ProductDemoClickListener(this, 2));
        photoLayout.setOnClickListener(new ProductDemoClickListener(this, 3));

        // The lookup lists are requested one after another here. Each result reaches its own
        // callback, identified by callback class and selector, not by the order of these calls.
        new ComplainListAdapter(
            new ApiClient(6, getApplicationContext(), new ContactPickerCallback(this, 0)), 15).execute();

        new ApiClient(6, getApplicationContext(), new ProductDemoAddCallback(this, 0)).loadProductList(0, false);

        new ApiClient(6, getApplicationContext(), new ProductDemoAddCallback(this, 1)).loadDealerList();

        new ApiClient(6, getApplicationContext(), new ContactPickerCallback(this, 3)).loadVillageList();

        new ComplainListAdapter(
            new ApiClient(6,
                this, new ContactPickerCallback(this, 1)), 12).execute();
        new ComplainListAdapter(
            new ApiClient(6, this,
                new ProductDemoAddCallback(this, 2)), 19).execute();
        new ComplainListAdapter(
            new ApiClient(6, this,
                new ProductAddCallback(this, 2)), 16).execute();
        // Selectors 5 and 6 are the same ones saveDemo uses when it passes crop age and water
        // values. Here they are called with an empty value.
        new PreferenceTask(
            new ApiClient(7, getApplicationContext(), new ProductDemoCallback(this, 1)), "", 5).execute();
        new PreferenceTask(
            new ApiClient(7, getApplicationContext(), new ContactPickerCallback(this, 2)), "", 6).execute();
        //Load list of setting
        Context applicationContext = getApplicationContext();
        ApiClient.getAppSettings(applicationContext);
        ArrayList appSettings = AppUtils.toMapList(ApiClient.getAppSettings(applicationContext));
        String appSetting = "";
        // The loop stops at the first setting whose SettingKey is ShowActivityHeadInProductDemo.
        // If no such setting exists, appSetting stays empty and the head section is hidden.
        for (int i = 0; i < appSettings.size(); i++) {
            HashMap appSettingMap = (HashMap) appSettings.get(i);
            if (MapUtils.isFieldEqual(appSettingMap, "SettingKey", "ShowActivityHeadInProductDemo")) {
                appSetting = MapUtils.getMapValue((Integer) appSettingMap.get("SettingID"), appSettingMap, "SettingKey", "SettingValue");
                break;
            }
        }
        // "1" or "true" in any letter case, such as "TRUE", shows the head section and loads its
        // entries. Any other value, like "0" or "yes", hides it and loads nothing.
        if (appSetting.equals("1") || appSetting.toLowerCase(Locale.ROOT).equals("true")) {
            headLayout.setVisibility(View.VISIBLE);
            MenuDataLoader headLoader = new MenuDataLoader(
                    new ApiClient(6, getApplicationContext(), new ProductAddCallback(this, 0)), 5);
            headLoader.execute();
        } else {
            headLayout.setVisibility(View.GONE);
        }
        // An existing demo is fetched through InvokeSelMulti with GETEMPLOYEEPRODUCTDEMO_SINGLE,
        // keyed by EmployeeProductDemoID. putAndNewBuilder fills the AuthKey header, and the reply
        // goes to ProductDemoAddCallback with selector 5.
        if (demoId > 0) {
            HashMap params = RequestParams.createParams(helper);
            HashMap headers = new HashMap();
            params.put("EmployeeProductDemoID", Integer.valueOf(demoId));
            String param = RequestParams.buildRequest("Para", "GETEMPLOYEEPRODUCTDEMO_SINGLE", MapUtils.putAndNewBuilder(headers, "AuthKey", "", "="), params, params);
            new ApiRequest(getApplicationContext(),
                "WSRest/KCaller.svc/InvokeSelMulti", headers, param, new ProductDemoAddCallback(this, 5)).execute();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(i, perms, grantResults);
        boolean allGranted = true;
        try {
            int index = 0;
            int length = grantResults.length;
            while (true) {
                if (index >= length) {
                    break;
                } else if (grantResults[index] == -1) {
                    allGranted = false;
                    break;
                } else {
                    index++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // On any denial, a dialog that cannot be cancelled offers one button, handled by
        // OpenAppSettingsListener with selector 25.
        if (!allGranted) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            String permitSetting = this.getResources().getString(2131886926);
            String permitSetting2 = this.getResources().getString(2131886925);
            String ok = this.getResources().getString(2131886720);
            AlertParams alertParams = (AlertParams) builder.params;
            alertParams.title = permitSetting;
            alertParams.message = permitSetting2;
            builder.setPositiveButton(ok, new OpenAppSettingsListener(this, 25));
            alertParams.cancelable = false;
            builder.show();
        }
    }

    /**
     * The focus listener receives the view itself along with selector 17.
     */
    public final void setDropDownFocusListener(MaterialAutoCompleteTextView view) {
        view.setOnFocusChangeListener(new DropdownFocusListener(view, 17));
    }

    /** Sends the demo again after a failed request (ProductDemoCallback's Retry). */
    public final void loadData() {
        saveDemo();
    }

    /**
     * This only delegates to setDropDownFocusListener.
     */
    public final void setupDropDown(MaterialAutoCompleteTextView view) {
        setDropDownFocusListener(view);
    }
}
