/*
 * Receives the party visit details screen's network results and writes them into
 * Party_Visit_Details_Activity. onError closes any showing loader and opens an error dialog
 * offering Cancel and Retry. onSuccess2 parses the dealer details response into the activity's
 * requestParams map and derives the check-in flags from it. It then fills the text views and sets
 * the check-in bar's text and icons from those flags. onResult2 splits a list of maps into two
 * activity lists by their Direction value.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Party_Visit_Details_Activity;
import com.employee.tracker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class PartyVisitCallbacks2 implements ListCallback, ResultCallback {

    public final Party_Visit_Details_Activity activity;

    public PartyVisitCallbacks2(Party_Visit_Details_Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onError(int i, String str) {
        Party_Visit_Details_Activity activity = this.activity;
        // The loader is dismissed only if it exists and is still showing.
        Dialog dialog = activity.authContext;
        if (dialog != null && dialog.isShowing()) {
            activity.authContext.dismissLoader();
        }
        // Button presses in the error dialog go to this handler, built with code 0.
        ActivityResultHandler listener = new ActivityResultHandler(PartyVisitCallbacks2.this, 0);
        ErrorDialog errorDialog = new ErrorDialog(activity, i, str, "Cancel", "Retry", listener);
        errorDialog.show();
    }

    @Override
    public void onSuccess2(String str) {
        Party_Visit_Details_Activity activity = this.activity;
        // When this check fails, the server message is shown.
        if (FormUtils.dismissAndLog(activity.authContext, "=", str, "DealerDetails", str)) {
            // The raw response is decoded and cleaned before parsing. The parsed map replaces
            // requestParams, and every later read in this method uses it.
            String result = AppUtils.decodeResponse(str);
            result = StringUtils.cleanResponse(result);
            Log.e("DealerDetails", "=".concat(result));
            activity.requestParams = AppUtils.parseMap(result);
            RequestParams.logMap("Details", new StringBuilder("="), activity.requestParams);
            String address = StringUtils.safeString(activity.requestParams.get("Address"));
            String checkedIn = StringUtils.safeString(activity.requestParams.get("IscheckedIn"));
            String checkedOut = StringUtils.safeString(activity.requestParams.get("IsCheckedOut"));
            // A flag counts as set for "1" or any casing of "true", so "True" sets isCheckedIn
            // while "0" or "false" clears it. IsCheckedOut sets hasLoaded the same way.
            if (checkedIn.equals("1") || checkedIn.toLowerCase(Locale.ROOT).equals("true")) {
                activity.isCheckedIn = true;
            } else {
                activity.isCheckedIn = false;
            }
            if (checkedOut.equals("1") || checkedOut.toLowerCase(Locale.ROOT).equals("true")) {
                activity.hasLoaded = true;
            } else {
                activity.hasLoaded = false;
            }

            RequestParams.setTextFromMap(activity.requestParams, "DealerCompanyName", activity.dealerNameText);
            activity.dealerCodeText.setText(address);

            RequestParams.setTextFromMap(activity.requestParams, "ContactNo1", activity.dealerPhoneText);
            RequestParams.setTextFromMap(activity.requestParams, "TodayVisitSummery", activity.dealerAddressText);
            String summary = StringUtils.safeString(activity.requestParams.get("TodayVisitSummery"));
            int color;
            // The summary text picks the colour, ignoring case: "Visit Pending" uses
            // inactiveColor, "visited" uses activeColor, and any other text uses primaryColor.
            if (summary.toLowerCase(Locale.ROOT).equals("visit pending")) {
                color = activity.inactiveColor;
            } else if (summary.toLowerCase(Locale.ROOT).equals("visited")) {
                color = activity.activeColor;
            } else {
                color = activity.primaryColor;
            }
            activity.dealerAddressText.setTextColor(color);

            // The check-in bar follows these flags. It shows the retry message when isWebLoaded is
            // false and offers check in when not checked in. It offers check out when checked in
            // but hasLoaded is false, and is hidden when both are set.
            if (activity.isWebLoaded) {
                if (activity.isCheckedIn) {
                    if (activity.hasLoaded) {
                        activity.checkInLayout.setVisibility(View.GONE);
                    } else {
                        activity.checkInLayout.setVisibility(View.VISIBLE);
                        activity.dealerCityText.setText(activity.getResources().getString(R.string.txt_check_out));
                        activity.refreshIcon.setImageResource(R.drawable.icon_logout);
                        activity.backIcon.setImageResource(R.drawable.icon_back_green);
                    }
                } else {
                    activity.checkInLayout.setVisibility(View.VISIBLE);
                    activity.dealerCityText.setText(activity.getResources().getString(R.string.txt_check_in));
                    activity.refreshIcon.setImageResource(R.drawable.icon_adduser);
                    activity.backIcon.setImageResource(R.drawable.icon_back_grey);
                }
            } else {
                activity.checkInLayout.setVisibility(View.VISIBLE);
                activity.dealerCityText.setText(activity.getResources().getString(R.string.msg_err_data_retry));
                activity.refreshIcon.setImageResource(R.drawable.icon_logout);
                activity.backIcon.setImageResource(R.drawable.icon_back);
            }

            String openingBalance = StringUtils.safeString(activity.requestParams.get("OpeningBalanceWithType"));
            String debitAmount = StringUtils.safeString(activity.requestParams.get("DebitAmount"));
            String creditAmount = StringUtils.safeString(activity.requestParams.get("CreditAmount"));
            String overDue = StringUtils.safeString(activity.requestParams.get("OverDueAmount"));
            String currentBalance = StringUtils.safeString(activity.requestParams.get("CurrentBalanceWithType"));

            // The balance strings are logged and then set unchanged on the five text views below.
            RequestParams.logMap("DealerDetails", new StringBuilder("="), activity.requestParams);

            activity.dealerEmailText.setText(currentBalance);
            activity.dealerTypeText.setText(openingBalance);
            activity.dealerRouteText.setText(debitAmount);
            activity.dealerGradeText.setText(creditAmount);
            activity.dealerStatusText.setText(overDue);
        } else {
            // Nothing on the screen is updated in this case; only a toast appears.
            AppUtils.showToast(1, activity.getApplicationContext(), StringUtils.toText(AppUtils.getMessage(str)));
        }
    }


    @Override
    public void onResult2(ArrayList result) {
        Party_Visit_Details_Activity activity = this.activity;
        // Both lists are replaced rather than appended to, so each call discards earlier results.
        // Direction 1 goes to settingsList, 2 goes to settingsItems, and other values are dropped.
        // Each map must hold a non-null Integer under Direction, because the cast unboxes it.
        activity.settingsList = new ArrayList();
        activity.settingsItems = new ArrayList();
        int size = result.size();

        for (int i = 0; i < size; ++i) {
            HashMap<String, Object> map = (HashMap) result.get(i);
            int direction = (int) map.get("Direction");
            if (direction == 1) {
                activity.settingsList.add(map);
            } else if (direction == 2) {
                activity.settingsItems.add(map);
            }
        }

    }
}
