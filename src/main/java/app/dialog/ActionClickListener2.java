/*
 * Handles clicks inside a mode-0 MultiModeDialog, choosing what to do from the action code fixed
 * at construction. Code 0 dismisses the dialog, and code 1 opens a VisitMenuPanel whose result
 * goes through ActionDispatcher code 13. Any other code tries to deliver the picked date.
 */
package app.dialog;

import android.view.View;

import app.R;
import app.listener.FormUtils;
import app.libinfo.ActionDispatcher;
import app.menu.VisitMenuPanel;

import java.util.Date;

public final class ActionClickListener2 implements View.OnClickListener {

    public final MultiModeDialog dialogHolder;

    public final int action;

    public ActionClickListener2(MultiModeDialog dialogHolder, int action) {

        this.action = action;

        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {

        switch (action) {

            case 0:

                dialogHolder.dismiss();

                break;

            case 1:

                new VisitMenuPanel(dialogHolder.activity, new ActionDispatcher(this, 13));

                break;

            default:

                // detailView must hold a Date by now. If it does, the dialog closes before the
                // DateSelectedListener gets the date; if it is still null, a choose_date toast is
                // shown and the dialog stays open.
                if ((Date) dialogHolder.detailView != null) {

                    dialogHolder.dismiss();

                    ((DateSelectedListener) dialogHolder.listener).onDateSelected((Date) dialogHolder.detailView);

                } else {

                    FormUtils.showStringResToast(

                            dialogHolder.activity,

                            R.string.choose_date,

                            dialogHolder.activity,

                            1
                    );
                }

                break;
        }
    }
}
