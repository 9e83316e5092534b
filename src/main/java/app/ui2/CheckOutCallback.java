/*
 * Handles the results of three check-out requests, and the mode chosen at construction decides
 * which one. Mode 0 fills the activity's visit list, and mode 1 checks a submit result logged
 * under sCancelResult. Any other mode fills the dealer header and then starts the visit list load.
 * Every path closes the activity's `prefs` dialog. On error, modes 0 and 1 offer a retry, and
 * other modes only close the dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import app.request.RequestParams;

import com.employee.tracker.CheckOut_Activity;
import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.R;

public final class CheckOutCallback implements ResultCallback {

    /**
     * Chosen once at construction and read by both callbacks. 0 and 1 have their own branches, and
     * every other value takes the default branch.
     */
    public final int mode;

    public final CheckOut_Activity activity;

    public CheckOutCallback(CheckOut_Activity checkOut_Activity, int i) {
        this.mode = i;
        this.activity = checkOut_Activity;
    }

    @Override // app.util.ResultCallback
    public final void onError(int i, String str) {
        switch (this.mode) {
            case 0:
                CheckOut_Activity checkOut_Activity = this.activity;
                Dialog dialog = checkOut_Activity.prefs;
                // The dialog is closed only when it exists and is showing, so an error that
                // arrives after the dialog is gone causes no call on it.
                if (dialog != null && dialog.isShowing()) {
                    checkOut_Activity.prefs.close();
                }
                // Cancel and Retry go to an ActionDispatcher built from this callback and code 4.
                // Mode 1 below passes code 5 instead.
                new ErrorDialog(checkOut_Activity, i, str, "Cancel", "Retry", new ActionDispatcher(this, 4)).show();
                break;
            case 1:
                CheckOut_Activity checkOut_Activity2 = this.activity;
                Dialog dialog2 = checkOut_Activity2.prefs;
                if (dialog2 != null && dialog2.isShowing()) {
                    checkOut_Activity2.prefs.close();
                }
                new ErrorDialog(checkOut_Activity2, i, str, "Cancel", "Retry", new ActionDispatcher(this, 5)).show();
                break;
            default:
                CheckOut_Activity checkOut_Activity3 = this.activity;
                Dialog dialog3 = checkOut_Activity3.prefs;
                // The default mode closes the dialog but shows no error dialog, so the user gets
                // no retry for the dealer-details request.
                if (dialog3 != null && dialog3.isShowing()) {
                    checkOut_Activity3.prefs.close();
                }
                break;
        }
    }

    @Override // app.util.ResultCallback
    public final void onSuccess2(String str) {
        switch (this.mode) {
            case 0:
                // The pending list is replaced only when the check passes. Otherwise it keeps its
                // earlier value, yet the adapter is still rebuilt and the dialog closed below.
                if (FormUtils.logAndCheck("=", str, "List", str)) {
                    String data = StringUtils.toText(AppUtils.getData(str));
                    CheckOut_Activity checkOut_Activity = this.activity;
                    checkOut_Activity.pendingItems = RequestParams.logAndGetList("=", data, "List", data);
                }
                // A new adapter is built and attached on every mode-0 success, so the list shows
                // whatever pendingItems holds now.
                EmployeeListAdapter employeeListAdapter = new EmployeeListAdapter(this.activity);
                CheckOut_Activity checkOut_Activity2 = this.activity;
                checkOut_Activity2.visitAdapter = employeeListAdapter;
                checkOut_Activity2.visitList.setAdapter(checkOut_Activity2.visitAdapter);
                // This close has no null check, so `prefs` must already exist when a mode-0
                // response succeeds.
                this.activity.prefs.close();
                break;
            case 1:
                RequestParams.logResult("=", str, "sCancelResult");
                CheckOut_Activity checkOut_Activity3 = this.activity;
                checkOut_Activity3.prefs.close();
                // A result code above 0 counts as success. The party visit details screen is
                // finished through its static instance, which must be non-null here, and then this
                // screen is finished. A code of 0 or below keeps both screens open and shows the
                // server's message.
                if (AppUtils.getResultCode(str) > 0) {
                    Party_Visit_Details_Activity.instance.finish();
                    checkOut_Activity3.finish();
                    AppUtils.showToast(1, checkOut_Activity3.getApplicationContext(), checkOut_Activity3.getResources().getString(R.string.message_Take_Note_Add_Success));
                } else {
                    AppUtils.showToast(1, checkOut_Activity3.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(str)));
                }
                break;
            default:
                CheckOut_Activity checkOut_Activity4 = this.activity;
                // The check receives the dialog as well as the response, so it handles the
                // dismissal itself. Only a passing response is parsed into dealerExtras.
                if (FormUtils.dismissAndLog(checkOut_Activity4.prefs, "=", str, "DealerDetails", str)) {
                    String details = StringUtils.toText(AppUtils.getData(str));
                    Log.e("DealerDetails", "=".concat(details));
                    checkOut_Activity4.dealerExtras = AppUtils.parseObject(details);
                    RequestParams.logDetails("Details", new StringBuilder("="), checkOut_Activity4.dealerExtras);
                    // DealerCompanyName goes to headerText, Address to dateText and ContactNo1 to
                    // timeText. The view names do not match their contents.
                    String address = StringUtils.asString(checkOut_Activity4.dealerExtras.get("Address"));
                    TextView headerText = checkOut_Activity4.headerText;
                    RequestParams.setMapText(checkOut_Activity4.dealerExtras, "DealerCompanyName", headerText);
                    checkOut_Activity4.dateText.setText(address);
                    checkOut_Activity4.timeText.setText(StringUtils.asString(checkOut_Activity4.dealerExtras.get("ContactNo1")));
                    // The header is filled and the tab colours updated before the visit list load
                    // begins.
                    checkOut_Activity4.updateTabColors();
                    checkOut_Activity4.loadVisitList();
                } else {
                    // A failed check shows the server message.
                    AppUtils.showToast(1, checkOut_Activity4.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(str)));
                }
                break;
        }
    }
}
