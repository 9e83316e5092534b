/*
 * Downloads a file over HTTP or HTTPS into a cache file that later runs can resume, then copies it
 * to a download folder and passes it to the media scanner. The instance that screens build only
 * holds a DownloadHost. download() sets the host's flag and text and runs a fresh instance for
 * each file. onPreExecute sets cachePath and finalPath and shows the dialog, and doInBackground
 * reads those paths. doInBackground runs a HEAD check and then a ranged download into the cache.
 * onPostExecute reads the progress, reachable and failed that doInBackground leaves, then reports
 * the outcome or copies and scans the file.
 */
package app.data;

import app.api.ApiClient;
import app.base.BackgroundTask;
import app.request.RequestParams;
import app.dispatch.TaskRunnable;
import app.download.DownloadHost;
import app.util.AppUtils;
import app.util.ShareScanListener;
import app.util.StringUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public final class FileDownloader extends BackgroundTask {
    public final String fileName;
    public final boolean resumable;
    public final String sourceUrl;
    public final DownloadHost host;
    /**
     * Null only in the instance built by the Activity constructor, which is why onPostExecute
     * checks it before dismissing.
     */
    public final ProgressDialog progressDialog;
    /**
     * Percent of the file in the cache, from 0 to 100; 100 marks the cache complete, and anything
     * lower makes onPostExecute report the file as not ready.
     */
    public int progress;
    /**
     * Where bytes are written while downloading; it is left in place between runs, so a later run
     * can resume from its length.
     */
    public String cachePath;
    public String finalPath;
    /**
     * True only when the HEAD check got a 200.
     */
    public boolean reachable;
    /**
     * Set only when the file was reachable and finalPath already existed; onPostExecute then skips
     * both the not-ready report and the copy and goes straight to the media scan.
     */
    public boolean failed;

    /**
     * What the screens build: a downloader for activity whose listener (a DownloadListener2)
     * hears how each download went; download() starts one.
     */
    public FileDownloader(Activity activity, Object listener) {
        // Here cachePath and finalPath stay null and progress stays 0; download() starts a
        // separate instance rather than running this one.
        super(2);
        this.host = new DownloadHost(activity, listener);
        this.fileName = "";
        this.sourceUrl = "";
        this.resumable = false;
        this.progressDialog = null;
    }

    /**
     * Downloads url (relative to the base URL unless it holds "http:"/"https:") under fileName,
     * or under the url's own path when fileName is empty. A resumable download only stores the
     * file; otherwise the file is then shared (share true, with text when it is not empty) or
     * opened for viewing.
     */
    public final void download(String url, String fileName, String text, boolean share, boolean resumable) {
        // These are set on the host that every task from this object shares, so a later call
        // replaces the flag and text that earlier, still-running tasks also see.
        this.host.flag = share;
        this.host.text = text;
        // A new task for each call, so one object can start several downloads, each with its own
        // paths, progress and dialog.
        new FileDownloader(this.host, fileName, url, resumable).execute();
    }

    public FileDownloader(DownloadHost host, String fileName, String sourceUrl, boolean resumable) {
        super(2);
        this.host = host;
        this.fileName = fileName;
        this.sourceUrl = sourceUrl;
        this.resumable = resumable;
        // host.context must be an Activity, or this cast throws ClassCastException while the task
        // is being built.
        this.progressDialog = new ProgressDialog((Activity) host.context);
        this.progress = 0;
        this.cachePath = "";
        this.finalPath = "";
        this.reachable = false;
        this.failed = false;
    }

    /**
     * Sets reachable, and when the file is reachable and finalPath is absent, fills the cache
     * file; it reports only timeouts directly and leaves every other outcome to onPostExecute
     * through progress, reachable and failed.
     */
    @Override
    public final void doInBackground() {
        String remoteUrl = this.sourceUrl;
        boolean isSuccess;

        // Check with a HEAD request that the file is reachable
        try {
            Locale locale = Locale.ROOT;
            String checkUrl;
            // A URL counts as absolute when it contains "http:" or "https:" anywhere, compared in
            // lower case with Locale.ROOT; otherwise it is appended to the base URL, and only
            // spaces get escaped, e.g. "files/a b.pdf" becomes the base URL plus
            // "files/a%20b.pdf".
            if (!remoteUrl.toLowerCase(locale).contains("http:") && !remoteUrl.toLowerCase(locale).contains("https:")) {
                checkUrl = AppUtils.getBaseUrl((Activity) this.host.context) + remoteUrl;
            } else {
                checkUrl = remoteUrl;
            }
            Log.e("sURL2", "=" + checkUrl);
            URL url = new URL(checkUrl.replaceAll(" ", "%20"));
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                // Redirects are followed for this connection only. A 200 at the end of them
                // counts as reachable.
                HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setRequestMethod("HEAD");
                // Only an exact 200 counts, so 204, 206 or an unfollowed 3xx mean unreachable;
                // HttpURLConnection does not follow redirects that switch between http and https.
                isSuccess = connection.getResponseCode() == 200;
            } else {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setRequestMethod("HEAD");
                isSuccess = connection.getResponseCode() == 200;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a malformed URL or a refused connection, is read as
            // unreachable.
            isSuccess = false;
        }

        this.reachable = isSuccess;
        if (isSuccess) {
            File outFile = new File(this.finalPath);
            // A final file that already exists is not downloaded again; failed is set instead.
            if (!outFile.exists()) {
                File outputFileCache = new File(this.cachePath);
                Log.e("outputFileCache", "=" + outputFileCache.getAbsolutePath());

                try {
                    long total;
                    InputStream iStream;
                    int contentLength;
                    Locale locale = Locale.ROOT;
                    if (!remoteUrl.toLowerCase(locale).contains("http:") && !remoteUrl.toLowerCase(locale).contains("https:")) {
                        remoteUrl = AppUtils.getBaseUrl((Activity) this.host.context) + remoteUrl;
                    }

                    URL url = new URL(remoteUrl.replaceAll(" ", "%20"));
                    if ("https".equalsIgnoreCase(url.getProtocol())) {
                        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
                        // Over HTTPS a Range header is sent only when part of the file is cached,
                        // asking for the bytes after it; the HTTP branch below always sends one,
                        // using bytes=0- when nothing is cached.
                        if (outputFileCache.exists()) {
                            httpsUrlConnection.setAllowUserInteraction(true);
                            httpsUrlConnection.setRequestProperty("Range", "bytes=" + outputFileCache.length() + "-");
                        }

                        httpsUrlConnection.setConnectTimeout(14000);
                        httpsUrlConnection.setReadTimeout(20000);
                        httpsUrlConnection.connect();
                        String connectionField = httpsUrlConnection.getHeaderField("content-range");
                        if (connectionField != null) {
                            String connectionRange = "" + connectionField.substring(6).split("-")[0];
                            Log.e("connectionRanges[0]", "=" + connectionRange);
                            try {
                                connectionRange = connectionRange.replace("*/", "");
                                connectionRange = connectionRange.replace(" ", "");
                                total = Long.valueOf(connectionRange);
                            } catch (NumberFormatException e) {
                                // The fallback keeps only the digits; if none remain, Long.valueOf
                                // throws NumberFormatException, the outer catch absorbs it, and
                                // nothing is written in this run.
                                total = Long.valueOf(connectionRange.replaceAll("[^0-9]", "").replace(" ", ""));
                                Log.e("ErrorNum ", e.toString());
                            }
                        } else {
                            total = 0L;
                        }

                        // Without a content range the server sends the whole file, so drop the partial one
                        if (connectionField == null && outputFileCache.exists()) {
                            // This runs before the status check, so a 4xx or 5xx reply without a
                            // Content-Range also discards the cached part.
                            outputFileCache.delete();
                        }

                        // For 4xx and 5xx responses, nothing is written to the cache. A 416 whose
                        // Content-Range size is the cached length means the cache already holds the
                        // whole file, so the download counts as finished and the cache is copied.
                        if (httpsUrlConnection.getResponseCode() >= 400) {
                            int errorCode = httpsUrlConnection.getResponseCode();
                            httpsUrlConnection.disconnect();
                            if (errorCode == 416 && total > 0L && total == outputFileCache.length()) {
                                this.progress = 100;
                                return;
                            }
                            // The outer catch below only logs this; progress stays below 100, so
                            // onPostExecute reports the file as not ready.
                            throw new IOException("HTTP " + errorCode);
                        } else {
                            iStream = httpsUrlConnection.getInputStream();
                        }

                        // getContentLength is -1 when the length is unknown, and for a 206 it
                        // covers only the remaining bytes.
                        contentLength = httpsUrlConnection.getContentLength();
                    } else {
                        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                        if (outputFileCache.exists()) {
                            Log.e("File", "Exists");
                            httpUrlConnection.setAllowUserInteraction(true);
                            httpUrlConnection.setRequestProperty("Range", "bytes=" + outputFileCache.length() + "-");
                        } else {
                            Log.e("File", "Not Exists");
                            httpUrlConnection.setAllowUserInteraction(true);
                            // Because a range is always requested, a server that honours ranges
                            // answers 206 with a Content-Range even for a fresh download.
                            httpUrlConnection.setRequestProperty("Range", "bytes=0-");
                        }

                        httpUrlConnection.setConnectTimeout(14000);
                        httpUrlConnection.setReadTimeout(20000);
                        httpUrlConnection.connect();
                        String connectionField;
                        connectionField = httpUrlConnection.getHeaderField("content-range");
                        if (connectionField != null) {
                            Log.e("connectionField", "No");
                            String connectionRange = "" + connectionField.substring(6).split("-")[0];
                            Log.e("connectionRanges[0]", "=" + connectionRange);
                            try {
                                connectionRange = connectionRange.replace("*/", "");
                                total = Long.valueOf(connectionRange);
                            } catch (NumberFormatException e) {
                                total = Long.valueOf(connectionRange.replaceAll("[^0-9]", ""));
                                Log.e("ErrorNum ", e.toString());
                            }
                        } else {
                            Log.e("connectionField", "Yes");
                            total = 0L;
                        }

                        if (connectionField == null && outputFileCache.exists()) {
                            outputFileCache.delete();
                        }

                        int status = httpUrlConnection.getResponseCode();
                        Log.e("status", "=" + status);
                        if (status >= 400) {
                            httpUrlConnection.disconnect();
                            // Same 416 and error rules as the HTTPS branch.
                            if (status == 416 && total > 0L && total == outputFileCache.length()) {
                                this.progress = 100;
                                return;
                            }
                            throw new IOException("HTTP " + status);
                        } else {
                            iStream = httpUrlConnection.getInputStream();
                        }

                        contentLength = httpUrlConnection.getContentLength();
                    }

                    // Expected full size: 400 bytes cached and a 206 of 600 bytes starting at 400
                    // give 1000. With an unknown length and no range it is -1 plus 0, which makes
                    // the loop look the size up later.
                    long totalSize = (long) contentLength + total;
                    Log.e("DownloadFile", "1");
                    BufferedInputStream input = new BufferedInputStream(iStream);
                    Log.e("DownloadFile", "2");
                    RandomAccessFile downloadedStream = null;
                    try {
                    // Mode "rw" creates the file when the cache was absent or just deleted.
                    // seek(total) uses the server's start offset, not the cache length, so bytes
                    // land where the server says they belong; with no Content-Range, total is 0
                    // and writing starts at the beginning.
                    downloadedStream = new RandomAccessFile(outputFileCache, "rw");
                    Log.e("DownloadFile", "3");
                    downloadedStream.seek(total);
                    Log.e("DownloadFile", "4");
                    // The buffer holds 1 MiB, but each read asks for at most 1024 bytes.
                    byte[] buffer = new byte[1048576];
                    Log.e("DownloadFile", "5");
                    Log.e("DownloadFile", "6");

                    while (true) {
                        int count = input.read(buffer, 0, 1024);
                        // Ends at end of stream or once progress has reached 100. The finally below
                        // closes both streams, also when an exception escapes.
                        if (count == -1 || this.progress == 100) {
                            Log.e("DownloadFile", "7");
                            // If the size was never learned, end of stream counts as complete;
                            // with a known size, an early end leaves progress below 100 and the
                            // cache stays for a later resume.
                            if (count == -1 && totalSize <= 0L) {
                                this.progress = 100;
                            }
                            return;
                        }

                        total += (long) count;
                        downloadedStream.write(buffer, 0, count);
                        int progressPercentage;
                        if (totalSize <= 0L) {
                            // Asks the server again for the full size; while it keeps returning 0
                            // or less, every chunk makes another request and progress stays 0.
                            totalSize = this.getRemoteSize();
                            progressPercentage = 0;
                        } else {
                            // Integer percent: 995 of 1000 bytes gives 99, so 100 is reached only
                            // once total reaches totalSize; the next pass then reads once more and
                            // ends the loop, dropping whatever that read returned.
                            progressPercentage = (int) (100L * total / totalSize);
                        }

                        // A UI task is posted only when the whole-number percent changes, not for
                        // every chunk.
                        if (progressPercentage != this.progress) {
                            this.progress = progressPercentage;
                            ((Activity) this.host.context).runOnUiThread(new TaskRunnable(this, 11));
                        }
                    }
                    } finally {
                        if (downloadedStream != null) {
                            downloadedStream.close();
                        }
                        input.close();
                    }
                } catch (Exception e) {
                    // Every failure here is only logged, and reachable stays true. Timeouts,
                    // recognised by the exception's text, also call onTimeout from this method's
                    // thread rather than through runOnUiThread.
                    Log.e("Error Dow", e.toString());
                    if (e.toString().contains("SocketTimeoutException")) {
                        ((DownloadListener2) this.host.listener).onTimeout();
                    }
                }
            } else {
                this.failed = true;
            }
        }
    }

    /**
     * Turns the background result into one outcome: unreachable, not ready (onFileReady with a
     * null Uri and an empty name), or a copy to finalPath followed by a media scan; a final file
     * that already existed goes straight to the scan.
     */
    @Override
    public final void onPostExecute() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (this.reachable) {
            // progress reaches 100 through a complete stream, a 416 on a full cache, or an end of
            // stream of unknown length.
            if (this.progress <= 99 && !this.failed) {
                ((DownloadListener2) this.host.listener).onFileReady(null, "");
                return;
            }

            // Copy the finished cache file to its final location
            if (!this.failed) {
                File source = new File(this.cachePath);
                String finalFilePath = this.finalPath;
                String dirPath = "";
                try {
                    // Copies the cache byte for byte into finalPath after creating its parent
                    // folders; the cache is only marked with deleteOnExit, so it stays on disk
                    // until the VM exits.
                    InputStream in = new FileInputStream(source);
                    OutputStream out = null;
                    try {
                    try {
                        // With no "/" in finalPath, substring(0, -1) throws, the catch leaves
                        // dirPath empty, and no folder is made.
                        dirPath = finalFilePath.substring(0, finalFilePath.lastIndexOf("/"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    out = new FileOutputStream(finalFilePath);
                    byte[] buffer = new byte[1048576];
                    while (true) {
                        int read = in.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    source.deleteOnExit();
                    } finally {
                        in.close();
                        if (out != null) {
                            out.close();
                        }
                    }
                } catch (IOException e) {
                    // A failed copy is only printed; the scan below still runs on finalPath,
                    // whatever it holds now.
                    e.printStackTrace();
                }
            }

            Activity context = (Activity) this.host.context;
            String filePath = this.finalPath;
            // onScanned is stored as scope.callback, and scope.activity and scope.path feed the
            // scanFile call below.
            TaskRunnable onScanned = new TaskRunnable(this, 27);
            ApiClient scope = new ApiClient(12, false);
            scope.activity = context;
            scope.callback = onScanned;
            scope.path = filePath;
            // What ShareScanListener reads: the screen, the file and this download.
            scope.context = context;
            scope.filePath = filePath;
            scope.adapter = this;

            try {
                // On API 24 and later, StrictMode's disableDeathOnFileUriExposure is called by
                // reflection, and then the VM policy for the whole process is replaced with an
                // empty one. Both stay in effect for the rest of the process, and any failure is
                // ignored.
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            } catch (Exception e) {
            }

            try {
                // Any exception from the scan request is swallowed; in that case this task makes
                // no further callback.
                MediaScannerConnection.scanFile((Context) scope.activity, new String[]{(String) scope.path}, null, new ShareScanListener(scope));
            } catch (Exception e) {
            }
        } else {
            ((DownloadListener2) this.host.listener).onUnreachable();
        }
    }

    /**
     * Works out cachePath and finalPath before any network work and shows the dialog, which the
     * user cannot cancel.
     */
    @Override
    public final void onPreExecute() {
        // Example: "a/b:c?.pdf" becomes "a_b c .pdf"; slashes turn into underscores, so a given
        // name never adds subfolders.
        String filename = this.fileName.replaceAll("/", "_").replaceAll(":", " ").replaceAll(";", " ").replaceAll("\\*", " ")
                .replaceAll("\\?", " ").replaceAll(",", " ").replaceAll("'", " ").replaceAll("!", " ")
                .replaceAll("<", " ").replaceAll(">", " ").replaceAll("&", " ");
        String downloadFilePath;
        if (filename.equals("")) {
            // No file name given: mirror the path of the source URL
            String cacheFolder = StringUtils.getCacheRoot((Activity) this.host.context);
            String url = this.sourceUrl;
            String fileRelativePath = normalizeRelativePath(url.substring(url.indexOf("/"), url.length()));
            // Only the folder part, up to the last "/", is created here; the file name is joined
            // on afterwards.
            String dirPath = fileRelativePath.contains("/")
                    ? RequestParams.join(cacheFolder, fileRelativePath.substring(0, fileRelativePath.lastIndexOf("/")))
                    : cacheFolder;
            File cacheDir = new File(dirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            this.cachePath = RequestParams.join(cacheFolder, fileRelativePath);
            String downloadFolder = StringUtils.getDownloadRoot((Activity) this.host.context);
            // Same relative path as the cache side, so the cache and final files mirror each other
            // under their two roots.
            String downloadRelativePath = normalizeRelativePath(url.substring(url.indexOf("/"), url.length()));
            String downloadDirPath = downloadRelativePath.contains("/")
                    ? RequestParams.join(downloadFolder, downloadRelativePath.substring(0, downloadRelativePath.lastIndexOf("/")))
                    : downloadFolder;
            File downloadDir = new File(downloadDirPath);
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }

            downloadFilePath = RequestParams.join(downloadFolder, downloadRelativePath);
        } else {
            // Root and name are joined with no separator added, and this branch creates no
            // folders.
            this.cachePath = StringUtils.getCacheRoot((Activity) this.host.context) + filename;
            downloadFilePath = StringUtils.getDownloadRoot((Activity) this.host.context) + filename;
        }

        this.finalPath = downloadFilePath;
        ProgressDialog dialog = this.progressDialog;
        // Any failure to show the dialog is printed, and the task goes on.
        try {
            dialog.setMessage("Checking download...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops "." segments and lets ".." remove the nearest earlier non-empty segment, or nothing if
     * there is none, so the result never climbs above its start. Empty segments survive, which
     * keeps leading, doubled and trailing slashes. Example: "/a/./b/../c" gives "/a/c", and
     * "/../x" gives "/x".
     */
    private static String normalizeRelativePath(String path) {
        List<String> kept = new ArrayList<>();
        for (String segment : path.split("/", -1)) {
            if (segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (!kept.get(i).isEmpty()) {
                        kept.remove(i);
                        break;
                    }
                }
                continue;
            }
            kept.add(segment);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < kept.size(); i++) {
            if (i > 0) {
                result.append('/');
            }
            result.append(kept.get(i));
        }
        return result.toString();
    }

    /**
     * Sends the same ranged GET as the download and returns Content-Length plus the Content-Range
     * start, e.g. 600 + 400 = 1000 with 400 bytes cached. The status code is not checked, and with
     * no range and an unknown length it returns -1.
     */
    public final long getRemoteSize() {
        String remoteUrl = this.sourceUrl;
        File outputFileCache = new File(this.cachePath);
        try {
            long total;
            String connectionField;
            Locale locale = Locale.ROOT;
            if (!remoteUrl.toLowerCase(locale).contains("http:") && !remoteUrl.toLowerCase(locale).contains("https:")) {
                remoteUrl = AppUtils.getBaseUrl((Activity) this.host.context) + remoteUrl;
            }

            URL url = new URL(remoteUrl.replaceAll(" ", "%20"));
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
                if (outputFileCache.exists()) {
                    httpsUrlConnection.setAllowUserInteraction(true);
                    httpsUrlConnection.setRequestProperty("Range", "bytes=" + outputFileCache.length() + "-");
                }

                httpsUrlConnection.setConnectTimeout(14000);
                httpsUrlConnection.setReadTimeout(20000);
                httpsUrlConnection.connect();
                // Stays 0 without a Content-Range, so the result is then just the Content-Length.
                total = 0L;
                connectionField = httpsUrlConnection.getHeaderField("content-range");
                if (connectionField != null) {
                    String connectionRange = "" + connectionField.substring(6).split("-")[0];
                    Log.e("connectionRanges[0]", "=" + connectionRange);
                    try {
                        connectionRange = connectionRange.replace("*/", "");
                        total = Long.valueOf(connectionRange);
                    } catch (NumberFormatException e) {
                        total = Long.valueOf(connectionRange.replaceAll("[^0-9]", ""));
                        Log.e("ErrorNum ", e.toString());
                    }
                }

                long size = (long) httpsUrlConnection.getContentLength() + total;
                httpsUrlConnection.disconnect();
                return size;
            }

            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
            if (outputFileCache.exists()) {
                httpUrlConnection.setAllowUserInteraction(true);
                httpUrlConnection.setRequestProperty("Range", "bytes=" + outputFileCache.length() + "-");
            } else {
                httpUrlConnection.setAllowUserInteraction(true);
                httpUrlConnection.setRequestProperty("Range", "bytes=0-");
            }

            httpUrlConnection.setConnectTimeout(14000);
            httpUrlConnection.setReadTimeout(20000);
            httpUrlConnection.connect();
            total = 0L;
            connectionField = httpUrlConnection.getHeaderField("content-range");
            if (connectionField != null) {
                Log.e("connectionField", "No");
                String connectionRange = "" + connectionField.substring(6).split("-")[0];
                Log.e("connectionRanges[0]", "=" + connectionRange);
                try {
                    connectionRange = connectionRange.replace("*/", "");
                    total = Long.valueOf(connectionRange);
                } catch (NumberFormatException e) {
                    total = Long.valueOf(connectionRange.replaceAll("[^0-9]", ""));
                    Log.e("ErrorNum ", e.toString());
                }
            }

            long size = (long) httpUrlConnection.getContentLength() + total;
            httpUrlConnection.disconnect();
            return size;
        } catch (Exception e) {
            Log.e("Error Dow", e.toString());
            if (e.toString().contains("SocketTimeoutException")) {
                ((DownloadListener2) this.host.listener).onTimeout();
            }

            // Returning 0 keeps the caller's totalSize at or below zero, so the caller asks again
            // on its next chunk.
            return 0L;
        }
    }

}
