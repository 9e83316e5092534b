/*
 * Dialog that lets the signed-in employee change their password. onCreate binds three password
 * fields and two buttons and creates the session. changePassword validates the input against the
 * locally stored password and, only when every check passes, sends a CHANGEEMPLOYEEPASSWORD
 * request whose reply goes to PasswordResponse. The constructor does not set the activity field,
 * so the caller must assign it before the dialog is created.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import app.dialog.ErrorDialogFactory;
import app.listener.FormUtils;
import app.net.ApiRequest;
import app.request.RequestParams;
import app.util.AppUtils;
import app.util.RippleDialog;

import com.employee.tracker.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

public final class ChangePasswordDialog extends Dialog {


  public RippleDialog session;
  public ErrorDialogFactory listener;
  public TextInputEditText oldPasswordInput;
  public TextInputEditText newPasswordInput;
  public TextInputEditText confirmPasswordInput;
  public CardView saveButton;
  public CardView cancelButton;
  public Activity activity;

  /**
   * Checks run in a fixed order and stop at the first failure, which marks that field with an
   * error and focuses it. For example, a blank old password is reported even if the new fields
   * also mismatch.
   */
  public final void changePassword() {
    String oldPassword = oldPasswordInput.getText().toString();
    String newPassword = newPasswordInput.getText().toString();
    String confirmPassword = confirmPasswordInput.getText().toString();
    Context context = activity;
    // The typed old password must equal the one stored under the Password preference. This local
    // check is made before any request is sent.
    String storedPassword = AppUtils.getStringPref(context, "Password");

    if (oldPassword.equals("")) {
      oldPasswordInput.setError(context.getResources().getString(R.string.val_password_old));
      oldPasswordInput.requestFocus();
      return;
    }

    if (!oldPassword.equals(storedPassword)) {
      oldPasswordInput.setError(context.getResources().getString(R.string.val_password_invalid));
      oldPasswordInput.requestFocus();
      return;
    }

    if (newPassword.equals("")) {
      newPasswordInput.setError(context.getResources().getString(R.string.val_password_new));
      newPasswordInput.requestFocus();
      return;
    }

    if (confirmPassword.equals("")) {
      confirmPasswordInput.setError(context.getResources().getString(R.string.val_password_confirm));
      confirmPasswordInput.requestFocus();
      return;
    }

    // Reached only when both new fields are non-empty; "abc" against "abd" fails here.
    if (!confirmPassword.equals(newPassword)) {
      confirmPasswordInput.setError(context.getResources().getString(R.string.val_password_match));
      confirmPasswordInput.requestFocus();
      return;
    }

    // Request parameters start from the session-based defaults, then add the employee ID and all
    // three passwords.
    HashMap params = RequestParams.createParams(session);
    Integer employeeID = (Integer) AppUtils.getPref(context, "EmployeeID");
    params.put("EMPLOYEEID", employeeID);
    params.put("OldPwd", oldPassword);
    params.put("NewPwd", newPassword);
    params.put("ConfirmPwd", confirmPassword);

    String requestBody = AppUtils.buildRequest("CHANGEEMPLOYEEPASSWORD", params, new HashMap(), 3);
    HashMap headers = FormUtils.createSingletonMap("=", requestBody, "BodyParameter", "AuthKey", "");

    // The new password is handed to the response handler along with this dialog.
    PasswordResponse listener = new PasswordResponse(0, this, newPassword);
    ApiRequest apiRequest = new ApiRequest(this.activity, "WSRest/KCaller.svc/InvokeCRUD", headers, requestBody, listener);
    apiRequest.send();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_password_change);

    oldPasswordInput = findViewById(R.id.txt_password_old);
    newPasswordInput = findViewById(R.id.txt_password_new);
    confirmPasswordInput = findViewById(R.id.txt_password_confirm);
    saveButton = findViewById(R.id.card_save);
    cancelButton = findViewById(R.id.card_cancel);
    // The session is created here, so changePassword depends on onCreate having run first.
    session = new RippleDialog(this.activity);

    // Cancel is action 0 (dismiss) and save is action 1 (changePassword) of the same listener class.
    saveButton.setOnClickListener(new DialogDismissListener(this, 1));
    cancelButton.setOnClickListener(new DialogDismissListener(this, 0));
  }


  public ChangePasswordDialog(Context context, int themeResId) {
    super(context, themeResId);
  }
}
