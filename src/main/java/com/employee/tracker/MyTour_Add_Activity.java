/*
 * Runs a screen for planning a tour, where plan rows collected in planDetails are sent to the
 * server as one request. onCreate binds the views, gives each clickable view a
 * TourAddClickListener with its own index, starts two background loads and reads a stored setting
 * that picks the city label. saveTourPlan numbers the rows, wraps them with employee, date and
 * location data, and posts them to InvokeCRUD; the reply goes to a CallbackHandler. clearForm
 * resets the inputs and replaces the pending list, so every field that shares that list has to be
 * pointed at the new one.
 */
package com.employee.tracker;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.data.ActivityTracker;

import app.ui2.EventDispatcher;
import app.ui2.CallbackHandler;
import app.ui2.TourAddClickListener;
import app.ui2.TourDealerAdapter;
import app.ui2.ClickHandler;

import app.request.RequestParams;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

public class MyTour_Add_Activity extends BaseActivity {
    /**
     * Copied from showCityField in onCreate, so both hold the value of the
     * ShowCitySelectionInTourPlanning setting.
     */
    public boolean showCitySelection;
    /** The row menu's name for planDetails. */
    public JSONArray filterText;
    /** The row menu's name for pendingItems: set to the same list wherever that list is made. */
    public ArrayList statesList = new ArrayList();
    public View statesView;
    public View partySelectionView;
    public TextView placesEdit;
    public View emptyView;

    public TextInputEditText dateInput, noteInput, cityInput, nameInput;
    public TextView summaryText, cityLabel;

    public LinearLayout pickerLayout;
    public View placeholderView;
    public TextInputLayout detailLayout;
    public CardView typeCard, dateCard, locationCard;
    public ExpandableHeightListView tourList, itemList;

    public RippleDialog progressHelper;

    /**
     * Stays null until a date is chosen; clearForm sets it back to null.
     */
    public Date selectedDate = null;
    /**
     * clearForm replaces this list instead of emptying it, so statesList and selectedPlaces are
     * reassigned there too; any other holder of the old list keeps the old items.
     */
    public ArrayList pendingItems = new ArrayList();
    /** The names' join's name for pendingItems: set to the same list wherever that list is made. */
    public ArrayList selectedPlaces = pendingItems;
    public ArrayList cityOptions = new ArrayList();
    /**
     * After clearForm this is the first entry of cityOptions; its "ID" is read as an Integer to
     * decide whether detailLayout shows.
     */
    public HashMap selectedOption = new HashMap();
    public boolean showCityField = false;

    /**
     * Final, so the filterText alias set in onCreate keeps pointing at the same array that
     * saveTourPlan sends.
     */
    public final JSONArray planDetails = new JSONArray();

    public final void saveTourPlan() {
        // The progress dialog is shown first, before the rows are numbered and the request is
        // built.
        progressHelper.showRipple();
        // Number the plan rows before sending
        for (int i = 0; i < planDetails.length(); i++) {
            try {
                JSONObject jsonObject = planDetails.getJSONObject(i);
                // AUTOID is the one-based row position: three rows get 1, 2 and 3. Rows are
                // renumbered on every save, so removing a row and saving again leaves no gap.
                jsonObject.put("AUTOID", i + 1);
                // A row that throws JSONException is skipped after its stack trace is printed, and
                // it keeps whatever AUTOID it had.
                planDetails.put(i, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HashMap mapTour = new HashMap();
        mapTour.put("FEmployeeID", AppUtils.getPrefValue(getApplicationContext(), "EmployeeID"));
        mapTour.put("TourID", 0);
        mapTour.put("DateOn", AppUtils.formatDate(new Date()));
        // Latitude and longitude are joined with "" so they are sent as strings.
        mapTour.put("Lat", AppUtils.getLatitude(getApplicationContext()) + "");
        mapTour.put("Lng", AppUtils.getLongitude(getApplicationContext()) + "");

        HashMap mapDetail = new HashMap();
        mapDetail.put("PLANDETAIL", planDetails);

        // The header map and the PLANDETAIL array go into one body for the MANAGETOURPLANNING
        // operation.
        String jsonBody = AppUtils.buildCrudJson("MANAGETOURPLANNING", mapTour, mapDetail, 2);
        HashMap mapHeader = RequestParams.mapOf("AuthKey", "");

        ApiRequest requestTask = new ApiRequest(
                getApplicationContext(),
                "WSRest/KCaller.svc/InvokeCRUD",
                mapHeader,
                jsonBody,
                new CallbackHandler(this, 4)
        );
        // The reply is handled by the CallbackHandler passed above, not in this method.
        requestTask.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tour_add);
        ActivityTracker.register(this);

        ((TextView) findViewById(R.id.txt_header))
                .setText(getResources().getString(R.string.tkt_nd_top));

        // saveTourPlan relies on this dialog, so it cannot run before onCreate has created it.
        progressHelper = new RippleDialog(this);

        dateInput = findViewById(R.id.et_date);
        noteInput = findViewById(R.id.et_note);
        cityInput = findViewById(R.id.et_city);
        // Several fields here are second names for a view or list already bound, so either name
        // reaches the same object.
        placesEdit = noteInput;
        nameInput = findViewById(R.id.et_name);
        detailLayout = findViewById(R.id.text_Preview);
        pickerLayout = findViewById(R.id.choice_layout);
        partySelectionView = pickerLayout;
        typeCard = findViewById(R.id.cardTypeInput);
        placeholderView = findViewById(R.id.texta);
        statesView = placeholderView;
        statesList = pendingItems;
        tourList = findViewById(R.id.report_view);
        dateCard = findViewById(R.id.cardDate);
        locationCard = findViewById(R.id.cardCity);
        itemList = findViewById(R.id.deviation_view);
        summaryText = findViewById(R.id.daysTextView);
        emptyView = summaryText;
        filterText = planDetails;
        cityLabel = findViewById(R.id.cityLabel);

        // The preview layout starts hidden; clearForm shows it only when the first city option has
        // ID 5.
        placeholderView.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);

        tourList.setExpanded(true);
        itemList.setExpanded(true);

        // The index tells the shared listener class which action to run for each view.
        pickerLayout.setOnClickListener(new TourAddClickListener(this, 0));
        cityInput.setOnClickListener(new TourAddClickListener(this, 1));
        dateInput.setOnClickListener(new TourAddClickListener(this, 2));
        locationCard.setOnClickListener(new TourAddClickListener(this, 3));
        dateCard.setOnClickListener(new TourAddClickListener(this, 4));

        new ComplainListAdapter(
                new ApiClient(6, getApplicationContext(),
                        new EventDispatcher(this, 13)),
                10
        ).load();

        new ApiClient(6, getApplicationContext(),
                new ClickHandler(this, 17)).fetch();

        Context context = getApplicationContext();

        // Read the city-selection flag from the stored settings
        ApiClient.getSettings(context);
        // Each settings entry is a map that is searched for the key that controls city selection.
        ArrayList settingsList = AppUtils.toList(ApiClient.getSettings(context));

        String cityFlag = "";

        for (int i = 0; i < settingsList.size(); i++) {
            HashMap item = (HashMap) settingsList.get(i);
            if (FormUtils.matches(item, "SettingKey", "ShowCitySelectionInTourPlanning")) {
                Integer id = (Integer) item.get("SettingID");
                cityFlag = FormUtils.readValue(id, item, "SettingKey", "SettingValue");
                // Only the first matching entry is read.
                break;
            }
        }

        showCityField = StringUtils.toBoolean(cityFlag);
        showCitySelection = showCityField;

        // The city label text follows the flag: R.string.city_selected when set, R.string.tkt_p
        // otherwise.
        int labelRes = showCityField
                ? R.string.city_selected
                : R.string.tkt_p;

        cityLabel.setText(getResources().getString(labelRes));
    }

    public final void clearForm() {
        // With no options loaded, the previous selection and the preview visibility are left
        // unchanged.
        if (cityOptions.size() > 0) {
            selectedOption = (HashMap) cityOptions.get(0);
            FormUtils.setTextFromMap(cityInput, "Text", selectedOption);
            detailLayout.setVisibility(
                    ((Integer) selectedOption.get("ID")) == 5
                            ? View.VISIBLE
                            : View.GONE
            );
        }

        nameInput.setText("");
        noteInput.setText("");
        dateInput.setText("");
        noteInput.setError(null);

        // A fresh list rather than clear(), so code still holding the old list is not emptied
        // under it.
        pendingItems = new ArrayList();
        statesList = pendingItems;
        selectedPlaces = pendingItems;
        selectedDate = null;

        // A new adapter is set so the list view drops the rows it showed before.
        TourDealerAdapter adapter =
                new TourDealerAdapter(this, 1);
        tourList.setAdapter(adapter);
    }
}
