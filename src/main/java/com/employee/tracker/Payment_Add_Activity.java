/*
 * Collects one dealer payment from a form and posts it to the PartyPayments service. onCreate
 * binds the views and wires click and text listeners by numeric code. It reads three settings that
 * decide which sections show, then starts loaders for payment modes, cheque data, schemes and the
 * saved bank and branch values. Every loader, listener and callback is built with this activity
 * and a numeric code, and the form state sits in public fields. submitPayment validates that
 * state, adds the static billPayments list, and posts the result. The bill-wise and advance tabs
 * differ only in which fields updateTabStyles shows.
 */
package com.employee.tracker;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.alert.AlertDialogBuilder;

import app.listener.FormUtils;

import app.data.ActivityTracker;
import app.data.MenuDataLoader;
import app.data.PreferenceTask;

import app.ui.OpenAppSettingsListener;

import app.ui2.CallbackDispatcher;
import app.ui2.PaymentAddCallback;
import app.ui2.PaymentAddCallbacks;
import app.ui2.PaymentAddClickListener;
import app.ui2.PaymentCallback;
import app.ui2.PaymentTextWatcher;
import app.ui2.PaymentTotalsTask;

import app.dialog.EmployeeSelectDialog;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.request.RequestParams;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;

import base.AlertParams;
import base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;

/**
 * Holds all form state in public fields so the listeners and callbacks built with this activity
 * can reach it. Nothing is sent until selectedBank is non-empty and the amount is above zero.
 */
public class Payment_Add_Activity extends BaseActivity {

    public TextView infoText, newBillTab, advanceTab, statusText, dealerNameView;
    public MaterialAutoCompleteTextView bankNameDropdown, branchNameDropdown;
    public TextInputEditText billSearchField, chequeNoField , dateField ,
            oldBalanceField, advanceField, couponAmountField, amountField,
            remarksField, paymentTypeField , bankSelectField , couponNoField;
    public ImageView chequePhotoView, attachImageView;
    public LinearLayout referenceLayout , chequeLayout , detailsLayout;
    public RelativeLayout schemeLayout ,paymentTypeLayout;
    public CardView cameraCard;

    public TextInputLayout couponLayout , chequeNoLayout ,dateLayout;

    public RippleDialog localStore;

    public String chequePhotoPath = "";
    /**
     * Static, so every instance shares it; onCreate replaces it with an empty list. submitPayment
     * reads each entry's DetailLedgerID and MyAmount keys. MyAmount must hold a Float, because the
     * (float) cast on an Object unboxes through Float and throws ClassCastException for other
     * types.
     */
    public static ArrayList billPayments = new ArrayList();

    public ArrayList bankList = new ArrayList();
    public ArrayList branchList = new ArrayList();
    public ArrayList chequeList = new ArrayList();
    /**
     * Empty until a payment mode is chosen. submitPayment rejects an empty map and unboxes its ID
     * entry, which must be an Integer, as PaymentMode.
     */
    public HashMap selectedBank = new HashMap();
    public ArrayList bankSearchResults = new ArrayList();

    /**
     * Required only while the payment type row is visible; its VALUE entry is sent as PaymentType.
     */
    public HashMap selectedPaymentType = new HashMap();
    public ArrayList paymentTypeList = new ArrayList();
    /**
     * When empty, SchemeID is sent as 0; otherwise its DealerSchemeID entry is sent.
     */
    public HashMap selectedScheme = new HashMap();

    /**
     * Sent as ChkDate through formatServerDate; onCreate resets it to the current time and shows
     * it in dateField.
     */
    public Date chequeDate = new Date();

    public int dealerId = 0;
    public String dealerName = "";
    /**
     * Filled from the CouponID extra. While it stays empty, the FCoupanTransactionID key is left
     * out of the request.
     */
    public String couponTransactionId = "";
    /**
     * Chooses which tab updateTabStyles highlights; onCreate sets it to false, so the form opens
     * on the advance tab.
     */
    public boolean isBillWiseMode = true;

    public HashMap pendingData = new HashMap();
    public String pendingMessage = "";
    /**
     * Guards fetchLocation: the first call starts the task, and later calls only set
     * locationPending.
     */
    public boolean locationRequested = false,locationPending = false;

    /**
     * Set in onCreate when the ShowPaymentTypeDropdownInDealerPayment setting is 1 or true;
     * updateTabStyles reads it only in advance mode.
     */
    public boolean showPaymentTypeDropdown = false;


    /**
     * Sends a GET to GetDealerCheckInOut with the dealer and employee IDs in the headers, and
     * PaymentCallback code 0 takes the reply. onCreate calls it only when the intent gave a dealer
     * ID above zero.
     */
    public final void loadDealerCheckInOut() {
        String authKey = "";

        HashMap mapHeader = RequestParams.createWithDialog(localStore, "AuthKey", authKey);
        mapHeader.put("DealerID", dealerId);

        // The EmployeeID preference is cast to Integer and unboxed to int, so it must be stored as
        // an integer; a null result throws NullPointerException here.
        int empID = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        mapHeader.put("EMPLOYEEID", empID);

        Log.e("DealerDetailsHeader", "=" + mapHeader.toString());

        String url = "WSRest/KCaller.svc/GetDealerCheckInOut";
        Log.e("DealerDetailsURL", "=" + url);

        ApiRequest req = new ApiRequest(getApplicationContext(), url, mapHeader, new PaymentCallback(this,0));
        req.executeGet();
    }

    /**
     * Paints both tabs white with black text, then inverts the colours of the active tab, so
     * exactly one tab is highlighted after each call. Bill-wise mode hides the payment type,
     * cheque number, date and details rows. Advance mode shows the last three, and shows payment
     * type only when showPaymentTypeDropdown is set.
     */
    public final void updateTabStyles() {
        newBillTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));
        newBillTab.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.Black));
        advanceTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.white));
        advanceTab.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.Black));

        if (isBillWiseMode) {
            newBillTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.Black));
            newBillTab.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            paymentTypeLayout.setVisibility(View.GONE);
            chequeNoLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
        } else {
            advanceTab.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.Black));
            advanceTab.setTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));

            if(showPaymentTypeDropdown) {
                paymentTypeLayout.setVisibility(View.VISIBLE);
            }else{
                paymentTypeLayout.setVisibility(View.GONE);
            }
            chequeNoLayout.setVisibility(View.VISIBLE);
            dateLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the form, validates it, and posts one JSON body to PartyPayments, with PaymentCallback
     * code 2 taking the reply.
     */
    public final void submitPayment() {
        String bankName = bankNameDropdown.getText().toString();
        String branchName = branchNameDropdown.getText().toString();
        String chequeNo = chequeNoField.getText().toString();
        String oldBalanceText = oldBalanceField.getText().toString();
        String advanceText = advanceField.getText().toString();
        String couponText = couponAmountField.getText().toString();
        String amountText = amountField.getText().toString();
        String remarks = remarksField.getText().toString();

        float amount = StringUtils.toFloat(StringUtils.nullToEmpty(amountText));
        float oldBalance = StringUtils.toFloat(StringUtils.nullToEmpty(oldBalanceText));
        float advance = StringUtils.toFloat(StringUtils.nullToEmpty(advanceText));
        float coupon = StringUtils.toFloat(StringUtils.nullToEmpty(couponText));

        // The checks run in order and stop at the first failure with a toast. A payment mode must
        // be chosen, the amount must be above zero, and a payment type is needed only while its
        // row is visible. For example, amount 0 with a mode chosen fails the second check.
        if (selectedBank.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.please_select_payment));
            return;
        }
        if (amount <= 0) {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.please_enter_amount));
            return;
        }

        if(paymentTypeLayout.getVisibility() == View.VISIBLE && selectedPaymentType.size() == 0){
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.please_select_payment_type));
            return;
        }
        // The progress dialog opens only after every check passes, so a failed check returns
        // before it is shown.
        localStore.show();

        // Non-empty bank and branch names go to PreferenceTask with codes 2 and 3, the same codes
        // onCreate uses when it loads the saved bank and branch values.
        if (!bankName.equals("")){
            ApiClient apiClient = new ApiClient(getApplicationContext());
            PreferenceTask task = new PreferenceTask(apiClient, bankName, 2);
            task.execute();
        }
        if (!branchName.equals("")) {
            ApiClient apiClient = new ApiClient(getApplicationContext());
            PreferenceTask task = new PreferenceTask(apiClient, branchName, 3);
            task.execute();
        }

        HashMap parameters = new HashMap();
        parameters.put("PaymentID", 0);
        parameters.put("DealerID", dealerId);
        // The size check keeps an empty selectedScheme from being looked up and sends 0 instead.
        parameters.put("SchemeID", selectedScheme.size() > 0 ? selectedScheme.get("DealerSchemeID") : 0);
        parameters.put("BankName", bankName);
        parameters.put("BranchName", branchName);
        parameters.put("ChequeNo", chequeNo);
        parameters.put("ChqPhoto", chequePhotoPath);
        parameters.put("ChkDate", AppUtils.formatServerDate(chequeDate));
        parameters.put("Remarks", remarks);
        parameters.put("Amount", amount);
        parameters.put("PaymentType", StringUtils.toText(selectedPaymentType.get("VALUE")));
        parameters.put("OldRemainingAmount", oldBalance);
        parameters.put("AdvanceAmount", advance);
        parameters.put("RegularAmount", coupon);
        // The ID entry must be an Integer; null or another type throws here.
        parameters.put("PaymentMode", (int) (Integer) selectedBank.get("ID"));
        // Latitude and longitude are sent as strings, built by concatenation with an empty prefix,
        // while the amounts go as floats.
        parameters.put("Lat", "" + AppUtils.getLatitude(getApplicationContext()));
        parameters.put("Lng", "" + AppUtils.getLongitude(getApplicationContext()));

        if (!couponTransactionId.equals("")) {
            parameters.put("FCoupanTransactionID", couponTransactionId);
        }

        JSONArray billWisePayments = new JSONArray();
        // Each entry of billPayments becomes one JSON object with ID 0 and Type M. DetailLedgerID
        // is rebuilt as a BigDecimal from its string form, so both 1045 and "1045" become 1045. An
        // entry whose JSON put throws is logged and skipped, and the remaining entries are still
        // added.
        for (int i = 0; i < billPayments.size(); i++) {
            HashMap item = (HashMap) billPayments.get(i);
            try {
                JSONObject jsonItem = new JSONObject();
                jsonItem.put("DealerPaymentLedgerDetailID", new BigDecimal("" + item.get("DetailLedgerID")));
                jsonItem.put("ID", 0);
                jsonItem.put("Amount", (float) item.get("MyAmount"));
                jsonItem.put("Type", "M");
                billWisePayments.put(jsonItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty billPayments list still sends an empty array under BillWisePayments.
        parameters.put("BillWisePayments", billWisePayments);

        String requestBody = AppUtils.toJson(parameters);

        String authKey = "";
        String url = "WSRest/KCaller.svc/PartyPayments";

        // The EMPLOYEEID header needs the same Integer preference as in loadDealerCheckInOut.
        HashMap mapHeader = RequestParams.create("AuthKey", authKey);
        int empID = (Integer) AppUtils.getPreference(getApplicationContext(), "EmployeeID");
        mapHeader.put("EMPLOYEEID", empID);

        Log.e("mapHeader", "=" + mapHeader.toString());
        Log.e("URL", "=" + url);

        ApiRequest req = new ApiRequest(getApplicationContext(), url, mapHeader, requestBody, new PaymentCallback(this,2));
        req.executePost();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_add);

        ActivityTracker.register(this);

        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.payment));

        // ID defaults to 0 when the extra is absent, which later opens the dealer picker instead
        // of loading check-in data.
        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }

        // Resets the static list so that bills from an earlier instance are not sent with this
        // payment.
        billPayments = new ArrayList();
        newBillTab = (TextView) findViewById(R.id.tvNewBill);
        advanceTab = (TextView) findViewById(R.id.tvAdvance);
        billSearchField = (TextInputEditText) findViewById(R.id.etChooseBill);
        bankNameDropdown = (MaterialAutoCompleteTextView) findViewById(R.id.etBankName);
        branchNameDropdown = (MaterialAutoCompleteTextView) findViewById(R.id.etBranchName);

        chequeNoField = (TextInputEditText) findViewById(R.id.etChequeNo);
        dateField = (TextInputEditText) findViewById(R.id.etDate);
        oldBalanceField = (TextInputEditText) findViewById(R.id.etOldRemAmt);
        advanceField = (TextInputEditText) findViewById(R.id.etAdvanceAmt);
        couponAmountField = (TextInputEditText) findViewById(R.id.etCoupanAmt);
        amountField = (TextInputEditText) findViewById(R.id.etTotalAmt);
        remarksField = (TextInputEditText) findViewById(R.id.etRemarks);
        paymentTypeField = (TextInputEditText) findViewById(R.id.etPaymentType);
        bankSelectField = (TextInputEditText) findViewById(R.id.etPaymentSelect);
        chequePhotoView = (ImageView) findViewById(R.id.ivCheck);
        cameraCard = (CardView) findViewById(R.id.cvCheck);
        referenceLayout = (LinearLayout) findViewById(R.id.layoutFooter);
        schemeLayout = (RelativeLayout) findViewById(R.id.layoutScheme);
        infoText = (TextView) findViewById(R.id.tvInfo);
        chequeLayout = (LinearLayout) findViewById(R.id.layoutCheck);
        statusText = (TextView) findViewById(R.id.tvStatus);
        dealerNameView = (TextView) findViewById(R.id.tvDealerName);
        attachImageView = (ImageView) findViewById(R.id.ivAttachPic);

        paymentTypeLayout = (RelativeLayout) findViewById(R.id.layoutPayment);
        chequeNoLayout = (TextInputLayout) findViewById(R.id.layoutChequeNo);
        dateLayout = (TextInputLayout) findViewById(R.id.layoutDate);
        detailsLayout = (LinearLayout) findViewById(R.id.layoutPtDetails);

        couponNoField = (TextInputEditText) findViewById(R.id.etCoupanNo);
        couponLayout = (TextInputLayout) findViewById(R.id.layoutCoupanNo);

        attachImageView.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

        localStore = new RippleDialog(this);

        // The click codes 0 to 10 given to PaymentAddClickListener each appear once, so each code
        // identifies one view.
        chequeLayout.setOnClickListener(new PaymentAddClickListener(this, 4));
        attachImageView.setOnClickListener(new PaymentAddClickListener(this, 5));
        chequePhotoView.setOnClickListener(new PaymentAddClickListener(this, 6));
        referenceLayout.setOnClickListener(new PaymentAddClickListener(this, 7));
        billSearchField.setOnClickListener(new PaymentAddClickListener(this, 8));
        paymentTypeField.setOnClickListener(new PaymentAddClickListener(this, 9));
        bankSelectField.setOnClickListener(new PaymentAddClickListener(this, 10));

        oldBalanceField.addTextChangedListener(new PaymentTextWatcher(this, 1));
        advanceField.addTextChangedListener(new PaymentTextWatcher(this, 2));
        couponAmountField.addTextChangedListener(new PaymentTextWatcher(this, 0));

        cameraCard.setOnClickListener(new PaymentAddClickListener(this, 0));
        newBillTab.setOnClickListener(new PaymentAddClickListener(this, 1));
        advanceTab.setOnClickListener(new PaymentAddClickListener(this, 2));

        chequeDate = new Date();
        dateField.setText(AppUtils.formatDisplayDate(chequeDate));
        dateField.setOnClickListener(new PaymentAddClickListener(this, 3));

        // A CouponID extra fills in the coupon number and amount and reveals the coupon row. It
        // also makes the old balance, advance, coupon and total fields non-focusable, so they
        // cannot be typed into.
        if (getIntent() != null && getIntent().hasExtra("CouponID")) {
            couponTransactionId = StringUtils.nullToEmpty(getIntent().getStringExtra("CouponID"));
            String couponNo = StringUtils.nullToEmpty(getIntent().getStringExtra("CouponNo"));
            float couponAmount = StringUtils.toFloat(StringUtils.nullToEmpty(getIntent().getStringExtra("Amount")));

            couponAmountField.setText(StringUtils.decimalFormat.format(couponAmount));
            couponNoField.setText(couponNo);

            couponLayout.setVisibility(View.VISIBLE);
            oldBalanceField.setFocusableInTouchMode(false);
            oldBalanceField.setFocusable(false);
            couponAmountField.setFocusableInTouchMode(false);
            couponAmountField.setFocusable(false);
            amountField.setFocusableInTouchMode(false);
            amountField.setFocusable(false);
            advanceField.setFocusableInTouchMode(false);
            advanceField.setFocusable(false);
        }

        // Look up the "AllowPaymentAgainstRef" setting
        String showRefValue = "";
        Context context = getApplicationContext();
        ApiClient.getSettings(context);
        // Each of the three lookups scans the settings list for the first entry whose SettingKey
        // matches and stops there. If no entry matches, the value stays empty.
        ArrayList listSettingsList = AppUtils.toList(ApiClient.getSettings(context));
        for(int i = 0; i < listSettingsList.size(); i++) {
            HashMap map = (HashMap)listSettingsList.get(i);
            if(FormUtils.isFieldEqual(map, "SettingKey", "AllowPaymentAgainstRef")) {
                showRefValue = FormUtils.getMapValue((Integer)map.get("SettingID"), map, "SettingKey", "SettingValue");
                break;
            }
        }

        // Look up the "AllowPaymentWithScheme" setting
        String showSchemeValue = "";
        Context context1 = getApplicationContext();
        ApiClient.getSettings(context1);
        ArrayList listSettingsList1 = AppUtils.toList(ApiClient.getSettings(context1));
        for(int i = 0; i < listSettingsList1.size(); i++) {
            HashMap map = (HashMap)listSettingsList1.get(i);
            if(FormUtils.isFieldEqual(map, "SettingKey", "AllowPaymentWithScheme")) {
                showSchemeValue = FormUtils.getMapValue((Integer)map.get("SettingID"), map, "SettingKey", "SettingValue");
                break;
            }
        }

        // This visibility has to be set first, because the scheme loader further down starts only
        // when this row is visible.
        if (StringUtils.isTrue(showSchemeValue)) {
            schemeLayout.setVisibility(View.VISIBLE);
        } else {
            schemeLayout.setVisibility(View.GONE);
        }

        // Look up the "ShowPaymentTypeDropdownInDealerPayment" setting
        String showPaymentTypeDropdownValue = "";
        Context context2 = getApplicationContext();
        ApiClient.getSettings(context2);
        ArrayList listSettingsList2 = AppUtils.toList(ApiClient.getSettings(context2));
        for(int i = 0; i < listSettingsList2.size(); i++) {
            HashMap map = (HashMap)listSettingsList2.get(i);
            if(FormUtils.isFieldEqual(map, "SettingKey", "ShowPaymentTypeDropdownInDealerPayment")) {
                showPaymentTypeDropdownValue = FormUtils.getMapValue((Integer)map.get("SettingID"), map, "SettingKey", "SettingValue");
                break;
            }
        }

        if (StringUtils.isTrue(showRefValue)) {
            referenceLayout.setVisibility(View.VISIBLE);
        } else {
            referenceLayout.setVisibility(View.GONE);
        }

        // Accepts 1, or true in any letter case; any other value leaves showPaymentTypeDropdown
        // false.
        if(showPaymentTypeDropdownValue.equals("1") || showPaymentTypeDropdownValue.toLowerCase(Locale.ROOT).equals("true")){
            showPaymentTypeDropdown = true;
        }

        ApiClient bankClient = new ApiClient(6, this, new PaymentAddCallback(this,1));
        PaymentModeState bankLoader = new PaymentModeState(bankClient, 16);
        bankLoader.execute();

        ApiClient chequeClient = new ApiClient(6, this, new CallbackDispatcher(this,11));
        PaymentModeState chequeLoader = new PaymentModeState(chequeClient, 23);
        chequeLoader.execute();

        if (schemeLayout.getVisibility() == View.VISIBLE) {
            ApiClient schemeClient = new ApiClient(6, this, new PaymentCallback(this,1));
            MenuDataLoader schemeLoader = new MenuDataLoader(schemeClient, 1);
            schemeLoader.execute();
        }

        // The two PreferenceTasks start with an empty name and codes 2 and 3, matching the codes
        // submitPayment passes with the typed bank and branch names.
        ApiClient bankPrefClient = new ApiClient(7, this, new PaymentAddCallbacks(this,1));
        PreferenceTask bankPrefTask = new PreferenceTask(bankPrefClient, "", 2);
        bankPrefTask.execute();

        ApiClient branchPrefClient = new ApiClient(7, this, new PaymentAddCallback(this,2));
        PreferenceTask branchPrefTask = new PreferenceTask(branchPrefClient, "", 3);
        branchPrefTask.execute();

        // Runs after the settings are read, because updateTabStyles uses showPaymentTypeDropdown
        // to decide whether the payment type row shows.
        isBillWiseMode = false;
        updateTabStyles();

        ApiClient locationClient = new ApiClient(6, this, new PaymentAddCallbacks(this,0));
        locationClient.start();

        // With no dealer ID, an EmployeeSelectDialog is shown with empty lists and
        // PaymentAddCallback code 0. With an ID, the dealer name is shown and the check-in data is
        // loaded.
        if (dealerId <= 0) {
            EmployeeSelectDialog dealerDialog = new EmployeeSelectDialog(this, false, true, new ArrayList(), new HashMap(), new PaymentAddCallback(this,0));
            dealerDialog.show();
        } else {
            infoText.setText(StringUtils.nullToEmpty(dealerName));
            loadDealerCheckInOut();
        }
    }

    /**
     * Scans the results for -1, which is PackageManager.PERMISSION_DENIED, and stops at the first
     * one. If nothing is denied, including when grantResults is empty, it returns without a
     * dialog. Otherwise it shows an alert whose button uses OpenAppSettingsListener code 24.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        try {
            int i = 0;
            while (i < grantResults.length) {
                if (grantResults[i] == -1) {
                    denied = true;
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!denied) {
            return;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String title = getResources().getString(R.string.permission_denied);
        String message = getResources().getString(R.string.permission);
        String buttonText = getResources().getString(R.string.permit);

        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;

        builder.setPositiveButton(buttonText, new OpenAppSettingsListener(this, 24));

        // With cancelable false, the alert cannot be dismissed by tapping outside it or pressing
        // back, so the user has to press the button.
        params.cancelable = false;
        builder.show();
    }

    /**
     * Only the first call starts PaymentTotalsTask; later calls set locationPending instead.
     * Nothing in this class sets locationRequested back to false.
     */
    public final void fetchLocation() {
        if (!locationRequested) {
            locationRequested = true;
            locationPending = false;
            PaymentTotalsTask task = new PaymentTotalsTask(this);
            task.execute();
        } else {
            locationPending = true;
        }
    }

    /**
     * Both launchers are field initializers, so they are created while the instance is
     * constructed, before onCreate runs. Gallery results go to PaymentAddCallbacks code 2 and
     * camera results to PaymentAddCallback code 3.
     */
    public final ActivityResultLauncher galleryLauncher = registerForResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PaymentAddCallbacks(this,2)
    );

    public final ActivityResultLauncher cameraLauncher = registerForResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PaymentAddCallback(this,3)
    );

    /** Shows the fields of the payment mode just picked (cheque, scheme, reference). */
    public final void applyPaymentMode() {
        // Re-running updateTabStyles re-applies the current tab's visibility rules, including the
        // payment type row.
        updateTabStyles();
    }
}
