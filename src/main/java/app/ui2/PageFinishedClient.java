/*
 * Reacts to a page finishing in one of two web screens: kind 0 closes the report screen's loading
 * dialog, and both kinds record in printWebView which WebView holds the finished page. Any kind
 * other than 0 casts to WebView_Activity.
 */
package app.ui2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import com.employee.tracker.Report_View_Activity;
import com.employee.tracker.WebView_Activity;

public final class PageFinishedClient extends WebViewClient {
    public final BaseActivity activity;
    public final int kind;

    public PageFinishedClient(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                // super runs first; printWebView is assigned only once loading ends, so it is
                // never set while the page is still loading.
                super.onPageFinished(webView, url);
                Report_View_Activity report_View_Activity = (Report_View_Activity) this.activity;
                report_View_Activity.requestHelper.close();
                report_View_Activity.printWebView = report_View_Activity.webView;
                return;
            default:
                super.onPageFinished(webView, url);
                WebView_Activity webView_Activity = (WebView_Activity) this.activity;
                webView_Activity.printWebView = webView_Activity.mainWebView;
                return;
        }
    }
}
