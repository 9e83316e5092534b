/*
 * Modal dialog that lists the invoices returned by the GetSapInvoiceList service for one dealer
 * account. Callers fill its public fields before show(). onCreate then inflates the layout, wires
 * the save row and the list item clicks, and calls loadInvoices straight away. loadInvoices posts
 * the dealer account id and hands the reply to a ResultHandler of kind 9. Because onCreate reads
 * activity and loadInvoices reads dealerParams, both must be set before the dialog is first shown.
 */
package app.listener2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.dialog.ActionClickListener;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class InvoiceListDialog3 extends Dialog {

    /**
     * Host activity, passed to the RippleDialog and to the network request; it is null until the
     * caller assigns it.
     */
    public Activity activity;
    /**
     * Must contain a DealerAccountID entry, which loadInvoices casts to Integer.
     */
    public HashMap dealerParams;
    public HashMap priceParams;
    public HashMap sapData;
    public String searchKey;
    public String searchValue;
    public HashMap extraParams;
    public int selectedIndex;
    public TextView titleView;
    public ListView listView;
    public ProgressBar progressBar;
    public RippleDialog presenter;
    public OrderCallbackHandler callback;

    public ArrayList invoiceList;
    public ArrayList selectedItems;
    public final Context context;

    public InvoiceListDialog3(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493087);

        // Built from activity rather than from the constructor's context, so activity has to be
        // assigned before onCreate runs.
        presenter = new RippleDialog(activity);
        titleView = findViewById(R.id.headerTitleLabel);
        listView = findViewById(R.id.historyListView);
        progressBar = findViewById(R.id.progressBar1);
        LinearLayout saveLayout = findViewById(R.id.saveLayout);
        // The shared listener classes pick their behaviour from the number passed: 6 for the save
        // row and 14 for list item clicks.
        saveLayout.setOnClickListener(new ActionClickListener(this, 6));

        listView.setOnItemClickListener(new OrderItemClickListener(this, 14));
        loadInvoices();
    }

    public final void loadInvoices() {
        // The spinner is made visible before the request is created.
        progressBar.setVisibility(View.VISIBLE);
        HashMap updateParams = new HashMap();
        updateParams.put("AuthKey", "");
        // The JSON body carries only DealerAccountID, while updateParams travels separately as the
        // request's parameter map.
        HashMap kInner = new HashMap();
        kInner.put("DealerAccountID", (Integer) dealerParams.get("DealerAccountID"));
        String query = AppUtils.toJson(kInner);
        // These logging steps only build a message; they do not change updateParams or the query
        // sent below.
        StringBuilder logParams = FormUtils.logMapAppend(updateParams, new StringBuilder("="), "ProductHEad", "=");
        logParams.append(kInner.toString());
        Log.e("ProductPara", logParams.toString());
        ResultHandler resultHandler = new ResultHandler(this, 9);
        Activity activity = this.activity;
        new ApiRequest(activity, "WSRest/KCaller.svc/GetSapInvoiceList", updateParams, query, resultHandler).execute();
    }
}
