/*
 * Handles server replies for the collection screen, with `mode` choosing which request a reply
 * belongs to. Mode 0 reads the ageing summary, records the dealer identity and current balance on
 * the activity, and fills the balance and age-bucket views. Any other mode merges per-week amounts
 * from the details reply into `activity.weekPlans`, rebinds the week list and then calls
 * `requestWeekPlans`. Both paths read the activity's `prefs` progress dialog and views directly,
 * so the activity must have created them before a reply can arrive.
 */
package app.ui2;

import app.callback.CancelCallback;
import app.dialog.ErrorDialog;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.tracker.CollectionUpdateActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionUpdateCallback implements ResultCallback {
    /**
     * Selects the branch in both callbacks: 0 for the ageing request, any other value for the week
     * details request.
     */
    public final int mode;

    public final CollectionUpdateActivity activity;

    public CollectionUpdateCallback(CollectionUpdateActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }


    @Override
    public void onError(int code, String error) {
        switch (mode) {

            default:
                // Dismiss Dialog

                if (activity.prefs != null)
                    if (activity.prefs.isShowing()) {
                        activity.prefs.dismissDialog();
                    }

                // Any mode other than 0 offers only an "OK" button, so a failed details request is
                // not retried from here.
                CancelCallback errorDialogFactory2 = new CancelCallback(10);

                new ErrorDialog(activity, code, error, "", "OK", errorDialogFactory2).show();

                break;

            case 0:
                // Dismiss Dialog

                if (activity.prefs != null)
                    if (activity.prefs.isShowing()) {
                        activity.prefs.dismissDialog();
                    }

                // Mode 0 offers Cancel and Retry; the listener is given this callback, so a retry
                // can reuse the same mode.
                DispatchListener errorDialogFactory = new DispatchListener(this, 13);

                new ErrorDialog(activity, code, error, "Cancel", "Retry", errorDialogFactory).show();

                break;

        }

    }

    @Override
    public void onSuccess2(String result) {
        switch (mode) {

            default:

                // Dismisses before checking the reply, so the dialog closes whether or not the
                // reply is valid.
                activity.prefs.dismissDialog();

                if (AppUtils.isValidResponse(result)) {


                    String jsonMainObject = AppUtils.getResponseBody(result);
                    jsonMainObject = StringUtils.clean(jsonMainObject);

                    // Pulls the list stored under "Details" from the cleaned body; only its first
                    // row is used below.
                    ArrayList<HashMap<String, Object>> items = RequestParams.extractList("=", jsonMainObject, "Details", jsonMainObject, "");

                    // Each plan row is matched against the same first details row, keyed by its
                    // own "Week" value.
                    for (int i = 0; i < activity.weekPlans.size(); i++) {

                        HashMap<String, Object> map = (HashMap<String, Object>) activity.weekPlans.get(i);

                        String sWeek = StringUtils.asString(map.get("Week"));

                        float fWeekAmount = 0;

                        if (items.size() > 0) {
                            HashMap<String, Object> data = items.get(0);

                            // Passes the row's week value and the first details row to
                            // `FormUtils.appendAndParseFloat`, which returns the amount stored for
                            // that week.
                            fWeekAmount = FormUtils.appendAndParseFloat(sWeek, new StringBuilder(""), data);
                        }


                        // A zero result leaves the row unchanged, so a week with no amount keeps
                        // any "MyPlanAmount" it already had.
                        if (fWeekAmount != 0) {
                            map.put("MyPlanAmount", fWeekAmount);
                            activity.weekPlans.set(i, map);
                        }
                    }
                }

                // Runs even for an invalid reply, so the list is rebuilt from whatever `weekPlans`
                // holds.
                activity.weekAdapter = new EmployeeListAdapter(activity);
                activity.weekList.setAdapter(activity.weekAdapter);

                // Starts the next request only after the list has been rebound with the merged
                // amounts.
                activity.requestWeekPlans();


                break;

            case 0:

                // An invalid response is reported through onError, which offers Cancel/Retry. A
                // valid response does not dismiss prefs here.
                if (AppUtils.isValidResponse(result)) {


                    String jsonMainObject = AppUtils.getResponseBody(result);
                    jsonMainObject = StringUtils.clean(jsonMainObject);

                    // The key is spelt "Aeging" as the reply uses it; only the first row of that
                    // list is read.
                    ArrayList<HashMap<String, Object>> items = RequestParams.extractList("=", jsonMainObject, "Aeging", jsonMainObject, "");


                    // An empty list leaves every view and dealer field as it was, and no error is
                    // shown.
                    if (items.size() > 0) {

                        HashMap<String, Object> data = items.get(0);

                        String sCurrentWeekBalance = StringUtils.asString(data.get("OpeningBalanceWithType"));

                        float fCurrentAmount = FormUtils.getFloatValue("DebitAmount", data);
                        float fWeek1Amount = FormUtils.getFloatValue("CreditAmount", data);
                        float fWeek2Amount = FormUtils.getFloatValue("OverDueAmount", data);

                        // Saves the dealer ids, name and current balance on the activity so later
                        // requests can use them.
                        activity.dealerAccountId = StringUtils.asInt(data.get("DealerAccountID"));
                        activity.dealerId = StringUtils.asInt(data.get("DealerID"));
                        activity.dealerCompanyName = StringUtils.asString(data.get("DealerCompanyName"));
                        activity.currentBalance = StringUtils.asString(data.get("CurrentBalanceWithType"));

                        // The view names do not match their content: `dealerNameView` gets the
                        // current balance, and `weekOneView` gets the overdue amount.
                        activity.dealerNameView.setText(activity.currentBalance);
                        activity.weekTwoView.setText(sCurrentWeekBalance);

                        activity.weekThreeView.setText(StringUtils.numberFormat.format(fCurrentAmount));
                        activity.weekFourView.setText(StringUtils.numberFormat.format(fWeek1Amount));
                        activity.weekOneView.setText(StringUtils.numberFormat.format(fWeek2Amount));
                        // This bucket is read as a string and parsed with
                        // `StringUtils.parseFloat`; the other buckets use
                        // `FormUtils.getFloatValue`.
                        float fLess30 = StringUtils.parseFloat(StringUtils.asString(data.get("LessThen30Cr")));
                        float fLess60 = FormUtils.getFloatValue("LessThen60Cr", data);
                        float fBet60To90 = FormUtils.getFloatValue("Between60To90Cr", data);
                        float fBet90To120 = FormUtils.getFloatValue("Between90To120Cr", data);
                        float fBet120To150 = FormUtils.getFloatValue("Between120To150Cr", data);
                        float fBet150To180 = FormUtils.getFloatValue("Between150To180Cr", data);
                        float fBet180To210 = FormUtils.getFloatValue("Between180To210Cr", data);
                        float fMore210 = FormUtils.getFloatValue("MoreThen210Cr", data);

                        activity.lessThan30View.setText(StringUtils.numberFormat.format(fLess30));
                        activity.lessThan60View.setText(StringUtils.numberFormat.format(fLess60));
                        activity.between60To90View.setText(StringUtils.numberFormat.format(fBet60To90));
                        activity.between90To120View.setText(StringUtils.numberFormat.format(fBet90To120));
                        activity.between120To150View.setText(StringUtils.numberFormat.format(fBet120To150));
                        activity.between150To180View.setText(StringUtils.numberFormat.format(fBet150To180));
                        activity.between180To210View.setText(StringUtils.numberFormat.format(fBet180To210));
                        activity.moreThan210View.setText(StringUtils.numberFormat.format(fMore210));


                    }
                } else {
                    // Sends the reply's message through `onError` with code 0, which in mode 0
                    // closes the dialog and offers Retry.
                    onError(0, AppUtils.getMessage(result));
                }
        }


    }
}
