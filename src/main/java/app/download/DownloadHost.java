package app.download;

import android.content.Context;

/**
 * The screen side of a file download (app.data.FileDownloader): the screen that asked, the
 * listener that hears how it went (an app.data.DownloadListener2) and whether the finished file is
 * shared (flag true) or opened for viewing.
 */
public final class DownloadHost {
    public final Context context;
    public final Object listener;
    public boolean flag;

    public DownloadHost(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }
}
