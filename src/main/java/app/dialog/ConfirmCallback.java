package app.dialog;

/**
 * Callback of MessageDialog: onConfirm runs after the dialog closes through its OK button
 * (DismissClickListener with a non-zero action).
 */
public interface ConfirmCallback {
    void onConfirm();
}
