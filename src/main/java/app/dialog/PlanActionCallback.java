/*
 * Callback for the three choices that an ActionDialog's buttons offer.
 */
package app.dialog;

public interface PlanActionCallback {

    void onDismiss4();

    void onRetry();

    void onLater();
}
