/*
 * Gives WebView page scripts a way to copy text into the system clipboard for the party-visit
 * screen, then confirms with a toast.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import app.util.AppUtils;

import com.employee.tracker.Party_Visit_Details_Activity;

public final class ClipboardBridge {
    public final Party_Visit_Details_Activity activity;
    public ClipboardBridge(Party_Visit_Details_Activity activity) {
        this.activity = activity;
    }


    /**
     * The annotation lets page scripts call this method once the bridge is added to a WebView; the
     * clip label is fixed and only the text varies.
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        Party_Visit_Details_Activity host = activity;
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy", text);
        clipboard.setPrimaryClip(clip);
        AppUtils.showToast(1, host.getApplicationContext(), "Text Copied");
    }
}
