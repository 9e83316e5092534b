/*
 * Collects a new customer complaint and sends it to the ManageComplaintSAP service. onCreate binds
 * the form, gives several views a second field name, wires click and text listeners, and starts
 * lookups whose callbacks receive this activity. Typing a dealer name drives searchDealers. It
 * either resolves the text against the last autocomplete results, fills the contact fields and
 * calls loadInvoices, or asks the server for matches. The picks land in SelectedDealerHashMap,
 * problemTypeMap, sourceMap, selectedPriority, qcItemList and the file name fields, and submit
 * reads all of them. A dealer must therefore be resolved before invoices load or the complaint is
 * sent.
 */
package com.employee.customercomplain;

import android.widget.BaseAdapter;

import app.data.PaymentModeState;

import app.net.ApiRequest;

import app.listener.ComplainAddCallbacks;
import app.listener.ComplainCallbacks;
import app.listener.FormUtils;
import app.listener.MultiTypeListAdapter;


import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.api.ApiClient;
import base.BaseActivity;
import app.request.RequestParams;
import androidx.activity.result.ActivityResultLauncher;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.employee.R;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Customer_Complain_Add_Activity extends BaseActivity {
    public TextView complainDateField;
    /**
     * The picked-value maps start empty; submit treats a missing ID key in selectedPriority,
     * sourceMap or problemTypeMap as not chosen.
     */
    public HashMap selectedPriority = new HashMap();
    public TextInputEditText priorityField;
    public ArrayList dealerList = new ArrayList();
    public ArrayList attachmentItems = new ArrayList();
    public BaseAdapter dataHelper;
    public String pendingText = "";
    public HashMap qcSpecMap = new HashMap();
    public TextInputEditText invoiceNoField;
    public TextInputEditText invoiceDateField;
    public TextInputEditText batchNoField;
    public TextInputEditText plantCodeField;
    public TextInputEditText plantNameField;
    public HashMap sourceMap = new HashMap();
    public TextInputEditText remarksField;
    public HashMap problemTypeMap = new HashMap();
    public TextInputEditText sourceField;
    /**
     * Assigned in the constructor to the same list as qclist, so rows added through either name
     * are the rows that submit sends.
     */
    public ArrayList qcItemList;
    public MaterialAutoCompleteTextView dealerField;
    public TextView file1Label;
    public TextView file2Label;
    public TextView file3Label;
    public MaterialAutoCompleteTextView productNameField;

    public TextView addresstxtview, file1path, file2path, file3path;
    public LinearLayout layFile, layFile2, layFile3;
    public ExpandableHeightListView itemList;
    public RippleDialog sessionHelper;
    public MultiTypeListAdapter multiTypeListAdapter;
    public TextInputEditText etDueDate, etEmployee, etSubject, etContact1, etContact2, etEmail1, etEmail2,
            etInvoiceNo, etInvoiceDate, etSource, etBatchNo, etPlantCode, etPlantName, editTextItemRemarks;
    public MaterialAutoCompleteTextView dealerName, productname;
    public ArrayList dealerlist, qclist;
    public HashMap complaintTypeJson, sourceJson, priorityJson, qcSpecificationJSON;
    public ArrayList sourceList, priorityList, qcSpecication;

    public CardView dealerName1;
    /**
     * Holds the last dealer autocomplete results; searchDealers looks for an exact COMPANYNAME
     * match among them.
     */
    public ArrayList dealerResults;
    /**
     * Holds the resolved dealer row, empty when none is chosen; submit reads its DEALERID and
     * loadInvoices its DealerAccountID.
     */
    public HashMap SelectedDealerHashMap;
    /**
     * True while a dealer lookup is in progress; searchPending records that the text
     * changed during it.
     */
    public boolean searching;
    public boolean searchPending;
    public String AutoCompletePendingText;
    public int pageIndex = 1;
    /**
     * Field initializers, including filePicker, run before this body. Here qcItemList is made to
     * share qclist, and both search flags start false, so the first searchDealers call runs at
     * once.
     */
    public Customer_Complain_Add_Activity() {
        dealerResults = new ArrayList();
        qclist = new ArrayList();
        qcItemList = qclist;
        dealerlist = new ArrayList();
        complaintTypeJson = new HashMap();
        qcSpecication = new ArrayList();
        qcSpecificationJSON = new HashMap();
        sourceList = new ArrayList();
        sourceJson = new HashMap();
        priorityList = new ArrayList();
        priorityJson = new HashMap();
        AutoCompletePendingText = "";
        searching = false;
        searchPending = false;
        SelectedDealerHashMap = new HashMap();
    }

    /**
     * These stay empty until a file is picked, so a complaint without attachments sends empty
     * names and extensions.
     */
    public String file1Name = "", file1Extension = "", file2Name = "", file2Extension = "", file3Name = "", file3Extension = "";
    /**
     * Created as a field initializer, so the launcher exists before onCreate runs; its results go
     * to ComplainAddCallbacks with this activity.
     */
    public final ActivityResultLauncher filePicker = registerForResult(new ActivityResultContracts.StartActivityForResult(), new ComplainAddCallbacks(this));

    /**
     * The dealer, problem type, source and priority must be chosen; each is checked before its
     * (int) cast unboxes it, because a missing entry would throw NullPointerException.
     */
    public final void submit() {

        // A dealer counts as chosen only when the text is non-empty and a DEALERID was resolved. A
        // typed name that matched no result fails here, because searchDealers resets the selection
        // before matching.
        if(dealerName.getText().toString().equals("") || SelectedDealerHashMap.get("DEALERID") == null) {
            AppUtils.showToast(1, getApplicationContext(),"Please select dealer");
            return;
        }
        if (problemTypeMap.get("SAPProblemTypeID") == null) {
            AppUtils.showToast(1, getApplicationContext(), "Please select problem type");
            return;
        }
        if (sourceMap.get("ID") == null) {
            AppUtils.showToast(1, getApplicationContext(), "Please select source");
            return;
        }
        if (selectedPriority.get("ID") == null) {
            AppUtils.showToast(1, getApplicationContext(), "Please select priority");
            return;
        }

        /*Hashmap as Parameter*/
        HashMap myJson = RequestParams.baseParams(sessionHelper);
        myJson.put("SAPComplaintID", 0);
        // The dealer's ID fills both DealerID and EntryByID.
        myJson.put("DealerID", (int) SelectedDealerHashMap.get("DEALERID"));
        myJson.put("EntryByID", (int) SelectedDealerHashMap.get("DEALERID"));
        myJson.put("ProblemTypeID", (int) problemTypeMap.get("SAPProblemTypeID"));
        myJson.put("ComplaintSourceID", (int) sourceMap.get("ID"));
        myJson.put("PriorityID", (int) selectedPriority.get("ID"));

        // Most form text is copied through RequestParams.putText, while ProductName and DueDate
        // are read straight from their views.
        RequestParams.putText(etInvoiceNo, "InvoiceNo", myJson);
        myJson.put("ProductName", productname.getText().toString());

        RequestParams.putText(etSubject, "Subject", myJson);
        RequestParams.putText(etBatchNo, "BatchNo", myJson);
        RequestParams.putText(etEmail1, "EmailID1", myJson);
        RequestParams.putText(etEmail2, "EmailID2", myJson);
        RequestParams.putText(etContact1, "ContactNo1", myJson);
        RequestParams.putText(etContact2, "ContactNo2", myJson);
        RequestParams.putText(etInvoiceDate, "InvoiceDate", myJson);
        RequestParams.putText(etPlantCode, "PlantCode", myJson);
        RequestParams.putText(etPlantName, "PlantName", myJson);
        myJson.put("DueDate", etDueDate.getText().toString());
        myJson.put("Comments", "");
        myJson.put("EntryIP", AppUtils.getIpAddress());
        myJson.put("File1", file1Name);
        myJson.put("Ext1", file1Extension);
        myJson.put("File2", file2Name);
        myJson.put("Ext2", file2Extension);
        myJson.put("File3", file3Name);
        myJson.put("Ext3", file3Extension);
        myJson.put("EntryVia", 2);

        JSONArray attachmentJSONArray = new JSONArray();

        // Builds one JSON row per qcItemList entry, each with SapQCSpecificationID 0 and values
        // converted through StringUtils. Example: three rows give three objects at indexes 0 to 2,
        // and an empty list sends an empty array.
        for (int attachmentList1 = 0; attachmentList1 < qcItemList.size(); attachmentList1++) {
            HashMap attMapHashMap = new HashMap();
            attMapHashMap = (HashMap) qcItemList.get(attachmentList1);

            JSONObject attachment = new JSONObject();
            try {
                attachment.put("SapQCSpecificationID", 0);
                attachment.put("IsSelected", StringUtils.asBoolean(attMapHashMap.get("MyIsCheck")));
                attachment.put("InspLotNo", StringUtils.asString(attMapHashMap.get("Prueflos")));
                attachment.put("InspItem", StringUtils.asString(attMapHashMap.get("Merknr")));
                attachment.put("Description", StringUtils.asString(attMapHashMap.get("Kurztext")));
                attachment.put("Specification", StringUtils.asString(attMapHashMap.get("Inspchar")));
                attachment.put("Result", StringUtils.asString(attMapHashMap.get("OriginalInput")));
                attachment.put("Mengeneinh", StringUtils.asString(attMapHashMap.get("Mengeneinh")));
                attachment.put("UnitTest", StringUtils.asString(attMapHashMap.get("Mseht")));
                attachment.put("Remarks", StringUtils.asString(attMapHashMap.get("Remark")));

                // Putting at index length() appends, so row order follows qcItemList.
                attachmentJSONArray.put(attachmentJSONArray.length(), attachment);
            } catch (JSONException e1) {
                // Only this row is lost, because its append sits in the same try; the loop goes on
                // with the next entry.
                e1.printStackTrace();
            }
        }
        myJson.put("QCSpecificationList", attachmentJSONArray);

        // The whole map, QC array included, is serialized once here; anything put into myJson
        // after this line would not be sent.
        String Parameter = AppUtils.toJson(myJson); // Complete Parameter list in add json

        HashMap mapHeaderPara = RequestParams.headerOf("AuthKey", "");

        // The request header carries the stored FCompanyID.
        mapHeaderPara.put("CompanyID", AppUtils.getPrefString(getApplicationContext(), "FCompanyID"));

        Integer employeeId = (Integer) AppUtils.getPrefValue(getApplicationContext(), "EmployeeID");

        String apiUrl = "WSRest/KCaller.svc/ManageComplaintSAP";
        // The log expression also passes mapHeaderPara and the stored employeeId to
        // RequestParams.putWithBuilder before the request below is built, so deleting this log
        // line would also drop that call.
        Log.e("mapPara", FormUtils.logMapAppend(mapHeaderPara, RequestParams.putWithBuilder(employeeId, mapHeaderPara, "EMPLOYEEID", employeeId, "="), "mapHeader", "=")
                                .append(myJson.toString())
                                .toString());
        Log.e("URL", "=" + apiUrl);

        // The reply goes to ComplainCallbacks with code 1; reloadData reruns this whole method.
        ApiRequest WSCore = new ApiRequest(this.getApplicationContext(), apiUrl, mapHeaderPara, Parameter, new ComplainCallbacks(this, 1));
        WSCore.send();
    }

    /**
     * Asks GetSapInvoiceListForComplaint for the selected dealer's invoices and hands the reply to
     * ComplainAddCallbacks. It needs a dealer row holding DealerAccountID, because the (int) cast
     * unboxes the value and throws NullPointerException on null.
     */
    public final void loadInvoices() {
        HashMap mapHeaderPara = RequestParams.authHeader(sessionHelper, "AuthKey", "");
        HashMap mapPara = new HashMap();

        mapPara.put("DealerAccountID", (int) SelectedDealerHashMap.get("DealerAccountID"));

        String apiUrl = "WSRest/KCaller.svc/GetSapInvoiceListForComplaint";
        String params = AppUtils.toJson(mapPara);

        Log.e("InvoicePara", FormUtils.logMapAppend(mapHeaderPara, new StringBuilder("="), "InvoiceHEad", "=").append(mapPara.toString()).toString());

        new ApiRequest(this.getApplicationContext(), apiUrl, mapHeaderPara, params, new ComplainAddCallbacks(this)).send();
    }


    /**
     * Resolves the typed dealer text. An exact match in the last results selects that dealer and
     * fills the contact fields; otherwise a server autocomplete search is sent. Only one lookup
     * runs at a time, and text typed meanwhile only sets searchPending.
     */
    public final void searchDealers() {
        if (searching == false) {
            // Clearing searchPending as the lookup starts means only text typed after this point
            // counts as pending.
            searchPending = false;
            searching = true;

            final String searchtxt = dealerName.getText().toString();
            if (!searchtxt.equals("")) {

                // The old selection is dropped first, so a name that no longer matches leaves no
                // dealer chosen.
                SelectedDealerHashMap = new HashMap();
                for (int x = 0; x < dealerResults.size(); x++) {
                    HashMap temphashmap1 = (HashMap) dealerResults.get(x);
                    // Matching is exact and case-sensitive. Example: with a result named "ABC
                    // Traders", typing "ABC Traders" selects it, while "abc traders" or "ABC"
                    // sends a new search.
                    if (searchtxt.equals(temphashmap1.get("COMPANYNAME"))) {
                        SelectedDealerHashMap = (HashMap) dealerResults.get(x);
                        break;
                    }
                }
                // With no match, the address is hidden and a GETDEALER_AUTOCOMPLETE search is sent
                // with the typed text; this method does not clear searching on this path.
                if (SelectedDealerHashMap.size() == 0) {
                    addresstxtview.setVisibility(View.GONE);
                    HashMap hashMapFOSRpara = new HashMap();
                    RequestParams.putInts(0, hashMapFOSRpara, "STATEID", 0, "MARKETINGPERSONID");
                    hashMapFOSRpara.put("SEARCHTEXT", searchtxt);

                    String jsonString = AppUtils.buildProcedureJson("GETDEALER_AUTOCOMPLETE", hashMapFOSRpara);
                    HashMap mapHeaderPara = RequestParams.headerOf("AuthKey", "");
                    // Replies go to ComplainCallbacks with code 2.
                    ApiRequest WSCore = new ApiRequest(getApplicationContext(), "WSRest/KCaller.svc/InvokeSelSingle", mapHeaderPara, jsonString, new ComplainCallbacks(this, 2));
                    WSCore.send();
                } else {
                    // A match finishes the lookup here, so the next text change runs a fresh one.
                    searching = false;


                    addresstxtview.setVisibility(View.VISIBLE);
                    RequestParams.showValue(SelectedDealerHashMap, "ADDRESS_DETAILS", addresstxtview);
                    FormUtils.setTextFromMap(etContact1, "ContactNo1", SelectedDealerHashMap);
                    FormUtils.setTextFromMap(etContact2, "ContactNo2", SelectedDealerHashMap);
                    FormUtils.setTextFromMap(etEmail1, "Email", SelectedDealerHashMap);
                    etEmail2.setText(StringUtils.asString((SelectedDealerHashMap.get("EmailID2"))));
                    // Invoices load only after a dealer is resolved, since loadInvoices reads that
                    // dealer's DealerAccountID.
                    loadInvoices();

                }

            } else {
                // Empty text clears both the selection and the cached results, so the next typed
                // name must be searched again.
                addresstxtview.setVisibility(View.GONE);
                searching = false;
                SelectedDealerHashMap = new HashMap();
                dealerResults = new ArrayList();
            }
        } else {
            // A call made during a lookup only records that the text changed; this method does not
            // rerun itself.
            searchPending = true;
        }
    }

    /**
     * Views are bound and aliased first; the listeners and lookups set up afterwards all receive
     * this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_customer_complain_add);

        app.data.ActivityTracker.register(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Complaintadd));
        sessionHelper = new RippleDialog(this);

        dealerName = (MaterialAutoCompleteTextView)findViewById(R.id.editTextParty);
        dealerField = dealerName;
        productname = (MaterialAutoCompleteTextView) findViewById(R.id.editTextProduct1);
        productNameField = productname;
        addresstxtview = (TextView) findViewById(R.id.textAddress);
        etEmail1 = (TextInputEditText) findViewById(R.id.etEmail1);
        etEmail2 = (TextInputEditText) findViewById(R.id.etEmail2);
        etContact1 = (TextInputEditText) findViewById(R.id.etContact1);
        etContact2 = (TextInputEditText) findViewById(R.id.etContact2);
        etInvoiceNo = (TextInputEditText) findViewById(R.id.etInvoiceNo);
        etInvoiceDate = (TextInputEditText) findViewById(R.id.etInvoiceDate);
        etBatchNo = (TextInputEditText) findViewById(R.id.etBatchNo);
        etPlantCode = (TextInputEditText) findViewById(R.id.etPlantCode);
        etPlantName = (TextInputEditText) findViewById(R.id.etPlantName);
        etSource = (TextInputEditText) findViewById(R.id.etSource);
        editTextItemRemarks = (TextInputEditText) findViewById(R.id.editTextItemRemarks);
        etSubject = (TextInputEditText) findViewById(R.id.textcuscis);
        TextInputEditText extraInput = (TextInputEditText) findViewById(2131296546);
        etDueDate = (TextInputEditText) findViewById(R.id.txtEditDueDate);
        etEmployee = (TextInputEditText) findViewById(R.id.etEmployee);
        // The pickers' callbacks fill these fields under their own names.
        invoiceNoField = etInvoiceNo;
        invoiceDateField = etInvoiceDate;
        batchNoField = etBatchNo;
        plantCodeField = etPlantCode;
        plantNameField = etPlantName;
        sourceField = etSource;
        remarksField = editTextItemRemarks;
        // Under these names, etEmployee serves as priorityField and etDueDate as
        // complainDateField; code using either name edits the same view.
        priorityField = etEmployee;
        complainDateField = etDueDate;

        itemList = (ExpandableHeightListView) findViewById(R.id.list);
        layFile = (LinearLayout)findViewById(R.id.layFile);
        layFile2 = (LinearLayout)findViewById(R.id.layFile2);
        layFile3 = (LinearLayout)findViewById(R.id.layFile3);
        file1path = (TextView)findViewById(R.id.txtFile);
        file1Label = file1path;
        file2path = (TextView)findViewById(R.id.txtFile1);
        file2Label = file2path;
        file3path = (TextView)findViewById(R.id.txtFile2);
        file3Label = file3path;
        dealerName1 = (CardView)findViewById(R.id.cardDealerName);

        // The QC list is sized to its full contents and starts hidden, like the address line,
        // which shows only once a dealer is matched.
        itemList.setExpanded(true);
        itemList.setVisibility(View.GONE);

        addresstxtview.setVisibility(View.GONE);

        dealerName.addTextChangedListener(new app.listener.SearchTextWatcher(this, 1));

        dealerName1.setOnClickListener(new app.listener.ComplainAddClickListener(this, 2));
        etDueDate.setOnClickListener(new app.listener.ComplainAddClickListener(this, 3));
        etSource.setOnClickListener(new app.listener.ComplainAddClickListener(this, 4));
        etInvoiceNo.setOnClickListener(new app.listener.ComplainAddClickListener(this, 5));
        editTextItemRemarks.setOnClickListener(new app.listener.ComplainAddClickListener(this, 6));
        etEmployee.setOnClickListener(new app.listener.ComplainAddClickListener(this, 7));
        itemList.setOnItemClickListener(new app.listener.OrderItemClickListener(this, 0));
        layFile.setOnClickListener(new app.listener.ComplainAddClickListener(this, 8));
        layFile2.setOnClickListener(new app.listener.ComplainAddClickListener(this, 0));
        layFile3.setOnClickListener(new app.listener.ComplainAddClickListener(this, 1));




        // Four lookups start here, each with its own callback object, and none waits for another.
        new PaymentModeState(new ApiClient(6, getApplicationContext(), new app.listener.ComplainListCallbacks(this)),
                22).load();

        new PaymentModeState(new ApiClient(6, getApplicationContext(), new app.listener.ComplainCallbacks(this, 0)),
                11).load();

        new PaymentModeState(new ApiClient(6, getApplicationContext(), new app.util2.ForwardingCallback(this, 4)),
                12).load();

        new ApiClient(6, this, new ComplainAddCallbacks(this)).fetch();
    }

    /** Reloads the invoices after a failed request (ComplainAddCallbacks' Retry). */
    public final void loadData() {
        loadInvoices();
    }

    /**
     * Same as submit, under a second name.
     */
    public final void submitComplaint() {
        submit();
    }

    /** Sends the complaint again after a failed request (ComplainCallbacks' Retry). */
    public final void reloadData() {
        submit();
    }
}
