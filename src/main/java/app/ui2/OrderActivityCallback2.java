/*
 * Feeds server results into Add_Order_Activity and shares its progressDialog. Loading an order
 * reads two tables from the response data. The first header row fills the form fields and the
 * depo, order-type, scheme, vessel and CrDr maps. The item rows become cart entries, and dealer
 * details are loaded when a dealer id is known. A successful save takes the new order id from the
 * result code and requests MyOrders for it. The list callbacks only store lists on the activity or
 * attach them to views.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import app.callback.CancelCallback;
import app.request.RequestParams;
import app.text.UrlBuilder;

import com.employee.tracker.Add_Order_Activity;
import com.employee.tracker.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The mode decides all three callbacks. onError and onSuccess2 use 0 for loading an order and any
 * other mode for saving. onResult2 uses 1 for the report URL, 2 for the scheme types and any other
 * mode for the transport list.
 */
public final class OrderActivityCallback2 implements ResultCallback, ListCallback, app.data.ResultCallback {

    /**
     * Read by all three callbacks, which interpret the same value differently as the class comment
     * describes.
     */
    public final int mode;

    public final Add_Order_Activity activity;

    public OrderActivityCallback2(Add_Order_Activity add_Order_Activity, int i) {
        this.mode = i;
        this.activity = add_Order_Activity;
    }

    @Override // app.util.ResultCallback
    public void onError(int i, String str) {
        // Both branches close the progress dialog only when it exists and is showing. A load
        // failure then offers a single OK through CancelCallback(8). A save failure offers Cancel
        // and Retry routed to ActivityCallback2 with this callback and code 2.
        switch (this.mode) {
            case 0:
                Add_Order_Activity add_Order_Activity = this.activity;
                Dialog dialog = add_Order_Activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    add_Order_Activity.progressDialog.close();
                }
                new ErrorDialog(add_Order_Activity, i, str, "", "OK", new CancelCallback(8)).show();
                break;
            default:
                Add_Order_Activity add_Order_Activity2 = this.activity;
                Dialog dialog2 = add_Order_Activity2.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    add_Order_Activity2.progressDialog.close();
                }
                new ErrorDialog(add_Order_Activity2, i, str, "Cancel", "Retry", new ActivityCallback2(this, 2)).show();
                break;
        }
    }

    @Override // app.util.ResultCallback
    public void onSuccess2(String str) {
        switch (this.mode) {
            case 0:
                Add_Order_Activity add_Order_Activity = this.activity;
                Dialog dialog = add_Order_Activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    add_Order_Activity.progressDialog.close();
                }
                // On a failed load the oops message is shown and the screen is finished, so no
                // partly filled order form remains.
                if (AppUtils.isSuccess(str)) {
                    String data = StringUtils.toText(AppUtils.getData(str));
                    AppUtils.logData(data);
                    // Only the first row of "Table" is used as the order header, and "Table1"
                    // holds the order lines. existingItems is the same list object, so the changes
                    // made to its maps in the loop below also appear there.
                    ArrayList headerRows = AppUtils.getTable(data, "Table");
                    ArrayList orderItems = AppUtils.getTable(data, "Table1");
                    add_Order_Activity.existingItems = orderItems;
                    // With no header row, no field, map or cart is touched, and dealerId keeps
                    // whatever value it had before.
                    if (headerRows.size() > 0) {
                        add_Order_Activity.orderDetails = (HashMap) headerRows.get(0);
                        Object dealerIdValue = add_Order_Activity.orderDetails.get("FDealerID");
                        // This value decides at the end whether dealer details are requested.
                        add_Order_Activity.dealerId = StringUtils.toInt(dealerIdValue);
                        FormUtils.setDropdownText(add_Order_Activity.orderDetails, "DeliveryDestination", add_Order_Activity.deliveryDestinationInput);
                        FormUtils.setDropdownText(add_Order_Activity.orderDetails, "PreferedTransport", add_Order_Activity.transportInput);
                        FormUtils.setTextFromMap(add_Order_Activity.vehicleNoInput, "VehicleNo", add_Order_Activity.orderDetails);
                        FormUtils.setTextFromMap(add_Order_Activity.remarksInput, "REMARKS", add_Order_Activity.orderDetails);
                        // DispatchRequiredOn is parsed from server format into dispatchDate, which
                        // is then shown in display format.
                        add_Order_Activity.dispatchDate = AppUtils.parseServerDate(StringUtils.asString(add_Order_Activity.orderDetails.get("DispatchRequiredOn")));
                        add_Order_Activity.dispatchDateText.setText(AppUtils.formatDate(add_Order_Activity.dispatchDate));
                        if (!StringUtils.asString(add_Order_Activity.orderDetails.get("TODEPONAME")).isEmpty()) {
                            // The depo goes into the existing mapDepo map, while scheme,
                            // vessel and CrDr each get a fresh map.
                            add_Order_Activity.mapDepo.put("DepoName", add_Order_Activity.orderDetails.get("TODEPONAME"));
                            add_Order_Activity.mapDepo.put("DepoID", add_Order_Activity.orderDetails.get("FToDepoID"));
                            add_Order_Activity.mapDepo.put("DepoCode", add_Order_Activity.orderDetails.get("TODEPOCODE"));
                            FormUtils.setTextFromMap(add_Order_Activity.depoInput, "TODEPONAME", add_Order_Activity.orderDetails);
                        }
                        // Order type is written into the existing mapOrder under VALUE rather than
                        // a new map.
                        if (!StringUtils.asString(add_Order_Activity.orderDetails.get("OrderType")).isEmpty()) {
                            add_Order_Activity.mapOrder.put("VALUE", add_Order_Activity.orderDetails.get("OrderType"));
                            FormUtils.setTextFromMap(add_Order_Activity.orderTypeInput, "OrderType", add_Order_Activity.orderDetails);
                        }
                        if (!StringUtils.asString(add_Order_Activity.orderDetails.get("FDealerSchemeID")).isEmpty()) {
                            HashMap map = new HashMap();
                            add_Order_Activity.mapScheme = map;
                            map.put("DealerSchemeID", add_Order_Activity.orderDetails.get("FDealerSchemeID"));
                            add_Order_Activity.mapScheme.put("SchemeTypeText", add_Order_Activity.orderDetails.get("SchemeName"));
                            // The scheme field shows SchemeName, taken through the SchemeTypeText
                            // key of the new mapScheme.
                            FormUtils.setTextFromMap(add_Order_Activity.schemeInput, "SchemeTypeText", add_Order_Activity.mapScheme);
                        }
                        if (!StringUtils.asString(add_Order_Activity.orderDetails.get("FVesselID")).isEmpty()) {
                            HashMap map2 = new HashMap();
                            add_Order_Activity.mapVessel = map2;
                            map2.put("VesselID", add_Order_Activity.orderDetails.get("FVesselID"));
                            add_Order_Activity.mapVessel.put("VesselName", add_Order_Activity.orderDetails.get("VesselName"));
                            FormUtils.setTextFromMap(add_Order_Activity.vesselInput, "VesselName", add_Order_Activity.mapVessel);
                        }
                        // The CrDr map is filled but not shown in any input here.
                        if (!StringUtils.asString(add_Order_Activity.orderDetails.get("CrDr")).isEmpty()) {
                            HashMap map3 = new HashMap();
                            add_Order_Activity.mapCRDR = map3;
                            map3.put("ID", add_Order_Activity.orderDetails.get("CrDr"));
                            add_Order_Activity.mapCRDR.put("Text", add_Order_Activity.orderDetails.get("CrDrText"));
                        }
                        // A new cart is created on each load. It holds the same map objects as
                        // orderItems and existingItems, not copies of them.
                        add_Order_Activity.cartItems = new ArrayList();
                        for (int i = 0; i < orderItems.size(); i++) {
                            HashMap<String, Object> map4 = (HashMap) orderItems.get(i);
                            // Every loaded line is flagged as not new, not deleted and to be
                            // updated.
                            map4.put("MyIsNew", Boolean.FALSE);
                            map4.put("MyIsDelete", Boolean.FALSE);
                            map4.put("MyIsUpdate", Boolean.TRUE);
                            // MYQTY starts as the server's Qty for the line.
                            map4.put("MYQTY", map4.get("Qty"));
                            // Each call passes the line map and four key names as two pairs. The
                            // PackingName/Packing pair appears in this call and in the next one.
                            FormUtils.copyMapEntries(map4, "OrderTransID", "OrderTransID", "FProductID", "PID");
                            FormUtils.copyMapEntries(map4, "Code", "PTradeName", "DEAL_PRICE", "Price");
                            FormUtils.copyMapEntries(map4, "PACKINGID", "PackingID", "PackingName", "Packing");
                            FormUtils.copyMapEntries(map4, "PackingName", "Packing", "Details", "SizeOfCase");
                            // The case quantity is exposed under the ListPrice_QtyInCaseLtrKg key.
                            map4.put("ListPrice_QtyInCaseLtrKg", map4.get("QtyInCase"));
                            add_Order_Activity.cartItems.add(map4);
                        }
                    }
                    // Dealer details are loaded only for an id above 0. For 0 or below the load
                    // ends here, with the progress dialog already closed.
                    if (add_Order_Activity.dealerId > 0) {
                        add_Order_Activity.loadDealerDetails();
                        break;
                    }
                } else {
                    AppUtils.showToast(1, add_Order_Activity.getApplicationContext(), add_Order_Activity.getResources().getString(R.string.message_oops));
                    add_Order_Activity.finish();
                    break;
                }
                break;
            default:
                // A code above 0 means the order was saved and is used as its id, so a result of
                // 57 requests OrderID "57".
                int resultCode = RequestParams.logAndGetResultCode("=", str, "ResultOrder", str);
                Add_Order_Activity add_Order_Activity2 = this.activity;
                if (resultCode > 0) {
                    String str2 = "" + resultCode;
                    // Only EMPLOYEEID and OrderID carry values, while both dealer ids are 0 and
                    // both dates null.
                    HashMap params = RequestParams.createParams("AuthKey", "");
                    params.put("EMPLOYEEID", StringUtils.toInt(AppUtils.getPreferenceValue(add_Order_Activity2.getApplicationContext(), "EmployeeID")));
                    params.put("DealerID", 0);
                    params.put("OrderID", str2);
                    params.put("EmployeeIDToGetMyDealers", 0);
                    params.put("FromDate", null);
                    params.put("ToDate", null);
                    Log.e("Header", "=" + params.toString());
                    // The reply goes to a TaggedDelegate holding the activity, the order id and
                    // tag 24. The success toast below is shown as soon as the request starts, not
                    // after it answers.
                    new ApiRequest(add_Order_Activity2.getApplicationContext(), "WSRest/KCaller.svc/MyOrders", params, new TaggedDelegate(add_Order_Activity2, str2, 24, false)).execute();
                    AppUtils.showToast(1, add_Order_Activity2.getApplicationContext(), add_Order_Activity2.getResources().getString(R.string.message_Order_Saving_Success));
                } else {
                    // This close has no null check, so a failed save expects the progress dialog
                    // to exist.
                    add_Order_Activity2.progressDialog.close();
                    AppUtils.showToast(1, add_Order_Activity2.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(str)));
                }
                break;
        }
    }

    @Override // app.data.ListCallback
    public void onResult2(ArrayList arrayList) {
        int i = this.mode;
        Add_Order_Activity add_Order_Activity = this.activity;
        switch (i) {
            case 1:
                // An empty list leaves reportUrl unchanged.
                if (arrayList.size() > 0) {
                    add_Order_Activity.reportUrl = StringUtils.asString(((HashMap) arrayList.get(0)).get("WebsiteURL"));
                    Log.e("sReportURL", "=" + add_Order_Activity.reportUrl);
                    String employeeId = AppUtils.getPreferenceString(add_Order_Activity.getApplicationContext(), "EmployeeID");
                    // The pieces are passed in this order: WebsiteURL, the single-order page path
                    // with "empid=", the stored employee id, and "&oid=" as the last piece.
                    add_Order_Activity.reportUrl = UrlBuilder.appendAll(new StringBuilder(), add_Order_Activity.reportUrl, "/Arpt/FrmSingleOrder.aspx?empid=", employeeId, "&oid=");
                    break;
                }
                break;
            case 2:
                // The scheme type list is only stored, and no view is updated here.
                add_Order_Activity.schemeTypeList = arrayList;
                break;
            default:
                add_Order_Activity.transportList = arrayList;
                // The transport list feeds the dropdown through the item_dropdown layout. A
                // DropdownFocusListener with code 4 is then attached to the same field.
                ArrayAdapter arrayAdapter = new ArrayAdapter(add_Order_Activity, R.layout.item_dropdown, add_Order_Activity.transportList);
                add_Order_Activity.transportInput.setAdapter(arrayAdapter);
                MaterialAutoCompleteTextView materialAutoCompleteTextView = add_Order_Activity.transportInput;
                materialAutoCompleteTextView.setOnFocusChangeListener(new DropdownFocusListener(materialAutoCompleteTextView, 4));
                break;
        }
    }
}
