/*
 * Shows a dealer's history screen. onCreate binds the header text views and history list, reads
 * the dealer id and name from the launching intent, and wires two clicks to one listener class
 * that is told apart by a mode number. Each onStart requests the dealer's check-in/check-out data
 * for the stored dealerId, so that request repeats whenever the screen returns to the foreground.
 * loadDocuments posts a separate documents request for the same dealerId to the InvokeSelSingle
 * endpoint. Both requests take the dealer id from a field set in onCreate, so onCreate must run
 * before either request is sent.
 */
package com.employee.dealer;

import com.employee.tracker.R;

import app.alert.AlertDialogBuilder;
import app.callbacks2.CallbackDispatcher;
import app.data.ActivityTracker;
import app.dealer.ui.DealerHistoryClickListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.employee.utils.ExpandableHeightListView;

import base.BaseActivity;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class Dealer_History_Activity extends BaseActivity {
    /**
     * Static, so one map is shared by every instance of this activity and outlives any single
     * screen.
     */
    public static HashMap dealerDetails = new HashMap();
    public TextView budgetText;
    public TextView actionView;
    public RippleDialog adapter;
    public TextView addDocumentButton;
    public TextView headerAddressText;
    public TextView headerCodeText;
    public TextView headerEmailText;
    public TextView headerNameText;
    public TextView headerPhoneText;
    public ArrayList items = new ArrayList();
    public ExpandableHeightListView historyList;
    /**
     * Stays 0 when the intent has no "ID" extra, and both requests then send 0 as the dealer id.
     */
    public int dealerId = 0;
    public String dealerName = "";
    public HashMap pendingParams = new HashMap();
    public TextView statusText;

    /**
     * Builds the GETEMPLOYEEDOCUMENTS body with EMPLOYEEWISE and ISNEWDEALER both false, encodes
     * it with AppUtils.encodeRequest, and sends it as a request body; the reply goes to
     * CallbackDispatcher mode 6.
     */
    public final void loadDocuments() {
        HashMap postParams = new HashMap();
        // puts the dealer id under "FDEALERID" and 0 under "FEMPLOYEEID"
        RequestParams.putTwoParams(dealerId, postParams, "FDEALERID", 0, "FEMPLOYEEID");
        postParams.put("EMPLOYEEWISE", Boolean.valueOf(false));
        postParams.put("ISNEWDEALER", Boolean.valueOf(false));
        String jsonParams = AppUtils.encodeRequest("GETEMPLOYEEDOCUMENTS", postParams);
        // The auth key travels in its own params map, apart from the JSON body, and its value is
        // empty here.
        HashMap params = RequestParams.createAuthParams("AuthKey", "");
        new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", params, jsonParams, new CallbackDispatcher(this, 6)).sendWithBody();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dealer_details_fragment);
        ActivityTracker.register(this);
        ((TextView) findViewById(R.id.heading)).setText(getResources().getString(R.string.title_history));
        this.actionView = (TextView) findViewById(R.id.action);
        this.addDocumentButton = (TextView) findViewById(R.id.project_action);
        this.headerNameText = (TextView) findViewById(R.id.dealer_name);
        this.headerCodeText = (TextView) findViewById(R.id.dealer_code);
        this.headerPhoneText = (TextView) findViewById(R.id.dealer_phone);
        this.headerEmailText = (TextView) findViewById(R.id.email);
        this.headerAddressText = (TextView) findViewById(R.id.address);
        this.statusText = (TextView) findViewById(R.id.dealer_status);
        this.budgetText = (TextView) findViewById(R.id.dealer_budget);
        this.historyList = (ExpandableHeightListView) findViewById(R.id._list);
        this.historyList.setExpanded(true);
        this.adapter = new RippleDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            // getIntExtra falls back to 0 when ID is absent, and getStringExtra returns null when
            // NAME is absent, which replaces the empty-string default of dealerName.
            this.dealerId = getIntent().getIntExtra("ID", 0);
            this.dealerName = getIntent().getStringExtra("NAME");
        }


        // project_action is the same view as addDocumentButton. It is visible only when the
        // IsAddCustomerDocument preference is reported non-empty; otherwise GONE also removes it
        // from the layout.
        if (StringUtils.isNotEmpty(AppUtils.getPreferenceValue(getApplicationContext(), "IsAddCustomerDocument"))) {
            findViewById(R.id.project_action).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.project_action).setVisibility(View.GONE);
        }
        // Both clicks share DealerHistoryClickListener, and the second argument tells them apart:
        // 0 for the add-document button, 1 for the action view.
        this.addDocumentButton.setOnClickListener(new DealerHistoryClickListener(this, 0));
        this.actionView.setOnClickListener(new DealerHistoryClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, not only after creation, so the check-in/out data is requested
        // again each time the screen becomes visible.
        loadCheckInOut(this.dealerId);
    }

    /**
     * The parameter shadows the dealerId field, and onStart passes that field in. Unlike
     * loadDocuments, this request uses send() with only the params map and no JSON body, and its
     * reply goes to AlertDialogBuilder built with the dealer id and mode 1.
     */
    public final void loadCheckInOut(int dealerId) {
        HashMap params = RequestParams.createParams(adapter, "AuthKey", "");
        params.put("DealerID", Integer.valueOf(dealerId));
        // The cast assumes the EmployeeID preference holds an Integer.
        Integer employeeId = (Integer) AppUtils.getPreference(this, "EmployeeID");
        Log.e("DealerDetailsHeader",
                RequestParams.appendParam(employeeId, params, "EMPLOYEEID", employeeId, "=").append(params.toString()).toString());
        Log.e("DealerDetailsURL", "=WSRest/KCaller.svc/GetDealerCheckInOut");
        new ApiRequest(this, "WSRest/KCaller.svc/GetDealerCheckInOut", params, new AlertDialogBuilder(this, dealerId, 1)).send();
    }
}
