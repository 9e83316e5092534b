package app.ui2;

import android.app.Activity;
import android.content.Context;

import app.request.RequestParams;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import com.employee.tracker.LR_List_Activity;
import com.employee.tracker.Party_Visit_Activity;

import measurement.MeasurementContext;

/**
 * Save replies and a few helper roles, chosen by kind; target is what the kind acts on.
 * Kind 0: the MANAGEORDERLR reply of an LrUpdateDialog. Kind 1: the
 * UPDATEEMPLOYEEPARTYVISITSTATUS reply of a CancelVisitDialog. Kind 3: the location settings
 * check of HomePendingCallback, target the activity that asked. The trigger registration of
 * measurement (TaskRunner kind 4) uses target as its MeasurementContext and trigger as the
 * TriggerUri being registered.
 */
public final class SaveResultCallback implements ResultCallback, measurement.EventInterceptor {
    public final int kind;
    public Object target;
    public Object trigger;
    /**
     * Kind 3: what the retry of a failed location settings check calls (MultiTaskHandler kinds 7
     * and 10).
     */
    public Object callback;

    public SaveResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target is assigned by the caller after construction.
     */
    public SaveResultCallback(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 0: {
                LrUpdateDialog lrDialog = (LrUpdateDialog) this.target;
                if (lrDialog.apiHelper != null && lrDialog.apiHelper.isShowing()) {
                    lrDialog.apiHelper.dismissRipple();
                }
                AppUtils.showToast(1, lrDialog.activity, message);
                return;
            }
            default: {
                CancelVisitDialog cancelDialog = (CancelVisitDialog) this.target;
                if (cancelDialog.progressDialog != null && cancelDialog.progressDialog.isShowing()) {
                    cancelDialog.progressDialog.dismissRipple();
                }
                AppUtils.showToast(1, cancelDialog.ownerActivity, message);
                return;
            }
        }
    }

    /**
     * A positive count means the record was written: a toast, the dialog closes and the list
     * behind it loads again. Otherwise the server's message is shown and the dialog stays open.
     */
    @Override
    public final void onSuccess2(String response) {
        switch (this.kind) {
            case 0: {
                LrUpdateDialog lrDialog = (LrUpdateDialog) this.target;
                Context context = lrDialog.activity;
                if (RequestParams.dismissLogAndCount(lrDialog.apiHelper, "=", response, "LRUpdate", response) > 0) {
                    AppUtils.showToast(1, context, context.getResources().getString(2131887261));
                    lrDialog.dismiss();
                    ((LR_List_Activity) lrDialog.activity).loadOrders();
                } else {
                    AppUtils.showToast(1, context, StringUtils.clean(AppUtils.extractMessage(response)));
                }
                return;
            }
            default: {
                CancelVisitDialog cancelDialog = (CancelVisitDialog) this.target;
                Activity owner = cancelDialog.ownerActivity;
                if (RequestParams.dismissLogAndCount(cancelDialog.progressDialog, "=", response, "CancelVisit", response) > 0) {
                    AppUtils.showToast(1, owner, owner.getResources().getString(2131887261));
                    // As the dialog's own close button does: close, then reload the party list.
                    cancelDialog.dismiss();
                    ((Party_Visit_Activity) ((DealerItemClickListener) cancelDialog.dataLoader.target).holder.host).loadParties();
                } else {
                    AppUtils.showToast(1, owner, StringUtils.clean(AppUtils.extractMessage(response)));
                }
                return;
            }
        }
    }

    /**
     * Trigger registration failed: the trigger is dropped with a log line and the next queued
     * trigger is started.
     */
    public final void onFailure(Throwable cause) {
        MeasurementContext measurementContext = (MeasurementContext) this.target;
        measurementContext.ensureWorkerThread();
        measurementContext.registeringTrigger = false;
        measurementContext.triggerState = 1;
        measurementContext.zzj().error.logArg("registerTriggerAsync failed with throwable", cause);
        measurementContext.registerNextTrigger();
    }
}
