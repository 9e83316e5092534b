/*
 * Handles results for the dealer order screen. An order list lands in cachedOrders, and a gallery
 * or camera choice starts the matching activity launcher. A receipt request either shows a retry
 * dialog on error or opens the receipt page on success. On success it closes the loading dialog
 * and takes ShareText from the first row of "Table" when the reply is ok. It then builds the page
 * URL and PDF name from selectedOrder and starts WebView_Activity, so selectedOrder must be set
 * before the receipt request ends.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import app.data.ListCallback;
import app.dialog.CaptureCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.camera.Camera_Activity;
import com.employee.tracker.DealerOrder_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class DealerOrderCallback implements ListCallback, CaptureCallback, ResultCallback {
    public final DealerOrder_Activity activity;

    @Override // app.util.ResultCallback
    public final void onError(int i, String str) {
        DealerOrder_Activity dealerOrder_Activity = this.activity;
        Dialog dialog = dealerOrder_Activity.requestHelper;
        // The loading dialog is dismissed only when it exists and is showing, so a result that
        // arrives after it closed skips this step.
        if (dialog != null && dialog.isShowing()) {
            dealerOrder_Activity.requestHelper.dismissLoading();
        }
        // Cancel and Retry go to an ActionCallback built with code 19.
        new ErrorDialog(this.activity, i, str, "Cancel", "Retry", new ActionCallback(this, 19)).show();
    }

    @Override // app.dialog.CaptureCallback
    public final void onGalleryChosen() {
        try {
            // An empty VmPolicy builder drops all StrictMode VM checks. A failure here is only
            // printed, and the pick still launches.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.filterLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Override // app.dialog.CaptureCallback
    public final void onCameraChosen() {
        this.activity.detailLauncher.launch(new Intent(this.activity, Camera_Activity.class));
    }

    @Override // app.data.ListCallback
    public final void onResult2(ArrayList arrayList) {
        this.activity.cachedOrders = arrayList;
    }

    @Override // app.util.ResultCallback
    public final void onSuccess2(String str) {
        DealerOrder_Activity dealerOrder_Activity = this.activity;
        Dialog dialog = dealerOrder_Activity.requestHelper;
        if (dialog != null && dialog.isShowing()) {
            dealerOrder_Activity.requestHelper.dismissLoading();
        }
        // ShareText stays empty when the reply is not ok or its Table has no rows, and the receipt
        // page opens anyway.
        String str2 = "";
        if (AppUtils.isOk(str)) {
            String extract = StringUtils.clean(AppUtils.decode(str));
            Log.e("OrdersDetails", "=".concat(extract));
            String jSONArray = AppUtils.parseObject(extract).toString();
            ArrayList parseTable = AppUtils.parseTable(jSONArray, "Table");
            if (!parseTable.isEmpty() && parseTable.size() > 0) {
                HashMap hashMap = (HashMap) parseTable.get(0);
                str2 = StringUtils.toStr(hashMap.get("ShareText"));
            }
        }
        HashMap hashMap2 = dealerOrder_Activity.selectedOrder;
        String pdfName = RequestParams.buildPdfName("Sell_To", new StringBuilder().append(StringUtils.toStr(hashMap2.get("OrderNo"))).append("_"), hashMap2);
        HashMap hashMap3 = dealerOrder_Activity.selectedOrder;
        // This is plain concatenation: with lastSearch ending in "id=" and an OrderID of 42, the
        // URL ends in "id=42".
        String str3 = dealerOrder_Activity.lastSearch + StringUtils.toInt(hashMap3.get("OrderID"));
        Intent intent = new Intent(dealerOrder_Activity, WebView_Activity.class);
        intent.putExtra("PAGEURL", str3);
        intent.putExtra("TITLE", "Order Receipt");
        intent.putExtra("ShareText", str2);
        intent.putExtra("PDFNAME", pdfName);
        dealerOrder_Activity.startActivity(intent);
    }

    public DealerOrderCallback(DealerOrder_Activity dealerOrder_Activity) {
        this.activity = dealerOrder_Activity;
    }
}
