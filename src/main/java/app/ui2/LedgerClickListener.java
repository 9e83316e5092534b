/*
 * Routes the ledger screen's button clicks, one kind per button: kind 0 opens employee selection,
 * kinds 1 and 2 open pick lists over fileList and rowList, and every other kind opens the current
 * ledger file through openOrShareFile.
 */
package app.ui2;

import android.view.View;

import app.dialog.EmployeeSelectDialog;
import app.dialog.ListDialog;

import com.employee.tracker.LedgerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class LedgerClickListener implements View.OnClickListener {

    public final int kind;
    public final LedgerActivity activity;

    public LedgerClickListener(LedgerActivity outer, int i) {
        this.kind = i;
        this.activity = outer;
    }

    @Override
    public final void onClick(View view) {
        // The default branch comes before case 0 in the source, but Java still matches case 0
        // first whatever the order.
        switch (kind) {
            case 1: {
                LedgerActivity activity = this.activity;
                new ListDialog(activity, 2131887175, "Title", activity.fileList, new ClickHandler(this, 2)).show();
                return;
            }
            case 2: {
                LedgerActivity activity = this.activity;
                new ListDialog(activity, 2131887176, "Title", activity.rowList, new CallbackRouter2(this, 28)).show();
                return;
            }
            case 3: {
                LedgerActivity activity = this.activity;
                // Kind 3 and the default act only when filePath is non-empty and the file exists
                // on disk, and keepFile is set just before the call. They differ only in the last
                // argument: false for kind 3 and true otherwise.
                if (!activity.filePath.equals("") && new File(activity.filePath).exists()) {
                    activity.keepFile = true;
                    activity.openOrShareFile(activity.fileUri, activity.filePath, false);
                }
                return;
            }
            default: {
                LedgerActivity activity = this.activity;
                if (!activity.filePath.equals("") && new File(activity.filePath).exists()) {
                    activity.keepFile = true;
                    activity.openOrShareFile(activity.fileUri, activity.filePath, true);
                }
                return;
            }
            case 0: {
                LedgerActivity activity = this.activity;
                new EmployeeSelectDialog(activity, false, false, new ArrayList(), new HashMap(), new TrackerCallbacks(activity, 26)).show();
                return;
            }
        }
    }
}
