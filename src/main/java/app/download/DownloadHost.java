package app.download;

import android.content.Context;

/**
 * The screen side of a file download (app.data.FileDownloader): the screen that asked, the
 * listener that hears how it went (an app.data.DownloadListener2), whether the finished file is
 * shared (flag true) or opened for viewing, and the text that goes with a share.
 */
public final class DownloadHost {
    public final Context context;
    public final Object listener;
    public boolean flag;
    public String text = "";

    public DownloadHost(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }
}
