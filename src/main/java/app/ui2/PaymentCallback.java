/*
 * Handles the two network replies of the payment form: kind 0 the dealer details and any other
 * kind the saved payment. Errors close the progress dialog held in localStore and offer Retry. A
 * dealer-details reply fills the opening and current balance labels; a saved payment shows a
 * toast, opens the receipt page in WebView_Activity and closes the form. onResult2 stores the
 * payment type list.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.format.FormatHelper;
import app.listener.FormUtils;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.Payment_Add_Activity;
import com.employee.tracker.WebView_Activity;

import java.util.ArrayList;

public final class PaymentCallback implements ResultCallback, ListCallback {
    public final Payment_Add_Activity activity;
    public final int kind;

    public PaymentCallback(Payment_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        switch (this.kind) {
            case 0:
                Payment_Add_Activity activity = this.activity;
                // The progress dialog is closed first, so only the error dialog stays on screen.
                // Retry goes through CallbackDispatcher with a separate code for each kind.
                Dialog dialog = activity.localStore;
                if (dialog != null && dialog.isShowing()) {
                    activity.localStore.close();
                }
                new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new CallbackDispatcher(this, 10)).show();
                return;
            default:
                Payment_Add_Activity activity2 = this.activity;
                Dialog dialog2 = activity2.localStore;
                if (dialog2 != null && dialog2.isShowing()) {
                    activity2.localStore.close();
                }
                new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new CallbackDispatcher(this, 12)).show();
                return;
        }
    }

    @Override
    public void onSuccess2(String response) {
        switch (this.kind) {
            case 0:
                Payment_Add_Activity activity = this.activity;
                // dismissAndLog closes the dialog and logs; the labels are filled only when it
                // returns true.
                if (FormUtils.dismissAndLog(activity.localStore, "=", response, "DealerDetails", response)) {
                    String details = StringUtils.normalize(AppUtils.getResponseData(response));
                    Log.e("DealerDetails", "=" + details);
                    // pendingData keeps the parsed dealer map; the two labels show its
                    // OpeningBalanceWithType and CurrentBalanceWithType, each after a resource
                    // string and ": ".
                    activity.pendingData = AppUtils.parseMap(details);
                    TextView textView = activity.statusText;
                    StringBuilder sb = new StringBuilder();
                    sb.append(activity.getResources().getString(2131886846));
                    sb.append(": ");
                    sb.append(activity.pendingData.get("OpeningBalanceWithType"));
                    textView.setText(sb.toString());
                    TextView textView2 = activity.infoText;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(activity.getResources().getString(2131886509));
                    sb2.append(": ");
                    sb2.append(activity.pendingData.get("CurrentBalanceWithType"));
                    textView2.setText(sb2.toString());
                    return;
                }
                return;
            default:
                Payment_Add_Activity activity2 = this.activity;
                // A status above 0 means the payment was saved; without a coupon the status number
                // itself is appended to pendingMessage to form the receipt URL, so status 42 gives
                // pendingMessage followed by 42.
                int status = RequestParams.dismissAndGetStatus(activity2.localStore, "=", response, "Payment", response);
                if (status > 0) {
                    // An empty couponTransactionId selects the plain message; otherwise the
                    // message also carries the URL suffix.
                    boolean noCoupon = activity2.couponTransactionId.equals("");
                    String message = AppUtils.getResponseMessage(response);
                    String toastText;
                    String pageUrl;
                    if (noCoupon) {
                        toastText = StringUtils.normalize(message);
                        // An empty server message falls back to a resource string.
                        if (toastText.equals("")) {
                            toastText = activity2.getResources().getString(2131887244);
                        }
                        pageUrl = activity2.pendingMessage + String.valueOf(status);
                    } else {
                        // the message holds "text~suffix"; the suffix completes the receipt URL
                        String urlSuffix = message.substring(message.lastIndexOf("~"), message.length()).replaceAll("~", "");
                        // lastIndexOf splits at the final "~": "Saved~R17" gives the toast "Saved"
                        // and the suffix "R17".
                        toastText = message.substring(0, message.lastIndexOf("~")).replaceAll("~", "");
                        if (toastText.equals("")) {
                            toastText = activity2.getResources().getString(2131887244);
                        }
                        // The receipt URL is built from pendingMessage and the suffix.
                        pageUrl = FormatHelper.join(activity2.pendingMessage, urlSuffix, new StringBuilder());
                    }
                    AppUtils.showToast(1, activity2.getApplicationContext(), toastText);
                    Intent intent = new Intent(activity2, WebView_Activity.class);
                    intent.putExtra("PAGEURL", pageUrl);
                    intent.putExtra("TITLE", "Payment Receipt");
                    activity2.startActivity(intent);
                    // finish follows startActivity, so going back from the receipt does not return
                    // to the submitted form.
                    activity2.finish();
                    return;
                }
                // On failure the form stays open and the server's message is shown.
                String errorText = StringUtils.normalize(AppUtils.getResponseMessage(response));
                AppUtils.showToast(1, activity2.getApplicationContext(), errorText);
                return;
        }
    }

    @Override
    public void onResult2(ArrayList arrayList) {
        // The new list replaces the previous one outright.
        this.activity.paymentTypeList = arrayList;
    }
}
