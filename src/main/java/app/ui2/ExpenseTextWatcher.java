/*
 * Recomputes the expense amount in Expense_Add_Activity after each edit of a watched field. Every
 * kind runs updateAmount once the text has changed. The before and during callbacks do nothing for
 * any kind, so kind does not change behaviour.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.employee.tracker.Expense_Add_Activity;

public final class ExpenseTextWatcher implements TextWatcher {

    public final int kind;
    public final Expense_Add_Activity activity;

    public ExpenseTextWatcher(Expense_Add_Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Running in afterTextChanged means updateAmount sees the field after the edit is applied.
        switch (kind) {
            case 0:
                activity.updateAmount();
                return;
            default:
                activity.updateAmount();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

}
