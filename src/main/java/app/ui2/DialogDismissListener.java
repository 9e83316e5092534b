/*
 * Click handler for the change-password dialog: type 0 closes the dialog, and any other type asks
 * the dialog to change the password.
 */
package app.ui2;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final ChangePasswordDialog dialog;
    public final int type;
    public DialogDismissListener(ChangePasswordDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChangePasswordDialog dialog = this.dialog;
                dialog.dismiss();
                // getClass() is called only for its effect of throwing NullPointerException when
                // the dialog has no listener.
                dialog.listener.getClass();
                break;
            default:
                this.dialog.changePassword();
                break;
        }
    }

}
