/*
 * Click handler for ProgressDialog2's buttons. Action 0 only dismisses the dialog. Any other
 * action checks the text field and passes non-empty text to the dialog's listener.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.R;

public final class DialogClickListener2 implements View.OnClickListener {
  public final int action;
  public final ProgressDialog2 dialog;

  public DialogClickListener2(ProgressDialog2 dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        ProgressDialog2 dialog = this.dialog;
        dialog.dismiss();
        // Cancel does not call onResult, so no result is delivered.
        dialog.listener.getClass();
        return;
      default:
        dialog = this.dialog;
        String text = ""+ dialog.inputField.getText().toString();
        if (text.equals("")) {
          String message;
          // A non-zero hint resource gives a prompt made of val_enter, a space and the hint text.
          // With no hint, the generic val_select message is used.
          if (dialog.hintResId != 0) {
            message = dialog.ownerActivity.getResources().getString(R.string.val_enter) + " "
                + dialog.ownerActivity.getResources().getString(dialog.hintResId);
          } else {
            message = dialog.ownerActivity.getResources().getString(R.string.val_select);
          }

          dialog.inputField.setError(message);
          dialog.inputField.requestFocus();
        } else {
          // The dialog is dismissed before the listener runs, so the callback sees it already
          // closed.
          dialog.dismiss();
          dialog.listener.onResult(text);
        }
    }
  }
}
