/*
 * Drives the day-end screen's loading chain for Day_End_Activity. As a result callback it handles
 * a server reply. On success it requests the employee's day-start record for today; on failure it
 * hides the loader and shows a dialog offering Cancel or Retry. As a list callback it receives the
 * vehicle list, sets a default vehicle, and then starts the head-quarter load whose results go to
 * DayEndLoadCallback.
 */
package app.ui2;

import app.data.ComplainListAdapter;

import com.employee.tracker.Day_End_Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.api.ApiClient;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

public final class DayEndCallback implements ResultCallback, ListCallback {

    public final Day_End_Activity activity;

    public DayEndCallback(Day_End_Activity activity) {
        this.activity = activity;
    }

    // --- ResultCallback ---

    @Override
    public void onError(int error, String errorDescription) {
        Day_End_Activity a = activity;
        // The loader is dismissed only when the helper exists and is showing, so an error that
        // arrives after the loader has gone does not touch a null helper.
        if (a.requestHelper != null && a.requestHelper.isShowing()) {
            a.requestHelper.dismissLoader();
        }

        ActivityCallback2 listener = new ActivityCallback2(this, 22);
        ErrorDialog dialog = new ErrorDialog(a, error, errorDescription, "Cancel", "Retry", listener);
        dialog.show();
    }

    @Override
    public void onSuccess2(String requestBody) {
        Day_End_Activity a = activity;
        // A positive value from parseResult counts as success; zero or a negative value goes to
        // the message branch.
        int statusCodeIndex = RequestParams.parseResult("=", requestBody, "ResultStart", requestBody);

        if (statusCodeIndex > 0) {
            HashMap<String, Object> requestParams = new HashMap<>();
            // The session value is cast to Integer and unboxed, so it must be present and stored
            // as an integer.
            int employeeID = (Integer) AppUtils.getSessionValue(a.getApplicationContext(), "EmployeeID");
            requestParams.put("EMPLOYEEID", employeeID);
            String todayDate = AppUtils.formatDate(new Date());
            requestParams.put("TODAYDATE", todayDate);

            String method = "GETEMPLOYEEDAYSTARTINFO";
            String bodyParameter = AppUtils.buildRequestBody(method, requestParams);

            // The same body is sent both as the request body and under the BodyParameter query
            // key.
            HashMap urlQueryParams = FormUtils.buildQueryParams("=",
                    bodyParameter, "BodyParameter", "AuthKey", "");

            // Chain: load day started info with result callback
            new ApiRequest(a.getApplicationContext(),
                    "WSRest/KCaller.svc/InvokeSelSingle", urlQueryParams,
                    bodyParameter, new ActionCallback(a, 10)).execute();
        } else {
            a.requestHelper.dismissLoader();
            String errorDescription = StringUtils.cleanText(AppUtils.extractMessage(requestBody));
            AppUtils.showMessage(1, a.getApplicationContext(), errorDescription);
        }
    }

    // --- ListCallback (vehicle load) ---

    @Override
    public void onResult2(ArrayList result) {
        Day_End_Activity a = activity;
        // The list is stored before the head-quarter load starts, because DayEndLoadCallback later
        // walks a.vehicles. The first entry is only a default that the saved day-start vehicle can
        // replace.
        a.vehicles = result;

        if (a.vehicles.size() > 0) {
            a.selectedVehicle = (HashMap) a.vehicles.get(0);
            FormUtils.appendAndSetText(a.selectedVehicle, "Text", new StringBuilder(""), a.insideHqInput);
        }

        // Load head quarters next
        ApiClient callback = new ApiClient(6, a.getApplicationContext(), new DayEndLoadCallback(a));
        new ComplainListAdapter(callback, 5).load();
    }
}
