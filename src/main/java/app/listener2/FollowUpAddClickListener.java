package app.listener2;

import android.view.View;

import app.dialog.ListDialog;
import app.libinfo.ActionDispatcher;
import app.menu.VisitMenuPanel;
import app.util.AppUtils;
import app.util.DateCallback;
import app.util2.ForwardingCallback;

import com.employee.m20.FollowUp_Add_Activity;
import com.employee.tracker.R;

import java.util.Date;

/**
 * Fields of FollowUp_Add_Activity: kind 0 picks the follow-up date (the chosen date comes back to
 * onDateSelected), 1 the feedback status (ForwardingCallback kind 19), 2 the decision
 * (ActionDispatcher kind 21), and any other kind submits the follow-up.
 */
public final class FollowUpAddClickListener implements View.OnClickListener, DateCallback {
    public final FollowUp_Add_Activity activity;
    public final int kind;

    public FollowUpAddClickListener(FollowUp_Add_Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                new VisitMenuPanel(this.activity, this);
                return;
            case 1:
                new ListDialog(this.activity, R.string.select_status, "Text", this.activity.Status_Items, new ForwardingCallback(this, 19)).show();
                return;
            case 2:
                new ListDialog(this.activity, R.string.txt_decision, "Text", this.activity.Dicision_Items, new ActionDispatcher(this, 21)).show();
                return;
            default:
                this.activity.Submit();
        }
    }

    @Override
    public final void onDateSelected(Date date) {
        this.activity.TextInputDate.setText(AppUtils.formatDate(date));
    }
}
