package app.dialog;

import android.view.View;

/**
 * Action 0 only closes the dialog. Any other action closes it and then calls onConfirm, so
 * listener must be non-null there.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final MessageDialog owner;

    public final int action;

    public DismissClickListener(MessageDialog owner, int action) {

        this.action = action;

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0:

                owner.dismiss();

                break;

            default:

                owner.dismiss();

                owner.listener.onConfirm();

                break;
        }
    }
}
