/*
 * Turns a click into one of nine actions, chosen by the int action fixed at construction. Actions
 * 0, 1 and the default set the activity's pageIndex and then open a system chooser for any file
 * type through the activity's filePicker launcher. Action 2 calls the activity's submitComplaint,
 * and action 3 builds a VisitMenuPanel. Actions 4 to 7 open list or search dialogs over the
 * activity's lists, each with a callback that carries this listener and an int tag.
 */
package app.listener;

import app.dialog.ListDialog;
import app.dialog.SearchDialog;

import app.util2.ForwardingCallback;
import app.menu.VisitMenuPanel;
import app.libinfo.ActionDispatcher;
import app.callbacks.CallbackRouter;
import app.callbacks2.CallbackDispatcher;

import android.content.Intent;
import android.view.View;

import com.employee.customercomplain.Customer_Complain_Add_Activity;

/**
 * A separate instance is created per button; both fields are final, so one listener always takes
 * the same branch.
 */
public final class ComplainAddClickListener implements View.OnClickListener {
    public final Customer_Complain_Add_Activity activity;
    public final int action;

    public ComplainAddClickListener(Customer_Complain_Add_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0, 1 and the default run identical picker steps and differ only in the pageIndex
        // they set: 2, 3 and 1 respectively.
        switch (action) {
            case 0:
                this.activity.pageIndex = 2;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");

                Intent Filebrowser0 = Intent.createChooser(intent, "Choose a file");
                this.activity.filePicker.launch(Filebrowser0);
                return;
            case 1:
                Customer_Complain_Add_Activity activity2 = this.activity;
                activity2.pageIndex = 3;
                Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                intent2.setType("*/*");

                Intent Filebrowser = Intent.createChooser(intent2, "Choose a file");
                this.activity.filePicker.launch(Filebrowser);
                return;
            case 2:
                this.activity.submitComplaint();
                return;
            case 3:
                int i3 = 6;
               new VisitMenuPanel(this.activity, new ForwardingCallback(this, i3));
                return;
            // The int tag given to each dialog callback is not the case number: case 4 passes 5,
            // case 5 passes 6, case 6 passes 4 and case 7 passes 7.
            case 4:
                new ListDialog(this.activity, 2131887087, "ProbleTypeName", this.activity.dealerList, new ActionDispatcher(this, 5)).show();
                return;
            case 5:
                new SearchDialog(this.activity, 2131886701, "MyTitle", "", "", activity.attachmentItems, new CallbackRouter(this, 6)).show();
                return;
            case 6:
                new ListDialog(activity, 2131887192, "Text", activity.sourceList, new CallbackDispatcher(this,4)).show();
                return;
            case 7:
                new ListDialog(activity, 2131887086, "Text", activity.priorityList, new ForwardingCallback(this,7)).show();
                return;
            default:
                this.activity.pageIndex = 1;
                Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                intent3.setType("*/*");

                Intent Filebrowser1 = Intent.createChooser(intent3, "Choose a file");
                this.activity.filePicker.launch(Filebrowser1);
        }
    }
}
