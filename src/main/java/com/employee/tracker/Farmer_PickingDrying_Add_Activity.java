/*
 * Shows one farmer's identity and crop details, collects a picking-and-drying entry for that crop,
 * and posts it to the server as a CRUD request. onCreate binds the views and fills the header from
 * SharedState.viewMap. It then calls loadCropDetails to fill the crop lines from
 * SharedState.valueMap and fills six dropdowns with fixed choices. savePickingRecord, reached
 * through submitEntry, checks the form and builds a parameter map from the fields, the two Date
 * fields, location and stored preferences. It sends the map to WSRest/KCaller.svc/InvokeCRUD, and
 * ActivityCallback with code 10 handles the reply.
 */
package com.employee.tracker;

import app.request.RequestParams;

import app.net.ApiRequest;

import app.listener.DropdownFocusListener;
import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.SharedState;

import app.ui2.ActivityCallback;
import app.ui2.PickingActionClickListener;

import app.util.AppUtils;
import app.util.CircleCropTransform;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

public class Farmer_PickingDrying_Add_Activity extends BaseActivity {
    public RippleDialog helper;
    public ImageView photoImage;
    public TextView farmerNameText;
    public TextView addressText;
    public TextView mobileText;
    public ImageView farmPhotoImage;
    public TextView cropNameText;
    public TextView fsIssuedText;
    public TextView seasonText;
    public TextView lastVisitedText;
    public TextView visitedByText;
    public TextInputEditText pickingNoEditText;
    public TextInputEditText dateEditText;
    public TextInputEditText weightEditText;
    public TextInputEditText sealingDateEditText;
    public MaterialAutoCompleteTextView cropSituationField;
    public MaterialAutoCompleteTextView dryingStatusField;
    public MaterialAutoCompleteTextView sortingStatusField;
    public MaterialAutoCompleteTextView qaStatusField;
    public MaterialAutoCompleteTextView qaStatusTextField;
    public TextInputEditText moistureEditText;
    public MaterialAutoCompleteTextView sealedByField;
    public CardView firstCard;
    public CardView secondCard;
    /**
     * Picking date, sent as PickingDate. It starts as the time the object is built and is reset to
     * the moment of onCreate, which is also the date the date field shows.
     */
    public Date pickingDate = new Date();
    /**
     * Sealing date, sent as DateOfSealingOfRawCotton. It starts null, and no method in this class
     * assigns it.
     */
    public Date sealingDate = null;

    @SuppressLint("SetTextI18n")
    public final void loadCropDetails() {
        String cropName = StringUtils.asString(SharedState.valueMap.get("CropName"));
        String hybridCode = StringUtils.asString(SharedState.valueMap.get("HybridCode"));
        String fsIssued = StringUtils.asString(SharedState.valueMap.get("FSISSUED"));
        String lastVisitedOn = StringUtils.asString(SharedState.valueMap.get("LastVisitedOn"));
        String visitedBy = StringUtils.asString(SharedState.valueMap.get("VisitedBy"));
        String season = StringUtils.asString(SharedState.valueMap.get("Season"));

        if (!cropName.equals("")) {
            cropNameText.setVisibility(View.VISIBLE);
            cropNameText.setText(getResources().getString(R.string.crop_name_label) + ": " + cropName + " (" + hybridCode + ")");
        } else {
            cropNameText.setVisibility(View.GONE);
        }

        if (!fsIssued.equals("")) {
            fsIssuedText.setVisibility(View.VISIBLE);
            fsIssuedText.setText(getResources().getString(R.string.fs_issued) + ": " + fsIssued);
        } else {
            fsIssuedText.setVisibility(View.GONE);
        }

        if (!season.equals("")) {
            seasonText.setVisibility(View.VISIBLE);
            seasonText.setText(getResources().getString(R.string.season_string) + ": " + season);
        } else {
            seasonText.setVisibility(View.GONE);
        }

        if (!lastVisitedOn.equals("")) {
            lastVisitedText.setVisibility(View.VISIBLE);
            // Only the last-visited value goes through AppUtils.formatDateString before display;
            // the other lines print their raw text.
            lastVisitedText.setText(getResources().getString(R.string.last_visited_string) + ": " + AppUtils.formatDateString(lastVisitedOn));
        } else {
            lastVisitedText.setVisibility(View.GONE);
        }

        if (!visitedBy.equals("")) {
            visitedByText.setVisibility(View.VISIBLE);
            visitedByText.setText(getResources().getString(R.string.visited_by_string) + ": " + visitedBy);
        } else {
            visitedByText.setVisibility(View.GONE);
        }

        RequestCreator imgRequest;
        String photoUrl = StringUtils.asString(SharedState.valueMap.get("FarmPhotoPath1"));
        // A path is loaded from the network only when it contains "http" in any letter case, so
        // "https" links pass too. Spaces become %20 so the URL stays well formed, and the image is
        // circle-cropped with the thumbnail as placeholder and error image. Any other value shows
        // the bundled thumbnail, with no placeholder or error image set.
        if (photoUrl.toLowerCase(Locale.ROOT).contains("http")) {
            imgRequest = Picasso.get().load(photoUrl.replace(" ", "%20"));
            imgRequest.transform(new CircleCropTransform());
            imgRequest.placeholder(R.drawable.ic_user_thumb);
            imgRequest.error(R.drawable.ic_user_thumb);
        } else {
            imgRequest = Picasso.get().load(R.drawable.ic_user_thumb);
        }

        // With a null callback nothing is notified; Picasso fills farmPhotoImage when its load
        // completes.
        imgRequest.into(farmPhotoImage, null);
    }

    @SuppressLint("SetTextI18n")
    public final void savePickingRecord() {
        String pickingNo = pickingNoEditText.getText().toString();

        float cropKg = FormUtils.getFloatText(weightEditText);
        float moisture = FormUtils.getFloatText(moistureEditText);

        // Checks run in order and stop at the first failure, so one message shows per tap. A
        // weight of 0 or less is rejected.
        if (pickingNo.equals("")) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.please_enter_picking_number));
        } else if (cropKg <= 0) {
            AppUtils.showMessage(1, getApplicationContext(), getResources().getString(R.string.please_enter_weight_of_kg));
        } else {
            HashMap map = RequestParams.createParams(helper);
            // The crop record id is taken from SharedState.valueMap, and the resulting text must
            // parse as a decimal, because new BigDecimal throws NumberFormatException on
            // non-numeric text.
            String appId = FormUtils.appendMapValue("Prod_CropInformationID", new StringBuilder(""), SharedState.valueMap);
            BigDecimal FProdId = new BigDecimal(appId);

            map.put("Prod_RawPickingDryingID", 0);
            map.put("FProd_CropInformationID", FProdId);
            map.put("CropinKG", cropKg);
            map.put("MostureFeelMethod", moisture);
            // EntryByID and the EMPLOYEEID header below both read the same EmployeeID preference,
            // so both carry the same stored id.
            map.put("EntryByID", (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID"));
            map.put("EntryVia", 2);
            // PickingNo goes through RequestParams.putText rather than a direct put. The dropdown
            // texts are sent as they stand in the fields, which is an empty string when nothing
            // was picked.
            RequestParams.putText(pickingNoEditText, "PickingNo", map);
            map.put("CropSitution", cropSituationField.getText().toString());
            map.put("DryingStatus", dryingStatusField.getText().toString());
            map.put("SortingStatus", sortingStatusField.getText().toString());
            map.put("QAStatus", qaStatusField.getText().toString());
            map.put("QAStatusText", qaStatusTextField.getText().toString());
            map.put("SealedBy", sealedByField.getText().toString());

            // Location, device IP and entry time are taken at the moment of the tap, not when the
            // screen opened.
            map.put("LAT", AppUtils.getLatitude(getApplicationContext()));
            map.put("LNG", AppUtils.getLongitude(getApplicationContext()));
            map.put("EntryIP", AppUtils.getIpAddress());
            map.put("PickingDate", AppUtils.formatApiDate(pickingDate));
            map.put("DateOfSealingOfRawCotton", AppUtils.formatApiDate(sealingDate));

            map.put("EntryOn", AppUtils.formatApiDate(new Date()));

            String query = "PROD_MANAGERAWPICKINGDRYING";
            HashMap entityParams = new HashMap<>();
            HashMap tableParams = new HashMap<>();
            HashMap dataParams = new HashMap<>();
            // The procedure name, the parameter map, the three empty maps and the value 5 go to
            // AppUtils.buildCrudRequest, and the JSON string it returns is the request body.
            String jsonString = AppUtils.buildCrudRequest(query, map, entityParams, tableParams, dataParams, 5);

            // The headers start from the map made by RequestParams.newMap and add the employee's
            // id and name from stored preferences.
            HashMap headers = RequestParams.newMap("AuthKey", "");
            int userId = (int) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            headers.put("EMPLOYEEID", userId);
            headers.put("EmpName", AppUtils.getPreferenceString(getApplicationContext(), "EmpName"));

            // ActivityCallback with code 10 handles the reply, and this method does nothing
            // further after sending, so the form is left as it was.
            new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", headers, jsonString, new ActivityCallback(this, 10)).send();
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_picking_drying_add);
        ActivityTracker.register(this);

        TextView headerTitle = findViewById(R.id.txtHeaderTitle);
        headerTitle.setText(getResources().getString(R.string.farmer_picking_sealing_title));

        helper = new RippleDialog(this);
        photoImage = findViewById(R.id.imgUserPhoto);
        farmerNameText = findViewById(R.id.txtFarmerName);
        addressText = findViewById(R.id.txtAddress);
        mobileText = findViewById(R.id.txtMobileNumber);

        farmPhotoImage = findViewById(R.id.imgFarmPhoto);
        cropNameText = findViewById(R.id.txtCropName);
        fsIssuedText = findViewById(R.id.txtFSIssued);
        seasonText = findViewById(R.id.txtSeason);
        lastVisitedText = findViewById(R.id.txtLastVisitedOn);
        visitedByText = findViewById(R.id.txtVisitedBy);

        pickingNoEditText = findViewById(R.id.edtPickingNo);
        dateEditText = findViewById(R.id.edtDate);
        weightEditText = findViewById(R.id.edtCropKg);
        sealingDateEditText = findViewById(R.id.edtDatePickedRawCotton);
        cropSituationField = findViewById(R.id.edtCropSituation);
        dryingStatusField = findViewById(R.id.edtDryingStatus);
        sortingStatusField = findViewById(R.id.edtSortingStatus);
        qaStatusField = findViewById(R.id.edtQAStatus);
        qaStatusTextField = findViewById(R.id.edtQAStatusText);
        moistureEditText = findViewById(R.id.edtMoisture);
        sealedByField = findViewById(R.id.edtSealedBy);

        firstCard = findViewById(R.id.cd1);
        secondCard = findViewById(R.id.cardSecond);

        pickingDate = new Date();
        dateEditText.setText(AppUtils.formatDisplayDate(pickingDate));
        // The two date fields and the two cards share PickingActionClickListener; each gets its
        // own instance with a distinct code, 0 to 3, and that code is all that separates them.
        dateEditText.setOnClickListener(new PickingActionClickListener(this, 0));
        sealingDateEditText.setOnClickListener(new PickingActionClickListener(this, 1));
        firstCard.setOnClickListener(new PickingActionClickListener(this, 2));
        secondCard.setOnClickListener(new PickingActionClickListener(this, 3));

        Log.e("Map", "=" + SharedState.viewMap.toString());

        // Farmer identity comes from SharedState.viewMap, while the crop details come from
        // valueMap in loadCropDetails.
        farmerNameText.setText(StringUtils.asString(SharedState.viewMap.get("FarmerName")));
        mobileText.setText(StringUtils.asString(SharedState.viewMap.get("FarmerMobileNo")));
        addressText.setText(StringUtils.asString(SharedState.viewMap.get("Address")));

        // The mobile and address lines are passed to StringUtils.hideIfEmpty, while the name line
        // is left visible.
        StringUtils.hideIfEmpty(mobileText);
        StringUtils.hideIfEmpty(addressText);

        RequestCreator imgRequest;
        String photoUrl = StringUtils.asString(SharedState.viewMap.get("PhotoPath"));
        if (photoUrl.toLowerCase(Locale.ROOT).contains("http")) {
            imgRequest = Picasso.get().load(photoUrl.replace(" ", "%20"));
            imgRequest.transform(new CircleCropTransform());
        } else {
            imgRequest = Picasso.get().load(R.drawable.ic_user_thumb);
        }
        // Unlike the farm photo, this image gets its placeholder and error image on both branches,
        // while the circle crop applies only on the URL branch.
        imgRequest.placeholder(R.drawable.ic_user_thumb);
        imgRequest.error(R.drawable.ic_user_thumb);
        imgRequest.into(photoImage, null);

        loadCropDetails();

        // Each dropdown gets a fixed list in the order shown, the same item layout, and a focus
        // listener from showDropdownOnFocus.
        List<String> cropSituationList = new ArrayList<>();
        cropSituationList.add("Normal");
        cropSituationList.add("Raintouch");
        ArrayAdapter<String> cropSituationAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, cropSituationList);
        cropSituationField.setAdapter(cropSituationAdapter);
        showDropdownOnFocus(cropSituationField);

        List<String> dryingStatusList = new ArrayList<>();
        dryingStatusList.add("Ontime");
        dryingStatusList.add("Delayed");
        ArrayAdapter<String> dryingStatusAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, dryingStatusList);
        dryingStatusField.setAdapter(dryingStatusAdapter);
        showDropdownOnFocus(dryingStatusField);

        List<String> sortingStatusList = new ArrayList<>();
        sortingStatusList.add("Yes");
        sortingStatusList.add("No");
        ArrayAdapter<String> sortingStatusAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, sortingStatusList);
        sortingStatusField.setAdapter(sortingStatusAdapter);
        showDropdownOnFocus(sortingStatusField);

        List<String> qaStatusList = new ArrayList<>();
        qaStatusList.add("GF");
        qaStatusList.add("YF");
        ArrayAdapter<String> qaStatusAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, qaStatusList);
        qaStatusField.setAdapter(qaStatusAdapter);
        showDropdownOnFocus(qaStatusField);

        List<String> qaStatusTextList = new ArrayList<>();
        qaStatusTextList.add("Rain Damage");
        qaStatusTextList.add("Tight Lock");
        qaStatusTextList.add("Discoloured");
        qaStatusTextList.add("Lint Staining");
        qaStatusTextList.add("Improper Drying & Storage");
        ArrayAdapter<String> qaStatusTextAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, qaStatusTextList);
        qaStatusTextField.setAdapter(qaStatusTextAdapter);
        showDropdownOnFocus(qaStatusTextField);

        List<String> sealedByList = new ArrayList<>();
        sealedByList.add("PE");
        sealedByList.add("PF");
        ArrayAdapter<String> sealedByAdapter = new ArrayAdapter<>(this, R.layout.design_autocomplete_textview, sealedByList);
        sealedByField.setAdapter(sealedByAdapter);
        showDropdownOnFocus(sealedByField);

    }

    /**
     * Gives the field its own DropdownFocusListener with code 12, holding a reference to that same
     * field. Calling this again replaces the earlier focus listener, since a view keeps only one.
     */
    public final void showDropdownOnFocus(final MaterialAutoCompleteTextView autoCompleteTextView) {
        autoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(autoCompleteTextView, 12));
    }

    /**
     * Entry point that runs savePickingRecord and adds no checks of its own.
     */
    public final void submitEntry() {
        savePickingRecord();
    }
}
