package app.ui2;

import android.view.View;

import com.employee.tracker.Company_Document_Activity;

import app.data.FileDownloader;
import app.util.StringUtils;

import java.util.HashMap;

/**
 * Starts the download of a company document once storage permission is granted;
 * {@code kind} 0 only downloads, any other value also opens the file.
 */
public final class CompanyDocumentClickListener implements View.OnClickListener {

    public final int kind;
    public final EmployeeListAdapter holder;
    public final HashMap data;
    public CompanyDocumentClickListener(EmployeeListAdapter holder, HashMap data, int kind) { this.holder = holder; this.data = data; this.kind = kind; }

    /**
     * Both kinds do nothing unless checkStoragePermissions returns true. holder.host must be a
     * Company_Document_Activity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (((Company_Document_Activity) holder.host).checkStoragePermissions()) {
                    new FileDownloader((Company_Document_Activity) holder.host, new ActionDispatcher(this, 10)).download(StringUtils.toStr(data.get("FILEFULLPATH")), "", "", false, false);
                } break;
            default:
                if (((Company_Document_Activity) holder.host).checkStoragePermissions()) {
                    // This differs from kind 0 only in the callback object and the fourth download
                    // argument, which is true here.
                    new FileDownloader((Company_Document_Activity) holder.host, new ActivityCallback2(this, 20)).download(StringUtils.toStr(data.get("FILEFULLPATH")), "", "", true, false);
                } break;
        }
    }

}
