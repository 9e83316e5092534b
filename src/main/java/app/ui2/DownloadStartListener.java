/*
 * Handles a file download started from a web view. It takes a file name from the content
 * description or, for known MIME types, builds one from the current time. It then hands the URL to
 * the system DownloadManager, which saves the file in the public Downloads folder. The action code
 * decides which host activity type the stored listener is cast to, and both branches run the same
 * steps. When no name can be found, the download is not queued and the user only sees a short
 * message.
 */
package app.ui2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;

import com.employee.tracker.WebView_General_Activity;
import com.employee.tracker.WebView_Only_Activity;

import java.util.Locale;

import base.BaseActivity;
import app.request.RequestParams;
import app.util.AppUtils;

public final class DownloadStartListener implements DownloadListener {
    public final int action;
    public final BaseActivity listener;

    public DownloadStartListener(BaseActivity listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    /**
     * Strips double quotes and surrounding spaces, then keeps only the part after the last forward
     * or back slash, so a name cannot point into another folder. A name of "." or ".." becomes
     * empty, which later counts as no name. For example, a quoted docs/report.pdf with a trailing
     * space becomes report.pdf.
     */
    private static String safeFileName(String name) {
        String n = name.replace("\"", "").trim();
        // lastIndexOf gives -1 when neither slash is present, so the +1 keeps the whole string.
        n = n.substring(Math.max(n.lastIndexOf('/'), n.lastIndexOf('\\')) + 1);
        return n.equals(".") || n.equals("..") ? "" : n;
    }

    @Override
    public final void onDownloadStart(String downloUrl, String userAgent, String content, String mimetype, long contentLength) {
        // Code 0 expects the listener to be a WebView_General_Activity and every other code a
        // WebView_Only_Activity; any other host type fails with a ClassCastException at the cast.
        switch (action) {
            case 0: {
                Log.e("Download url", "=" + downloUrl);
                Log.e("Download mimetype", "=" + mimetype);
                Log.e("Download content", "=" + content);
                String str2 = "";
                try {
                    // The name is taken after the last '=' of the content string, so content
                    // "attachment; filename=invoice.pdf" yields invoice.pdf. Without any '=' the
                    // name stays empty.
                    if (content.contains("=")) {
                        str2 = safeFileName(content.substring(content.lastIndexOf("=") + 1, content.length()));
                    }
                } catch (Exception e) {
                    Log.e("sFileName", "=" + e.getMessage().toString());
                }
                RequestParams.logJoined("=", str2, "sFileName");
                // A matching MIME type replaces any parsed name with the current time in
                // milliseconds plus an extension, such as <millis>.pdf. When no type matches, the
                // parsed name, if there is one, is kept.
                if (mimetype.toLowerCase(Locale.ROOT).contains("pdf")) {
                    str2 = "" + System.currentTimeMillis() + ".pdf";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("xls") || mimetype.toLowerCase(Locale.ROOT).contains("application/vnd.ms-excel") || mimetype.toLowerCase(Locale.ROOT).contains("application/vnd.ms-excel")) {
                    str2 = "" + System.currentTimeMillis() + ".xls";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("xlsx")) {
                    str2 = "" + System.currentTimeMillis() + ".xlsx";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("csv")) {
                    str2 = "" + System.currentTimeMillis() + ".csv";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("text")) {
                    str2 = "" + System.currentTimeMillis() + ".txt";
                }
                Log.e("sFileName", "=" + str2);
                // An empty name here means either the content had no '=' or parsing threw, and the
                // MIME type also matched none of the checks above.
                if (!str2.equals("")) {
                    Log.e("sFileName", "=" + str2);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloUrl));
                    request.allowScanningByMediaScanner();
                    // Visibility 1 shows the download notification while it runs and after it
                    // completes.
                    request.setNotificationVisibility(1);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, str2);
                    ((DownloadManager) ((WebView_General_Activity) this.listener).getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    AppUtils.showMessage(1, ((WebView_General_Activity) this.listener).getApplicationContext(), "Start Downloading...");
                } else {
                    AppUtils.showMessage(1, ((WebView_General_Activity) this.listener).getApplicationContext(), "File name not found.");
                }
                break;
            }
            // Runs the same steps as code 0, but casts to WebView_Only_Activity and has no log
            // line before the name check.
            default: {
                Log.e("Download url", "=" + downloUrl);
                Log.e("Download mimetype", "=" + mimetype);
                Log.e("Download content", "=" + content);
                String str2 = "";
                try {
                    if (content.contains("=")) {
                        str2 = safeFileName(content.substring(content.lastIndexOf("=") + 1, content.length()));
                    }
                } catch (Exception e) {
                    Log.e("sFileName", "=" + e.getMessage().toString());
                }
                RequestParams.logJoined("=", str2, "sFileName");
                if (mimetype.toLowerCase(Locale.ROOT).contains("pdf")) {
                    str2 = "" + System.currentTimeMillis() + ".pdf";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("xls") || mimetype.toLowerCase(Locale.ROOT).contains("application/vnd.ms-excel") || mimetype.toLowerCase(Locale.ROOT).contains("application/vnd.ms-excel")) {
                    str2 = "" + System.currentTimeMillis() + ".xls";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("xlsx")) {
                    str2 = "" + System.currentTimeMillis() + ".xlsx";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("csv")) {
                    str2 = "" + System.currentTimeMillis() + ".csv";
                } else if (mimetype.toLowerCase(Locale.ROOT).contains("text")) {
                    str2 = "" + System.currentTimeMillis() + ".txt";
                }
                if (!str2.equals("")) {
                    Log.e("sFileName", "=" + str2);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloUrl));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(1);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, str2);
                    ((DownloadManager) ((WebView_Only_Activity) this.listener).getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    AppUtils.showMessage(1, ((WebView_Only_Activity) this.listener).getApplicationContext(), "Start Downloading...");
                } else {
                    AppUtils.showMessage(1, ((WebView_Only_Activity) this.listener).getApplicationContext(), "File name not found.");
                }
                break;

            }
        }
    }
}
