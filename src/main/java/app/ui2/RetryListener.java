package app.ui2;

import app.dialog.DialogCallback;

import com.employee.tracker.Agronomy_Visit_Activity;

/**
 * Retry and cancel buttons of two error dialogs, chosen by kind. Kind 6 sends the bill of the
 * ExpenseAddCallback's screen again; any other kind repeats the farmer check-in of the
 * DispatchListener's Agronomy_Visit_Activity. Cancel only closes the dialog.
 */
public final class RetryListener implements DialogCallback {
    public final int kind;
    public final Object target;

    public RetryListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRetry() {
        switch (this.kind) {
            case 6:
                ((ExpenseAddCallback) this.target).activity.submitBill();
                return;
            default:
                ((Agronomy_Visit_Activity) ((DispatchListener) this.target).target).checkIn();
                return;
        }
    }

    @Override
    public final void onClose() {
    }
}
