package app.core;

import android.app.Activity;
import android.media.MediaScannerConnection;

import app.util.AppUtils;
import app.util.PdfShareListener;

import com.employee.tracker.R;
import com.employee.tracker.Report_View_Activity;
import com.employee.tracker.WebView_Activity;

/**
 * What follows when a report page has been printed to a PDF file: kind 1 for Report_View_Activity,
 * kind 2 for WebView_Activity. The screen's progress ripple closes and it may print again; the file
 * is then shared as a PDF (share) or opened in a viewer. A failed print shows the error toast.
 */
public final class RequestSource {

    public final Activity activity;
    public final boolean share;
    public final String fileName;
    public final int kind;

    public RequestSource(Activity activity, boolean share, String fileName, int kind) {
        this.activity = activity;
        this.share = share;
        this.fileName = fileName;
        this.kind = kind;
    }

    /** The PDF was written to path. */
    public final void success(String path) {
        finishPrint();
        if (this.share) {
            MediaScannerConnection.scanFile(this.activity, new String[]{path}, null, new PdfShareListener(this.activity, path));
        } else {
            AppUtils.openFile(this.activity, path, this.fileName);
        }
    }

    /** The PDF could not be written. */
    public final void onFailure() {
        finishPrint();
        AppUtils.showToast(1, this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.error_msg));
    }

    private void finishPrint() {
        if (this.kind == 1) {
            Report_View_Activity report = (Report_View_Activity) this.activity;
            report.requestHelper.dismissRipple();
            report.isPrinting = false;
        } else {
            WebView_Activity page = (WebView_Activity) this.activity;
            page.pageHelper.dismissRipple();
            page.printStarted = false;
        }
    }
}
