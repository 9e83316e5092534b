package app.alert;

import app.dialog.ErrorDialog;
import app.dialog.ErrorDialogFactory;
import app.libinfo.ActionDispatcher;
import app.listener.MultiListAdapter;
import app.listener2.ListItemMenuClickListener;
import app.ui2.StringCallback;
import app.util.AppUtils;
import app.util.ResultCallback;
import app.util.StringUtils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import base.AlertParams;

import com.employee.dealer.Dealer_History_Activity;
import com.employee.tracker.DealerListActivity;

/**
 * Two roles under one name, chosen by the constructor. (Context) is a small alert builder: fill
 * params (an AlertParams), set the positive button, then show() builds and shows an
 * androidx.appcompat AlertDialog. (activity, mode, kind) is a callback: kind 1 takes the dealer
 * check-in/out details for Dealer_History_Activity (mode = dealer id), kind 2 sends the reason
 * typed for cancelling a sample order (activity = the row's ListItemMenuClickListener, mode = the
 * SampleOrderID), kind 3 reports the answer of CreatePartyInErp to DealerListActivity.
 */
public final class AlertDialogBuilder implements ResultCallback, StringCallback {
    public final int kind;
    public final Context context;
    /**
     * Same object as params.
     */
    public final AlertParams builder;
    public final AlertParams params;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    /**
     * The screen or listener a callback kind works on.
     */
    public final Object activity;
    public final int mode;

    public AlertDialogBuilder(Context context) {
        this.kind = 0;
        this.context = context;
        this.params = new AlertParams();
        this.builder = this.params;
        this.activity = context;
        this.mode = 0;
    }

    public AlertDialogBuilder(Object activity, int mode, int kind) {
        this.kind = kind;
        this.context = null;
        this.params = new AlertParams();
        this.builder = this.params;
        this.activity = activity;
        this.mode = mode;
    }

    public final AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Same as {@link #setPositiveButton}.
     */
    public final AlertDialogBuilder setPositive(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /**
     * Builds the dialog from params and the positive button and shows it.
     */
    public final AlertDialog show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setTitle(this.params.title);
        dialogBuilder.setMessage(this.params.message);
        dialogBuilder.setCancelable(this.params.cancelable);
        if (this.positiveText != null) {
            dialogBuilder.setPositiveButton(this.positiveText, this.positiveListener);
        }
        return dialogBuilder.show();
    }

    @Override
    public final void onSuccess2(String response) {
        switch (this.kind) {
            case 1: {
                // The details row fills pendingParams; the documents request that follows shows
                // it together with the history.
                Dealer_History_Activity history = (Dealer_History_Activity) this.activity;
                if (AppUtils.isSuccessResponse(response)) {
                    history.pendingParams = AppUtils.parseMap(StringUtils.normalize(AppUtils.getResponseData(response)));
                }
                history.loadDocuments();
                return;
            }
            default: {
                DealerListActivity dealers = (DealerListActivity) this.activity;
                if (dealers.loadingDialog != null && dealers.loadingDialog.isShowing()) {
                    dealers.loadingDialog.close();
                }
                AppUtils.showToast(1, dealers, StringUtils.normalize(AppUtils.getMessage(response)));
                return;
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 1: {
                Dealer_History_Activity history = (Dealer_History_Activity) this.activity;
                if (history.adapter != null && history.adapter.isShowing()) {
                    history.adapter.dismiss();
                }
                // Retry asks again for the same dealer (ActionDispatcher kind 7).
                new ErrorDialog(history, code, message, "Cancel", "Retry", new ActionDispatcher(this, 7)).show();
                return;
            }
            default: {
                DealerListActivity dealers = (DealerListActivity) this.activity;
                if (dealers.loadingDialog != null && dealers.loadingDialog.isShowing()) {
                    dealers.loadingDialog.close();
                }
                new ErrorDialog(dealers, code, message, "", "OK", new ErrorDialogFactory(this.kind)).show();
                return;
            }
        }
    }

    /**
     * Kind 2: the typed reason; the sample order is set to status 3 (cancelled) with it.
     */
    @Override
    public final void onResult(String reason) {
        ListItemMenuClickListener listener = (ListItemMenuClickListener) this.activity;
        ((MultiListAdapter) listener.adapter).updateSampleOrderStatus(listener.position, this.mode, 3, reason);
    }
}
