/*
 * Starts a document download when a list item is clicked, but only after the hosting
 * Document_Download_Activity's storage permission check passes. The kind set at construction picks
 * the variant. Kind 0 downloads with an ActionDispatcher of kind 27 and the fourth flag false. Any
 * other kind downloads with a CallbackRouter of kind 6 and that flag true.
 */
package app.ui2;

import android.view.View;

import com.employee.tracker.Document_Download_Activity;

import app.data.FileDownloader;
import app.util.StringUtils;

import java.util.HashMap;

public final class DocumentClickListener implements View.OnClickListener {
    public final int kind;
    public final EmployeeListAdapter holder;
    /**
     * Row data for the clicked document; only its "DocName" entry is read, passed through
     * StringUtils.toSafeString before the download.
     */
    public final HashMap docParams;

    public DocumentClickListener(EmployeeListAdapter holder, HashMap docParams, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.docParams = docParams;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    EmployeeListAdapter holder = this.holder;
                    // When the permission check returns false no downloader is created and the
                    // click has no further effect.
                    if (((Document_Download_Activity) holder.host).checkStoragePermissions()) {
                        new FileDownloader((Document_Download_Activity) holder.host, new ActionDispatcher(this, 27))
                                .download(StringUtils.toSafeString(docParams.get("DocName")), "", "", false, false);
                    }
                    return;
                }
            default:
                {
                    EmployeeListAdapter holder = this.holder;
                    if (((Document_Download_Activity) holder.host).checkStoragePermissions()) {
                        new FileDownloader((Document_Download_Activity) holder.host, new CallbackRouter(this, 6))
                                .download(StringUtils.toSafeString(docParams.get("DocName")), "", "", true, false);
                    }
                    return;
                }
        }
    }
}
