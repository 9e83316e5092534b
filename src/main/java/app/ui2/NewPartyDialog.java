/*
 * Shows a form for entering a new party under a chosen dealer, then validates it and posts it to
 * the server. onCreate binds the views and attaches click listeners and text watchers that share
 * this dialog. It then starts two lookups, one for states, and prefills pincode, city and address
 * from saved values. loadDistricts requests the districts of the state held in stateMap. saveParty
 * checks the required choices and fields before sending one CRUD request, whose reply goes to a
 * TaggedDelegate.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util2.ForwardingCallback;
import app.api.ApiClient;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dialog for adding a new dealer party.
 */
public final class NewPartyDialog extends Dialog {

    public ArrayList pendingDistricts;
    public ArrayList pendingTalukas;
    public ArrayList pendingCities;
    /**
     * Must be assigned before the dialog is shown. The constructor never sets it, yet onCreate
     * uses it for the RippleDialog, both ApiClient lookups and the saved-value reads.
     */
    public Activity activity;

    /**
     * Sent as both FDistrictID and FDestinationID, and talukaId is sent as FTalukaID. Any of them
     * left unset goes out as 0.
     */
    public int districtId;
    /**
     * dealerMap and stateMap hold the selected dealer and state. saveParty calls size() on both,
     * so each must be non-null before a save.
     */
    public HashMap dealerMap;
    public HashMap stateMap;
    public int talukaId;
    public ForwardingCallback dialogFactory;
    public boolean editing;
    public int selectedDealerId;

    public ArrayList districtList;
    public RippleDialog apiHelper;
    public ArrayList talukaList;
    public ArrayList cityList;
    public ArrayList dealerList;

    public TextInputEditText companyField;
    public TextInputEditText contactField;
    public TextInputEditText authorisedPersonField;
    public MaterialAutoCompleteTextView cityField;
    public TextInputEditText addressField;
    public ArrayList stateList;
    public TextInputEditText dealerField;
    public LinearLayout stateLayout;
    public TextInputEditText pincodeField;
    public MaterialAutoCompleteTextView talukaField;
    public MaterialAutoCompleteTextView districtField;
    public LinearLayout dealerLayout;
    public TextInputEditText stateField;

    public boolean loadingDistricts;
    public boolean hasDealer;
    public boolean hasState;
    public boolean loadingCities;
    public boolean loadingTalukas;
    public boolean loadingDealers;
    public boolean saving;

    public NewPartyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addparty);

        TextView titleLabel = (TextView) findViewById(R.id.partyHeaderTitle);

        dealerLayout = (LinearLayout) findViewById(R.id.menuUpperDealer);
        stateLayout = (LinearLayout) findViewById(2131297046);
        companyField = (TextInputEditText) findViewById(R.id.party_eCompName);
        contactField = (TextInputEditText) findViewById(R.id.party_eCompMno);
        authorisedPersonField = (TextInputEditText) findViewById(R.id.party_eCompPerson);
        stateField = (TextInputEditText) findViewById(2131296756);
        pincodeField = (TextInputEditText) findViewById(R.id.party_eCompPin);
        addressField = (TextInputEditText) findViewById(R.id.party_eCompAdd);
        districtField = (MaterialAutoCompleteTextView) findViewById(R.id.party_eCompDist);
        talukaField = (MaterialAutoCompleteTextView) findViewById(R.id.party_eCompTaluka);
        cityField = (MaterialAutoCompleteTextView) findViewById(R.id.party_eCompCity);
        dealerField = (TextInputEditText) findViewById(R.id.party_eCompHeadDealer);

        // Created once the layout is set and activity is known. saveParty builds its base request
        // parameters from it.
        apiHelper = new RippleDialog(this.activity);

        // One listener class serves several views, told apart by the mode index passed along with
        // this dialog.
        this.dealerLayout.setOnClickListener(new DialogButtonClickListener(this, 0));
        this.stateLayout.setOnClickListener(new DialogButtonClickListener(this, 1));

        // ─── Pincode input watcher ────────────────────────────────────────────

        this.pincodeField.addTextChangedListener(new FieldTextWatcher2(this, 0));

        // ─── Autocomplete text watchers ───────────────────────────────────────

        this.districtField.addTextChangedListener(new FieldTextWatcher2(this, 1));
        // Taluka and city, like district, each get their own watcher index, so one watcher class
        // can tell the fields apart.
        this.talukaField.addTextChangedListener(new FieldTextWatcher2(this, 2));
        this.cityField.addTextChangedListener(new FieldTextWatcher2(this, 3));

        this.stateField.setOnClickListener(new DialogButtonClickListener(this, 2));

        this.dealerField.setOnClickListener(new DialogButtonClickListener(this, 3));

        // ─── Load prerequisite data ───────────────────────────────────────────

        new ApiClient(6, this.activity, new DispatchListener(this, 27)).loadStates();


        // Pre-populate fields from AppUtils
        this.pincodeField.setText(AppUtils.getSavedPincode(this.activity));
        // The watchers are already attached, so setting the saved pincode and city here fires
        // their text-change callbacks just as typing would.
        this.cityField.setText(AppUtils.getSavedCity(this.activity));
        this.addressField.setText(AppUtils.getSavedAddress(this.activity));

        // Second prerequisite lookup, whose reply goes to LookupResponseHandler in mode 2.
        new ApiClient(6, this.activity, new LookupResponseHandler(this, 2)).load(0, false);
    }

    // ─── Populate districts for selected state ────────────────────────────────

    public final void loadDistricts() {
        // Precondition: stateMap must be non-null and its StateID must be an Integer, or the
        // lookup and cast below throw.
        HashMap params = new HashMap();
        params.put("DistcrictID", 0);
        Integer stateId = (Integer) this.stateMap.get("StateID");
        params.put("StateID", stateId);

        // The parameter map becomes the JSON request body. The reply is handled by ActionCallback
        // in mode 22.
        String body = AppUtils.toJson(params);

        // Headers start from the AuthKey entry. Both the header map and the URL are logged before
        // sending.
        HashMap headers = RequestParams.createHeaders("AuthKey", "");
        Log.e("mapHeader", "=" + headers.toString());

        String url = "WSRest/KCallerG.svc/GetDistrict";
        Log.e("URL", "=" + url);

        ActionCallback callback = new ActionCallback(this, 22);
        new ApiRequest(this.activity, url, headers, body, callback).execute();
    }

    // ─── Save party via ApiRequest ────────────────────────────────────────────

    public final void saveParty() {
        String companyName = this.companyField.getText().toString();
        String contactNo = this.contactField.getText().toString();
        String authPerson = this.authorisedPersonField.getText().toString();
        String address = this.addressField.getText().toString();
        String pincode = this.pincodeField.getText().toString();
        String district = this.districtField.getText().toString();
        String taluka = this.talukaField.getText().toString();
        this.stateField.getText().toString();
        String city = this.cityField.getText().toString();

        // Optional location names default to NA, so an empty district, taluka or city never
        // reaches the server as an empty string.
        if (district.equals("")) district = "NA";
        if (taluka.equals("")) taluka = "NA";
        if (city.equals("")) city = "NA";

        // Checks run in a fixed order and only the first failure is reported: dealer, company
        // name, state, contact number, authorised person. For example, with no dealer chosen and
        // the company name empty, only the dealer toast shows and the company field gets no error.
        if (this.dealerMap.size() <= 0) {
            FormUtils.showStringResToast(this.activity, 2131887032, this.activity, 1);
        } else if (companyName.equals("")) {
            // A missing typed field gets an inline error and focus, so the user lands on it. A
            // missing selection gets a toast instead.
            this.companyField.setError(this.activity.getResources().getString(2131886983));
            this.companyField.requestFocus();
        } else if (this.stateMap.size() <= 0) {
            FormUtils.showStringResToast(this.activity, 2131887066, this.activity, 1);
        } else if (contactNo.equals("")) {
            this.contactField.setError(this.activity.getResources().getString(2131886991));
            this.contactField.requestFocus();
        } else if (authPerson.equals("")) {
            this.authorisedPersonField.setError(this.activity.getResources().getString(2131886971));
            this.authorisedPersonField.requestFocus();
        } else {
            // Reached only when all five checks pass. The base parameters come from apiHelper, and
            // the form values below are added to them.
            HashMap params = RequestParams.createParams(this.apiHelper);
            params.put("FUPPERDEALERID", (Integer) this.dealerMap.get("DealerID"));
            // EntryByID and the EMPLOYEEID header both come from the saved EmployeeID value.
            params.put("EntryByID", (Integer) AppUtils.getSavedValue(this.activity, "EmployeeID"));
            params.put("EntryVia", 2);
            params.put("CompanyName", companyName);
            params.put("ContactNo1", contactNo);
            params.put("Address", address);
            params.put("Pincode", pincode);
            params.put("DISTRICTNAME", district);
            params.put("TALUKANAME", taluka);
            params.put("CITYNAME", city);
            params.put("AuthorisePerson", authPerson);
            params.put("EntryIP", AppUtils.getIpAddress());

            if (this.stateMap.size() > 0) {
                // Copies the StateID entry of stateMap into params under FStateID.
                RequestParams.putMappedValue("StateID", "FStateID", new StringBuilder(""), this.stateMap, params);
            } else {
                params.put("FStateID", 0);
            }

            params.put("FDistrictID", this.districtId);
            params.put("FTalukaID", this.talukaId);
            params.put("FDestinationID", this.districtId);

            Log.e("NewParty Para", "=" + params.toString());

            // Wraps params into the CRUD body for MANAGEDEALERS_FOR_APP, together with three empty
            // maps.
            String body = AppUtils.buildCrudJson("MANAGEDEALERS_FOR_APP", params, new HashMap(), new HashMap(), new HashMap(), 3);
            HashMap headers = RequestParams.createHeaders("AuthKey", "");
            headers.put("EMPLOYEEID", (Integer) AppUtils.getSavedValue(this.activity, "EmployeeID"));
            headers.put("EmpName", AppUtils.getSavedString(this.activity, "EmpName"));

            String url = "WSRest/KCaller.svc/InvokeCRUD";
            // The company name is handed to the reply callback together with tag 26.
            TaggedDelegate callback = new TaggedDelegate(this, companyName, 26, false);
            new ApiRequest(this.activity, url, headers, body, callback).execute();
        }
    }
}
