/*
 * Lets an employee fill in and submit one expense bill whose form depends on a chosen bill type.
 * showBillForm reads selectedBillType and swaps a type-specific layout into billContainer. It
 * rebinds the shared input fields to that layout, resets billDate and starts the list loads that
 * type needs. The selected maps, photoPath and billDate are shared state that submitBill later
 * reads to build the MANAGEEMPLOYEEBILLING request. checkPermissions collects storage or media and
 * camera permissions before a bill photo is captured, and onRequestPermissionsResult offers the
 * settings screen when any permission is refused.
 */
package com.employee.expense;

import app.data.PaymentModeState;

import app.data.ComplainListAdapter;

import com.employee.tracker.R;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.access.AccessControl;

import app.listener.FormUtils;

import app.expense.handlers.ExpenseListResultHandler;
import app.expense.handlers.ExpenseTextListCallback;
import app.expense.handlers.ExpenseImageSourceListener;
import app.expense.handlers.ExpenseClickListener;
import app.expense.handlers.ExpenseGalleryResultHandler;
import app.expense.handlers.ExpensePickerClickListener;
import app.expense.handlers.ExpenseAmountWatcher;


import app.data.ActivityTracker;

import app.dialog.CaptureDialog;

import app.request.RequestParams;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.ui.OpenAppSettingsListener;

import app.api.ApiClient;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.camera.Camera_Activity;
import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;
import base.AlertParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds the current form's views and selections as public fields, so the handler objects
 * constructed with this activity and an integer code can reach them.
 */
public class Expense_Add_Activity_New extends BaseActivity {
    /**
     * Aliases set by showBillForm: dateField to the date input of bill type 4, entryDateField to
     * dateInput of bill type 6; each stays null until its type has been shown.
     */
    public TextView dateField;
    public TextView entryDateField;
    /**
     * For bill type 1 this points at the same view as secondInput, so either name reaches that
     * input.
     */
    public TextInputEditText travelModeField;


    /**
     * Each showBillForm branch rebinds some of these to views in the newly inflated layout; a
     * field the chosen branch does not assign keeps the view it held from an earlier layout, or
     * null if never assigned. amountInput and commentsInput are assigned in all eight branches,
     * which submitBill relies on for every type. billTypeInput is bound once, in onCreate.
     */
    public TextInputEditText dateInput, secondInput, thirdInput,firstInput, personalNameInput, fastTagInput,tollInput,
            miscTitleInput, personalTitleInput, otherTitleInput, travelDateInput, checkInTimeInput, checkOutTimeInput
            ,amountInput, commentsInput, gstNumberInput, fuelRateInput, fuelQtyInput,billTypeInput, hotelTitleInput,
            hotelLocationInput, hotelStateInput, roomCountInput, priceWithGstInput;


    /**
     * Bound only by bill type 2; submitBill checks them in order, first then second, to choose a
     * gstTypeList entry.
     */
    public RadioButton gstFirstRadio, gstSecondRadio;
    public ImageView removePhotoButton, attachPhotoButton;
    public LinearLayout billContainer;
    public CardView submitCard;
    /**
     * Created in onCreate and passed to RequestParams.createParams at the start of submitBill, so
     * submitBill must not run before onCreate.
     */
    public RippleDialog apiHelper;

    /**
     * Each list and selected map come as a pair: the list holds options and the selected map holds
     * one chosen row, read by keys such as "ID", "Text" or "TravelModeID". submitBill treats an
     * empty selected map as no choice and sends 0 for its ID.
     */
    public ArrayList billTypeList = new ArrayList<>();
    public HashMap selectedBillType = new HashMap<>();

    public ArrayList travelModeList = new ArrayList<>();
    public HashMap selectedTravelMode = new HashMap<>();

    public ArrayList vehicleTypeList = new ArrayList<>();
    public HashMap selectedVehicleType = new HashMap<>();

    public ArrayList masterList = new ArrayList<>();
    public HashMap selectedMaster = new HashMap<>();

    public ArrayList serviceTypeList = new ArrayList<>();
    public HashMap selectedServiceType = new HashMap<>();

    public ArrayList subMasterList = new ArrayList<>();
    public HashMap selectedSubMaster = new HashMap<>();

    public ArrayList fastTagList = new ArrayList<>();
    public HashMap selectedFastTag = new HashMap<>();

    /**
     * Read by submitBill for bill type 2 only when it has at least two entries; each entry is cast
     * to HashMap and its "ID" is sent.
     */
    public ArrayList gstTypeList = new ArrayList<>();
    /**
     * An empty string means no photo; submitBill then adds no photo keys.
     */
    public String photoPath = "";
    /**
     * Reset to the current time each time showBillForm builds a form, and sent as BillDate through
     * AppUtils.formatServerDate.
     */
    public Date billDate = new Date();
    /**
     * Both launchers are created as field initialisers, during construction, so they exist before
     * onCreate runs; gallery results go to ExpenseGalleryResultHandler with code 2.
     */
    public final ActivityResultLauncher galleryLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ExpenseGalleryResultHandler(this, 2));
    /**
     * Launched from checkPermissions to start Camera_Activity; its result goes to
     * ExpenseListResultHandler with code 4.
     */
    public final ActivityResultLauncher cameraLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ExpenseListResultHandler(this, 4));
    /**
     * Shows the selected type's "Text" in billTypeInput, clears billContainer and inflates the
     * layout matching the selected "ID" from 1 to 8; any other ID leaves the container empty and
     * starts no loads. Every branch follows the same pattern: bind fields, hide the remove-photo
     * button, add the view, attach click listeners, set billDate to now and display it, then start
     * that type's list requests.
     */
    public final void showBillForm() {

        FormUtils.setTextFromMap(billTypeInput,"Text",selectedBillType);
        Log.e("BillTypeID", "=".concat(StringUtils.toText( selectedBillType.get("ID"))));

        // Removing earlier views keeps a single bill form on screen; fields that pointed into
        // removed views are replaced only where the new branch reassigns them.
        billContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // selectedBillType "ID" is converted again in each test; an empty map falls through every
        // branch unless toInt yields one of 1 to 8.
        if(StringUtils.toInt( selectedBillType.get("ID")) == 1){
            View billView = inflater.inflate(R.layout.item_bill_a, null);
            firstInput = billView.findViewById(R.id.first_editText);
            secondInput = billView.findViewById(R.id.secondInput_editText);
            travelModeField = secondInput;
            dateInput = billView.findViewById(R.id.date_selectText);
            fuelRateInput = billView.findViewById(R.id.fuel_rate_edit);
            fuelQtyInput = billView.findViewById(R.id.fuel_qty_edit);
            amountInput = billView.findViewById(R.id.amount_editText);
            thirdInput = billView.findViewById(R.id.thirdInput_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);

            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            // The remove-photo button starts hidden on every new form, matching a form that has no
            // photo yet.
            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 28));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 29));
            // Resetting here means a date picked on a previously shown bill type does not carry
            // over into the new form.
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));
            // Only bill type 1 uses ExpensePickerClickListener; codes 0 to 3 tell it which of the
            // four inputs was tapped.
            dateInput.setOnClickListener(new ExpensePickerClickListener(this, 0));
            secondInput.setOnClickListener(new ExpensePickerClickListener(this, 1));
            thirdInput.setOnClickListener(new ExpensePickerClickListener(this, 2));
            firstInput.setOnClickListener(new ExpensePickerClickListener(this, 3));

                // Watchers sit on both fuel quantity and fuel rate, so an edit to either field is
                // reported with its own code.
                fuelQtyInput.addTextChangedListener(new ExpenseAmountWatcher(this, 0));

                fuelRateInput.addTextChangedListener(new ExpenseAmountWatcher(this, 1));

            // Three separate list requests are started for this type, each with its own result
            // handler and selector number; their results arrive independently.
            PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseListResultHandler(this, 0)), 3);
            masterLoader.load();
            ComplainListAdapter masterDataLoader = new ComplainListAdapter(new ApiClient(6, getApplicationContext(), new ExpenseTextListCallback(this, 0)), 1);
            masterDataLoader.load();
            ComplainListAdapter dataLoader = new ComplainListAdapter(new ApiClient(6, getApplicationContext(), new ExpenseImageSourceListener(this, 0)), 2);
            dataLoader.load();

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 2){
            View billView = inflater.inflate(R.layout.item_bill_b, null);
            hotelTitleInput = billView.findViewById(R.id.hotel_title_editText);
            hotelLocationInput = billView.findViewById(R.id.hotel_location_editText);
            hotelStateInput = billView.findViewById(R.id.state_editText);
            checkInTimeInput = billView.findViewById(R.id.checkin_time_editText);
            checkOutTimeInput = billView.findViewById(R.id.checkout_time_editText);
            roomCountInput = billView.findViewById(R.id.room_count_editText);
            priceWithGstInput = billView.findViewById(R.id.price_with_gst_editText);
            amountInput = billView.findViewById(R.id.amount_editText);
            dateInput = billView.findViewById(R.id.date_selectText);
            gstNumberInput = billView.findViewById(R.id.gst_number_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            gstFirstRadio = billView.findViewById(R.id.first_radio);
            gstSecondRadio = billView.findViewById(R.id.second_radio);

            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            // Click codes differ in every branch (0 to 2 here), so each ExpenseClickListener
            // instance is tied to one form's controls.
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 0));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 1));
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));

            dateInput.setOnClickListener(new ExpenseClickListener(this, 2));

            // Room count and price with GST each get a watcher, codes 2 and 3.
            roomCountInput.addTextChangedListener(new ExpenseAmountWatcher(this, 2));
            priceWithGstInput.addTextChangedListener(new ExpenseAmountWatcher(this, 3));

            // Bill type 2 starts one list request, handled by ExpenseListResultHandler with code
            // 1.
            ComplainListAdapter masterDataLoader = new ComplainListAdapter(new ApiClient(6, getApplicationContext(), new ExpenseListResultHandler(this, 1)), 0);
            masterDataLoader.load();

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 3){

            View billView = inflater.inflate(R.layout.item_bill_c, null);
            secondInput = billView.findViewById(R.id.secondInput_editText);
            travelDateInput = billView.findViewById(R.id.travel_date_editText);
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);

            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 4));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 5));
            billDate = new Date();
            // Type 3 shows the date in travelDateInput, so dateInput keeps whatever view it held
            // before.
            travelDateInput.setText(AppUtils.formatDisplayDate(billDate));
            travelDateInput.setOnClickListener(new ExpenseClickListener(this, 6));
            secondInput.setOnClickListener(new ExpenseClickListener(this, 7));

            PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseGalleryResultHandler(this, 0)), 3);
            masterLoader.load();

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 4){

            View billView = inflater.inflate(R.layout.item_bill_d, null);
            otherTitleInput = billView.findViewById(R.id.food_date_editText);
            // dateField is aliased to this type's date input.
            dateField = otherTitleInput;
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 8));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 9));
            billDate = new Date();
            otherTitleInput.setText(AppUtils.formatDisplayDate(billDate));
            otherTitleInput.setOnClickListener(new ExpenseClickListener(this, 10));

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 5){

            View billView = inflater.inflate(R.layout.item_bill_e, null);
            personalTitleInput = billView.findViewById(R.id.personal_title_editText);
            personalNameInput = billView.findViewById(R.id.person_name_editText);
            dateInput = billView.findViewById(R.id.date_selectText);
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 11));
            // Codes skip 12 here, the code onCreate gives to submitCard.
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 13));
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));
            dateInput.setOnClickListener(new ExpenseClickListener(this, 14));
            personalTitleInput.setOnClickListener(new ExpenseClickListener(this, 15));

            PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseGalleryResultHandler(this, 1)), 28);
            masterLoader.load();

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 6){

            View billView = inflater.inflate(R.layout.item_bill_f, null);
            miscTitleInput = billView.findViewById(R.id.title_editText);
            dateInput = billView.findViewById(R.id.date_selectText);
            // entryDateField is aliased to this type's date input.
            entryDateField = dateInput;
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);

            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 16));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 17));
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));
            dateInput.setOnClickListener(new ExpenseClickListener(this, 18));

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 7){

            View billView = inflater.inflate(R.layout.item_bill_g, null);
            fastTagInput = billView.findViewById(R.id.fastTag_Input_editText);
            dateInput = billView.findViewById(R.id.date_selectText);
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);

            removePhotoButton.setVisibility(View.GONE);
            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 19));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 20));
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));
            dateInput.setOnClickListener(new ExpenseClickListener(this, 21));
            fastTagInput.setOnClickListener(new ExpenseClickListener(this, 22));

            // The FastTag list request uses selector 29 and ExpenseListResultHandler code 2.
            PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseListResultHandler(this, 2)), 29);
            masterLoader.load();

        } else if (StringUtils.toInt( selectedBillType.get("ID")) == 8){

            View billView = inflater.inflate(R.layout.item_bill_h, null);
            thirdInput = billView.findViewById(R.id.thirdInput_editText);
            tollInput = billView.findViewById(R.id.toll_Input_editText);
            dateInput = billView.findViewById(R.id.date_selectText);
            amountInput = billView.findViewById(R.id.amount_editText);
            commentsInput = billView.findViewById(R.id.comments_editText);
            attachPhotoButton = billView.findViewById(R.id.attachImage_imageview);
            removePhotoButton = billView.findViewById(R.id.removeAttachedImage_imageview);
            removePhotoButton.setVisibility(View.GONE);
            billContainer.addView(billView);
            removePhotoButton.setOnClickListener(new ExpenseClickListener(this, 23));
            attachPhotoButton.setOnClickListener(new ExpenseClickListener(this, 24));
            billDate = new Date();
            dateInput.setText(AppUtils.formatDisplayDate(billDate));
            dateInput.setOnClickListener(new ExpenseClickListener(this, 25));
            thirdInput.setOnClickListener(new ExpenseClickListener(this, 26));
            tollInput.setOnClickListener(new ExpenseClickListener(this, 27));

            // Both selections are cleared before the lists load, so a vehicle or service chosen
            // under another bill type does not reach the title or IDs submitted for type 8.
            selectedVehicleType = new HashMap<>();
            selectedServiceType = new HashMap<>();
            ComplainListAdapter masterDataLoader = new ComplainListAdapter(new ApiClient(6, getApplicationContext(), new ExpenseListResultHandler(this, 3)), 3);
            masterDataLoader.load();

            ComplainListAdapter masterData = new ComplainListAdapter(new ApiClient(6, getApplicationContext(), new ExpenseTextListCallback(this, 1)), 4);
            masterData.load();

        }

    }

    /**
     * Builds the MANAGEEMPLOYEEBILLING request from the current form and posts it to
     * WSRest/KCaller.svc/InvokeCRUD, with the response going to ExpenseImageSourceListener code 3.
     * Common keys are added first, then one branch per bill type adds its own keys and Comments,
     * then the photo, notification and header maps are assembled.
     */
    public final void submitBill() {
        String emptyValue = "";
        HashMap billData = RequestParams.createParams(apiHelper);
        billData.put("BillingID", 0);
        // getClass throws NullPointerException when no EmployeeID preference is stored, stopping
        // submitBill before anything is sent. EntryByID and FEmployeeID come from the same
        // preference, so both name the same employee.
        Integer entryById = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        entryById.getClass();
        billData.put("EntryByID", entryById);
        Integer employeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        employeeId.getClass();
        billData.put("FEmployeeID", employeeId);
        billData.put("EntryVia", 2);
        billData.put("EntryIP", AppUtils.getIpAddress());
        billData.put("BillType", StringUtils.toInt( selectedBillType.get("ID")));

        // unknown bill types skip the comments field
        billFields:
        {
            // Each branch sends BillDate from billDate and Amount from amountInput; the other keys
            // depend on the bill type.
            if(StringUtils.toInt( selectedBillType.get("ID")) == 1){

                if (!selectedMaster.isEmpty()) {
                    billData.put("FMasterID", selectedMaster.get("ID"));
                } else {
                    billData.put("FMasterID", 0);
                }

                // The travel mode row's ID is read from "TravelModeID", not "ID" as in the other
                // selections.
                if (!selectedTravelMode.isEmpty()) {
                    billData.put("TravelMode", selectedTravelMode.get("TravelModeID"));
                } else {
                    billData.put("TravelMode", 0);
                }

                if (!selectedVehicleType.isEmpty()) {
                    billData.put("VehicleType", selectedVehicleType.get("ID"));
                } else {
                    billData.put("VehicleType", 0);
                }

                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                // Field texts are copied under these keys exactly as spelled here.
                RequestParams.putText( fuelRateInput, "FualRate", billData);
                RequestParams.putText( fuelQtyInput, "FuelQty", billData);
                RequestParams.putText( amountInput, "Amount", billData);

            } else if(StringUtils.toInt( selectedBillType.get("ID")) == 2){
                RequestParams.putText( hotelTitleInput, "Title", billData);
                RequestParams.putText( hotelLocationInput, "HotelLocation", billData);
                RequestParams.putText( hotelStateInput, "HotelState", billData);
                RequestParams.putText( checkInTimeInput, "CheckInTime", billData);
                RequestParams.putText( checkOutTimeInput, "CheckOutTime", billData);
                RequestParams.putText( roomCountInput, "NoOfRooms", billData);
                RequestParams.putText( priceWithGstInput, "PriceWithGST", billData);

                RequestParams.putText( amountInput, "Amount", billData);
                billData.put("BillDate", AppUtils.formatServerDate(billDate));


                // Example: with two GST types and the second radio checked, entry 1's "ID" is sent
                // as FGSTType; with neither radio checked, or fewer than two entries, no FGSTType
                // key is added at all.
                if(gstTypeList.size() >= 2 ){
                    if(gstFirstRadio.isChecked()){
                        billData.put("FGSTType",((HashMap) gstTypeList.get(0)).get("ID"));

                    }else if(gstSecondRadio.isChecked()){
                        billData.put("FGSTType",((HashMap) gstTypeList.get(1)).get("ID"));

                    }
                }

                RequestParams.putText( gstNumberInput, "GSTNo", billData);

            } else if(StringUtils.toInt( selectedBillType.get("ID")) == 3){

                // Type 3 takes its Title from the travel mode's "TravelModeName"; with no
                // selection it sends TravelMode 0 and an empty Title.
                if (!selectedTravelMode.isEmpty()) {
                    billData.put("TravelMode", selectedTravelMode.get("TravelModeID"));
                    billData.put("Title", selectedTravelMode.get("TravelModeName"));
                } else {
                    billData.put("TravelMode", 0);
                    billData.put("Title", emptyValue);
                }

                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                RequestParams.putText( amountInput, "Amount", billData);
            }
            else if(StringUtils.toInt( selectedBillType.get("ID")) == 4){
                // Type 4 has no title input, so a fixed Title is sent.
                billData.put("Title", "Food");
                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                RequestParams.putText( amountInput, "Amount", billData);
            }
            else if(StringUtils.toInt( selectedBillType.get("ID")) == 5){


                // Type 5 sends the sub master's ID as FMasterID and takes Title from
                // personalNameInput, not personalTitleInput.
                if (!selectedSubMaster.isEmpty()) {
                    billData.put("FMasterID", selectedSubMaster.get("ID"));

                } else {
                    billData.put("FMasterID", 0);
                }

                RequestParams.putText( personalNameInput, "Title", billData);
                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                RequestParams.putText( amountInput, "Amount", billData);
            }
            else if(StringUtils.toInt( selectedBillType.get("ID")) == 6){

                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                RequestParams.putText( miscTitleInput, "Title", billData);
                RequestParams.putText( amountInput, "Amount", billData);

            }
            else if(StringUtils.toInt( selectedBillType.get("ID")) == 7){

                billData.put("BillDate", AppUtils.formatServerDate(billDate));

                // Example: a selected FastTag row with "Text" Plaza gives Title "FastTag - Plaza";
                // no selection gives FMasterID 0 and Title "FastTag".
                if (!selectedFastTag.isEmpty()) {
                    billData.put("FMasterID", selectedFastTag.get("ID"));
                    billData.put("Title", "FastTag - " + selectedFastTag.get("Text"));
                } else {
                    billData.put("FMasterID", 0);
                    billData.put("Title", "FastTag");
                }

                RequestParams.putText( amountInput, "Amount", billData);

            }
            else if(StringUtils.toInt( selectedBillType.get("ID")) == 8){

                // For example, vehicle Text Car and service Text Wash give the title "Car - Wash".
                // An empty selection adds no text to the title and is sent as 0.
                String vehicleText = selectedVehicleType.isEmpty() ? emptyValue : StringUtils.toText(selectedVehicleType.get("Text"));
                String serviceText = selectedServiceType.isEmpty() ? emptyValue : StringUtils.toText(selectedServiceType.get("Text"));
                billData.put("Title", vehicleText.isEmpty() || serviceText.isEmpty() ? vehicleText + serviceText : vehicleText + " - " + serviceText);
                // The vehicle's ID goes under FMasterID and the service's ID under FServiceType.
                billData.put("FMasterID", selectedVehicleType.isEmpty() ? 0 : selectedVehicleType.get("ID"));
                billData.put("FServiceType", selectedServiceType.isEmpty() ? 0 : selectedServiceType.get("ID"));
                billData.put("BillDate", AppUtils.formatServerDate(billDate));
                RequestParams.putText( amountInput, "Amount", billData);

            }
            else {
                // Leaving the labelled block here sends only the common keys set above.
                break billFields;
            }

            // Reached after any of the eight branches; commentsInput is bound in each of them.
            RequestParams.putText( commentsInput, "Comments", billData);
        }

        HashMap photoData = new HashMap<>();
        // Photo keys are added only when photoPath is set; the map is passed to buildRequest
        // either way, empty when there is no photo.
        if (!photoPath.isEmpty()) {
            photoData.put("Photo", photoPath);
            photoData.put("PhotoType", 1);
            photoData.put("SizeType", 1);
        }

        HashMap notificationData = new HashMap<>();
        notificationData.put("NotificationType", 1);
        // The empty HashMap fills the argument slot between the bill data and the photo data.
        String xmlData = AppUtils.buildRequest("MANAGEEMPLOYEEBILLING", billData, new HashMap(), photoData,
                notificationData, 3);
        // Headers carry an empty AuthKey, the employee ID under the same null check as above, and
        // the stored employee name.
        HashMap headers = RequestParams.mapOf("AuthKey", emptyValue);
        Integer headerEmployeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        headerEmployeeId.getClass();
        headers.put("EMPLOYEEID", headerEmployeeId);
        headers.put("EmpName", AppUtils.getStringPreference(getApplicationContext(), "EmpName"));
        (new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", headers, xmlData, new ExpenseImageSourceListener(this, 3))).execute();
    }



    /**
     * Sets up the screen: layout, header title, apiHelper, the bill-type selector and the submit
     * card, then requests the bill type list with PaymentModeState selector 8, handled by
     * ExpenseImageSourceListener code 1. No bill form is built here; billContainer stays empty
     * until showBillForm runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_expense);
        ActivityTracker.register(this);

        TextView headerTitle = this.findViewById(R.id.txtTitle);
        headerTitle.setText(this.getResources().getString(R.string.item_generateBill));
        // apiHelper must exist before submitBill, which hands it to RequestParams.createParams.
        apiHelper = new RippleDialog(this);
        billContainer=this.findViewById(R.id.container);
        billTypeInput = this.findViewById(R.id.bill_type_selectText);
        submitCard = this.findViewById(R.id.submit_card);
        // Tapping the bill type field uses code 3; the submit card uses code 12.
        billTypeInput.setOnClickListener(new ExpenseClickListener(this, 3));
        submitCard.setOnClickListener(new ExpenseClickListener(this, 12));

        PaymentModeState masterLoader = new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseImageSourceListener(this, 1)), 8);
        masterLoader.load();

    }

    /**
     * Treats every request code alike, including 7 from checkPermissions. If any result is a
     * denial it shows a dialog with a settings button; if all are granted, or the results array is
     * empty, it returns without further action.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            // The loop stops at the first denial, since one refused permission is enough to show
            // the dialog.
            for (int permission : grantResults) {

                if (permission == PackageManager.PERMISSION_DENIED) {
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

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        String permissionTitle = getResources().getString(R.string.notificationpermission);
        String permissionMessage = getResources().getString(R.string.storagepermissionwarning);
        String settingsButtonText = getResources().getString(R.string.settings);
        dialogBuilder.params.title = permissionTitle;
        dialogBuilder.params.message = permissionMessage;
        dialogBuilder.setPositiveButton(settingsButtonText, new OpenAppSettingsListener(this,1));
        // The dialog is marked not cancelable before it is shown, leaving the settings button as
        // its only action.
        dialogBuilder.params.cancelable = false;
        dialogBuilder.show();


    }

    /**
     * Collects the permissions still missing for capturing a bill photo. If any are missing it
     * requests them with code 7 and stops; only when nothing is missing does it start capture.
     */
    public final void checkPermissions() {
        int sdkIntValue = Build.VERSION.SDK_INT;

        ArrayList permissionsToRequest = new ArrayList();

        // Example: on API 28 with nothing granted the request lists WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE and CAMERA; on API 30, READ_EXTERNAL_STORAGE and CAMERA; on API 33
        // and above, READ_MEDIA_IMAGES and CAMERA.
        if(sdkIntValue < Build.VERSION_CODES.TIRAMISU){
        if (sdkIntValue <= Build.VERSION_CODES.P) {
            try {
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            try {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }}else{
            try {
                if (this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Camera permission is checked on every API level.
        try {
            if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.CAMERA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (permissionsToRequest.size() > 0) {
            // The list is copied into a String array because requestPermissions takes a String[].
            String[] permissions = new String[permissionsToRequest.size()];

            for (int index = 0; index < permissionsToRequest.size(); ++index) {
                permissions[index] = (String) permissionsToRequest.get(index);
            }

            this.requestPermissions(permissions, 7);
        }

        // After a permission request this call ends without launching capture, so capture needs a
        // later call once everything is granted.
        if(permissionsToRequest.size() == 0) {
            // With EXPENSEBILLS access, Camera_Activity starts through cameraLauncher; otherwise a
            // CaptureDialog opens with ExpenseImageSourceListener code 2.
            if (AccessControl.hasAccess(getApplicationContext(), "EXPENSEBILLS")) {
                Intent startIntent = new Intent(this, Camera_Activity.class);
                cameraLauncher.launch(startIntent);
            } else {
                (new CaptureDialog(this, new ExpenseImageSourceListener(this, 2))).show();
            }
        }

    }


}
