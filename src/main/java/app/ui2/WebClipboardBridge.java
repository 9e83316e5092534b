/*
 * Lets scripts in the general WebView screen copy text. The given string becomes a plain-text clip
 * labelled "Copy" on the system clipboard, and a short confirmation toast follows.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import app.util.AppUtils;

import com.employee.tracker.WebView_General_Activity;

public final class WebClipboardBridge {

    public final WebView_General_Activity activity;

    public WebClipboardBridge(WebView_General_Activity webView_General_Activity) {
        this.activity = webView_General_Activity;
    }

    /**
     * Only methods with this annotation can be called from page scripts once the bridge object is
     * added to a WebView.
     */
    @JavascriptInterface
    public void copyToClipboard(String str) {
        // The activity is the Context. "clipboard" is the name of the clipboard system service, so
        // the cast to ClipboardManager holds.
        Context context = this.activity;
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", str));
        AppUtils.showToast(1, context.getApplicationContext(), "Text Copied");
    }
}
