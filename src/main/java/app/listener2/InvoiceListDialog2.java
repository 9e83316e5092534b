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

import app.dialog.ActionClickListener;
import app.libinfo.ActionDispatcher;
import app.listener.FormUtils;
import app.listener.OrderItemClickListener;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Invoice products of the dealer on the M20 add-order screen (OrderAddClickListener kind 4). The
 * dialog loads the dealer's SAP invoice lines into lines (VehicleCallbacks kind 2), lines already
 * on the order (invoices, the screen's own orderItems) replace their loaded copy (CartRefreshTask
 * kind 0), a tapped line opens its product details (OrderItemClickListener kind 12), and the save
 * row hands the lines with a quantity back to the screen (ActionClickListener kind 4). activity
 * and params must be set before show(), because onCreate reads both.
 */
public final class InvoiceListDialog2 extends Dialog {
    public final Context context;
    public Activity activity;
    public HashMap params;
    public ArrayList invoices;
    public ArrayList lines;
    public ArrayList mergedLines;
    public int pageIndex;
    public ActionDispatcher callback;
    public RippleDialog session;
    public ProgressBar progressBar;
    public TextView titleView;
    public ListView listView;

    public InvoiceListDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Requests the dealer's invoice lines; the reply goes to VehicleCallbacks kind 2.
     */
    public final void loadInvoices() {
        this.progressBar.setVisibility(View.VISIBLE);
        HashMap headers = new HashMap();
        headers.put("AuthKey", "");
        HashMap body = new HashMap();
        // DealerAccountID must be an Integer in params.
        Integer dealerAccountId = (Integer) this.params.get("DealerAccountID");
        body.put("DealerAccountID", dealerAccountId);
        String query = AppUtils.toJson(body);
        Log.e("ProductPara", FormUtils.logMapAppend(headers, new StringBuilder("="), "ProductHEad", "=")
                .append(body.toString()).toString());
        new ApiRequest(this.activity, "WSRest/KCaller.svc/GetSapInvoiceList", headers, query, new VehicleCallbacks(this, 2)).execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493094);
        // The loader is built before loadInvoices starts, so the detail request can show it.
        this.session = new RippleDialog(this.activity);
        this.titleView = (TextView) findViewById(2131297654);
        this.listView = (ListView) findViewById(2131297170);
        this.progressBar = (ProgressBar) findViewById(2131297313);
        ((LinearLayout) findViewById(2131297046)).setOnClickListener(new ActionClickListener(this, 4));
        this.listView.setOnItemClickListener(new OrderItemClickListener(this, 12));
        loadInvoices();
    }
}
