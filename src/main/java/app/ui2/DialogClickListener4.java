/*
 * Handles clicks inside a CropInfoDialog, and the mode chosen at construction picks the action.
 * Mode 0 dismisses the dialog, and any mode above 4 calls submit. Modes 1 to 4 each build a
 * VisitMenuPanel on the dialog's owner. Each passes a different router type that wraps this
 * listener together with its own code.
 */
package app.ui2;

import android.view.View;

import app.menu.VisitMenuPanel;

public final class DialogClickListener4 implements View.OnClickListener {

    public final int mode;

    public final CropInfoDialog dialog;

    public DialogClickListener4(CropInfoDialog cropInfoDialog, int i) {
        this.mode = i;
        this.dialog = cropInfoDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropInfoDialog cropInfoDialog;

        switch (this.mode) {
            case 0:
                cropInfoDialog = this.dialog;
                cropInfoDialog.dismiss();
                // Nothing is called on the callback. getClass() only makes a null callback throw
                // NullPointerException after the dismissal.
                cropInfoDialog.callback.getClass();
                break;
            case 1:
                cropInfoDialog = this.dialog;
                // The panel is created and not stored. The router receives this listener and code
                // 18, and mode 2 to 4 use other router classes with codes 13, 12 and 5.
                new VisitMenuPanel(cropInfoDialog.owner, new CallbackRouter(this, 18));
                break;
            case 2:
                cropInfoDialog = this.dialog;
                new VisitMenuPanel(cropInfoDialog.owner, new CallbackRouter2(this, 13));
                break;
            case 3:
                cropInfoDialog = this.dialog;
                new VisitMenuPanel(cropInfoDialog.owner, new TrackerCallbacks(this, 12));
                break;
            case 4:
                cropInfoDialog = this.dialog;
                new VisitMenuPanel(cropInfoDialog.owner, new ActivityCallback(this, 5));
                break;
            default:
                cropInfoDialog = this.dialog;
                cropInfoDialog.submit();
                break;
        }
    }
}
