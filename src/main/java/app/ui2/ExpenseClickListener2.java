/*
 * Handles clicks for an expense-entry dialog. The kind fixed at construction picks one of three
 * actions: close the dialog, open a visit menu, or check the entered amount and date and pass them
 * to the expense activity's confirm dialog. The dialog supplies the amount field, date and
 * activity read here. Its picker listener's target supplies the list positions of the expense
 * being edited.
 */
package app.ui2;

import android.view.View;

import app.listener.FormUtils;
import app.menu.VisitMenuPanel;

import com.employee.tracker.Expense_Activity;
import com.employee.tracker.R;

import java.util.Date;

public final class ExpenseClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DetailDialog dialog;

    public ExpenseClickListener2(DetailDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only dismisses the dialog, and kind 1 opens a VisitMenuPanel routed through
        // CallbackRouter tag 11. Every other value takes the submit path.
        switch (kind) {
            case 0: {
                DetailDialog dlg = dialog;
                dlg.dismiss();
                dlg.pickerListener.getClass();
                break;
            }
            case 1:
                new VisitMenuPanel(dialog.activity, new CallbackRouter(this, 11));
                break;
            default: {
                DetailDialog dlg = dialog;
                float amount = FormUtils.getFloatText(dlg.amountField);
                // An amount of zero or less marks the amount field with an error and focuses it. A
                // positive amount still needs a date, or a toast is shown instead.
                if (amount > 0.0f) {
                    if (dlg.date != null) {
                        dlg.dismiss();
                        // The cast needs the picker target to be an ExpenseMenuClickListener, or
                        // it throws ClassCastException. Its group and child positions name the row
                        // passed to showConfirmDialog.
                        ExpenseMenuClickListener target = (ExpenseMenuClickListener) dlg.pickerListener.target;
                        Expense_Activity act = target.activity;
                        int childPos = target.childPosition;
                        act.showConfirmDialog(target.groupPosition, childPos, amount, dlg.date, 2);
                    } else {
                        FormUtils.showStringResToast(dlg.activity, R.string.err_select_expense_date, dlg.activity, 1);
                    }
                } else {
                    dlg.amountField.setError(dlg.activity.getResources().getString(R.string.err_enter_amount));
                    dlg.amountField.requestFocus();
                }
                break;
            }
        }
    }
}
