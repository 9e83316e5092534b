/*
 * Shows one order's header fields and loads its transaction details. The constructor makes the
 * dialog non-cancellable with a transparent window and stores the caller's order map. onCreate
 * binds the views, expands both lists, fills the header from the map and ends by calling
 * loadTransactionDetails. The share card is wired to ActionClickListener code 21.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.dialog.ActionClickListener;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.utils.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class OrderDetailsDialog extends Dialog {
    public final Activity activity;
    public RippleDialog apiHelper;
    public TextView deliveryView;
    public TextView footerView;
    public ExpandableHeightListView itemList;
    /**
     * Supplied by the caller at construction and never replaced.
     */
    public final ReportMarker listener;
    public TextView orderDetails;
    public TextView orderNoView;
    public TextView orderOnView;
    /**
     * Starts as an empty map, but the constructor replaces it with the caller's map, so the keys
     * bound in onCreate come from that map.
     */
    public HashMap orderData = new HashMap();
    public ArrayList lineItems = new ArrayList();
    public ArrayList invoiceRows = new ArrayList();
    public CardView shareCard;
    public TextView sellToView;
    public TextView shipToView;
    public TextView preferredTransport;
    public ExpandableHeightListView detailList;
    public TextView totalView;
    /**
     * Rows of the transaction details reply: Table as pendingList and Table1 as lineList.
     */
    public ArrayList pendingList = new ArrayList();
    public ArrayList lineList = new ArrayList();

    /**
     * OrderID is sent as a string and TP is fixed at 1. The response goes to
     * MultiCallback code 13. apiHelper must already exist, so this runs only after
     * onCreate creates it.
     */
    public final void loadTransactionDetails() {
        HashMap newParamsFor = RequestParams.newParamsFor(this.apiHelper, "AuthKey", "");
        // toStr turns the stored value into text, so an OrderID of 57 is sent as "57".
        newParamsFor.put("OrderID", StringUtils.toStr(this.orderData.get("OrderID")));
        newParamsFor.put("TP", 1);
        Log.e("Header", "=" + newParamsFor.toString());
        Log.e("MyOrderTransaction", "=WSRest/KCaller.svc/MyOrderTransactionDetails");
        new ApiRequest(this.activity, "WSRest/KCaller.svc/MyOrderTransactionDetails", newParamsFor, new MultiCallback(this, 13)).execute();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493177);
        this.sellToView = (TextView) findViewById(2131297798);
        this.shipToView = (TextView) findViewById(2131297801);
        this.orderNoView = (TextView) findViewById(2131297730);
        this.orderOnView = (TextView) findViewById(2131297580);
        this.deliveryView = (TextView) findViewById(2131297598);
        this.preferredTransport = (TextView) findViewById(2131297883);
        this.orderDetails = (TextView) findViewById(2131297781);
        this.itemList = (ExpandableHeightListView) findViewById(2131297181);
        this.shareCard = (CardView) findViewById(2131296446);
        this.detailList = (ExpandableHeightListView) findViewById(2131297170);
        this.footerView = (TextView) findViewById(2131297871);
        this.totalView = (TextView) findViewById(2131297851);
        this.itemList.setExpanded(true);
        this.detailList.setExpanded(true);
        // loadTransactionDetails reads apiHelper at the end of onCreate, so this line must stay
        // before that call.
        this.apiHelper = new RippleDialog(this.activity);
        this.shareCard.setOnClickListener(new ActionClickListener(this, 21));
        // Each bindText call pairs a key of orderData with one header view. OrderDetails is set
        // directly with toStr instead.
        RequestParams.bindText(this.orderData, "Sell_To", this.sellToView);
        RequestParams.bindText(this.orderData, "Ship_To", this.shipToView);
        RequestParams.bindText(this.orderData, "OrderNo", this.orderNoView);
        RequestParams.bindText(this.orderData, "OrderOn", this.orderOnView);
        RequestParams.bindText(this.orderData, "DeliveryDestination", this.deliveryView);
        RequestParams.bindText(this.orderData, "PreferedTransport", this.preferredTransport);
        this.orderDetails.setText(StringUtils.toStr(this.orderData.get("OrderDetails")));
        loadTransactionDetails();
    }

    public OrderDetailsDialog(Activity activity, HashMap hashMap, ReportMarker reportMarker) {
        super(activity, 2131951908);
        // Colour 0 is fully transparent, so the window adds no background of its own.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        // Both touches outside and the back key are blocked, so the dialog closes only through its
        // own controls.
        setCancelable(false);
        // Soft input mode 2 keeps the keyboard hidden when the dialog opens.
        getWindow().setSoftInputMode(2);
        this.activity = activity;
        this.orderData = hashMap;
        this.listener = reportMarker;
    }
}
