/*
 * Click handler for ErrorDialog buttons. Index 0 dismisses the dialog and calls onDismiss4; any
 * other index dismisses it and calls onRetry on the same callback.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final ErrorDialog owner;
    public final int index;

    public DialogButtonListener(ErrorDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // Dismissing first means the callback runs with the dialog already closing, in
                // both branches.
                this.owner.dismiss();

                this.owner.callback.onDismiss4();
                break;
            default:
                this.owner.dismiss();

                this.owner.callback.onRetry();
                break;
        }
    }

}
