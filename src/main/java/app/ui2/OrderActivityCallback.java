/*
 * Serves an order-entry screen through several callback interfaces at once, with the variant
 * telling which request a result belongs to. onActivityResult takes a picked file and stores it on
 * the activity as Base64 data plus an extension, or clears them. onResult2 stores the depot or
 * dealer list. onSuccess2 handles an order save for variant 4 and a product lookup otherwise, and
 * onError pairs each with a retry dialog. All state lives in the activity's fields, such as
 * orderFileData, orderFileExt, the lists and progressDialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ArrayAdapter;

import app.data.ListCallback;
import app.dialog.ConfirmCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.DropdownFocusListener;
import app.net.ApiRequest;
import app.net.TaggedDelegate;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Add_Order_Activity_2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class OrderActivityCallback implements ConfirmCallback, ActivityResultCallback, ListCallback, ResultCallback, app.data.ResultCallback {
    public final int variant;
    public final Add_Order_Activity_2 target;

    public OrderActivityCallback(Add_Order_Activity_2 add_Order_Activity_2, int i) {
        this.variant = i;
        this.target = add_Order_Activity_2;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        String str2 = "";
        // -1 is Activity.RESULT_OK. A cancelled pick skips everything here and leaves any
        // previously chosen file in place.
        if (activityResult.getResultCode() == -1) {
            try {
                Intent intent = activityResult.getData();
                Add_Order_Activity_2 add_Order_Activity_2 = this.target;
                // No intent, a missing file, or any exception all clear the stored file data and
                // extension, then show the no-file label.
                if (intent != null) {
                    Uri data = intent.getData();
                    File fileFromUri = AppUtils.getFileFromUri(add_Order_Activity_2.getApplicationContext(), data);
                    if (fileFromUri.exists()) {
                        // Files shorter than 100 bytes are refused as if nothing was picked, with
                        // a toast. The early return skips the label line further down, which this
                        // branch has already set.
                        if (((int) fileFromUri.length()) < 100) {
                            add_Order_Activity_2.orderFileData = str2;
                            add_Order_Activity_2.orderFileExt = str2;
                            add_Order_Activity_2.summaryText.setText("No File Select");
                            AppUtils.showToast(1, add_Order_Activity_2.getApplicationContext(), add_Order_Activity_2.getResources().getString(2131886649));
                            return;
                        }
                        String fileName = AppUtils.getFileName(add_Order_Activity_2.getApplicationContext(), data);
                        // The extension is everything after the last dot, so report.final.pdf
                        // gives pdf. A name without a dot makes lastIndexOf return -1, so the
                        // whole name becomes the extension.
                        add_Order_Activity_2.orderFileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                        add_Order_Activity_2.summaryText.setText(fileName);
                        String fileBase64 = AppUtils.fileToBase64(fileFromUri);
                        add_Order_Activity_2.orderFileData = fileBase64;
                        Log.e("File", "=" + fileFromUri.getAbsolutePath());
                        Log.e("sFileBase64", "=" + fileBase64);
                        Log.e("sFileExtension", "=" + add_Order_Activity_2.orderFileExt);
                        // A usable encoding returns here. An empty one, or one that reads null in
                        // any case, clears only the extension and falls through to the no-file
                        // label.
                        if (!add_Order_Activity_2.orderFileData.equals("") && !add_Order_Activity_2.orderFileData.toLowerCase(Locale.ROOT).equals("null")) {
                            return;
                        }
                        add_Order_Activity_2.orderFileExt = str2;
                    } else {
                        add_Order_Activity_2.orderFileData = str2;
                        add_Order_Activity_2.orderFileExt = str2;
                    }
                } else {
                    add_Order_Activity_2.orderFileData = str2;
                    add_Order_Activity_2.orderFileExt = str2;
                }
                add_Order_Activity_2.summaryText.setText("No File Select");
            } catch (Exception e) {
                e.printStackTrace();
                // The catch resets the same fields as the no-file path, so a read or encode
                // failure looks like no selection.
                this.target.orderFileData = str2;
                this.target.orderFileExt = str2;
                this.target.summaryText.setText("No File Select");
            }
        }
    }

    @Override
    public final void onConfirm() {
        this.target.finish();
    }

    @Override
    public final void onError(int i, String str) {
        Add_Order_Activity_2 add_Order_Activity_2 = this.target;
        switch (this.variant) {
            case 4:
                Dialog dialog = add_Order_Activity_2.progressDialog;
                // The dialog is dismissed only if it exists and is showing, so an error after it
                // has closed does not throw.
                if (dialog != null && dialog.isShowing()) {
                    add_Order_Activity_2.progressDialog.dismissProgress();
                }
                // Retry routes through DispatchListener with id 0 for variant 4 and id 1 otherwise.
                new ErrorDialog(this.target, i, str, "Cancel", "Retry", new DispatchListener(this, 0)).show();
                return;
            default:
                Dialog dialog2 = add_Order_Activity_2.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    add_Order_Activity_2.progressDialog.dismissProgress();
                }
                new ErrorDialog(this.target, i, str, "Cancel", "Retry", new DispatchListener(this, 1)).show();
                return;
        }
    }

    @Override
    public final void onResult2(ArrayList arrayList) {
        // Variant 2 only stores the depot list. Any other variant stores the dealer list and binds
        // it to vehicleAutoComplete through a new ArrayAdapter, replacing the earlier adapter.
        switch (this.variant) {
            case 2:
                this.target.depotList = arrayList;
                return;
            default:
                Add_Order_Activity_2 add_Order_Activity_2 = this.target;
                add_Order_Activity_2.dealerList = arrayList;
                ArrayAdapter arrayAdapter = new ArrayAdapter(add_Order_Activity_2, 2131492925, add_Order_Activity_2.dealerList);
                add_Order_Activity_2.vehicleAutoComplete.setAdapter(arrayAdapter);
                // A new DropdownFocusListener with id 5 is attached each time a list arrives.
                add_Order_Activity_2.vehicleAutoComplete.setOnFocusChangeListener(new DropdownFocusListener(add_Order_Activity_2.vehicleAutoComplete, 5));
                return;
        }
    }

    @Override
    public final void onSuccess2(String str) {
        switch (this.variant) {
            case 4:
                // The parsed value is taken as the new order id, and a value of 0 or less counts
                // as a failed save.
                int orderId = RequestParams.parseOrderResult("=", str, "ResultOrder", str);
                Add_Order_Activity_2 add_Order_Activity_2 = this.target;
                if (orderId > 0) {
                    // The id becomes a string, for example 1542 gives "1542", and that string is
                    // used both as the OrderID header and as the TaggedDelegate tag.
                    String str2 = "" + orderId;
                    add_Order_Activity_2.getClass();
                    HashMap crateHeaderParam = RequestParams.crateHeaderParam("AuthKey", "");
                    crateHeaderParam.put("EMPLOYEEID", StringUtils.orEmpty(AppUtils.getPreference(add_Order_Activity_2.getApplicationContext(), "EmployeeID")));
                    // Only EMPLOYEEID and OrderID carry real values. DealerID and
                    // EmployeeIDToGetMyDealers are Integer 0, and both dates are null.
                    Integer num = 0;
                    crateHeaderParam.put("DealerID", num);
                    crateHeaderParam.put("OrderID", str2);
                    crateHeaderParam.put("EmployeeIDToGetMyDealers", num);
                    crateHeaderParam.put("FromDate", null);
                    crateHeaderParam.put("ToDate", null);
                    Log.e("Header", "=" + crateHeaderParam.toString());
                    // The MyOrders reply goes to TaggedDelegate with code 25 on the activity. The
                    // success toast shows right away without waiting for that reply, and this
                    // branch does not dismiss the progress dialog.
                    new ApiRequest(add_Order_Activity_2.getApplicationContext(), "WSRest/KCaller.svc/MyOrders", crateHeaderParam, new TaggedDelegate(add_Order_Activity_2, str2, 25, false)).execute();
                    AppUtils.showToast(1, add_Order_Activity_2.getApplicationContext(), add_Order_Activity_2.getResources().getString(2131886857));
                    return;
                }
                // On a failed save the progress dialog is closed and the response's error text is
                // shown as a toast.
                add_Order_Activity_2.progressDialog.dismissProgress();
                String normalize = StringUtils.normalize(AppUtils.getErrorMessage(str));
                AppUtils.showToast(1, add_Order_Activity_2.getApplicationContext(), normalize);
                return;
            default:
                Add_Order_Activity_2 add_Order_Activity_22 = this.target;
                // Product lookup: the progress dialog is dismissed first, so both the found and
                // not-found outcomes close it.
                add_Order_Activity_22.progressDialog.dismissProgress();
                Log.e("ProductDetails", "=" + str);
                ArrayList arrayList = new ArrayList();
                // A response that is not a success leaves the list empty, which leads to the
                // not-found toast below.
                if (AppUtils.isSuccess(str)) {
                    arrayList = AppUtils.parseArray(StringUtils.normalize(AppUtils.getResultData(str)));
                }
                if (arrayList.size() > 0) {
                    Log.e("tempArray", "=" + arrayList.get(0));
                    HashMap hashMap = (HashMap) arrayList.get(0);
                    HashMap hashMap2 = new HashMap();
                    Log.e("map1", "=" + hashMap);
                    Log.e("selectedPO", "=" + add_Order_Activity_22.productMap);
                    // Response keys are renamed into the item map passed to showItemDialog.
                    // FProductID becomes ProductID, Code fills both Maktx and Code, FPackingID and
                    // PackingName become MyPackingID and MyPackingName, and SizeOfCase becomes
                    // MyUnit.
                    hashMap2.put("ProductID", StringUtils.toStringSafe(hashMap.get("FProductID")));
                    hashMap2.put("ProductID", StringUtils.toStringSafe(hashMap.get("FProductID")));
                    hashMap2.put("Maktx", StringUtils.toStringSafe(hashMap.get("Code")));
                    hashMap2.put("Code", StringUtils.toStringSafe(hashMap.get("Code")));
                    hashMap2.put("Name", StringUtils.toStringSafe(hashMap.get("Name")));
                    hashMap2.put("SapMaterialCode", StringUtils.toStringSafe(hashMap.get("SapMaterialCode")));
                    hashMap2.put("MyPackingID", StringUtils.toStringSafe(hashMap.get("FPackingID")));
                    hashMap2.put("MyPackingName", StringUtils.toStringSafe(hashMap.get("PackingName")));
                    hashMap2.put("MyUnit", StringUtils.toStringSafe(hashMap.get("SizeOfCase")));
                    float f = add_Order_Activity_22.defaultOrderQty;
                    // MyQty takes defaultOrderQty when it is above zero, otherwise Integer 1. For
                    // example, 2.5 gives Float 2.5 and 0 gives 1.
                    hashMap2.put("MyQty", f > 0.0f ? (Object) Float.valueOf(f) : Integer.valueOf(1));
                    RequestParams.putFormulaDetails("FormulaId", "MyInsurance", new StringBuilder(""), add_Order_Activity_22.productMap, hashMap2);
                    // Commas are stripped before parsing, so a FINAL_PRICE of 1,250.50 becomes
                    // 1250.5. A result of zero or less leaves MyPrice unset.
                    float parseFloatSafe = StringUtils.parseFloatSafe(StringUtils.toStringSafe(hashMap.get("FINAL_PRICE")).replaceAll(",", ""));
                    if (parseFloatSafe > 0.0f) {
                        hashMap2.put("MyPrice", StringUtils.decimalFormat.format(parseFloatSafe));
                    }
                    add_Order_Activity_22.showItemDialog(hashMap2);
                    return;
                }
                // An empty product list only shows a toast, and no item dialog opens.
                AppUtils.showToast(1, add_Order_Activity_22.getApplicationContext(), add_Order_Activity_22.getResources().getString(2131886738));
                return;
        }
    }
}
