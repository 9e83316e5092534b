/*
 * Two reply paths feed FollowUp_Add_Activity, and all of them work only through the activity's
 * public fields. The decision list is stored as given. The history reply and the error reply both
 * first close the progress dialog, when one exists and is showing. The history path then parses a
 * successful payload into lstData. It switches the screen between the history list and the no-data
 * label, using lstData's size.
 */
package app.listener2;

import android.app.Dialog;
import android.view.View;

import app.callbacks.CallbackRouter;
import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.listener.MultiTypeListAdapter;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.FollowUp_Add_Activity;

import java.util.ArrayList;

/**
 * Answers for FollowUp_Add_Activity: onResult2 receives the decision statuses (Dicision_Items),
 * onSuccess2 the order's follow-up history (SAP_GETSAMPLEORDERFOLLOWUP) shown in LV_History, with
 * the no-data label when it is empty; a failed history request offers a retry (CallbackRouter kind
 * 21).
 */
public final class FollowUpAddCallback implements ListCallback, ResultCallback {
    public final FollowUp_Add_Activity activity;

    public FollowUpAddCallback(FollowUp_Add_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList list) {
        this.activity.Dicision_Items = list;
    }

    @Override
    public final void onSuccess2(String response) {
        Dialog progress = this.activity.progressDialog;
        // The progress dialog can be null or already closed, so the check avoids closing it when
        // nothing is showing.
        if (progress != null && progress.isShowing()) {
            this.activity.progressDialog.dismissRipple();
        }
        // A reply that is not a success leaves lstData as it was. For example, if it held 3 rows,
        // the list stays visible with them. lstData must therefore already be non-null.
        if (AppUtils.isSuccess(response)) {
            this.activity.lstData = AppUtils.parseList(StringUtils.trimText(AppUtils.extractPayload(response)), "");
        }
        if (this.activity.lstData.size() > 0) {
            this.activity.LabelNoDataFound.setVisibility(View.GONE);
            this.activity.LV_History.setVisibility(View.VISIBLE);
            // The adapter is given the activity itself, not the parsed list.
            this.activity.LV_History.setAdapter(new MultiTypeListAdapter(this.activity));
        } else {
            this.activity.LabelNoDataFound.setVisibility(View.VISIBLE);
            this.activity.LV_History.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(int code, String message) {
        Dialog progress = this.activity.progressDialog;
        if (progress != null && progress.isShowing()) {
            this.activity.progressDialog.dismissRipple();
        }
        // The router keeps this callback, so its Retry path can reach this same object.
        new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new CallbackRouter(this, 21)).show();
    }
}
