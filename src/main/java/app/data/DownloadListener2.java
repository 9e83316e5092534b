/*
 * Callbacks a download uses to report ready, unreachable or timed-out files.
 */
package app.data;

import android.net.Uri;

public interface DownloadListener2 {

    void onFileReady(Uri uri, String name);

    void onUnreachable();

    void onTimeout();
}
