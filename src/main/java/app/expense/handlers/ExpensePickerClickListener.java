/*
 * Opens one picker per click on the expense screen, chosen by the constructor position. Position 0
 * opens a VisitMenuPanel, 1 opens a travel-mode search keyed on 'TravelModeName', 2 opens a
 * vehicle-type search, and any other value opens a search over masterList. Each picker gets a
 * callback that wraps this listener with its own index. Lists are read from the activity at click
 * time, so each search shows whatever the latest load stored.
 */
package app.expense.handlers;

import app.dialog.SearchDialog;

import app.callbacks.CallbackRouter;

import app.callbacks2.CallbackDispatcher;

import app.libinfo.ActionDispatcher;

import app.menu.VisitMenuPanel;

import app.util2.ForwardingCallback;

import android.view.View;

import com.employee.expense.Expense_Add_Activity_New;

public final class ExpensePickerClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 falls to the master-list search.
     */
    public final int position;

    public final Expense_Add_Activity_New activity;

    public ExpensePickerClickListener(Expense_Add_Activity_New activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                new VisitMenuPanel(this.activity, new CallbackDispatcher(this, 16));
                return;
            }
            case 1: {
                Expense_Add_Activity_New activity = this.activity;
                new SearchDialog(activity, 2131887327,
                        "TravelModeName", "", "", activity.travelModeList, new ForwardingCallback(this, 17)).show();
                return;
            }
            case 2: {
                Expense_Add_Activity_New activity = this.activity;
                new SearchDialog(activity, 2131887361,
                        "Text", "", "", activity.vehicleTypeList, new ActionDispatcher(this, 19)).show();
                return;
            }
            default: {
                Expense_Add_Activity_New activity = this.activity;
                new SearchDialog(activity, 2131886665,
                        "Text", "", "", activity.masterList, new CallbackRouter(this, 18)).show();
                return;
            }
        }
    }
}
