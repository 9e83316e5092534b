/*
 * Opens a page in a WebView with JavaScript, DOM storage and a download listener enabled. It reads
 * the PAGEURL and TITLE extras, prefixing relative URLs with the app's base URL. The
 * "NativeAndroid" JavaScript bridge is registered up front and removed again before loading unless
 * the page's scheme and host match those of the base URL.
 */
package com.employee.tracker;

import app.data.ActivityTracker;

import app.ui2.LoggingWebViewClient;
import app.ui2.DownloadStartListener;
import app.ui2.ClipboardBridge3;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.Locale;

public class WebView_Only_Activity extends BaseActivity {
    public String pageUrl = "",pageTitle = "";
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_only_layout);
        ActivityTracker.register(this);
        TextView title = findViewById(R.id.title);
        title.setText("Report");
        webView = findViewById(R.id.webView);
        RippleDialog pageHelper = new RippleDialog(this);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setUserAgentString(
                "Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        // The built-in zoom controls are off while zoom support stays on, so zooming is left to
        // gestures and the page.
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(true);

        // Registered unconditionally here; the isAppPage check before loadUrl decides whether it
        // stays.
        webView.addJavascriptInterface(new ClipboardBridge3(this), "NativeAndroid");

        webView.setDownloadListener(new DownloadStartListener(this, 1));

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new LoggingWebViewClient(3));


        try {
            if (getIntent() != null) {
                pageUrl = StringUtils.clean("" + getIntent().getStringExtra("PAGEURL"));
                pageTitle = StringUtils.clean("" + getIntent().getStringExtra("TITLE"));

                if (!(pageUrl.toLowerCase(Locale.ROOT).startsWith("http:")) && !(pageUrl.toLowerCase(Locale.ROOT).startsWith("https:"))) {
                    pageUrl = AppUtils.getBaseUrl(getApplicationContext()) + pageUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("PageURL", "=" + pageUrl);

        if (!pageTitle.equals(""))
            title.setText(pageTitle);
        else
            title.setText("Report");

        // Runs before loadUrl, so a page from another origin never receives the bridge.
        if (!isAppPage(pageUrl))
            webView.removeJavascriptInterface("NativeAndroid");

        webView.loadUrl(pageUrl);

    }

    /**
     * Compares only the scheme and host, both case-insensitively; port and path are ignored. A URL
     * without a host returns false. A URL that differs from the base only in host letter case
     * still counts as an app page, while an http URL against an https base does not.
     */
    private boolean isAppPage(String url) {
        Uri page = Uri.parse(url);
        Uri base = Uri.parse("" + AppUtils.getBaseUrl(getApplicationContext()));
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }
}
