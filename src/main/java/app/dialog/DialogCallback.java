/*
 * Two-method callback, onRetry and onDismiss4, that ErrorDialog keeps for its owner.
 */
package app.dialog;

public interface DialogCallback {
    void onRetry();

    void onDismiss4();
}
