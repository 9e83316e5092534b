/*
 * Handles the responses for two kinds of request on the complaint-add screen, chosen by the mode
 * fixed at construction. In mode 1, a save response that yields a positive order id replaces the
 * screen with a web page, whose address is the activity's pendingText followed by that id. Any
 * other mode handles a dealer lookup: it clears the activity's searching flag, fills the dealer
 * dropdown with company names and runs a search that was queued meanwhile.
 */
package app.listener;

import app.dialog.ErrorDialog;

import app.data.ListCallback;

import app.util.StringUtils;
import app.util.ResultCallback;

import app.util.AppUtils;
import app.callbacks.CallbackRouter;

import B.f_2;

import android.content.Intent;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.employee.customercomplain.Customer_Complain_Add_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ComplainCallbacks implements ListCallback, ResultCallback {
    /**
     * Fixed per instance. The value 1 selects the save path in both onError and onSuccess2; every
     * other value selects the dealer-list path.
     */
    public final int mode;
    public final Customer_Complain_Add_Activity activity;

    public ComplainCallbacks(Customer_Complain_Add_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void handleNothing(int code, String message) {
    }

    @Override
    public void onError(int code, String message) {
        // Mode 1 shows an error dialog; every other mode clears the search flag and shows a toast.
        switch (mode) {
            case 1: {
                if (activity.sessionHelper != null && activity.sessionHelper.isShowing()) {
                    activity.sessionHelper.dismissRipple();
                }
                ErrorDialog errorDialog = new ErrorDialog(activity, code, message, "Cancel", "Retry", new CallbackRouter(this, 5));
                errorDialog.show();
                return;
            }
            default:
                activity.searching = false;
                AppUtils.showToast(1, activity.getApplicationContext(), message);
                return;
        }
    }

    @Override
    public void onSuccess2(String response) {
        switch (mode) {
            case 1: {
                // orderId is the int that f_2.q returns for this response. Above zero counts as
                // success; zero or below counts as failure.
                int orderId = f_2.q(activity.sessionHelper, "=", response, "ResultOrder", response);
                String message = StringUtils.clean(AppUtils.extractMessage(response));
                if (orderId > 0) {
                    if (message.equals("")) {
                        // The server's message is preferred; the string resource is used only when
                        // that message comes back empty.
                        message = activity.getResources().getString(2131887239);
                    }
                    AppUtils.showToast(1, activity.getApplicationContext(), message);
                    // Example: if pendingText ends in "&CompID=" and orderId is 42, the page
                    // address ends in "&CompID=42".
                    String url = activity.pendingText + orderId;
                    Intent intent = new Intent(activity, WebView_Activity.class);
                    intent.putExtra("PAGEURL", url);
                    intent.putExtra("TITLE", "Customer Complain");
                    activity.startActivity(intent);
                    // finish removes this form from the back stack, so pressing Back on the web
                    // page does not return to a form that was already submitted.
                    activity.finish();
                } else {
                    if (message.equals("")) {
                        message = activity.getResources().getString(2131886844);
                    }
                    AppUtils.showToast(1, activity.getApplicationContext(), message);
                }
                return;
            }
            default: {
                activity.searching = false;
                Log.e("DealerAuto", "=" + response);
                activity.dealerResults = AppUtils.parseMapList(StringUtils.clean(AppUtils.extractData(response)));
                // Names are added in dealerResults order, so adapter position i matches row i of
                // dealerResults.
                ArrayList<String> names = new ArrayList<>();
                for (int index = 0; index < activity.dealerResults.size(); index++) {
                    names.add(StringUtils.asString(((HashMap) activity.dealerResults.get(index)).get("COMPANYNAME")));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, 2131492925, names);
                activity.dealerField.setAdapter(adapter);
                // Makes the dealer field open its suggestions as soon as it gains focus.
                activity.dealerField.setOnFocusChangeListener(new DropdownFocusListener(activity.dealerField, 0));
                // a search requested while the list was loading runs now
                if (activity.searchPending) {
                    activity.searchPending = false;
                    activity.searchDealers();
                }
                return;
            }
        }
    }

    @Override
    public void onResult2(ArrayList list) {
        // Stores the given list reference as it is, with no check.
        activity.sourceList = list;
    }
}
