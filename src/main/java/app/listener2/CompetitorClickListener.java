package app.listener2;

import android.view.View;

/**
 * Buttons of CompetitorDialog: action 0 adds or updates the entered competitor, 1 closes the dialog
 * and hands the list to its callback, any other value closes it without a result.
 */
public final class CompetitorClickListener implements View.OnClickListener {
    public final CompetitorDialog dialog;
    public final int action;

    public CompetitorClickListener(CompetitorDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.saveEntry();
                return;
            case 1:
                this.dialog.dismiss();
                this.dialog.callback.onResult(this.dialog.competitors);
                return;
            default:
                this.dialog.dismiss();
        }
    }
}
