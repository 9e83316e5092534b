/*
 * WebViewClient whose behaviour is set by the kind chosen at construction. Kinds 0 and 1 keep
 * navigation inside the same WebView by loading the requested URL themselves. Kind 3 logs URLs and
 * lets the WebView load them normally. Other kinds defer to the default client.
 */
package app.ui2;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.request.RequestParams;

public final class LoggingWebViewClient extends WebViewClient {
    public final int kind;

    public LoggingWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        int kind = this.kind;
        super.onPageFinished(webView, url);
        switch (kind) {
            case 3:
                RequestParams.logValue("=", url, "Finished url");
                return;
            default:
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        switch (kind) {
            case 0:
                // Kind 0 intercepts only the request-based overload and kind 1 only the string-URL
                // overload, so each kind takes over just one of the two paths.
                webView.loadUrl(String.valueOf(request.getUrl()));
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (kind) {
            case 1:
                webView.loadUrl(url);
                return true;
            case 3:
                {
                    Log.e("Loading webView", "=" + webView.toString());
                    Log.e("Loading url", "=" + url);
                    return false;
                }
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
