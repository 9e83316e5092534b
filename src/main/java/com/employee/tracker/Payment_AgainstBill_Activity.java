/*
 * Shows a dealer's pending bills with total, pending and balance figures. onCreate reads the
 * dealer ID, binds the views and displays the starting figures. It then requests the dealer's
 * pending orders, and ActivityResultHandler code 4 takes the reply. loadBills sends that same
 * request again.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.dialog.ActionClickListener;

import app.data.ActivityTracker;

import app.ui2.ActivityResultHandler;

import app.util.RippleDialog;

import app.request.RequestParams;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Payment_AgainstBill_Activity extends BaseActivity {

    public ListView billListView;
    public TextView totalView, pendingView, balanceView;
    public CardView backCard;

    public RippleDialog requestHelper;

    public float pendingAmount = 0;
    public float balanceAmount = 0;

    /**
     * Static, so every instance shares it and onCreate does not reset it; refreshTotals shows
     * whatever value it last held.
     */
    public static float totalAmount;
    public ArrayList billsList = new ArrayList();
    public ArrayList ordersList = new ArrayList();

    public int dealerId = 0;
    public boolean isLoading = false, hasLoaded = false;

    public final void refreshTotals() {
        // The pattern "##.##" keeps at most two decimals and drops trailing zeros, so 12.5f shows
        // as 12.5 and 0 shows as 0.
        totalView.setText(new DecimalFormat("##.##").format(totalAmount));
        pendingView.setText(new DecimalFormat("##.##").format(pendingAmount));
        balanceView.setText(new DecimalFormat("##.##").format(balanceAmount));
    }

    public final void loadPendingOrders() {
        HashMap mapHeader = RequestParams.createWithDialog(requestHelper, "AuthKey", "");
        mapHeader.put("DealerID", dealerId);
        // FromDate and ToDate are put into the header map as null values.
        mapHeader.put("FromDate", null);
        mapHeader.put("ToDate", null);
        String url = "WSRest/KCaller.svc/MyTallyPendingOrders/true";

        ApiRequest req = new ApiRequest(getApplicationContext(), url, mapHeader, new ActivityResultHandler(this,4));
        req.executeGet();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_against_bill);

        ActivityTracker.register(this);

        // Toolbar title
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.payment_against_bill));

        // Get dealer data from intent
        if (getIntent() != null) {
            dealerId = getIntent().getIntExtra("ID", 0);
            getIntent().getStringExtra("NAME");
        }

        // UI Components
        totalView = (TextView) findViewById(R.id.tvTotalAmt);
        pendingView = (TextView) findViewById(R.id.tvPPendingAmt);
        balanceView = (TextView) findViewById(R.id.tvRemAmt);
        backCard = (CardView) findViewById(R.id.cvback);
        billListView = (ListView) findViewById(R.id.lvBillPendings);

        requestHelper = new RippleDialog(this);

        backCard.setOnClickListener(new ActionClickListener(this, 23));

        // Pending and balance start at 0 here, while the total shows the static value, before any
        // data arrives.
        refreshTotals();

        // Load data
        loadPendingOrders();
    }

    /** Reloads the pending bills after a failed request. */
    public final void loadBills() {
        loadPendingOrders();
    }
}
