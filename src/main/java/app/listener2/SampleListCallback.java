/*
 * Receives results for the sample list screen and writes them into its fields. onSuccess2 takes
 * the sample list response, stores the parsed rows and asks the screen to load. onResult2 takes a
 * settings list, from whose first entry it derives the approval flag and a report address. onError
 * closes the screen's loader and offers a retry.
 */
package app.listener2;

import android.app.Dialog;
import android.util.Log;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.request.RequestParams;
import app.text.UrlBuilder;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;
import com.employee.m20.M20_Sample_List_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class SampleListCallback implements ResultCallback, ListCallback {
    public final M20_Sample_List_Activity activity;

    public SampleListCallback(final M20_Sample_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess2(final String s) {
        RequestParams.logRequest("=", s, "Result");
        // The loader is dismissed before the success check, so it closes on a failed response as
        // well.
        this.activity.pagingHelper.dismissDialog();
        if (AppUtils.isSuccess(s)) {
            final String trimText = StringUtils.trimText(AppUtils.decodeValue(s));
            // sampleItems changes only on a successful response. requestLoad runs either way, with
            // the old items kept after a failure.
            this.activity.sampleItems = RequestParams.parseResponseList("=", trimText, "Result", trimText);
        }
        this.activity.requestLoad();
    }

    @Override
    public final void onResult2(final ArrayList list) {
        // Only the first entry is read. An empty list leaves selectedText and searchText as they
        // were.
        if (list.size() > 0) {
            final HashMap hashMap = (HashMap)list.get(0);
            final String text = StringUtils.toText(hashMap.get("IsApprovalSystem"));
            final M20_Sample_List_Activity activity = this.activity;
            activity.selectedText = text;
            // Any IsApprovalSystem text containing "true", in any letter case, becomes "1". Other
            // text, such as "0", is kept unchanged.
            if (activity.selectedText.toLowerCase(Locale.ROOT).contains("true")) {
                this.activity.selectedText = "1";
            }
            final M20_Sample_List_Activity activity2 = this.activity;
            activity2.searchText = StringUtils.toText(hashMap.get("WebsiteURL"));
            Log.e("sReportURL", "=" + this.activity.searchText);
            // Joining with an empty string turns a null preference into the text "null" rather
            // than throwing.
            final String preference = "" + AppUtils.getPreference(this.activity.getApplicationContext(), "EmployeeID");
            final M20_Sample_List_Activity activity3 = this.activity;
            // The report address is built from WebsiteURL, the report path with the empid
            // parameter, the employee id, and a trailing oid parameter name with no value.
            activity3.searchText = UrlBuilder.buildUrl(new StringBuilder(), activity3.searchText, "/Arpt/FrmSingleOrder.aspx?empid=", preference, "&oid=");
        }
    }

    @Override
    public final void onError(final int n, final String s) {
        final M20_Sample_List_Activity activity = this.activity;
        final Dialog loader = activity.pagingHelper;
        // The loader may be absent or already closed, so it is dismissed only while showing.
        if (loader != null && loader.isShowing()) {
            activity.pagingHelper.dismissDialog();
        }
        // Retry goes through VehicleCallbacks with type 12, which wraps this callback.
        new ErrorDialog(this.activity, n, s, "Cancel", "Retry", new VehicleCallbacks(this, 12)).show();
    }
}
