/*
 * Shows the company name and code of the order in its static sampleOrder map and requests that
 * order's follow-up history once, from onCreate. Load_History builds the same
 * SAP_GETSAMPLEORDERFOLLOWUP query as the add screen, keyed by SampleOrderTransID. The reply goes
 * to ForwardingCallback with code 23, and refreshDetails simply runs the request again.
 */
package com.employee.m20;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.util.StringUtils;
import app.util.RippleDialog;

import app.util2.ForwardingCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import app.request.RequestParams;

import com.employee.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Read-only follow-up history for the sample order in sampleOrder. This static map is
 * separate from the one in the add screen, so each must be filled on its own before start.
 */
public class FollowUp_View_Activity extends BaseActivity {
    public ArrayList historyList = new ArrayList();
    public ListView historyListView;
    public View emptyView;

    public static HashMap sampleOrder = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_sampleorderfollowup_view);

        ActivityTracker.register(this);

        ImageView BtnAppLogo = (ImageView) findViewById(R.id.btnAppLogo);
        BtnAppLogo.setVisibility(View.GONE);

        TextView headerTitle = (TextView) findViewById(R.id.textTitle);
        headerTitle.setText(getResources().getString(R.string.m20));

        progressDialog = new RippleDialog(this);

        LabelCompanyName = (TextView) findViewById(R.id.cardLabelCompanyName);
        LabelCode = (TextView) findViewById(R.id.cardLabelCode);
        LV_History = (ListView) findViewById(R.id.ListHistory);
        // historyListView and emptyView point at the same views as LV_History and
        // LabelNoDataFound.
        historyListView = LV_History;
        LabelNoDataFound = (TextView) findViewById(R.id.txtNoDataFound);
        emptyView = LabelNoDataFound;

        // The no-data label starts hidden, so it appears only if a later step shows it.
        LabelNoDataFound.setVisibility(View.GONE);

        RequestParams.setTextFromBean(sampleOrder, "CompanyName", LabelCompanyName);
        // The code goes straight through StringUtils.toText, while the company name uses the
        // shared bean helper.
        LabelCode.setText(StringUtils.toText(sampleOrder.get("Code")));

        Load_History();
    }

    public RippleDialog progressDialog;
    public TextView LabelCompanyName;
    public TextView LabelCode;
    public ListView LV_History;
    public TextView LabelNoDataFound;

    public ArrayList<HashMap<String, Object>> lstData = new ArrayList<HashMap<String, Object>>();

    public void Load_History() {
        // The dialog is shown only if it is not already visible, so a repeated load does not open
        // a second one.
        if(!progressDialog.isShowing()) {
            progressDialog.showLoading();
        }
        String subURL = "WSRest/KCaller.svc/InvokeSelSingle";

        HashMap<String, Object> params = RequestParams.paramsWithKey("AuthKey", "");

        HashMap<String, Object> queryBean = new HashMap<>();
        queryBean.put("FSampleOrderTransID", sampleOrder.get("SampleOrderTransID"));

        String finalValueKey = RequestParams.buildSelectPayload("HistoryPara", "SAP_GETSAMPLEORDERFOLLOWUP",
                new StringBuilder("="), queryBean, queryBean);

        ApiRequest HTTPTask_Search;
        // The request runs with the application context, and its reply goes to ForwardingCallback
        // with code 23.
        HTTPTask_Search = new ApiRequest(getApplicationContext(), subURL, params, finalValueKey,new ForwardingCallback(this, 23));
        HTTPTask_Search.execute();
    }

    /** Reloads the follow-up history after a failed request. */
    public final void refreshDetails() {
        Load_History();
    }
}
