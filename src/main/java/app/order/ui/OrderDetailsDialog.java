/*
 * Shows one order's header fields from the map passed in and lists its transaction lines in a
 * full-screen dialog. onCreate binds the views, attaches three click listeners and at once
 * requests the order's transactions, whose reply goes to an OrderCallbackHandler with code 27.
 * updateOrderStatus turns the current and removed lines into a JSON array and posts it with the
 * new status, and checkInOut fetches dealer check-in/out data; both replies go to
 * DealerRequestCallback, told apart by its last argument. loadingDialog is only created in
 * onCreate, and updateOrderStatus calls showRipple on it, so these requests must come after
 * onCreate.
 */
package app.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.request.RequestParams;
import app.listener.FormUtils;
import app.listener2.OrderCallbackHandler;
import app.net.ApiRequest;
import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import com.employee.tracker.R;
import com.employee.utils.ExpandableHeightListView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog showing an order's details and its transaction lines.
 * Loads the order transactions and can submit an order status update.
 */
public final class OrderDetailsDialog extends Dialog {

    // ==================== DATA MANAGEMENT ====================
    
    public final Activity ownerActivity;
    public final DialogCallback callback;
    /** Same as ownerActivity (the list adapter inflates its rows with it). */
    public final Context context;
    /**
     * Replaced by the caller's map in the constructor; the map is held by reference, not copied.
     */
    public HashMap orderData = new HashMap();
    /**
     * Read by updateOrderStatus, where each entry's TransactionID and Quantity become one element
     * of OrderProducts.
     */
    public ArrayList transactionItems = new ArrayList();
    /**
     * Lines taken off the order. updateOrderStatus sends each one with IsDelete true, whatever its
     * quantity, and uses its TransactionID as OrderTransID.
     */
    public final ArrayList removedTransactions = new ArrayList();
    public HashMap startData = new HashMap();
    /**
     * Created in onCreate; passed to createParams by checkInOut and loadOrderTransactions and
     * shown by updateOrderStatus.
     */
    public RippleDialog loadingDialog;
    
    // ==================== UI COMPONENTS ====================
    
    public TextView dialogTitle;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public TextView orderStatusLabel;
    public TextView sellerInfoLabel;
    public TextView buyerInfoLabel;
    public TextView orderDateLabel;
    public TextView itemsSummaryLabel;
    public TextView deliveryAddressLabel;
    public TextView paymentTermsLabel;
    public TextView totalAmountLabel;
    public ExpandableHeightListView transactionListView;
    public ImageView closeButton;
    public TextInputEditText reasonInput;

    // ==================== CONSTRUCTOR ====================

    public OrderDetailsDialog(Activity ownerActivity, HashMap orderData, DialogCallback callback) {
        // The FullScreenDialog style plus a transparent window background leaves the look to the
        // layout.
        super(ownerActivity, R.style.FullScreenDialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Outside taps do not close the dialog, but Back still cancels it because it stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Keeps the keyboard closed when the dialog opens, even though the layout holds
        // reasonInput.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.ownerActivity = ownerActivity;
        this.context = ownerActivity;
        this.callback = callback;
        this.orderData = orderData;
    }

    public final void checkInOut(int dealerId) {
        // Load dealer check in/out info
        HashMap p = RequestParams.createParams(loadingDialog, "AuthKey", "");
        // DealerID goes in as the int given, with no string conversion.
        p.put("DealerID", dealerId);
        Integer empID = (Integer) AppUtils.getPreference(ownerActivity, "EmployeeID");
        Log.e("DealerDetailsHeader", RequestParams.putWithLogPrefix(empID, p, "EMPLOYEEID", empID, "=").append(p.toString()).toString());
        String mRequestURL = "WSRest/KCaller.svc/GetDealerCheckInOut";
        Log.e("DealerDetailsURL","="+mRequestURL);
        // The reply goes to DealerRequestCallback with the dealer ID and mode 1; updateOrderStatus
        // uses the same class with mode 0.
        new ApiRequest(ownerActivity, mRequestURL, p, new DealerRequestCallback(this, dealerId, 1)).execute();
    }

    /**
     * Asks for the dealer's check-in/out details again (the Retry after a failed checkInOut).
     */
    public final void reload(int dealerId) {
        checkInOut(dealerId);
    }

    public final void loadOrderTransactions() {
        HashMap p = RequestParams.createParams(loadingDialog, "AuthKey", "");
        // OrderID is sent as a string; TP is always 1.
        p.put("OrderID", StringUtils.asString(orderData.get("OrderID")));
        p.put("TP", 1);
        Log.e("Header", "=" + p.toString());
        String mRequestURL = "WSRest/KCaller.svc/MyOrderTransactionDetails";
        Log.e("MyOrderTransaction","="+mRequestURL);
        // The reply is handled by OrderCallbackHandler with code 27; this method itself changes no
        // fields.
        new ApiRequest(ownerActivity, mRequestURL, p, new OrderCallbackHandler(this, 27)).execute();
    }

    // submit to backend with quantities and reason
    public final void updateOrderStatus(int str, int num, String str2) {
        // The ripple is shown before the payload is built; nothing in this method hides it again.
        loadingDialog.showRipple();
        JSONArray lstObj = new JSONArray();
        // Each current line becomes one element; Qty above 0 keeps it and 0 or less marks it
        // deleted. Example: TransactionID 41 with Quantity 2.5 gives OrderTransID 41, Qty 2.5,
        // IsDelete false, while Quantity 0 gives IsDelete true.
        for (int index = 0; index < transactionItems.size(); index++) {
            HashMap item = (HashMap) transactionItems.get(index);
            int tId = StringUtils.parseInt(StringUtils.asString(item.get("TransactionID")));
            float fQty = FormUtils.getFloatValue("Quantity", item);
            // A line whose JSON put throws is left out of the array, and the remaining lines are
            // still sent.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("OrderTransID", tId);
                jsonObject.put("Qty", fQty);
                if (fQty > 0) {
                    jsonObject.put("IsDelete",  false);
                } else {
                    jsonObject.put("IsDelete", true);
                }
                // Putting at index length() appends the element at the end of the array.
                lstObj.put(lstObj.length(), jsonObject);
            } catch (JSONException e) {
            }
        }
        // Removed lines follow the current ones in the array; nothing checks for a TransactionID
        // that appears in both lists, so such a line would be sent twice.
        for (int index = 0; index < removedTransactions.size(); index++) {
            HashMap item = (HashMap) removedTransactions.get(index);
            int tId = StringUtils.parseInt(StringUtils.asString(item.get("TransactionID")));
            float fQty = FormUtils.getFloatValue("Quantity", item);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("OrderTransID", tId);
                jsonObject.put("Qty", fQty);
                jsonObject.put("IsDelete", true);
                lstObj.put(lstObj.length(), jsonObject);
            } catch (JSONException e) {
            }
        }
        // Unlike the two other requests, these parameters are built without loadingDialog.
        HashMap p = RequestParams.createSimpleParams("AuthKey", "");
        // putIntPair receives str with the key OrderID and num with the key Status.
        RequestParams.putIntPair(str, p, "OrderID", num, "Status");
        p.put("OrderProducts", lstObj);
        // EMPLOYEEID is sent as a string here, while checkInOut reads the same preference as an
        // Integer.
        p.put("EMPLOYEEID", StringUtils.asIdString(AppUtils.getPreference(ownerActivity, "EmployeeID")));
        // The status decides where str2 goes: 2 sends it as AcceptRemarks, 3 as CancelReason, and
        // any other value sends both empty. Example: num 3 with str2 "late" gives CancelReason
        // "late" and AcceptRemarks "".
        if (num == 2) {
            p.put("CancelReason", "");
            p.put("AcceptRemarks", str2);
        } else {
            if (num == 3) {
                p.put("CancelReason", str2);
            } else {
                p.put("CancelReason", "");
            }
            p.put("AcceptRemarks", "");
        }
        Log.e("Header", "=" + p.toString());
        // The reply goes to DealerRequestCallback with the status and mode 0.
        new ApiRequest(ownerActivity, "WSRest/KCaller.svc/UpdateOrderStatus", p, new DealerRequestCallback(this, num, 0)).execute();
    }

    // ==================== LIFECYCLE ====================
    
    @Override // Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_order_details);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.l_dialog);
        this.dialogTitle = (TextView) findViewById(R.id.labelTitle);
        this.orderStatusLabel = (TextView) findViewById(R.id.labelOrderStatus);
        this.sellerInfoLabel = (TextView) findViewById(R.id.labelSellerInfo);
        this.buyerInfoLabel = (TextView) findViewById(R.id.labelBuyerInfo);
        this.orderDateLabel = (TextView) findViewById(R.id.labelOrderDate);
        this.itemsSummaryLabel = (TextView) findViewById(R.id.labelItemsSummary);
        this.deliveryAddressLabel = (TextView) findViewById(R.id.labelDeliveryAddress);
        this.paymentTermsLabel = (TextView) findViewById(R.id.labelPaymentTerms);
        this.totalAmountLabel = (TextView) findViewById(R.id.labelTotalAmount);
        this.transactionListView = (ExpandableHeightListView) findViewById(R.id.listView);
        this.closeButton = (ImageView) findViewById(R.id.buttonClose);
        this.reasonInput = (TextInputEditText) findViewById(R.id.inputReason);
        this.headerLayout = (LinearLayout) findViewById(R.id.detailsHeader);
        this.footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
        
        transactionListView.setExpanded(true);
        // Created here, so checkInOut, loadOrderTransactions and updateOrderStatus depend on
        // onCreate having run.
        this.loadingDialog = new RippleDialog(ownerActivity);
        
        // Codes 0, 1 and 2 tell the shared DialogButtonListener2 class whether the close button,
        // the footer or the header was tapped.
        this.closeButton.setOnClickListener(new DialogButtonListener2(this, 0));
        this.footerLayout.setOnClickListener(new DialogButtonListener2(this, 1));
        this.headerLayout.setOnClickListener(new DialogButtonListener2(this, 2));
        
        // Bind order data to UI elements
        RequestParams.bindText(this.orderData, "Sell_To", this.sellerInfoLabel);
        RequestParams.bindText(this.orderData, "Ship_To", this.buyerInfoLabel);
        // Note the pairings: OrderNo fills orderDateLabel, OrderOn fills itemsSummaryLabel,
        // PreferedTransport fills paymentTermsLabel and OrderDetails fills totalAmountLabel.
        RequestParams.bindText(this.orderData, "OrderNo", this.orderDateLabel);
        RequestParams.bindText(this.orderData, "OrderOn", this.itemsSummaryLabel);
        RequestParams.bindText(this.orderData, "DeliveryDestination", this.deliveryAddressLabel);
        RequestParams.bindText(this.orderData, "PreferedTransport", this.paymentTermsLabel);
        // Set directly with asString rather than through bindText.
        this.totalAmountLabel.setText(StringUtils.asString(this.orderData.get("OrderDetails")));

        // load order items
        loadOrderTransactions();
    }
}
