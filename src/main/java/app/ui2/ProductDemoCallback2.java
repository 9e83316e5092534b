/*
 * Handles the reply to a request about Product_Demo_Activity's current record, and also stores the
 * demo list. The JSON object under "Reponse" gives a success flag, a message and a data string.
 * Missing keys keep their defaults: not successful, a generic message and an empty path. On
 * success the data string becomes the VideoFullPath of the pending item at the record's MyMainPoss
 * position, and the record replaces the allItems entry at pendingCount. A toast with the message
 * always follows, and a malformed reply closes the session dialog and shows the generic message.
 */
package app.ui2;

import android.app.Dialog;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.ResultCallback;

import app.request.RequestParams;

import com.employee.tracker.Product_Demo_Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDemoCallback2 implements ResultCallback, ListCallback {

    public final Product_Demo_Activity activity;

    public ProductDemoCallback2(Product_Demo_Activity product_Demo_Activity) {
        this.activity = product_Demo_Activity;
    }

    @Override // app.util.ResultCallback
    public void onError(int i, String str) {
        Product_Demo_Activity product_Demo_Activity = this.activity;
        Dialog dialog = product_Demo_Activity.session;
        if (dialog != null && dialog.isShowing()) {
            product_Demo_Activity.session.close();
        }
        // Closes the session dialog when it exists and is showing, then shows one OK button whose
        // action is a VisitMenuPanel built with 17.
        new ErrorDialog(product_Demo_Activity, i, str, "", "OK", new VisitMenuPanel(17)).show();
    }

    @Override // app.util.ResultCallback
    public void onSuccess2(String str) {
        String message;
        boolean isSuccess;
        Product_Demo_Activity product_Demo_Activity = this.activity;
        // autoLoad is set before parsing, so it is true even when the reply is malformed.
        product_Demo_Activity.autoLoad = true;
        RequestParams.logResult("=", str, "sResult");
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Each key is read only if present. A reply without "Reponse" takes the failure path
            // with the generic message.
            boolean hasResponse = jSONObject.has("Reponse");
            isSuccess = false;
            message = "!Oops something went wrong, Please try again.";
            String videoPath = "";
            if (hasResponse) {
                JSONObject response = jSONObject.getJSONObject("Reponse");
                if (response.has("IsSuccess")) {
                    isSuccess = response.getBoolean("IsSuccess");
                }
                if (response.has("Message")) {
                    message = response.getString("Message");
                }
                if (response.has("Data")) {
                    videoPath = response.getString("Data");
                }
            }
            // This close has no null check, so a parseable reply needs an existing session dialog.
            // The catch branch checks for one.
            product_Demo_Activity.session.close();
            if (isSuccess) {
                // MyMainPoss must hold an Integer, or the cast throws. A value of 3 updates
                // pendingItems at index 3.
                int position = ((Integer) Product_Demo_Activity.currentRecord.get("MyMainPoss")).intValue();
                HashMap map = (HashMap) product_Demo_Activity.pendingItems.get(position);
                map.put("VideoFullPath", videoPath);
                Product_Demo_Activity.currentRecord.put("IsVideoAvailable", 1);
                product_Demo_Activity.pendingItems.set(position, map);
                // pendingCount is the index replaced in allItems, and it is independent of
                // MyMainPoss.
                product_Demo_Activity.allItems.set(product_Demo_Activity.pendingCount, Product_Demo_Activity.currentRecord);
            }
            // The same toast is shown on success and on failure, using the server's message when
            // one was sent and the default otherwise.
            AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), message);
        } catch (JSONException e) {
            // A malformed response closes the session dialog and shows the generic message.
            Dialog dialog = product_Demo_Activity.session;
            if (dialog != null && dialog.isShowing()) {
                product_Demo_Activity.session.close();
            }
            AppUtils.showToast(1, product_Demo_Activity.getApplicationContext(), "!Oops something went wrong, Please try again.");
        }
    }

    @Override // app.data.ListCallback
    public void onResult2(ArrayList arrayList) {
        // The list is stored as given, and no view is updated.
        this.activity.demoItems = arrayList;
    }
}
