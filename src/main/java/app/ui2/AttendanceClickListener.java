/*
 * Handles taps on the attendance screen by action code. The codes open a date range dialog from
 * the selected date, toggle one of three status filters and reload, post a verification request
 * for the ticked rows, or show a ProgressDialog2 bound to an ActivityCallback2 tagged 17. The
 * three filters share one field, lastQuery, so picking a filter replaces any other, and picking
 * the active one again clears it. Verification builds a CRUD request from the ticked rows and the
 * stored employee id, and sends it with AttendanceCallbacks, which receive the server's answer.
 */
package app.ui2;

import android.view.View;

import app.dialog.DateRangeDialog;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.StringUtils;

import com.employee.tracker.Attandence_Activity;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class AttendanceClickListener implements View.OnClickListener {

    public final Attandence_Activity activity;
    public final int action;

    public AttendanceClickListener(Attandence_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Attandence_Activity c = activity;

                Date start = c.selectedDate;
                // No end date is passed, so the range dialog starts from selectedDate alone.
                Date end = null;

                ActionDispatcher dispatcher = new ActionDispatcher(this, 2);

                new DateRangeDialog(c, false, start, end, dispatcher).show();
                break;
            }
            case 1: {
                Attandence_Activity c = activity;
                // Example: with lastQuery "start", this tap sets "pending"; a second tap sets it
                // back to the empty string, and each tap reloads.
                if (c.lastQuery.equals("pending")) {
                    c.lastQuery = "";
                } else {
                    c.lastQuery = "pending";
                }
                c.requestLoad();
                break;
            }
            case 2: {
                Attandence_Activity c = activity;
                if (c.lastQuery.equals("start")) {
                    c.lastQuery = "";
                } else {
                    c.lastQuery = "start";
                }
                c.requestLoad();
                break;
            }
            case 3: {
                Attandence_Activity c = activity;

                if (c.lastQuery.equals("day closed")) {
                    c.lastQuery = "";
                } else {
                    c.lastQuery = "day closed";
                }
                c.requestLoad();
                break;
            }
            case 4: {
                Attandence_Activity c = activity;
                c.progressDialog.showProgress();
                String ids = "";

                // Collect the ids of all selected attendance rows as a comma separated list
                for (int i = 0; i < c.listItems.size(); i++) {
                    HashMap<String, Object> item = (HashMap<String, Object>) c.listItems.get(i);
                    String selected = "" + item.get("IsSelected");
                    if (StringUtils.parseBoolean(selected)) {
                        // The first selected id starts the string and each later one is appended
                        // after a comma, so ticked rows 12 and 15 give "12,15".
                        if (ids.equals("")) {
                            ids = StringUtils.asString(item.get("EmployeeAttandenceId"));
                        } else {
                            ids = RequestParams.appendValue("EmployeeAttandenceId", FormUtils.newStringBuilder(ids, ","), item);
                        }
                    }
                }

                // If no row is ticked, ids stays empty and the request is still built and sent.
                HashMap<String, Object> params = RequestParams.mapOf("EmployeeAttandenceId", ids);
                // requireNonNull throws when no EmployeeID preference is stored, so the request is
                // never built without a verifier id.
                params.put("VerifiedBy", Objects.requireNonNull(
                        (Integer) AppUtils.getPreference(c.getApplicationContext(), "EmployeeID")));
                params.put("VerifiedIP", AppUtils.getIpAddress());

                // NotificationType 6 goes into the request JSON next to two empty maps; the
                // trailing 3 is passed through unchanged.
                HashMap<String, Object> notifOne = new HashMap<>();
                notifOne.put("NotificationType", 6);

                String json = AppUtils.buildRequestJson(
                        "EmployeeAttandenceVerify",
                        params,
                        new HashMap<>(),
                        new HashMap<>(),
                        notifOne,
                        3
                );

                HashMap<String, Object> callParams = RequestParams.mapOf("AuthKey", "");
                callParams.put("EMPLOYEEID", Objects.requireNonNull(
                        (Integer) AppUtils.getPreference(c.getApplicationContext(), "EmployeeID")));
                callParams.put("EmpName", AppUtils.getPreferenceString(c.getApplicationContext(), "EmpName"));

                AttendanceCallbacks callbacks = new AttendanceCallbacks(c);

                // The JSON travels as a POST body, while callParams carry an empty AuthKey plus
                // the employee id and name.
                ApiRequest request = new ApiRequest(c, "WSRest/KCaller.svc/InvokeCRUD", callParams, json, callbacks);
                request.post();
                break;
            }
            default: {
                Attandence_Activity c = activity;
                ActivityCallback2 callback = new ActivityCallback2(this, 17);
                new ProgressDialog2(c, callback).show();
                break;
            }
        }
    }
}
