/*
 * Lets JavaScript in a WebView page copy text: copyToClipboard puts the given string on the system
 * clipboard as plain text and shows a "Text Copied" toast on the report activity.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.employee.tracker.Report_View_Activity;

import app.util.AppUtils;

public final class ReportJsBridge {
    public final Report_View_Activity host;

    public ReportJsBridge(final Report_View_Activity aActivity) {
        this.host = aActivity;
    }

    /**
     * The annotation is what makes this method callable from the page once the bridge is added to
     * a WebView.
     */
    @JavascriptInterface
    public void copyToClipboard(final String aText) {
        final Report_View_Activity activity = this.host;
        final ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copy" is only the clip's label; the copied content is aText as passed from the page.
        final ClipData clip = ClipData.newPlainText("Copy", aText);
        manager.setPrimaryClip(clip);
        AppUtils.showToast(1, activity.getApplicationContext(), "Text Copied");
    }
}
