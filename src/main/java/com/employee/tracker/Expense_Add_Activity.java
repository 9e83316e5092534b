/*
 * A form for one expense bill with a photo, sent to the server as a MANAGEEMPLOYEEBILLING request.
 * onCreate finds the fields, sets the date to today and starts three background loads answered
 * through ExpenseAddCallbacks, CallbackRouter2 and ExpenseAddCallback. updateAmount fills the
 * amount with quantity times rate. submitBill checks bill type, title, date, amount and photo in
 * that order and stops at the first failing check. It then builds the parameters, the photo map
 * and the headers and posts them through ApiRequest. A denied runtime permission brings up a
 * dialog that points to the app settings.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.alert.AlertDialogBuilder;
import app.data.ActivityTracker;
import app.data.PreferenceTask;
import app.ui.OpenAppSettingsListener;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.ui2.CallbackRouter;
import app.ui2.CallbackRouter2;
import app.ui2.ExpenseAddCallback;
import app.ui2.ExpenseAddCallbacks;
import app.ui2.ExpenseAddClickListener;
import app.ui2.ExpenseTextWatcher;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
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

public class Expense_Add_Activity extends BaseActivity {
    /**
     * Set in onCreate to the same view as travelModeField.
     */
    public TextInputEditText travelModeInput;
    // ============================================================
    // Region: Activity state — required fields, dropdown lists, photo
    // ============================================================

    public RippleDialog sessionHelper;

    public com.google.android.material.textfield.TextInputEditText employeeField, travelModeField;
    public com.google.android.material.textfield.MaterialAutoCompleteTextView billTypeDropdown;
    public com.google.android.material.textfield.TextInputEditText dateField, rateField, distanceField, amountField, commentsField;
    public LinearLayout vehicleLayout;

    public ImageView attachPhotoButton, clearPhotoButton;
    public CardView photoCard;

    /**
     * An empty path means no photo is attached, and submitBill then refuses to send.
     */
    public String photoPath = "";

    /**
     * onCreate resets this to the current time and writes it into dateField.
     */
    public Date billDate = new Date();

    public ArrayList billTypes = new ArrayList();
    public ArrayList travelModes = new ArrayList();
    public ArrayList vehicles = new ArrayList();
    /**
     * An empty selectedTravelMode sends TravelMode 0. selectedBillType must be non-empty and hold
     * an Integer under "ID" before submitBill gets past its first check.
     */
    public HashMap selectedTravelMode = new HashMap();
    public HashMap selectedBillType = new HashMap();

    /**
     * Registered when the field is initialised, before onCreate runs.
     */
    public final ActivityResultLauncher resultLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new ExpenseAddCallbacks(this));
    /**
     * photoPickerLauncher and resultLauncher are the same object, as are permissionLauncher and
     * photoResultLauncher below.
     */
    public final ActivityResultLauncher photoPickerLauncher = resultLauncher;
    public final ActivityResultLauncher photoResultLauncher = registerLauncher(new ActivityResultContracts.StartActivityForResult(), new CallbackRouter(this, 9));
    public final ActivityResultLauncher permissionLauncher = photoResultLauncher;

    /**
     * Validate the fields and submit the new bill together with its photo.
     */
    public final void submitBill() {
        // All inputs are read before validation, but only selectedBillType, title, billDate,
        // amount and photoPath can stop the submission.
        float rate = FormUtils.getFloatText(rateField);
        float quantity = FormUtils.getFloatText(distanceField);
        String title = billTypeDropdown.getText().toString();
        String amountText = amountField.getText().toString();
        String comments = commentsField.getText().toString();
        float amount = StringUtils.parseFloatSafe(amountText);
        Float amountValue = Float.valueOf(amount);

        if (selectedBillType.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.toast_select_bill_type));
            return;
        } else if (title.equals("")) {
            billTypeDropdown.setError(getResources().getString(R.string.toast_enter_bill_title));
            billTypeDropdown.requestFocus();
            return;
        } else if (billDate == null) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.toast_select_expense_date));
            return;
        } else if (amount <= 0.0F) {
            amountField.setError(getResources().getString(R.string.toast_enter_amount));
            amountField.requestFocus();
            return;
        } else if (photoPath.equals("")) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.toast_attach_bill_photo));
            return;
        } else {
            if (!title.equals("")) {
                // The non-empty title is also handed to a PreferenceTask with code 4.
                new PreferenceTask(new ApiClient(getApplicationContext()), title, 4).execute();
            }
            HashMap params = RequestParams.createParams(sessionHelper);
            params.put("BillingID", 0);
            // EntryByID and FEmployeeID both take the logged-in user's ID, so the bill is entered
            // on the user's own behalf; a missing preference makes the unboxing throw.
            Integer entryById = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            entryById.intValue();
            params.put("EntryByID", entryById);

            Integer employeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            employeeId.intValue();
            params.put("FEmployeeID", employeeId);
            params.put("EntryVia", 2);
            // Coordinates are concatenated into strings rather than sent as numbers.
            params.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
            params.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));
            if (selectedTravelMode.size() > 0) {
                // Travel mode fields come from the selected map only when a mode was picked.
                RequestParams.appendParam("TravelModeID", "TravelMode", new StringBuilder(""), selectedTravelMode, params);
            } else {
                params.put("TravelMode", 0);
            }
            params.put("Title", title);
            params.put("Comments", comments);
            params.put("EntryIP", AppUtils.getIpAddress());
            // BillDate uses the display format, while Expense_Activity sends its dates with
            // formatApiDate.
            params.put("BillDate", AppUtils.formatDisplayDate(billDate));
            params.put("Amount", amountValue);
            // The quantity and rate go as read, even when updateAmount was not what filled the
            // amount.
            params.put("FuelQty", Float.valueOf(quantity));
            params.put("FualRate", Float.valueOf(rate));
            // Always 0, matching the vehicle layout that onCreate hides.
            params.put("VehicleType", 0);
            // Needs an Integer under "ID"; a missing ID throws at the unboxing.
            Integer billTypeId = (Integer) selectedBillType.get("ID");
            billTypeId.intValue();
            params.put("BillType", billTypeId);

            params.put("BYADMINORHR", false);

            HashMap photoParams = new HashMap();
            photoParams.put("Photo", photoPath);
            photoParams.put("PhotoType", 1);
            photoParams.put("SizeType", 1);

            HashMap extra = new HashMap();
            extra.put("NotificationType", 1);

            // Combines the bill parameters, an empty map, the photo map and the notification map
            // into one body, using code 3.
            String multipartBody = AppUtils.buildRequest("MANAGEEMPLOYEEBILLING", params, new HashMap(), photoParams, extra, 3);
            // Headers carry the logged-in user's ID and name from preferences.
            HashMap headers = RequestParams.createParamsWith("AuthKey", "");
            Integer headerEmployeeId = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
            headerEmployeeId.intValue();
            headers.put("EMPLOYEEID", headerEmployeeId);
            headers.put("EmpName", AppUtils.getPreferenceString(getApplicationContext(), "EmpName"));
            // Unlike the list screen this passes the activity itself as context; the response goes
            // to ExpenseAddCallback.
            new ApiRequest(this, "WSRest/KCaller.svc/InvokeCRUD", headers, multipartBody, new ExpenseAddCallback(this)).execute();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.travel_addexpense);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.add_expense));

        sessionHelper = new RippleDialog(this);
        employeeField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etName);
        travelModeField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etTravelMode);
        travelModeInput = travelModeField;
        billTypeDropdown = (com.google.android.material.textfield.MaterialAutoCompleteTextView) findViewById(R.id.dd_billtype);
        dateField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etDate);
        rateField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etticketRate);
        distanceField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etticketQty);
        amountField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etAmount);
        commentsField = (com.google.android.material.textfield.TextInputEditText) findViewById(R.id.etComments);
        vehicleLayout = (LinearLayout) findViewById(2131297059);
        // 8 is View.GONE; vehicle data is never collected, and submitBill sends VehicleType 0.
        vehicleLayout.setVisibility(8);

        attachPhotoButton = (ImageView) findViewById(R.id.imgBills);
        photoCard = (CardView) findViewById(R.id.cv_bills);
        clearPhotoButton = (ImageView) findViewById(R.id.clearbtn);
        // Starts hidden; the clear button is shown again elsewhere.
        clearPhotoButton.setVisibility(8);

        clearPhotoButton.setOnClickListener(new ExpenseAddClickListener(this, 0));

        this.billDate = new Date();
        dateField.setText(AppUtils.formatDateField(billDate));
        dateField.setOnClickListener(new ExpenseAddClickListener(this, 1));
        attachPhotoButton.setOnClickListener(new ExpenseAddClickListener(this, 2));
        employeeField.setOnClickListener(new ExpenseAddClickListener(this, 3));
        travelModeField.setOnClickListener(new ExpenseAddClickListener(this, 4));
        photoCard.setOnClickListener(new ExpenseAddClickListener(this, 5));

        distanceField.addTextChangedListener(new ExpenseTextWatcher(this, 0));
        rateField.addTextChangedListener(new ExpenseTextWatcher(this, 1));

        // Three loads run concurrently, each with its own callback and code, so their results can
        // arrive in any order.
        new PaymentModeState(new ApiClient(6, getApplicationContext(), new ExpenseAddCallbacks(this)), 8).execute();
        new PaymentModeState(new ApiClient(6, getApplicationContext(), new CallbackRouter2(this, 5)), 3).execute();
        new PreferenceTask(new ApiClient(7, getApplicationContext(), new ExpenseAddCallback(this)), "", 4).execute();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans the results in order and returns once every entry is granted, including when the
        // array is empty. It breaks at the first -1 (PackageManager.PERMISSION_DENIED): for {0,
        // -1} the loop stops at index 1 and the dialog follows.
        int index = 0;
        try {
            while (true) {
                if (index >= grantResults.length) {
                    return;
                }
                if (grantResults[index] == -1) {
                    break;
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A permission was denied: offer a way to the settings
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission);
        String message = getResources().getString(R.string.dialog_permission_settings);
        String buttonText = getResources().getString(R.string.settings);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setPositiveButton(buttonText, new OpenAppSettingsListener(this, 11));
        // There is only a positive button, and the dialog cannot be dismissed with Back or a tap
        // outside.
        params.cancelable = false;
        builder.show();
    }

    public final void updateAmount() {
        float rate = FormUtils.getFloatText(rateField);
        // Amount = quantity × rate: for a quantity of 4 and a rate of 12.5 the field shows 50 as
        // formatted by numberFormat; a product of zero or less clears the field instead.
        float floatVal = StringUtils.parseFloatSafe(distanceField.getText().toString()) * rate;
        if (floatVal > 0.0f) {
            amountField.setText(StringUtils.numberFormat.format(floatVal));
        } else {
            amountField.setText("");
        }
    }
}
