/*
 * Handles InvoiceFormDialog buttons by kind: 0 dismisses the dialog, 1 opens a capture dialog for
 * the LR list, 2 opens a visit menu panel, and any other kind submits the form.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.LR_List_Activity;

import app.dialog.CaptureDialog;
import app.menu.VisitMenuPanel;

public final class DialogActionListener implements View.OnClickListener {

    public final int kind;
    public final InvoiceFormDialog dialog;

    public DialogActionListener(InvoiceFormDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                InvoiceFormDialog dialog = this.dialog;
                dialog.dismiss();
                dialog.saveCallback.getClass();
                return;
            case 1:
                // The dialog's save callback target must be a ListItemClickHandler hosted by
                // LR_List_Activity. The capture dialog opens only when checkAndRequestPermissions
                // returns true.
                LR_List_Activity activity = (LR_List_Activity) ((ListItemClickHandler)this.dialog.saveCallback.target).host;
                if(activity.checkAndRequestPermissions()) {
                    new CaptureDialog(activity, new LrListResultHandler(activity)).show();
                    return;
                }
                return;
            case 2:
                new VisitMenuPanel(this.dialog.activity, new ActivityCallback(this, 13));
                return;
            default:
                this.dialog.submit();
        }
    }

}
