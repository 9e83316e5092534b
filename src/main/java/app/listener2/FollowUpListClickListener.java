package app.listener2;

import android.view.View;

import app.callbacks2.CallbackDispatcher;
import app.dialog.DateRangeDialog;
import app.dialog.ListDialog;
import app.dialog.SearchDialog;
import app.libinfo.ActionDispatcher;
import app.util2.ForwardingCallback;

import com.employee.m20.FollowUp_List_Activity;

/**
 * Filter buttons of FollowUp_List_Activity, as on the other M20 list screens: kind 0 picks the date
 * range (ForwardingCallback kind 21), 1 the feedback status from lstMasterData (ActionDispatcher
 * kind 23), and any other kind the employee from the hierarchy list (CallbackDispatcher kind 19).
 */
public final class FollowUpListClickListener implements View.OnClickListener {
    public final FollowUp_List_Activity activity;
    public final int kind;

    public FollowUpListClickListener(FollowUp_List_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                new DateRangeDialog(this.activity, true, this.activity.fromDate, this.activity.toDate, new ForwardingCallback(this, 21)).show();
                return;
            case 1:
                new ListDialog(this.activity, 2131886542, "Text", this.activity.lstMasterData, new ActionDispatcher(this, 23)).show();
                return;
            default:
                new SearchDialog(this.activity, 2131886587, "EmployeeName", "", "", this.activity.choiceItems, new CallbackDispatcher(this, 19)).show();
        }
    }
}
