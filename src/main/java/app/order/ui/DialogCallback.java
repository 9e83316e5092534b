/*
 * Declares a callback with two no-argument methods, onConfirm and onDismiss.
 */
package app.order.ui;

public interface DialogCallback {
    void onConfirm();

    void onDismiss();
}
