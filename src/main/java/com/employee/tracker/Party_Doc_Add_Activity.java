/*
 * Form for attaching a document to a dealer: the user enters a title and details, picks a document
 * type and a file, and saveDocument posts them as JSON to the ManageDocuments endpoint. onCreate
 * reads the dealer id and new-party flag from the intent and starts a lookup of document types
 * keyed on that flag. onStart asks for the dealer's details until dealerDetails has been filled.
 * Result launchers are registered while the object is being constructed, in field and constructor
 * order, before onCreate runs.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;
import app.data.IconListAdapter;
import app.data.LabelIconPair;
import app.data.LookupLoader;

import app.dispatch.TaskRunnable;

import app.ui2.CallbackDispatcher;
import app.ui2.DocAddClickListener;
import app.ui2.DocPickCallback;
import app.ui2.DocumentPickCallback;
import app.ui2.PartyDocHandler;
import app.ui2.PopupItemClickListener;

import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;

import app.request.RequestParams;

public class Party_Doc_Add_Activity extends BaseActivity
{
    public String fileBase64 = "";
    public HashMap selectedDocType = new HashMap();
    public ArrayList docTypes = new ArrayList();
    public TextInputEditText docTypeView;
    public TextInputEditText docTypeLabel;
    public TextView fileNameView;
    public TextInputEditText titleInput, detailsInput, documentTypeInput;
    public LinearLayout fileLayout;
    public TextView headerView, nameView, addressView, fileLabel;
    public RippleDialog dataHelper;

    public CardView pickerCard;

    /**
     * fileData is what saveDocument tests and sends, and an empty string blocks the save;
     * fileExtension goes out alongside it.
     */
    public String fileData="", fileExtension="";

    /**
     * saveDocument checks selectedDocumentType, not selectedDocType. A non-empty selection must
     * hold an Integer under DocumentTypeID, or the cast in saveDocument throws.
     */
    public ArrayList documentTypes = new ArrayList();
    public HashMap selectedDocumentType = new HashMap();

    public int dealerId = 0;
    public boolean bNewDealer = false;
    /**
     * Empty until filled elsewhere; onStart uses its emptiness to decide whether to ask for the
     * details again.
     */
    public HashMap dealerDetails = new HashMap();

    public final void saveDocument()
    {
        String varTitle = titleInput.getText().toString();
        String varDetails = detailsInput.getText().toString();

        // Checks run in a fixed order and stop at the first failure: title, then type, then file.
        // With a title but no type, only the type toast appears and nothing is sent.
        if(varTitle.equals(""))
        {
            titleInput.setError(getResources().getString(R.string.s_etxt_hint_cust_add_msg));
            titleInput.requestFocus();
            return;
        }
        else if(selectedDocumentType.size() == 0)
        {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.s_toast_add_doc_type));
            return;
        }
        else if(fileData.equals(""))
        {
            AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.s_toast_add_photo_msg));
            return;
        }

        HashMap mapFields = RequestParams.newRequest(dataHelper);
        mapFields.put("ID",0);
        mapFields.put("DealerID",dealerId);
        mapFields.put("Title",varTitle);
        mapFields.put("Details",varDetails);
        mapFields.put("FileData",fileData);
        mapFields.put("FileExtention",fileExtension);
        mapFields.put("IsNewDealer",bNewDealer);
        // Unboxing cast: a missing key gives a NullPointerException and a non-Integer value a
        // ClassCastException, and neither is caught here.
        mapFields.put("FDocumentTypeID", (int) selectedDocumentType.get("DocumentTypeID"));
        // Coordinates are sent as strings, built by concatenation with an empty string.
        mapFields.put("Lat", ""+ AppUtils.getLatitude(getApplicationContext()));
        mapFields.put("Lng", ""+AppUtils.getLongitude(getApplicationContext()));

        String sFields = AppUtils.toJson(mapFields);

        HashMap mapHeader = RequestParams.mapOf("AuthKey","");
        // The stored EmployeeID must be an Integer for this cast to succeed.
        mapHeader.put("EMPLOYEEID", (int)(AppUtils.getPref(getApplicationContext(), "EmployeeID")));

        Log.e("mapHeader","="+mapHeader.toString());

        // The server's reply is passed to a DocPickCallback bound to this activity.
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/ManageDocuments", mapHeader, sFields, new DocPickCallback(this));
        apiRequest.post();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_doc_add);

        ActivityTracker.register(this);

        TextView caption = (TextView) findViewById(R.id.captionTextView);
        caption.setText(getResources().getString(R.string.s_cap_document));

        dataHelper = new RippleDialog(this);

        headerView = (TextView) findViewById(R.id.headerTextView);
        nameView = (TextView) findViewById(R.id.nameTextView);
        addressView = (TextView) findViewById(R.id.statusTextView);
        titleInput = (TextInputEditText) findViewById(R.id.titleEditText);
        detailsInput = (TextInputEditText) findViewById(R.id.detailsEditText);
        documentTypeInput = (TextInputEditText) findViewById(R.id.typeEditText);
        // docTypeLabel and docTypeView alias documentTypeInput, and fileNameView aliases fileLabel
        // below, so code writing through either name changes the same view.
        docTypeLabel = documentTypeInput;
        docTypeView = documentTypeInput;
        fileLayout = (LinearLayout) findViewById(R.id.fileLayout);
        fileLabel = (TextView) findViewById(R.id.fileLabel);
        fileNameView = fileLabel;
        pickerCard = (CardView) findViewById(R.id.pickerCard);

        nameView.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);

        if(getIntent() != null)
        {
            // Missing extras leave dealerId at 0 and bNewDealer false.
            dealerId = getIntent().getIntExtra("ID", 0);
            getIntent().getStringExtra("NAME");
            bNewDealer = getIntent().getBooleanExtra("ISNEWPARTY", false);
        }

        // One listener class serves the card, the type field and the file row, told apart by 0, 1
        // and 2.
        pickerCard.setOnClickListener(new DocAddClickListener(this, 0));
        documentTypeInput.setOnClickListener(new DocAddClickListener(this, 1));
        fileLayout.setOnClickListener(new DocAddClickListener(this, 2));

        ApiClient apiClient = new ApiClient(6, this, new PartyDocHandler(this));

        // A new dealer selects "DocumentType3" and an existing one "DocumentType2".
        String sType = "DocumentType"+(bNewDealer ? "3" :  "2");
        LookupLoader loader = new LookupLoader(apiClient, sType, bNewDealer);
        loader.execute();

        // Called on the main thread, runOnUiThread runs the runnable at once rather than queuing
        // it, so it executes before onCreate returns.
        runOnUiThread(new TaskRunnable(this, 25));
    }

    public final void loadDealerDetails()
    {
        HashMap mapHeader = RequestParams.newRequestWith(dataHelper,"AuthKey","");
        mapHeader.put("DealerID", dealerId);

        // Cast to Integer, so the stored EmployeeID must be an Integer.
        Integer employeeId = (Integer) AppUtils.getPref(getApplicationContext(), "EmployeeID");
        Log.e("DealerDetailsHeader", RequestParams.putAndStartLog(employeeId, mapHeader, "EMPLOYEEID", employeeId, "=").append(mapHeader.toString()).toString());

        Log.e("DealerDetailsURL","=WSRest/KCaller.svc/GetDealerCheckInOut");
        ApiRequest apiRequest = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/GetDealerCheckInOut", mapHeader, new CallbackDispatcher(this, 1));
        apiRequest.get();
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Each onStart repeats the request while no details are stored, so the load is tried again
        // every time the screen returns to view.
        if(dealerDetails.size() == 0)
        {
            loadDealerDetails();
        }
    }

    public final ActivityResultLauncher fileLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new DocPickCallback(this));
    public final ActivityResultLauncher imageLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new DocumentPickCallback(this, 1));
    public final ActivityResultLauncher documentLauncher;

    /**
     * Field initializers such as fileLauncher and imageLauncher run before this body, so the
     * registration order is fileLauncher, imageLauncher, the unkept DocumentPickCallback, then
     * documentLauncher.
     */
    public Party_Doc_Add_Activity()
    {
        // registered without keeping the returned launcher
        registerForResult(new ActivityResultContracts.StartActivityForResult(), new DocumentPickCallback(this, 0));
        documentLauncher = registerForResult(new ActivityResultContracts.StartActivityForResult(), new PartyDocHandler(this));
    }

    public void pickFile(View v)
    {
        ArrayList arrayList = new ArrayList();
        // The popup's options are photo, document and camera, in this order;
        // PopupItemClickListener receives the same list together with the popup.
        arrayList.add(new LabelIconPair(R.string.s_menu_doc_type_photo, R.drawable.ic_photo));
        arrayList.add(new LabelIconPair(R.string.s_menu_doc_type_doc, R.drawable.ic_document_file));
        arrayList.add(new LabelIconPair(R.string.s_menu_doc_type_camera, R.drawable.ic_photocamera));

        ListPopupWindow popup = new ListPopupWindow(this);
        IconListAdapter labelAdapter = new IconListAdapter(getApplicationContext(), arrayList,0);

        // The popup is anchored to the tapped view, and only the width from resources is applied
        // to it.
        popup.setAnchorView(v);
        int width = getResources().getDimensionPixelSize(R.dimen.s_menu_width);
        getResources().getDimensionPixelSize(R.dimen.s_menu_height);
        popup.setWidth(width);
        popup.setAdapter(labelAdapter);
        popup.setOnItemClickListener(new PopupItemClickListener(this, popup, arrayList, 1));

        popup.show();
    }

    /** Reloads the dealer's details after a failed request (DocPickCallback's Retry). */
    public final void loadList() {
        loadDealerDetails();
    }

    /** The dealer's details failed their check: they are asked for again. */
    public final void onDealerLoadFailed() {
        loadDealerDetails();
    }
}
