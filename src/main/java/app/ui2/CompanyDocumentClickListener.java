package app.ui2;

import android.view.View;

import com.employee.tracker.Company_Document_Activity;

import app.fragment.FileDownloader;
import app.util.StringUtils;

import java.util.HashMap;

/**
 * Starts the download of a company document once storage permission is granted;
 * {@code kind} 0 only downloads, any other value also opens the file.
 */
public final class CompanyDocumentClickListener implements View.OnClickListener {

    public final int kind;
    public final CheckOutAdapter holder;
    public final HashMap data;
    public CompanyDocumentClickListener(CheckOutAdapter holder, HashMap data, int kind) { this.holder = holder; this.data = data; this.kind = kind; }

    /**
     * Both kinds do nothing unless checkStoragePermissions returns true. holder.activity must be a
     * Company_Document_Activity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (((Company_Document_Activity) holder.activity).checkStoragePermissions()) {
                    new FileDownloader((Company_Document_Activity) holder.activity, new ActionDispatcher(this, 10)).download(StringUtils.toStr(data.get("FILEFULLPATH")), "", "", false, false);
                } break;
            default:
                if (((Company_Document_Activity) holder.activity).checkStoragePermissions()) {
                    // This differs from kind 0 only in the callback object and the fourth download
                    // argument, which is true here.
                    new FileDownloader((Company_Document_Activity) holder.activity, new ActivityCallback2(this, 20)).download(StringUtils.toStr(data.get("FILEFULLPATH")), "", "", true, false);
                } break;
        }
    }

}
