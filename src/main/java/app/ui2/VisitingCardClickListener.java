/*
 * Click handler for the visiting card screen. Mode 0 shows a toast naming where the card is saved,
 * built from the activity's fileName. Any other mode passes savedFilePath and cardPath to
 * AppUtils.shareFile to share it.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Visiting_Card_Activity;

import app.util.AppUtils;

public final class VisitingCardClickListener implements View.OnClickListener {

    public final int mode;
    public final Visiting_Card_Activity activity;

    public VisitingCardClickListener(Visiting_Card_Activity visiting_Card_Activity, int i) {
        this.mode = i;
        this.activity = visiting_Card_Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Visiting_Card_Activity visiting_Card_Activity = this.activity;
                // For fileName "card.pdf", the toast reads "Saved To:
                // Download/EmployeeTracker/card.pdf".
                AppUtils.showToast(2, visiting_Card_Activity.getApplicationContext(), "Saved To: Download/EmployeeTracker/" + visiting_Card_Activity.fileName);
                return;
            default:
                Visiting_Card_Activity visiting_Card_Activity2 = this.activity;
                AppUtils.shareFile(visiting_Card_Activity2, visiting_Card_Activity2.savedFilePath, visiting_Card_Activity2.cardPath);
                return;
        }
    }
}
