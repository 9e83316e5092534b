/*
 * Receives the two network results of a meeting-closing screen. Variant 0 handles loading one
 * meeting's details and fills the form from them; any other variant handles the submit. Both
 * variants share error handling: the progress dialog is dismissed if it is showing, then an error
 * dialog offers Cancel or Retry, routed to ClickHandler with id 10 for variant 0 and 12 otherwise.
 * A successful submit shows a toast and closes the screen; a rejected one shows the response's
 * error text and keeps the screen open.
 */
package app.ui2;

import android.app.Dialog;

import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.listener.FormUtils;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Meeting_Close_Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class MeetingCloseCallback implements ResultCallback {
    public final int variant;
    public final Meeting_Close_Activity target;

    public MeetingCloseCallback(Meeting_Close_Activity meeting_Close_Activity, int i) {
        this.variant = i;
        this.target = meeting_Close_Activity;
    }

    @Override
    public final void onError(int i, String str) {
        Meeting_Close_Activity meeting_Close_Activity;
        switch (this.variant) {
            case 0:
                meeting_Close_Activity = this.target;
                Dialog dialog = meeting_Close_Activity.apiHelper;
                // The null check lets an error that arrives when no dialog exists still reach the
                // error dialog without throwing.
                if (dialog != null && dialog.isShowing()) {
                    meeting_Close_Activity.apiHelper.dismissProgress();
                }
                new ErrorDialog(this.target, i, str, "Cancel", "Retry", new ClickHandler(this, 10)).show();
                return;
            default:
                meeting_Close_Activity = this.target;
                Dialog dialog2 = meeting_Close_Activity.apiHelper;
                if (dialog2 != null && dialog2.isShowing()) {
                    meeting_Close_Activity.apiHelper.dismissProgress();
                }
                new ErrorDialog(this.target, i, str, "Cancel", "Retry", new ClickHandler(this, 12)).show();
                return;
        }
    }

    @Override
    public final void onSuccess2(String str) {
        Locale locale = Locale.US;
        switch (this.variant) {
            case 0:
                RequestParams.log("=", str, "MeetingInfo");
                Meeting_Close_Activity meeting_Close_Activity = this.target;
                meeting_Close_Activity.apiHelper.dismissProgress();
                // The progress dialog is dismissed before this test, so a response that fails
                // isSuccess still closes it but leaves the form untouched.
                if (AppUtils.isSuccess(str)) {
                    String normalize = StringUtils.normalize(AppUtils.getResultData(str));
                    ArrayList l = RequestParams.parseList("=", normalize, "MeetingInfo", normalize);
                    // Only the first record of the parsed list is used. An empty list leaves the
                    // form as it was.
                    if (l.size() > 0) {
                        HashMap hashMap = (HashMap) l.get(0);
                        float floatValue = FormUtils.getFloatValue("NumberOfMembers", hashMap);
                        Date parseDate = AppUtils.parseDateTime(StringUtils.toStringSafe(hashMap.get("FromTime")));
                        Date parseDate2 = AppUtils.parseDateTime(StringUtils.toStringSafe(hashMap.get("ToTime")));
                        // The to-date field takes the ToTime date when present, else the FromTime
                        // date.
                        if (parseDate != null) {
                            meeting_Close_Activity.fromDateField.setText(AppUtils.formatDate(parseDate));
                            meeting_Close_Activity.toDateField.setText(AppUtils.formatDate(parseDate2 != null ? parseDate2 : parseDate));
                            // Times use hh:mm a with Locale.US, so 14:05 shows as 02:05 PM and the
                            // AM/PM marker stays in English whatever the device language.
                            meeting_Close_Activity.fromTimeField.setText(new SimpleDateFormat("hh:mm a", locale).format(parseDate));
                        }
                        // The to-time field is written only when ToTime parses; otherwise it keeps
                        // its earlier text.
                        if (parseDate2 != null) {
                            meeting_Close_Activity.toTimeField.setText(new SimpleDateFormat("hh:mm a", locale).format(parseDate2));
                        }
                        // The member count, expense and remaining text fields are filled only when
                        // NumberOfMembers reads above zero. At zero or below they keep their
                        // earlier contents, while the date and time fields above may already be
                        // set.
                        if (floatValue > 0.0f) {
                            meeting_Close_Activity.membersCountField.setText(StringUtils.toStringSafe(hashMap.get("NumberOfMembers")));
                            // TotalExpense is parsed to a float and shown through the shared
                            // decimalFormat, not as the raw response text.
                            float parseFloatSafe = StringUtils.parseFloatSafe(StringUtils.toStringSafe(hashMap.get("TotalExpense")));
                            meeting_Close_Activity.totalExpenseField.setText(StringUtils.decimalFormat.format(parseFloatSafe));
                            FormUtils.setTextFromMap(meeting_Close_Activity.aboutExpenseField, "AboutExpense", hashMap);
                            FormUtils.setTextFromMap(meeting_Close_Activity.dealerField, "DealerName", hashMap);
                            FormUtils.setTextFromMap(meeting_Close_Activity.aboutField, "About", hashMap);
                            FormUtils.setTextFromMap(meeting_Close_Activity.staffAvailableField, "StaffAvailableInMeeting", hashMap);
                            FormUtils.setTextFromMap(meeting_Close_Activity.paymentByField, "PaymentBy", hashMap);
                        }
                    }
                }
                return;
            default:
                Meeting_Close_Activity meeting_Close_Activity2 = this.target;
                // A positive value from dismissAndParseResult counts as a saved closing: a toast
                // shows and the activity finishes. Zero or less shows the response's error message
                // instead.
                if (RequestParams.dismissAndParseResult(meeting_Close_Activity2.apiHelper, "Result=", str, "Location", str) > 0) {
                    AppUtils.showToast(1, meeting_Close_Activity2.getApplicationContext(), meeting_Close_Activity2.getResources().getString(2131887254));
                    meeting_Close_Activity2.finish();
                } else {
                    String normalize2 = StringUtils.normalize(AppUtils.getErrorMessage(str));
                    AppUtils.showToast(1, meeting_Close_Activity2.getApplicationContext(), normalize2);
                }
                return;
        }
    }
}
