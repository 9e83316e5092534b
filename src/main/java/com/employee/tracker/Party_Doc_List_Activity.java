/*
 * Lists the documents attached to one party. onCreate reads the party's id, name, address, contact
 * and new-party flag from the intent and fills the header lines. onStart then calls loadDocuments,
 * so the request is sent again each time the screen becomes visible. loadDocuments posts a
 * GETEMPLOYEEDOCUMENTS select request to InvokeSelSingle and hands the reply to a
 * CallbackDispatcher.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.dialog.ActionClickListener;

import app.data.ActivityTracker;

import app.ui2.CallbackDispatcher;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.RequestParams;

public class Party_Doc_List_Activity extends BaseActivity
{
    public ListView docListView;
    /**
     * docListView and documentList end up pointing to the same ListView.
     */
    public ListView documentList;
    public FloatingActionButton addButton;
    public TextView headerView, nameView, addressView;

    public RippleDialog loader;

    public ArrayList documents = new ArrayList();

    public int dealerId = 0;
    public String partyName = "", partyAddress = "", partyContact = "";
    public boolean isNewParty = false;

    public final void loadDocuments()
    {
        HashMap mapFields = RequestParams.newRequest(loader);
        // Request fields carry the dealer id and 0 for the employee. EMPLOYEEWISE is sent as false
        // and ISNEWDEALER carries the new-party flag.
        RequestParams.putPair(dealerId, mapFields, "FDEALERID", 0, "FEMPLOYEEID");
        mapFields.put("EMPLOYEEWISE", false);
        mapFields.put("ISNEWDEALER", isNewParty);

        final String sFields = AppUtils.buildSelectRequest("GETEMPLOYEEDOCUMENTS", mapFields);
        HashMap mapHeader = RequestParams.mapOf("AuthKey", "");

        // The reply goes to a CallbackDispatcher for this activity, created with the integer 2.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeader, sFields, new CallbackDispatcher(this, 2));
        apiRequest.post();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_doc_list);

        ActivityTracker.register(this);

        TextView caption = findViewById(R.id.captionTextView);
        caption.setText(getResources().getString(R.string.s_cap_doc_type));

        loader = new RippleDialog(this);

        headerView = (TextView) findViewById(R.id.headerTextView);
        nameView = (TextView) findViewById(R.id.nameTextView);
        addressView = (TextView) findViewById(R.id.statusTextView);
        addButton = (FloatingActionButton) findViewById(R.id.addButton);
        documentList = (ListView) findViewById(R.id.listView);
        docListView = documentList;

        if(getIntent() != null)
        {
            // Missing extras leave dealerId at 0 and isNewParty false; the text extras pass
            // through StringUtils.orEmpty before the empty-string checks below.
            dealerId = getIntent().getIntExtra("ID", 0);
            partyName = StringUtils.orEmpty(getIntent().getStringExtra("NAME"));
            partyAddress = StringUtils.orEmpty(getIntent().getStringExtra("ADDRESS"));
            partyContact = StringUtils.orEmpty(getIntent().getStringExtra("CONTACT"));
            isNewParty = getIntent().getBooleanExtra("ISNEWPARTY", false);
        }

        Log.e("isNewParty","="+isNewParty);

        addButton.setOnClickListener(new ActionClickListener(this, 22));

        headerView.setText(StringUtils.orEmpty(partyName));
        // nameView carries the address line and addressView the contact line. Each is hidden when
        // its value is empty; for example, no ADDRESS extra hides nameView.
        if(!partyAddress.equals(""))
        {
            nameView.setText(getResources().getString(R.string.s_col_address)+": "+StringUtils.orEmpty(partyAddress));
            nameView.setVisibility(View.VISIBLE);
        }
        else {nameView.setVisibility(View.GONE);}

        if(!partyContact.equals(""))
        {
            addressView.setText(getResources().getString(R.string.s_col_contact)+": "+StringUtils.orEmpty(partyContact));
            addressView.setVisibility(View.VISIBLE);
        }
        else {addressView.setVisibility(View.GONE);}
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Loads on every start rather than once in onCreate, so coming back from another screen
        // refreshes the list.
        loadDocuments();
    }
}
