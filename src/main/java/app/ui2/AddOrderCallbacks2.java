/*
 * Receives the results of the add-order screen's requests and applies them to
 * Add_Order_Activity_2, storing parsed rows in the activity's public fields and updating its
 * views. The kind value given at construction picks one branch in each callback. Kind 5 handles
 * the grade (POResult) response and its errors, the default handles the dealer response, and kinds
 * 1 to 3 plus the default store lookup lists passed to onResult2. A dealer row, once applied, ends
 * with activity.loadContacts(), so contact loading follows only a dealer lookup that returned
 * rows.
 */
package app.ui2;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.callback.CancelCallback;
import app.data.ListCallback;
import app.data.ResultCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.DropdownFocusListener;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Add_Order_Activity_2;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callback handler for Add_Order_Activity_2; {@code kind} selects the behaviour.
 */
public final class AddOrderCallbacks2 implements ListCallback, ResultCallback, app.util.ResultCallback {

    /**
     * Fixed at construction; only 5 has its own branch in onError and onSuccess2, while onResult2
     * distinguishes 1, 2 and 3.
     */
    public final int kind;
    public final Add_Order_Activity_2 activity;
    public AddOrderCallbacks2(Add_Order_Activity_2 activity, int kind) { this.activity = activity; this.kind = kind; }

    @Override
    public void onError(int code, String msg) {
        switch (kind) {
            case 5:
                // Only this branch checks progressDialog for null; the default branch dismisses it
                // unconditionally, so there the dialog must already exist.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog();
                new ErrorDialog(activity, code, msg, "", "OK", new CancelCallback(9)).show();
                break;
            default:
                activity.progressDialog.dismissDialog(); break;
        }
    }

    @Override
    public void onSuccess2(String resp) {
        switch (kind) {
            case 5:
                if (activity.progressDialog.isShowing()) activity.progressDialog.dismissDialog();
                // gradeList is replaced only when this check passes; otherwise the previous list
                // is kept.
                if (FormUtils.logAndCheck("=", resp, "POResult", resp)) {
                    String _cleanJson = StringUtils.clean(AppUtils.extractResponse(resp));
                    activity.gradeList = RequestParams.logAndParseList("=", _cleanJson, "POResult", _cleanJson, "");
                    // Stores each row's DisplayText back as the result of StringUtils.toStr, so
                    // later readers of gradeList get that value instead of the raw parsed object.
                    for (int _i = 0; _i < activity.gradeList.size(); _i++) {
                        HashMap<String, Object> _item = (HashMap<String, Object>) activity.gradeList.get(_i);
                        _item.put("DisplayText", StringUtils.toStr(_item.get("DisplayText")));
                        activity.gradeList.set(_i, _item);
                    }
                } break;
            default:
                RequestParams.logResponse("=", resp, "DealerAuto");
                activity.progressDialog.dismissDialog();
                ArrayList<HashMap<String, Object>> _dealerList = AppUtils.parseList(StringUtils.clean(AppUtils.extractResponse(resp)));
                // Only the first dealer row is used; an empty result leaves dealerMap and every
                // dealer view as they were and skips loadContacts.
                if (_dealerList.size() > 0) {
                    activity.dealerMap = _dealerList.get(0);
                    FormUtils.setTextFromMap(activity.dealerSearchInput, "COMPANYNAME", activity.dealerMap);
                    RequestParams.setMapText(activity.dealerMap, "ADDRESS_DETAILS", activity.dealerLabel);
                    activity.dealerLabel.setVisibility(View.VISIBLE);
                    activity.optionalLayout.setVisibility(View.VISIBLE);
                    Log.e("DEALERID2", "=" + StringUtils.toStr(activity.dealerMap.get("DEALERID")));
                    // The suggestion list is hidden once a dealer is applied, while the address
                    // label and optional section are shown.
                    activity.dealerResultList.setVisibility(View.GONE);
                    FormUtils.setDropdownText(activity.dealerMap, "TransportDeliveryDestination", activity.vehicleAutoComplete);
                    activity.depotAutoComplete.setText(StringUtils.toStr(activity.dealerMap.get("TransportName")));
                    activity.loadContacts();
                } break;
        }
    }

    @Override
    public void onResult2(ArrayList rows) {
        ArrayList<HashMap<String, Object>> data = rows;
        switch (kind) {
            // Builds the report URL prefix in searchKeyword from the first row's WebsiteURL, the
            // single-order page path, the stored EmployeeID and a trailing empty oid parameter;
            // with no rows searchKeyword is not touched.
            case 1:
                if (data.size() > 0) {
                    activity.searchKeyword = StringUtils.toStr(data.get(0).get("WebsiteURL"));
                    Log.e("sReportURL", "=" + activity.searchKeyword);
                    activity.searchKeyword = activity.searchKeyword + "/Arpt/FrmSingleOrder.aspx?empid=" + AppUtils.getPreference(activity.getApplicationContext(), "EmployeeID") + "&oid=";
                } break;
            // The whole list becomes sizeList and its first row is preselected as orderTypeMap,
            // showing its VALUE entry in vehicleNoInput.
            case 2:
                activity.sizeList = data;
                if (data.size() > 0) {
                    activity.orderTypeMap = data.get(0);
                    FormUtils.setTextFromMap(activity.vehicleNoInput, "VALUE", activity.orderTypeMap);
                } break;
            case 3:
                activity.orderTypeList = data; break;
            // productList becomes the backing list of the depot dropdown's adapter, so replacing
            // productList later needs a new adapter to show the change.
            default:
                activity.productList = data;
                ArrayAdapter<HashMap<String, Object>> adp = new ArrayAdapter<HashMap<String, Object>>(activity, R.layout.simple_spinner_dropdown_item, activity.productList);
                activity.depotAutoComplete.setAdapter(adp);
                activity.depotAutoComplete.setOnFocusChangeListener(new DropdownFocusListener(activity.depotAutoComplete, 5));
                break;
        }
    }

}
