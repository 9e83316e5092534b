package app.ui2;

import android.view.View;

import app.util.AppUtils;
import com.employee.tracker.ICard_Activity;

/**
 * Click listener for ICard_Activity. Mode 0 shows where the file was saved;
 * any other mode passes the file to {@link AppUtils#openFile}.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final ICard_Activity activity;
    public final int mode;

    public ActivityClickListener(ICard_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 only shows a toast with the fixed folder text plus fileName. Every other value,
        // not just 1, opens the file.
        switch (this.mode) {
            case 0:
                ICard_Activity a0 = this.activity;
                AppUtils.showToast(2, a0.getApplicationContext(),
                        "Saved To: Download/EmployeeTracker/" + a0.fileName);
                break;
            default:
                ICard_Activity a1 = this.activity;
                AppUtils.openFile(a1, a1.filePath, a1.fileTitle);
                break;
        }
    }
}
