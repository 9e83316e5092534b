/*
 * Handles clicks on the quotation list screen, one control per mode: a date range dialog, a filter
 * list, opening the new quotation screen, and an employee search. The dialogs are given
 * SalesCallbackHandler or OrderCallbackHandler objects that receive this listener and a mode
 * number.
 */
package app.listener2;

import android.content.Intent;
import android.view.View;

import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import com.employee.m20.M20_Quotation_List_Activity;
import com.employee.m20.M20_Quotation_activity;

import java.util.Date;

public final class QuotationListClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 have their own cases; any other value opens the employee search.
     */
    public final int mode;
    public final M20_Quotation_List_Activity listActivity;

    public QuotationListClickListener(M20_Quotation_List_Activity list, int i) {
        this.mode = i;
        this.listActivity = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                M20_Quotation_List_Activity activity = this.listActivity;
                Date fromDate = activity.fromDate;
                Date toDate = activity.toDate;
                SalesCallbackHandler callback = new SalesCallbackHandler(this, 3);
                // The dialog opens preset with the current from and to dates. Its result goes to
                // SalesCallbackHandler mode 3.
                new DateRangeDialog(activity, true, fromDate, toDate, callback).show();
                return;
            }
            case 1: {
                M20_Quotation_List_Activity activity = this.listActivity;
                // Lists filterOptions by their Text column, with OrderCallbackHandler mode 3 as
                // the callback.
                new ListDialog(activity, 2131886542, "Text", activity.filterOptions, new OrderCallbackHandler(this, 3)).show();
                return;
            }
            case 2: {
                M20_Quotation_List_Activity activity = this.listActivity;
                // Starts the quotation screen with no extras; this list screen is not finished
                // here.
                activity.startActivity(new Intent(activity, M20_Quotation_activity.class));
                return;
            }
            default: {
                M20_Quotation_List_Activity activity = this.listActivity;
                // Employee picker over employeeItems, keyed on EmployeeName, with
                // SalesCallbackHandler mode 5 as the callback.
                new SearchDialog(activity, 2131886587, "EmployeeName", "", "", activity.employeeItems, new SalesCallbackHandler(this, 5)).show();
                return;
            }
        }
    }
}
