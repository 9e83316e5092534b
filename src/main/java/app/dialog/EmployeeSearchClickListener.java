/*
 * Handles the two click targets of EmployeeListDialog. Action 0 opens the employee SearchDialog,
 * and any other action dismisses the dialog and returns its initial list.
 */
package app.dialog;

import android.view.View;

import app.R;
import app.util2.ForwardingCallback;

public final class EmployeeSearchClickListener implements View.OnClickListener {

    public final EmployeeListDialog owner;

    public final int action;

    public EmployeeSearchClickListener(EmployeeListDialog owner, int action) {

        this.action = action;

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0:

                // The search is keyed on EmployeeName and seeded with the current selection; its
                // result goes back to the owner dialog through ForwardingCallback code 12.
                new SearchDialog(owner.activity, R.string.employee_search, "EmployeeName", "", "", owner.selected, new ForwardingCallback(owner, 12)).show();

                break;

            default:

                owner.dismiss();

                // The list handed back is initialItems, not shownItems or the selection.
                owner.callback.onEmployeesSelected(owner.initialItems);

                break;
        }
    }
}
