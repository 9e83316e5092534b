/*
 * Screen that shows a sample order's follow-up history and records a new follow-up for it.
 * onCreate binds the views and copies several of them into second fields, then attaches click
 * handlers with codes 0 to 3 and starts two loaders. It shows the feedback card only while
 * SapIsClosed is false and ends by calling Load_History. Load_History and Submit both key their
 * request on sampleOrder's SampleOrderTransID and send it through ApiRequest. Replies go to
 * FollowUpAddCallback or to ActionDispatcher with code 22.
 */
package com.employee.m20;

import app.data.ComplainListAdapter;

import app.net.ApiRequest;

import app.listener.FormUtils;

import app.listener2.FollowUpAddClickListener;
import app.listener2.FollowUpAddCallback;

import app.libinfo.ActionDispatcher;

import app.data.ActivityTracker;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.callbacks.CallbackRouter;

import app.api.ApiClient;

import app.request.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.employee.R;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Form for adding a follow-up to the sample order held in the static sampleOrder. That
 * map must be filled before this activity starts, because onCreate reads CompanyName, Code,
 * SapIsClosed and SampleOrderTransID from it.
 */
public class FollowUp_Add_Activity extends BaseActivity {
    public HashMap selectedOption = new HashMap();
    public TextInputEditText optionField;
    public TextView statusInput;
    public TextView dateInput;
    public TextInputEditText decisionInput;
    public TextView commentInput;
    public CheckBox closedCheckBox;

    public static HashMap sampleOrder = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_sampleorderfollowup_add);

        ActivityTracker.register(this);

        ImageView BtnAppLogo = (ImageView) findViewById(R.id.btnAppLogo);
        BtnAppLogo.setVisibility(View.GONE);

        TextView headerTitle = (TextView) findViewById(R.id.textTitle);
        headerTitle.setText(getResources().getString(R.string.m20));

        progressDialog = new RippleDialog(this);

        LabelCompanyName = (TextView) findViewById(R.id.cardLabelCompanyName);
        LabelCode = (TextView) findViewById(R.id.cardLabelCode);
        // Each alias field below points at the same view object as its original, so text set
        // through either name appears in one place.
        TextInputStatus = (TextInputEditText) findViewById(R.id.textInputStatus);
        // The status list callback fills this field under its own name.
        optionField = TextInputStatus;
        statusInput = TextInputStatus;
        TextInputDate = (TextInputEditText) findViewById(R.id.textInputDate);
        dateInput = TextInputDate;
        TextInputDicision = (TextInputEditText) findViewById(R.id.textInputDecision);
        decisionInput = TextInputDicision;
        TextInputComment = (TextInputEditText) findViewById(R.id.textInputComment);
        commentInput = TextInputComment;
        CheckClosed = (CheckBox) findViewById(R.id.IsClosedCheckBox);
        closedCheckBox = CheckClosed;
        CardFeedback = (CardView) findViewById(R.id.cardFeedback);
        CardView CardHistory = (CardView) findViewById(R.id.cardHistory);
        LV_History = (ExpandableHeightListView) findViewById(R.id.ListHistory);
        LV_History.setExpanded(true);
        MaterialCard_Submit = (CardView) findViewById(R.id.Card_Submit);
        LabelNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);

        LabelNoDataFound.setVisibility(View.GONE);

        // Company name and code are copied from sampleOrder into the header card.
        RequestParams.setTextFromBean(sampleOrder, "CompanyName", LabelCompanyName);
        RequestParams.setTextFromBean(sampleOrder, "Code", LabelCode);

        // The date field starts with today's date, so the date check in Submit passes unless the
        // field is cleared.
        TextInputDate.setText(AppUtils.formatDate(new Date()));
        // Date, status and decision fields each open their own handler, chosen by codes 0, 1 and
        // 2.
        TextInputDate.setOnClickListener(new FollowUpAddClickListener(this, 0));
        TextInputStatus.setOnClickListener(new FollowUpAddClickListener(this, 1));
        TextInputDicision.setOnClickListener(new FollowUpAddClickListener(this, 2));

        // The first loader routes its result to CallbackRouter with code 20, and the second to
        // FollowUpAddCallback; both start before the history request is sent.
        ApiClient API_History = new ApiClient(6, getApplicationContext(), new CallbackRouter(this, 20));
        ComplainListAdapter CallerM11 = new ComplainListAdapter(API_History, 6);
        CallerM11.start();

        ApiClient API_Add = new ApiClient(6, getApplicationContext(), new FollowUpAddCallback(this));
        ComplainListAdapter CallerM8 = new ComplainListAdapter(API_Add, 9);
        CallerM8.start();

        MaterialCard_Submit.setOnClickListener(new FollowUpAddClickListener(this, 3));

        // A true SapIsClosed hides the feedback card, so no new follow-up can be entered for a
        // closed order.
        if(!StringUtils.toBoolean(sampleOrder.get("SapIsClosed"))) {
            CardFeedback.setVisibility(View.VISIBLE);
        } else {
            CardFeedback.setVisibility(View.GONE);
        }
        Load_History();
    }

    public RippleDialog progressDialog;
    public TextView LabelCompanyName;
    public TextView LabelCode;
    public TextInputEditText TextInputStatus;
    public TextInputEditText TextInputDate;
    public TextInputEditText TextInputDicision;
    public TextInputEditText TextInputComment;
    public CheckBox CheckClosed;
    public CardView CardFeedback;
    public CardView MaterialCard_Submit;
    public ExpandableHeightListView LV_History;
    public TextView LabelNoDataFound;

    public ArrayList<HashMap<String, Object>> lstData = new ArrayList<HashMap<String, Object>>();
    /**
     * itemList is the same list object as lstData, so rows added through either field show in
     * both.
     */
    public ArrayList itemList = lstData;
    /**
     * An empty map means nothing is chosen yet; Submit rejects an empty status or decision.
     */
    public HashMap<String, Object> selectedStatus = new HashMap<>();
    public ArrayList<HashMap<String, Object>> Status_Items = new ArrayList<HashMap<String, Object>>();
    public HashMap<String, Object> selectedDecision = new HashMap<>();
    public ArrayList<HashMap<String, Object>> Dicision_Items = new ArrayList<HashMap<String, Object>>();
    /**
     * decisionItems is the same list object as Dicision_Items, not a copy.
     */
    public final ArrayList decisionItems = Dicision_Items;

    public void Load_History() {
        // The loading dialog is shown only if it is not already visible, so a reload does not open
        // a second one.
        if(!progressDialog.isShowing()) {
            progressDialog.showLoading();
        }
        String subURL = "WSRest/KCaller.svc/InvokeSelSingle";

        HashMap<String, Object> params = RequestParams.paramsWithKey("AuthKey", "");

        HashMap<String, Object> queryBean = new HashMap<>();
        // The order id is passed as FSampleOrderTransID, and the same map serves as both maps
        // passed to buildSelectPayload.
        queryBean.put("FSampleOrderTransID", sampleOrder.get("SampleOrderTransID"));

        String finalValueKey = RequestParams.buildSelectPayload("HistoryPara", "SAP_GETSAMPLEORDERFOLLOWUP",
                new StringBuilder("="), queryBean, queryBean);

        ApiRequest HTTPTask_Search;
        // The reply is handled by FollowUpAddCallback, the same callback type that the second
        // loader uses.
        HTTPTask_Search = new ApiRequest(getApplicationContext(), subURL, params, finalValueKey,new FollowUpAddCallback(this));
        HTTPTask_Search.execute();
    }

    public void Submit() {

        // The checks run in the order status, date, decision, comment and stop at the first gap.
        // The first three show a toast, while a missing comment sets an error on its field and
        // moves focus there.
        if(selectedStatus.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please Select Status");
            return;
        }

        if(FormUtils.isTextEqual(TextInputDate, "")) {
            AppUtils.showToast(1, getApplicationContext(), "Please Select Date");
            return;
        }

        if(selectedDecision.size() == 0) {
            AppUtils.showToast(1, getApplicationContext(), "Please Select Decision");
            return;
        }

        if(FormUtils.isTextEqual(TextInputComment, "")) {
            TextInputComment.setError("Please enter comment");
            TextInputComment.requestFocus();
            return;
        }

        String subURL = "WSRest/KCaller.svc/InvokeCRUD";

        HashMap<String, Object> queryBean = RequestParams.createMapShowingDialog(progressDialog);
        queryBean.put("FSampleOrderTransID", sampleOrder.get("SampleOrderTransID"));
        RequestParams.putDateFromField(TextInputDate, "OnDate", queryBean);
        // Both IDs must be stored as Integer; any other type throws ClassCastException, and a
        // missing ID throws NullPointerException.
        queryBean.put("SapFeedBackStatus", ((Integer) selectedStatus.get("ID")).intValue());
        queryBean.put("SapDecisionStatus", ((Integer) selectedDecision.get("ID")).intValue());
        queryBean.put("EntryVia", 2);
        queryBean.put("IsClosed", CheckClosed.isChecked());
        // The session EmployeeID must also be an Integer for this cast to succeed.
        queryBean.put("EntryByID", ((Integer) AppUtils.getSessionValue(getApplicationContext(), "EmployeeID")).intValue());
        queryBean.put("Comments", TextInputComment.getText().toString());
        queryBean.put("EntryIP", AppUtils.getIpAddress());

        // The payload is built for SAP_MANAGESAMPLEORDERFOLLOWUP from the fields gathered above.
        String finalValueKey = AppUtils.buildCrudPayload("SAP_MANAGESAMPLEORDERFOLLOWUP", queryBean, new HashMap<String, Object>(), 3);

        HashMap<String, Object> paramsCommon = FormUtils.buildCrudParams("=", finalValueKey, "CommentPara", "AuthKey", "");

        ApiRequest HTTPTask_Search;
        // Unlike Load_History, this request gets the activity as its context, and its reply goes
        // to ActionDispatcher with code 22.
        HTTPTask_Search = new ApiRequest(this, subURL, paramsCommon, finalValueKey,new ActionDispatcher(this, 22));
        HTTPTask_Search.execute();
    }

    public final void submit() {
        Submit();
    }

    public final void loadHistory() {
        Load_History();
    }
}
