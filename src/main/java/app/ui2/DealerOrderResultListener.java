/*
 * Receives the dealer order screen's network and activity results. onSuccess2 parses one page of
 * orders, appends it to the activity's lists, refreshes per-status totals on the first page and
 * may fetch a single order by recordId. onError offers a retry dialog, onResult2 builds a report
 * URL prefix from the first row of a list result, and onActivityResult stamps and stores a photo
 * read from a file path. Every method works on fields of the one DealerOrder_Activity, which also
 * holds the paging state (pageIndex, canLoadMore, isLoading, reloadPending) that these callbacks
 * update.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.listener.MultiListAdapter;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.DealerOrder_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class DealerOrderResultListener
        implements ListCallback, ResultCallback, ActivityResultCallback {
    public final DealerOrder_Activity activity;

    public DealerOrderResultListener(DealerOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {

        DealerOrder_Activity a = activity;

        // The progress dialog is only dismissed while it exists and is showing.
        Dialog helper = a.requestHelper;
        if (helper != null && helper.isShowing()) {
            a.requestHelper.dismissProgress();
        }

        // The error dialog's action is routed through ActivityCallback2 tagged 25 with this
        // listener, behind buttons labelled Cancel and Retry.
        ActivityCallback2 errorAction =
                new ActivityCallback2(this, 25);

        new ErrorDialog(
                a,
                code,
                message,
                "Cancel",
                "Retry",
                errorAction
        ).show();
    }

    @Override
    public void onSuccess2(String response) {

        DealerOrder_Activity d = activity;

        Dialog helper = d.requestHelper;
        if (helper != null && helper.isShowing()) {
            d.requestHelper.dismissProgress();
        }

        d.progressBar.setVisibility(View.GONE);

        ArrayList<HashMap<String, Object>> items =
                new ArrayList<>();

        String resultKey = "=";
        String keyName = "Orders";
        String errMsg = response;

        // logAndCheck receives the response twice, once as message and once as data, under the key
        // Orders; data and message are only read out of the response when it returns true.
        if (FormUtils.logAndCheck(resultKey, errMsg, keyName, response)) {

            String decrypted =
                    AppUtils.getResponseData(response);

            decrypted =
                    StringUtils.clean(decrypted);

            String status =
                    AppUtils.getResponseMessage(response);

            status =
                    StringUtils.clean(status);

            Log.e("Orders2", resultKey + decrypted);
            Log.e("sMessage", resultKey + status);

            // Order rows come from the cleaned data part, while the message part holds the status
            // totals parsed below.
            items = AppUtils.jsonToList(decrypted, "");

            // Totals are only refreshed for the first page, and they are zeroed first so that a
            // status missing from the reply shows 0.
            if (d.pageIndex == 1) {

                d.lastPosition = 0;
                d.lastVisibleItem = 0;
                d.scrollState = 0;

                ArrayList<HashMap<String, String>> extraList =
                        new ArrayList<>();

                try {

                    JSONArray ja =
                            new JSONArray(status);

                    // Each key of each status object is copied with its colons removed and its
                    // value turned into a string, and a key whose value cannot be read is skipped.
                    // A malformed array stops the parsing but keeps the objects already collected.
                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject obj =
                                ja.getJSONObject(i);

                        HashMap<String, String> map =
                                new HashMap<>();

                        Iterator<String> keys =
                                obj.keys();

                        while (keys.hasNext()) {

                            String key =
                                    keys.next();

                            String value;

                            try {
                                value =
                                        obj.get(key).toString();
                            } catch (JSONException e) {
                                continue;
                            }

                            key =
                                    key.replaceAll(":", "");

                            map.put(key, value);
                        }

                        extraList.add(map);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Per-status order totals: 1, 2 and 3
                for (int i = 0; i < extraList.size(); i++) {

                    HashMap<String, String> map =
                            extraList.get(i);

                    String type =
                            StringUtils.clean(map.get("Status"));

                    // Example: the entries {Status 1, TotalCount 5} and {Status 2, TotalCount 8}
                    // set lastPosition to 5 and lastVisibleItem to 8, and scrollState stays 0.
                    if (type.equalsIgnoreCase("1")) {

                        String total =
                                map.get("TotalCount");

                        d.lastPosition =
                                StringUtils.parseInt(total);

                    } else if (type.equalsIgnoreCase("2")) {

                        String total =
                                map.get("TotalCount");

                        d.lastVisibleItem =
                                StringUtils.parseInt(total);

                    } else if (type.equalsIgnoreCase("3")) {

                        String total =
                                map.get("TotalCount");

                        d.scrollState =
                                StringUtils.parseInt(total);
                    }
                }
            }
        }

        Log.e(
                "tempProduct",
                "=" + items.size()
        );

        if (items.isEmpty() == false) {

            // A non-empty page is appended to both lists. Loading more stays enabled until an
            // empty page arrives.
            // Each row keeps its index in orders (MyMainPoss), where a status change writes it back.
            for (int i = 0; i < items.size(); i++) {
                // Example: with 20 orders already loaded, a page of 3 gets MyMainPoss 20, 21 and
                // 22, because the index is set before addAll.
                items.get(i).put("MyMainPoss", d.orders.size() + i);
            }
            d.orders.addAll(items);
            d.pageItems.addAll(items);

            d.canLoadMore = true;

            // The adapter is created on the first non-empty page; later pages only notify it.
            if (d.dealerFilter != null) {

                d.dealerFilter.notifyDataSetChanged();

            } else {

                d.dealerFilter =
                        new MultiListAdapter(d);

                d.orderList.setAdapter(d.dealerFilter);

                // When recordId is set, that one order is fetched through MyOrders right after the
                // adapter is first attached, using DealerID 0 and the current date range, and its
                // reply goes to ActionCallback tagged 18.
                if (d.recordId.isEmpty() == false) {

                    String id = d.recordId;

                    HashMap<String, Object> params =
                            RequestParams.newParams(
                                    d.requestHelper,
                                    "AuthKey",
                                    ""
                            );

                    params.put(
                            "EMPLOYEEID",
                            StringUtils.toInt(
                                    AppUtils.getPreference(
                                            d.getApplicationContext(),
                                            "EmployeeID"
                                    )
                            )
                    );

                    // With no employee chosen, 0 is sent as EmployeeIDToGetMyDealers.
                    if (d.selectedEmployee.size() > 0) {

                        params.put(
                                "EmployeeIDToGetMyDealers",
                                StringUtils.toInt(
                                        d.selectedEmployee.get("EmployeeID")
                                )
                        );

                    } else {

                        params.put(
                                "EmployeeIDToGetMyDealers",
                                0
                        );
                    }

                    params.put("DealerID", 0);

                    params.put("OrderID", id);

                    params.put(
                            "FromDate",
                            AppUtils.formatDate(d.fromDate)
                    );

                    params.put(
                            "ToDate",
                            AppUtils.formatDate(d.toDate)
                    );

                    Log.e("Header", "=" + params.toString());

                    ApiRequest apiRequest =
                            new ApiRequest(
                                    d.getApplicationContext(),
                                    "WSRest/KCaller.svc/MyOrders",
                                    params,
                                    new ActionCallback(d, 18)
                            );

                    apiRequest.get();
                }
            }

        } else {

            // An empty page stops further loading, and on the first page a fresh adapter is
            // attached.
            d.canLoadMore = false;

            if (d.pageIndex == 1) {

                d.dealerFilter =
                        new MultiListAdapter(d);

                d.orderList.setAdapter(d.dealerFilter);
            }
        }

        // The status 2 total goes to totalText, status 1 to headerText and status 3 to
        // employeeNameText.
        d.totalText.setText(
                "" + d.lastVisibleItem
        );

        d.headerText.setText(
                "" + d.lastPosition
        );

        d.employeeNameText.setText(
                "" + d.scrollState
        );

        // isLoading is cleared first; a reload queued during this load then runs once, and its
        // flag is reset before it starts.
        d.isLoading = false;

        if (d.reloadPending) {

            d.reloadPending = false;

            d.loadOrders();
        }
    }

    @Override
    public void onResult2(ArrayList result) {

        // An empty result leaves canEdit and lastSearch unchanged.
        if (result.size() > 0) {

            HashMap<String, String> item =
                    (HashMap<String, String>) result.get(0);

            boolean approvalSystem =
                    StringUtils.toBoolean(item.get("IsApprovalSystem"));

            activity.canEdit = approvalSystem;

            String url =
                    StringUtils.asString(item.get("WebsiteURL"));

            activity.lastSearch = url;

            Log.e(
                    "sReportURL",
                    "=" + activity.lastSearch
            );

            String empId =
                    AppUtils.getPreferenceString(
                            activity.getApplicationContext(),
                            "EmployeeID"
                    );

            // Example: a WebsiteURL W and employee 42 give
            // W/Arpt/FrmSingleOrder.aspx?empid=42&oid=, which ends with an empty oid value.
            activity.lastSearch =
                    activity.lastSearch
                            + "/Arpt/FrmSingleOrder.aspx?empid="
                            + empId
                            + "&oid=";
        }
    }

    @Override
    public void onActivityResult(Object raw) {

        ActivityResult result = (ActivityResult) raw;

        DealerOrder_Activity d = activity;

        int code = result.getResultCode();
        Intent data = result.getData();

        // Only an OK result is used, and only when it carries a FILE extra that points to an
        // existing file. The decoded image is stamped with the label Order, shown in lrDialog and
        // kept there as Base64.
        if (code == -1 && data != null) {

            try {

                if (data.hasExtra("FILE")) {

                    String path =
                            data.getStringExtra("FILE");

                    File file = new File(path);

                    if (file.exists()) {

                        Bitmap bitmap =
                                AppUtils.decodeBitmapFile(file.getAbsolutePath());

                        if (bitmap != null) {

                            bitmap =
                                    AppUtils.stampBitmap(
                                            d.getApplicationContext(),
                                            bitmap,
                                            "Order"
                                    );

                            String saved =
                                    AppUtils.bitmapToBase64(bitmap);

                            LrUpdateDialog dialog = d.lrDialog;

                            dialog.photoView.setImageBitmap(bitmap);

                            dialog.photoPath = saved;
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure is logged and leaves the dialog's photo untouched.
                e.printStackTrace();
            }
        }
    }
}
