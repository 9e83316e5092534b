/*
 * Routes one button click of a NewPartyDialog by the action code given at construction: it closes
 * the dialog, saves the party, or opens a searchable picker over one of the dialog's lists. One
 * listener instance serves one button, so each button gets its own action number.
 */
package app.ui2;

import android.view.View;

import app.dialog.SearchDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final NewPartyDialog dialog;
    public final int action;

    public DialogButtonClickListener(NewPartyDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                NewPartyDialog dialog2 = this.dialog;
                dialog2.dismiss();
                dialog2.dialogFactory.getClass();
                break;
            }
            case 1: {
                this.dialog.saveParty();
                break;
            }
            case 2: {
                NewPartyDialog dialog3 = this.dialog;
                new SearchDialog(dialog3.activity, 2131887216, "StateName", "", "", dialog3.districtList, new ActionCallback(this, 23)).show();
                break;
            }
            // Any code other than 0, 1 or 2 lands here and searches the dialog's pendingCities
            // list.
            default: {
                NewPartyDialog dialog = this.dialog;
                new SearchDialog(dialog.activity, 2131887216, "DealerCompanyName", "", "", dialog.pendingCities, new ActionDispatcher(this, 21)).show();
                break;
            }
        }
    }
}
