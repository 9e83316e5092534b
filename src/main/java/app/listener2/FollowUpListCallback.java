package app.listener2;

import android.app.Dialog;

import app.data.ListCallback;
import app.dialog.ErrorDialog;
import app.libinfo.ActionDispatcher;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.m20.FollowUp_List_Activity;

import java.util.ArrayList;

/**
 * Answers for FollowUp_List_Activity: onResult2 receives the feedback statuses offered as filter
 * (lstMasterData), onSuccess2 the follow-up rows (GETSAMPLEORDER_FOLLOWUPLIST), which replace the
 * screen's full list before the filter task shows them; a failed request offers a retry
 * (ActionDispatcher).
 */
public final class FollowUpListCallback implements ListCallback, ResultCallback {
    public final FollowUp_List_Activity activity;

    public FollowUpListCallback(FollowUp_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult2(ArrayList list) {
        this.activity.lstMasterData = list;
    }

    @Override
    public final void onSuccess2(String response) {
        Dialog progress = this.activity.progressDialog;
        if (progress != null && progress.isShowing()) {
            this.activity.progressDialog.dismissRipple();
        }
        if (AppUtils.isSuccess(response)) {
            ArrayList rows = AppUtils.parseList(StringUtils.trimText(AppUtils.extractPayload(response)), "");
            // The full list is refilled in place, as the filter task reads it under both names.
            this.activity.List_Result_Master.clear();
            this.activity.List_Result_Master.addAll(rows);
            this.activity.refresh();
        }
    }

    @Override
    public final void onError(int code, String message) {
        Dialog progress = this.activity.progressDialog;
        if (progress != null && progress.isShowing()) {
            this.activity.progressDialog.dismissRipple();
        }
        new ErrorDialog(this.activity, code, message, "Cancel", "Retry", new ActionDispatcher(this, 0)).show();
    }
}
