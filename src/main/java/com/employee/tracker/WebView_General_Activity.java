/*
 * Opens a page in a WebView with only a back button visible. onCreate configures the WebView and
 * reads the PAGEURL and TITLE extras, prefixing relative URLs with the app's base URL. It
 * registers a "NativeAndroid" JavaScript bridge only when the final URL starts with that base URL,
 * then loads the page and attaches a download listener.
 */
package com.employee.tracker;

import app.dialog.ActionClickListener;

import app.ui2.LoggingWebViewClient;
import app.ui2.DownloadStartListener;
import app.ui2.WebClipboardBridge;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import java.util.Locale;

public class WebView_General_Activity extends BaseActivity {

    public String pageUrl = "", pageTitle = "";
    public WebView webView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_general_layout);

        ImageView backButton = findViewById(R.id.backButton);
        ImageView action3Button = findViewById(R.id.action3Button);
        ImageView action2Button = findViewById(R.id.action2Button);
        ImageView action1Button = findViewById(R.id.action1Button);
        // The layout's three action buttons are hidden, leaving only the back button active.
        action3Button.setVisibility(View.GONE);
        action2Button.setVisibility(View.GONE);
        action1Button.setVisibility(View.GONE);

        TextView title = findViewById(R.id.title);
        title.setText("Report");
        webView = (WebView) findViewById(R.id.webView);
        RippleDialog pageHelper = new RippleDialog(this);

        // Back navigation is handled by ActionClickListener with code 27.
        backButton.setOnClickListener(new ActionClickListener(this, 27));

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
        webSettings.setUseWideViewPort(true); // this will enable the use of <viewport> tag in HTML
        webSettings.setUserAgentString(
                "Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new LoggingWebViewClient(2));


        try {
            if (getIntent() != null) {
                // Concatenating with "" turns a missing extra into the text "null" before clean is
                // applied, so pageUrl is never a null reference here.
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

        // String.valueOf turns a null base URL into "null". The bridge is added only when the base
        // URL is non-empty and pageUrl starts with it exactly (a case-sensitive prefix match), and
        // it is added before loadUrl.
        String baseUrl = String.valueOf(AppUtils.getBaseUrl(getApplicationContext()));
        if (!baseUrl.isEmpty() && pageUrl.startsWith(baseUrl)) {
            webView.addJavascriptInterface(new WebClipboardBridge(this), "NativeAndroid");
        }

        webView.loadUrl(pageUrl);

        webView.setDownloadListener(new DownloadStartListener(this, 0));
    }
}
