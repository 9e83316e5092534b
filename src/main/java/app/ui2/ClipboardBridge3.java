package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.employee.tracker.WebView_Only_Activity;

import app.util.AppUtils;

/**
 * Clipboard bridge for WebView_Only_Activity.
 * Exposes copying text to the clipboard via @JavascriptInterface.
 */
public final class ClipboardBridge3 {

    /** Outer activity */
    public final WebView_Only_Activity activity;

    /** Constructor receiving WebView_Only_Activity */
    public ClipboardBridge3(WebView_Only_Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the passed text to the clipboard.
     * Called via @JavascriptInterface.
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        // Page script calls this on the WebView's JavaBridge thread, not the main thread. Any view
        // work added here must be posted to the UI thread.
        WebView_Only_Activity activity = this.activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copy", text);
        clipboard.setPrimaryClip(clip);
        AppUtils.showToast(1, activity.getApplicationContext(), "Text Copied");
    }
}
