/*
 * Shows a video page in a WebView. onCreate reads the "VIDEOURL" intent extra into the static
 * videoUrl, enables JavaScript and plugins, and turns on wide-viewport and overview mode. It then
 * attaches a logging page client and a video chrome client, and loads the URL.
 */
package com.employee.tracker;

import app.data.ActivityTracker;

import app.ui2.LoggingWebViewClient;
import app.ui2.VideoChromeClient;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.BaseActivity;

import app.request.RequestParams;

public class Video_View_Activity extends BaseActivity {

    /**
     * Static, so the value outlives the activity instance: a launch without the "VIDEOURL" extra
     * loads the URL left by the previous launch, or "" if there was none.
     */
    public static String videoUrl = "";
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view_activity);
        ActivityTracker.register(this);
        webView =  findViewById(R.id.webView);

        if (getIntent() != null) {
            if (getIntent().hasExtra("VIDEOURL")) {
                videoUrl = getIntent().getStringExtra("VIDEOURL");
            }
        }

        webView.getSettings().setJavaScriptEnabled(true);
        String sURL = videoUrl;
        RequestParams.logValue("-", sURL, "sURL");

        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true); // this will enable the use of <viewport> tag in HTML
        webSettings.setLoadWithOverviewMode(true); // this will make the WebView load the HTML in the zoomed out view

        // The page client is set before loadUrl so that the first navigation already goes through
        // it.
        webView.setWebViewClient(new LoggingWebViewClient(1));
        webView.setWebChromeClient(new VideoChromeClient(this));

        webView.loadUrl(sURL);
    }
}
