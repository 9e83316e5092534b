/*
 * Declares two no-argument callbacks, onDismiss and onCancel, for implementers.
 */
package app.ui2;

public interface ItemActionListener2 {
    void onDismiss();
    void onCancel();
}
