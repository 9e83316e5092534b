/*
 * Edits a dealer's extra contacts (persons 2 to 4, each with mobile, birth date and anniversary)
 * and the fertilizer, seeds and pesticide licence numbers with their expiry dates, then saves them
 * in one CRUD call. onCreate reads the dealer from the intent, binds the fields and gives each
 * date field and button a DealerUpdateClickListener with its own code. If a dealer id arrived it
 * loads that dealer's check-in details; otherwise a picker dialog asks for one. Dates live in the
 * Date fields, not in the text, and saveAdditionalInfo formats them into the request.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.request.RequestParams;

import app.listener.FormUtils;

import app.dialog.EmployeeSelectDialog;

import app.data.ActivityTracker;

import app.ui2.DealerUpdateClickListener;
import app.ui2.DealerUpdateCallback;
import app.ui2.ActionCallback;

import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Dealer_Update_Activity extends BaseActivity {
    public TextView primaryDateText;
    public TextView secondaryDateText;
    public TextView dateInput;

    public RippleDialog progressDialog;
    public TextView dealerNameText;
    public TextView dealerCodeText;
    public TextView dealerCityText;

    public TextInputEditText contactPerson2Field;
    public TextInputEditText mobile2Field;
    public TextInputEditText dob2Field;
    public TextInputEditText doa2Field;

    public TextInputEditText contactPerson3Field;
    public TextInputEditText mobile3Field;
    public TextInputEditText dob3Field;
    public TextInputEditText doa3Field;

    public TextInputEditText contactPerson4Field;
    public TextInputEditText mobile4Field;
    public TextInputEditText dob4Field;
    public TextInputEditText doa4Field;

    public TextInputEditText fertilizerLicNoField;
    public TextInputEditText fertilizerExpiryField;

    public TextInputEditText seedsLicNoField;
    public TextInputEditText seedsExpiryField;

    public TextInputEditText pesticideLicNoField;
    public TextInputEditText pesticideExpiryField;

    public LinearLayout addressSection;
    public CardView saveCard;

    /**
     * Null until set elsewhere; saveAdditionalInfo sends each through AppUtils.formatDate.
     */
    public Date dob2 = null;
    public Date dob3 = null;
    public Date dob4 = null;
    public Date fertilizerExpiry = null;
    public Date seedsExpiry = null;
    public Date pesticideExpiry = null;

    public Date doa2 = null;
    public Date doa3 = null;
    public Date doa4 = null;

    public int dealerId = 0;

    public String dealerName = "";
    public HashMap additionalParams = new HashMap();
    public ArrayList attachments = new ArrayList();

    /**
     * Shows the progress ripple, builds a header from the contact fields, the Date fields and the
     * licence fields, and posts it to InvokeCRUD.
     */
    public final void saveAdditionalInfo() {
        progressDialog.showRipple();

        String contact2 = contactPerson2Field.getText().toString();
        String mobile2 = mobile2Field.getText().toString();
        String contact3 = contactPerson3Field.getText().toString();
        String mobile3 = mobile3Field.getText().toString();
        String contact4 = contactPerson4Field.getText().toString();
        String mobile4 = mobile4Field.getText().toString();

        HashMap header = new HashMap();
        header.put("FDealerID", dealerId);
        header.put("ContactPerson2", contact2);
        header.put("Mobile2", mobile2);
        // Address2 to Address4, DOB and DOA are always sent as empty strings, and VIAAPP is always
        // true.
        header.put("Address2", "");
        header.put("DOB2", AppUtils.formatDate(dob2));
        header.put("DOA2", AppUtils.formatDate(doa2));
        header.put("ContactPerson3", contact3);
        header.put("Mobile3", mobile3);
        header.put("Address3", "");
        header.put("DOB3", AppUtils.formatDate(dob3));
        header.put("DOA3", AppUtils.formatDate(doa3));
        header.put("ContactPerson4", contact4);
        header.put("Mobile4", mobile4);
        header.put("Address4", "");
        header.put("DOB4", AppUtils.formatDate(dob4));
        header.put("DOA4", AppUtils.formatDate(doa4));

        // putText copies the field's text into the header under the given key.
        RequestParams.putText(fertilizerLicNoField, "FertilizerLicNo", header);

        header.put("FertilizerLicExpireOn", AppUtils.formatDate(fertilizerExpiry));

        RequestParams.putText(seedsLicNoField, "SeedsLicNo", header);

        header.put("SeedsLicExpireOn", AppUtils.formatDate(seedsExpiry));

        RequestParams.putText(pesticideLicNoField, "PresticideLicNo", header);

        header.put("PresticideLicExpireOn", AppUtils.formatDate(pesticideExpiry));
        header.put("DOB", "");
        header.put("DOA", "");
        header.put("VIAAPP", true);

        // The body names the MANAGEDEALERADDITIONALINFO operation and carries the header together
        // with an empty second map.
        String body = AppUtils.buildCrudBody("MANAGEDEALERADDITIONALINFO", header, new HashMap(), 3);
        // The body goes both into the header under sParameter and to ApiRequest as the request
        // body.
        HashMap mapHeader = FormUtils.createSingletonMap("=", body, "sParameter", "AuthKey", "");

        Log.e("mapHeader", "=" + mapHeader.toString());
        // DealerUpdateCallback receives the save result; the same class also serves as the dealer
        // picker's callback below.
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/InvokeCRUD", mapHeader, body, new DealerUpdateCallback(this)).send();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_update);
        ActivityTracker.register(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.menu_update));

        if (getIntent() != null) {
            // ID falls back to 0 when absent, which leads to the dealer picker further down.
            dealerId = getIntent().getIntExtra("ID", 0);
            dealerName = getIntent().getStringExtra("NAME");
        }

        progressDialog = new RippleDialog(this);

        saveCard = findViewById(R.id.cSave);

        dealerNameText = (TextView) findViewById(R.id.tvName);
        dealerCodeText = (TextView) findViewById(R.id.tvDate);
        dealerCityText = (TextView) findViewById(R.id.tvSaveStatus);

        contactPerson2Field = (TextInputEditText) findViewById(R.id.etContactPerson2);
        contactPerson3Field = (TextInputEditText) findViewById(R.id.etContactPerson3);
        contactPerson4Field = (TextInputEditText) findViewById(R.id.etContactPerson4);

        mobile2Field = (TextInputEditText) findViewById(R.id.etMobile2);
        mobile3Field = (TextInputEditText) findViewById(R.id.etMobile3);
        mobile4Field = (TextInputEditText) findViewById(R.id.etMobile4);

        dob2Field = (TextInputEditText) findViewById(R.id.etDateOfBirth2);
        doa2Field = (TextInputEditText) findViewById(R.id.etDateOfAnniversary2);
        dob4Field = (TextInputEditText) findViewById(R.id.etDateOfBirth4);
        dob3Field = (TextInputEditText) findViewById(R.id.etDateOfBirth3);
        doa3Field = (TextInputEditText) findViewById(R.id.etDateOfAnniversary3);
        doa4Field = (TextInputEditText) findViewById(R.id.etDateOfAnniversary4);

        fertilizerLicNoField = (TextInputEditText) findViewById(R.id.etFitLicNo);
        fertilizerExpiryField = (TextInputEditText) findViewById(R.id.etFitLExpiryDate);
        seedsLicNoField = (TextInputEditText) findViewById(R.id.etSeedLicNo);
        seedsExpiryField = (TextInputEditText) findViewById(R.id.etSeedExpiryDate);
        pesticideLicNoField = (TextInputEditText) findViewById(R.id.etPestLicNo);
        pesticideExpiryField = (TextInputEditText) findViewById(R.id.etPestExpiryDate);
        addressSection = (LinearLayout) findViewById(R.id.ll5Fields);
        // The pickers' callbacks fill these fields under their own names.
        primaryDateText = doa3Field;
        secondaryDateText = pesticideExpiryField;
        dateInput = dob3Field;

        // Codes 2 to 10 go to the date fields, 0 to the address section and 1 to save;
        // DealerUpdateClickListener picks its action by code.
        dob2Field.setOnClickListener(new DealerUpdateClickListener(this, 2));
        doa2Field.setOnClickListener(new DealerUpdateClickListener(this, 3));
        dob4Field.setOnClickListener(new DealerUpdateClickListener(this, 4));
        dob3Field.setOnClickListener(new DealerUpdateClickListener(this, 5));
        doa3Field.setOnClickListener(new DealerUpdateClickListener(this, 6));
        doa4Field.setOnClickListener(new DealerUpdateClickListener(this, 7));
        fertilizerExpiryField.setOnClickListener(new DealerUpdateClickListener(this, 8));
        seedsExpiryField.setOnClickListener(new DealerUpdateClickListener(this, 9));
        pesticideExpiryField.setOnClickListener(new DealerUpdateClickListener(this, 10));
        addressSection.setOnClickListener(new DealerUpdateClickListener(this, 0));
        saveCard.setOnClickListener(new DealerUpdateClickListener(this, 1));

        // With a known dealer the details load at once; otherwise nothing loads until the picker
        // returns a dealer.
        if (dealerId > 0) {
            loadDealerDetails();
        } else {
            EmployeeSelectDialog dialog = new EmployeeSelectDialog(Dealer_Update_Activity.this, false, false, new ArrayList(), new HashMap<String, ArrayList>(), new DealerUpdateCallback(Dealer_Update_Activity.this));
            dialog.show();
        }
    }

    /**
     * Clears contact, mobile, birth and anniversary fields and their Date values so a previous
     * dealer's entries are not saved for this one; licence fields and expiry dates are left as
     * they are.
     */
    public final void loadDealerDetails() {
        contactPerson2Field.setText("");
        contactPerson3Field.setText("");
        contactPerson4Field.setText("");
        mobile2Field.setText("");
        mobile3Field.setText("");
        mobile4Field.setText("");
        dob2Field.setText("");
        doa2Field.setText("");
        dob4Field.setText("");
        dob3Field.setText("");
        doa3Field.setText("");
        doa4Field.setText("");
        dob2 = null;
        dob3 = null;
        dob4 = null;
        doa2 = null;
        doa3 = null;
        doa4 = null;

        HashMap<String, Object> mapHeader = RequestParams.prepareHeader(progressDialog, "AuthKey", "");
        mapHeader.put("DealerID", dealerId);
        // The EmployeeID preference must be stored as an Integer, or unboxing throws before the
        // request is sent.
        mapHeader.put("EMPLOYEEID", (int) (Integer) AppUtils.getPreference(this.getApplicationContext(), "EmployeeID"));

        Log.e("DealerDetailsHeader", "=" + mapHeader.toString());
        // Sent as a GET; ActionCallback with code 28 handles the reply.
        new ApiRequest(this.getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", mapHeader, new ActionCallback(this, 28)).sendGet();
    }
}
