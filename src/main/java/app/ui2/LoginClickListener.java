/*
 * Handles two login screen buttons: kind 0 shows or hides the password, and any other kind
 * validates the form and starts sign-in. Validation stops at the first failing check and either
 * sets an error on that field or shows a toast. authenticateUser is called only when every check
 * passes.
 */
package app.ui2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.employee.tracker.LoginActivity;

import app.util.AppUtils;

public final class LoginClickListener
    implements View.OnClickListener {
  public final int kind;
  public final LoginActivity activity;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        LoginActivity activity = this.activity;
        // hasCheckedServer serves as the password-visible flag here: true means plain text is
        // shown, so this click masks it again.
        if (activity.hasCheckedServer) {
          activity.hasCheckedServer = false;
          EditText editText = activity.passwordInput;
          PasswordTransformationMethod m1 = new PasswordTransformationMethod();
          editText.setTransformationMethod(m1);
          activity.passwordToggle.setImageResource(2131165503);
        } else {
          activity.hasCheckedServer = true;
          EditText editText = activity.passwordInput;
          editText.setTransformationMethod(null);
          activity.passwordToggle.setImageResource(2131165504);
        }
        EditText editText = activity.passwordInput;
        // Changing the transformation method can move the cursor, so the cursor is put back after
        // the last character.
        editText.setSelection(editText.length());
        break;
      }
      default: {
        LoginActivity activity = this.activity;
        // The checks run in this order: sessionStore availability, a non-empty server URL, a
        // filled username of at least 10 characters, a non-empty password, then the checked box.
        if (!activity.sessionStore.isAvailable()) {
          AppUtils.showToast(1, activity.getApplicationContext(), activity.getResources().getString(2131887214));
        } else {
          String str2 = AppUtils.getServerUrl(activity.getApplicationContext());
          if (!str2.equals("")) {
            activity.getApplicationContext();
            activity.companyInput.getText().toString();
            TextView mobileField = activity.usernameInput;
            // Username and password are stored on the activity before validation, so
            // authenticateUser can read them.
            activity.username = mobileField.getText().toString();
            activity.password = activity.passwordInput.getText().toString();
            if (activity.username.equals("")) {
              mobileField.setError("Please enter your mobile number");
              mobileField.requestFocus();
            } else if (activity.username.length() < 10) {
              mobileField.setError("Please enter valid mobile number");
              mobileField.requestFocus();
            } else if (activity.password.equals("")) {
              EditText passwordField = activity.passwordInput;
              passwordField.setError("Please enter your password");
              passwordField.requestFocus();
            } else if (activity.rememberCheckBox.isChecked()) {
              activity.authenticateUser();
            } else {
              AppUtils.showToast(1, activity.getApplicationContext(), "Please check terms and condition.");
            }
          } else {
            AppUtils.showToast(1, activity.getApplicationContext(), "Server not found.");
          }
        }
      }
    }
  }

  public LoginClickListener(LoginActivity activity, int i) {
    this.kind = i;
    this.activity = activity;
  }
}
