/*
 * Handles clicks on an ActionDialog's buttons. Each action closes the dialog first and then calls
 * the matching PlanActionCallback method: code 0 calls onDismiss4, code 1 calls onRetry, and any
 * other code calls onLater.
 */
package app.dialog;

import android.view.View;

public final class PlanClickListener implements View.OnClickListener {

    public final ActionDialog owner;

    public final int action;

    public PlanClickListener(ActionDialog owner, int action) {

        this.action = action;

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0:

                owner.dismiss();

                owner.listener.onDismiss4();

                break;

            case 1:

                owner.dismiss();

                owner.listener.onRetry();

                break;

            default:

                // Any code other than 0 or 1 falls through to onLater.
                owner.dismiss();

                owner.listener.onLater();

                break;
        }
    }
}
