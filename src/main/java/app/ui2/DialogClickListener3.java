/*
 * A single click listener for the cancel-visit dialog's buttons, which uses mode to pick the
 * action. Mode 0 closes the dialog. Mode 1 opens a list dialog of the dialog's items, and mode 2
 * closes it and reloads the parties on the visit screen, which it reaches through the dialog's
 * data loader. Mode 3 adds a timestamp to the remarks, and any other mode submits.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Party_Visit_Activity;

import app.dialog.ListDialog;
import app.listener.FormUtils;
import app.util.AppUtils;

public final class DialogClickListener3 implements View.OnClickListener {

    public final int mode;
    public final CancelVisitDialog dialog;

    public DialogClickListener3(CancelVisitDialog target, int mode) {
        this.mode = mode;
        this.dialog = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                new ListDialog(this.dialog.ownerActivity, 2131886892, "Text", this.dialog.items, new DialogItemCallback(this, 19)).show();
                return;
            case 2:
                this.dialog.dismiss();
                ((Party_Visit_Activity) ((DealerItemClickListener) this.dialog.dataLoader.target).holder.host).loadParties();
                return;
            case 3:
                String existingRemarks = this.dialog.remarksInput.getText().toString();
                // Empty remarks get only the time; otherwise the time goes on a new line, so "met"
                // becomes "met", a newline, then the time.
                if (existingRemarks.equals("")) {
                    this.dialog.remarksInput.setText(AppUtils.getCurrentTime(this.dialog.ownerActivity));
                    return;
                }
                this.dialog.remarksInput.setText(FormUtils.newStringBuilder(existingRemarks, "\n").append(AppUtils.getCurrentTime(this.dialog.ownerActivity)).toString());
                return;
            default:
                // To submit, at least one cancel entry and non-empty remarks are needed; only then
                // does updateVisitStatus run.
                if (this.dialog.cancelData.size() <= 0) {
                    FormUtils.showStringResToast(this.dialog.ownerActivity, 2131886891, this.dialog.ownerActivity, 1);
                    return;
                }
                this.dialog.visitInfo = this.dialog.remarksInput.getText().toString();
                if (this.dialog.visitInfo.equals("")) {
                    this.dialog.remarksInput.setError(this.dialog.ownerActivity.getResources().getString(2131886886));
                    this.dialog.remarksInput.requestFocus();
                    return;
                }
                this.dialog.updateVisitStatus();
                return;
        }
    }
}
