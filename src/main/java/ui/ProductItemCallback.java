/*
 * Holds the activity and the product row, and answers two kinds of callback. onResult splices the
 * row's ProductID and the picked language code into the product list's search text. onSuccess2
 * overlays the server's first data row on a copy of the product row before showing the dialog.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.dialog.SelectionCallback2;
import app.ui2.AchievementDialog;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import callbacks.IndexedCallback;

import com.employee.tracker.ProductList_Activity;
import com.employee.tracker.WebView_Activity;

/**
 * Callbacks of a product row (app.events.ClickHandler). Kind 1: the row's product page opens in the
 * language picked in the product list's search dialog. Kind 2: the product-plan details fetched
 * from the server are shown in the achievement dialog (the row itself when the answer holds no row).
 */
public final class ProductItemCallback implements SelectionCallback2, ResultCallback {

    public final int kind;
    public final Activity activity;
    public final HashMap item;

    public ProductItemCallback(int kind, Activity activity, HashMap item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResult(HashMap selectedItem) {
        // The cast throws ClassCastException unless the activity is a ProductList_Activity.
        ProductList_Activity prodList = (ProductList_Activity) activity;
        // For example, searchText "lang=MYLNG&pid=" with ProductID 42 and Code "en" gives
        // "lang=en&pid=42". Every MYLNG in the text is replaced.
        String pageUrl = (prodList.searchText + StringUtils.asString(item.get("ProductID"))).replace("MYLNG", StringUtils.asString(selectedItem.get("Code")));
        Intent intent = new Intent(prodList, WebView_Activity.class);
        intent.putExtra("PAGEURL", pageUrl);
        intent.putExtra("TITLE", "Product Details");
        prodList.startActivity(intent);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess2(String result) {
        Log.e("ProductPlanDetails", "=" + result);
        HashMap details = item;
        try {
            // A missing "Data" key yields "[]", so the plain row is shown. A body that is not JSON
            // is caught below, and the row is kept.
            JSONArray rows = new JSONArray(new JSONObject(result).optString("Data", "[]"));
            if (rows.length() > 0) {
                JSONObject row = rows.getJSONObject(0);
                // Copying leaves the caller's row unchanged. Server keys overwrite the same keys,
                // and JSON null is stored as Java null rather than JSONObject.NULL.
                details = new HashMap(item);
                Iterator keys = row.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    details.put(key, row.isNull(key) ? null : row.get(key));
                }
            }
        } catch (Exception e) {
            Log.e("ProductPlanDetails", "=" + e.getMessage());
        }
        // The dialog opens even after a parse failure, then showing the unchanged row.
        new AchievementDialog(activity, details, new IndexedCallback(16)).show();
    }

    @Override
    public final void onError(int code, String message) {
        // The error code is ignored, and only the message is shown.
        AppUtils.showToast(1, activity.getApplicationContext(), message);
    }
}
