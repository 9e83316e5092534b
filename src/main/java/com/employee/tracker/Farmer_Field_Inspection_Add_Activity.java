/*
 * Shows the farmer and crop already held in SharedState and collects one field inspection, which
 * it posts to the PROD_ManageFieldInspection service. onCreate binds every view, fills the farmer
 * header from SharedState.viewMap, and calls showCropInfo to fill the crop block from
 * SharedState.valueMap. It then fills the dropdowns and starts a load through ApiClient and
 * ComplainListAdapter. Clicks on the back card, the two date fields and the save card all go to
 * one listener class, told apart by an integer code. submitInspection checks the two required
 * fields, then sends a header map and a JSON body built from the form.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.listener.FormUtils;
import app.listener.DropdownFocusListener;

import app.data.SharedState;
import app.data.ActivityTracker;

import app.ui2.FarmerInspectionClickListener2;
import app.ui2.CallbackRouter;
import app.ui2.TrackerCallbacks;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.CircleCropTransform;

import app.request.RequestParams;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import app.api.ApiClient;

public class Farmer_Field_Inspection_Add_Activity extends AppCompatActivity {
    public ArrayList pendingItems = new ArrayList();
    public TextView inspectionDateText;

    public ImageView farmerPhotoView;
    public TextView farmerNameView, mobileView, addressView, cropNameView, issuedView, seasonView, lastVisitedView, visitedByView;
    public ImageView farmPhotoView;

    public TextInputEditText dateInput;

    public TextInputEditText femalePlantsInput, malePlantsInput, crossedBollsInput;
    public TextInputEditText yieldInput, weightPerQtyInput, totalWeightInput;

    public TextInputEditText fieldCropRogingInput, poorPollinationInput;
    public TextInputEditText peGermInput, peGpInput, pfGermInput, pfGpInput;

    public TextInputEditText selfBollsRemoveInput;

    public MaterialAutoCompleteTextView cropStageInput, cropHealthInput, morningEmasculationInput;
    public CardView saveCard;

    public RippleDialog sessionHelper;

    /**
     * Defaults to the moment the activity is built and is reset in onCreate; submitInspection
     * sends it as DateOfInspection.
     */
    public Date inspectionDate = new Date();
    /**
     * Stays null until something assigns it; submitInspection passes it to AppUtils.formatApiDate
     * as it is.
     */
    public Date selfBollsRemoveDate = null;

    public ArrayList itemList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_farmer_field_inspection_add);


        ActivityTracker.register(this);


        TextView titleText = findViewById(R.id.toolbar_title);


        titleText.setText(getResources().getString(R.string.field_inspection));




        // Kept as a field because submitInspection hands it to RequestParams.createSessionMap when
        // it builds the request header.
        sessionHelper = new RippleDialog(Farmer_Field_Inspection_Add_Activity.this);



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


        dateInput = findViewById(R.id.input_date);
        // inspectionDateText and dateInput refer to the same view, so code using either name reads
        // or changes the same field.
        inspectionDateText = dateInput;

        fieldCropRogingInput = findViewById(R.id.input_field_crop_roging);
        poorPollinationInput = findViewById(R.id.input_poor_pollination);
        femalePlantsInput = findViewById(R.id.input_roughed_females);
        malePlantsInput = findViewById(R.id.input_roughed_males);
        weightPerQtyInput = findViewById(R.id.input_weight);
        crossedBollsInput = findViewById(R.id.input_avg_crossed_bolls);
        yieldInput = findViewById(R.id.input_yield);
        totalWeightInput = findViewById(R.id.input_total_weight);

        peGermInput = findViewById(R.id.input_pe_germ);
        peGpInput = findViewById(R.id.input_pe_gp);
        pfGermInput = findViewById(R.id.input_pf_germ);
        pfGpInput = findViewById(R.id.input_pf_gp);

        selfBollsRemoveInput = findViewById(R.id.input_self_bolls_remove);

        cropStageInput = findViewById(R.id.input_crop_stage);
        cropHealthInput = findViewById(R.id.input_crop_health);
        morningEmasculationInput = findViewById(R.id.input_morning_emasculation);

        saveCard = findViewById(R.id.save_card);

        CardView backCard = findViewById(R.id.back_card);

        // FarmerInspectionClickListener2 is shared by four views in this method, and the second
        // argument (0 to 3) is the only thing that tells them apart inside that class.
        backCard.setOnClickListener(new FarmerInspectionClickListener2(Farmer_Field_Inspection_Add_Activity.this, 0));

        // The date is reset here and shown at once, so the field shows the same day that
        // DateOfInspection will send unless it is changed.
        inspectionDate = new Date();
        dateInput.setText(AppUtils.formatDisplayDate(inspectionDate));
        dateInput.setOnClickListener(new FarmerInspectionClickListener2(Farmer_Field_Inspection_Add_Activity.this, 1));
        selfBollsRemoveInput.setOnClickListener(new FarmerInspectionClickListener2(Farmer_Field_Inspection_Add_Activity.this, 2));
        saveCard.setOnClickListener(new FarmerInspectionClickListener2(Farmer_Field_Inspection_Add_Activity.this, 3));



        Log.e("Map", "=" + SharedState.viewMap.toString());

        farmerNameView.setText(StringUtils.asString(SharedState.viewMap.get("FarmerName")));
        mobileView.setText(StringUtils.asString(SharedState.viewMap.get("FarmerMobileNo")));
        addressView.setText(StringUtils.asString(SharedState.viewMap.get("Address")));

        // Mobile and address may be empty in the map, so they are passed to
        // StringUtils.hideIfEmpty right after their text is set.
        StringUtils.hideIfEmpty(mobileView);
        StringUtils.hideIfEmpty(addressView);

        String farmerPhoto = StringUtils.asString(SharedState.viewMap.get("PhotoPath"));

        RequestCreator imgRequest;

        // A path counts as a web image only if it contains "http" in any letter case. Spaces are
        // encoded because they are not allowed in a URL, so "farm 1.jpg" becomes "farm%201.jpg".
        // Any other path loads the bundled ic_farmers drawable.
        if (farmerPhoto.toLowerCase(Locale.ROOT).contains("http")) {

            farmerPhoto = farmerPhoto.replace(" ", "%20");
            imgRequest = Picasso.get().load(farmerPhoto);
            imgRequest.transform(new CircleCropTransform());
            imgRequest.placeholder(R.drawable.ic_farmers);
            imgRequest.error(R.drawable.ic_farmers);

        } else {

            imgRequest = Picasso.get().load(R.drawable.ic_farmers);
            imgRequest.placeholder(R.drawable.ic_farmers);
            imgRequest.placeholder(R.drawable.ic_farmers);

        }

        imgRequest.into(farmerPhotoView, null);

        showCropInfo();


        // These fixed values are the only choices the adapter offers. The chosen text is sent
        // unchanged as CropStage.
        List<String> stage = new ArrayList<>();
        stage.add("Sowing");
        stage.add("Crossing");
        stage.add("Stoping");
        stage.add("Nipping");

        ArrayAdapter<String> stageAdapter = new ArrayAdapter<>(this, R.layout.simple_dropdown, stage);
        cropStageInput.setAdapter(stageAdapter);

        // Each dropdown gets its own DropdownFocusListener, built with the view it watches and the
        // same code, 11.
        cropStageInput.setOnFocusChangeListener(new DropdownFocusListener(cropStageInput, 11));


        List<String> emas = new ArrayList<>();
        emas.add("Yes");
        emas.add("No");

        ArrayAdapter<String> emasAdapter = new ArrayAdapter<>(this, R.layout.simple_dropdown, emas);
        morningEmasculationInput.setAdapter(emasAdapter);

        morningEmasculationInput.setOnFocusChangeListener(new DropdownFocusListener(morningEmasculationInput, 11));



        // ApiClient is built with code 6 and a CallbackRouter tagged 21 for this activity. It is
        // then wrapped in a ComplainListAdapter with code 17, and load() is called once, as the
        // last step of onCreate.
        ApiClient apiClient = new ApiClient(6, Farmer_Field_Inspection_Add_Activity.this, new CallbackRouter(this, 21));

        ComplainListAdapter master = new ComplainListAdapter(apiClient, 17);

        master.load();


    }

    /**
     * Reads six values from SharedState.valueMap and shows each label only when its value is not
     * empty. Empty labels are set to GONE so they take no space.
     */
    public final void showCropInfo() {

        String cropName = StringUtils.asString(SharedState.valueMap.get("CropName"));
        String hybride = StringUtils.asString(SharedState.valueMap.get("HybridCode"));

        String issuedOn = StringUtils.asString(SharedState.valueMap.get("FSISSUED"));
        String visitedOn = StringUtils.asString(SharedState.valueMap.get("LastVisitedOn"));
        String visitedBy = StringUtils.asString(SharedState.valueMap.get("VisitedBy"));
        String season = StringUtils.asString(SharedState.valueMap.get("Season"));


        if (!cropName.equals("")) {

            cropNameView.setVisibility(View.VISIBLE);

            // The hybrid code is added in brackets whenever a crop name exists, even when the code
            // is empty. For example, crop "Cotton" with hybrid "H1" gives the crop_ string
            // followed by ": Cotton (H1)".
            cropNameView.setText(getResources().getString(R.string.crop_) + ": " + cropName + " (" + hybride + ")");

        } else cropNameView.setVisibility(View.GONE);


        if (!issuedOn.equals("")) {

            issuedView.setVisibility(View.VISIBLE);

            issuedView.setText(getResources().getString(R.string.fsis_issued) + ": " + issuedOn);

        } else issuedView.setVisibility(View.GONE);


        if (!season.equals("")) {

            seasonView.setVisibility(View.VISIBLE);

            seasonView.setText(getResources().getString(R.string.season) + ": " + season);

        } else seasonView.setVisibility(View.GONE);


        if (!visitedOn.equals("")) {

            lastVisitedView.setVisibility(View.VISIBLE);

            // Only the last-visited value goes through AppUtils.formatDateString; the other labels
            // show the stored text as it is.
            lastVisitedView.setText(getResources().getString(R.string.last_visited) + ": " + AppUtils.formatDateString(visitedOn));

        } else lastVisitedView.setVisibility(View.GONE);

        if (!visitedBy.equals("")) {

            visitedByView.setVisibility(View.VISIBLE);

            visitedByView.setText(getResources().getString(R.string.visited_by) + ": " + visitedBy);

        } else visitedByView.setVisibility(View.GONE);


        String farmPath = StringUtils.asString(SharedState.valueMap.get("FarmPhotoPath1"));

        RequestCreator imgRequest;

        // The farm photo uses the same "http" test and space encoding as the farmer photo. A path
        // that fails the test loads ic_farmers with no placeholder or error image set.
        if (farmPath.toLowerCase(Locale.ROOT).contains("http")) {

            farmPath = farmPath.replace(" ", "%20");
            imgRequest = Picasso.get().load(farmPath);


            imgRequest.transform(new CircleCropTransform());

            imgRequest.placeholder(R.drawable.ic_farmers);
            imgRequest.error(R.drawable.ic_farmers);

        } else {

            imgRequest = Picasso.get().load(R.drawable.ic_farmers);

        }

        imgRequest.into(farmPhotoView, null);


    }


    /**
     * Only crop stage and crop health are required. Each check shows a message and returns before
     * any map is built, so no request goes out while either is empty.
     */
    public final void submitInspection() {

        String stage = cropStageInput.getText().toString();
        String health = cropHealthInput.getText().toString();

        if (stage.equals("")) {

            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.enter_crop_stage));

            return;
        }

        if (health.equals("")) {

            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.enter_crop_health));

            return;
        }


        // The header map starts from the session helper with an empty AuthKey, and the employee ID
        // and current location are added to it. The inspection itself travels separately as the
        // JSON body.
        HashMap<String, Object> requestBody = RequestParams.createSessionMap(sessionHelper, "AuthKey", "");


        int employeeID = (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID");

        requestBody.put("EMPLOYEEID", employeeID);
        requestBody.put("Lat", AppUtils.getLatitude(getApplicationContext()));
        requestBody.put("Lng", AppUtils.getLongitude(getApplicationContext()));


        HashMap<String, Object> params = new HashMap<>();

        // The crop record's Prod_CropInformationID is copied out of SharedState.valueMap through
        // FormUtils.appendValue and sent as a BigDecimal.
        BigDecimal cropID = new BigDecimal(FormUtils.appendValue("Prod_CropInformationID", new StringBuilder(), SharedState.valueMap));

        params.put("Prod_FieldInspectionID", 0);
        params.put("FProd_CropInformationID", cropID);
        // Numeric fields go through StringUtils.toNumber and free-text or choice fields through
        // StringUtils.toText, so each field's text is converted before it goes into the body.
        params.put("NoOfPlantsRoughedOutFemale", StringUtils.toNumber(femalePlantsInput.getText().toString()));
        params.put("NoOfPlantsRoughedOutMale", StringUtils.toNumber(malePlantsInput.getText().toString()));
        params.put("AverageCrossedBollsPerPlant", StringUtils.toNumber(crossedBollsInput.getText().toString()));
        params.put("YieldEstimationKG", StringUtils.toNumber(yieldInput.getText().toString()));
        params.put("WeightPerQTY", StringUtils.toNumber(weightPerQtyInput.getText().toString()));
        params.put("TotalWeight", StringUtils.toNumber(totalWeightInput.getText().toString()));
        params.put("DateOfInspection", AppUtils.formatApiDate(inspectionDate));
        params.put("SelfBollsRemoveDate", AppUtils.formatApiDate(selfBollsRemoveDate));
        // Both observation dates are the time of submission, not values taken from the form.
        params.put("FieldObservationOnDate", AppUtils.formatApiDate(new Date()));
        params.put("PEPF_ObservationOnDate", AppUtils.formatApiDate(new Date()));
        params.put("CropStage", StringUtils.toText(cropStageInput.getText().toString()));
        params.put("CropHealth", StringUtils.toText(cropHealthInput.getText().toString()));
        params.put("FCropHealthCodeDescription", "");
        params.put("MorningEmasculation", StringUtils.toText(morningEmasculationInput.getText().toString()));
        params.put("FieldCropRoging", StringUtils.toText(fieldCropRogingInput.getText().toString()));
        params.put("PoorEmasculationPollination", StringUtils.toText(poorPollinationInput.getText().toString()));
        params.put("PE_GermExpected", StringUtils.toText(peGermInput.getText().toString()));
        params.put("PF_GermExpected", StringUtils.toText(pfGermInput.getText().toString()));
        params.put("PE_GPExpected", StringUtils.toText(peGpInput.getText().toString()));
        params.put("PF_GPExpected", StringUtils.toText(pfGpInput.getText().toString()));
        // The employee ID is read from preferences again for each field that needs it, rather than
        // reusing employeeID.
        params.put("FieldObservationByEmployee", (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        params.put("PEPF_ObservationByEmployee", (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
        params.put("LAT", AppUtils.getLatitude(getApplicationContext()));
        params.put("LNG", AppUtils.getLongitude(getApplicationContext()));

        // The three photo slots are sent empty and the health-code ID as 0. The form has no input
        // for any of them.
        params.put("Photo1", "");
        params.put("Photo2", "");
        params.put("Photo3", "");
        params.put("FProdCropHealthCodeID", 0);


        // Only params goes into the JSON body; requestBody goes into the ApiRequest separately,
        // and only its keys are logged.
        String value = AppUtils.toJson(params);

        Log.e("FieldHead", "=" + requestBody.keySet().toString());


        // The reply is handled by TrackerCallbacks with code 15. execute() starts the request, and
        // the method returns without waiting for it.
        ApiRequest request = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/PROD_ManageFieldInspection", requestBody, value, new TrackerCallbacks(this, 15));

        request.execute();


    }

}
