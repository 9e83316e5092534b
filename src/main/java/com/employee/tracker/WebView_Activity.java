/*
 * Shows a report page in a WebView and can export a print-rendered page as an A4 PDF. onCreate
 * configures the WebView and exposes a "NativeAndroid" JavaScript bridge. It reads PAGEURL, TITLE,
 * ShareText and PDFNAME extras, prefixes relative URLs with the app's base URL, and loads the
 * page. printPdf drives a print adapter over printWebView straight into a file in the app
 * directory, and hands completion to a RequestSource carrying the file name and whether the result
 * is for mail sharing. checkStoragePermissions and onRequestPermissionsResult handle the storage
 * permissions the export path needs.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.core.RequestSource;

import app.listener.FormUtils;

import app.listener2.OrderCallbackHandler;

import app.data.ActivityTracker;

import app.ui2.PageFinishedClient;
import app.ui2.WebViewClickListener;
import app.ui2.AppSettingsClickListener;
import app.ui2.ClipboardBridge2;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import app.common.FieldPickerListener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.order.ui.FormDialog;

import base.BaseActivity;
import base.AlertParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebView_Activity extends BaseActivity {
    /**
     * pdfName, when set from the PDFNAME extra, replaces pageTitle as the base of the exported
     * file name.
     */
    public String pageUrl = "", pageTitle = "", shareText = "", pdfName="";

    public WebView mainWebView, printWebView;
    public ImageView backButton, printButton;
    public RippleDialog pageHelper;
    /**
     * Set when an export starts; while it is true, further printPdf calls only show the
     * please_wait toast.
     */
    public boolean printStarted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ActivityTracker.register(this);
        TextView title = findViewById(R.id.title);
        title.setText("Report");
        mainWebView = findViewById(R.id.webView);
        backButton = findViewById(R.id.shareButton);
        printButton = findViewById(R.id.downloadButton);

        pageHelper = new RippleDialog(this);

        // One listener class serves both buttons; code 0 is bound to backButton and code 1 to
        // printButton.
        backButton.setOnClickListener(new WebViewClickListener(this, 0));

        printButton.setOnClickListener(new WebViewClickListener(this, 1));

        WebSettings webSettings = mainWebView.getSettings();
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

        // The bridge is registered before loadUrl so the first page already sees the
        // "NativeAndroid" object.
        mainWebView.addJavascriptInterface(new ClipboardBridge2(this), "NativeAndroid");
        mainWebView.setWebChromeClient(new WebChromeClient());

        mainWebView.setWebViewClient(new PageFinishedClient(this, 1));


        try {
            if(getIntent() != null)
            {
                // A relative PAGEURL is made absolute by prefixing the base URL. For example,
                // "report/list" becomes base URL + "report/list". The scheme test lowercases with
                // Locale.ROOT, so "HTTPS:" also counts as absolute.
                pageUrl = StringUtils.clean(getIntent().getStringExtra("PAGEURL"));
                pageTitle = StringUtils.clean(getIntent().getStringExtra("TITLE"));
                if(getIntent().hasExtra("ShareText")) {
                    shareText = StringUtils.clean(getIntent().getStringExtra("ShareText"));
                }
                if (getIntent().hasExtra("PDFNAME")) {
                    pdfName = StringUtils.clean(getIntent().getStringExtra("PDFNAME"));
                }

                if (!(pageUrl.toLowerCase(Locale.ROOT).startsWith("http:")) && !(pageUrl.toLowerCase(Locale.ROOT).startsWith("https:"))) {
                    pageUrl = AppUtils.getBaseUrl(getApplicationContext()) + pageUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("PageURL", "=" + pageUrl);

        if(!pageTitle.equals(""))
            title.setText(pageTitle);
        else
            title.setText("Report");

        mainWebView.loadUrl(pageUrl);

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean fail = false;
        try {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    fail = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(fail) {
            AlertDialogBuilder builder = new AlertDialogBuilder(WebView_Activity.this);
            String title = getResources().getString(R.string.permission);
            String msg = getResources().getString(R.string.permission_detail);
            String btnText = getResources().getString(R.string.go_to_settings);

            AlertParams params = builder.params;
            params.title = title;
            params.message = msg;

            builder.setPositiveButton(btnText, new AppSettingsClickListener(this, 0));

            params.cancelable = false;


            builder.show();
        }
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it requests the
     * missing ones with code 7 and returns false at once, without waiting for the user's answer.
     */
    public final boolean checkStoragePermissions() {

        int currentAPIVersion = Build.VERSION.SDK_INT;
        List<String> permissions = new ArrayList<String>();
        if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU) {

            try {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (permissions.size() > 0) {
                String[] stringArray = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    stringArray[i] = permissions.get(i);
                }
                requestPermissions(stringArray, 7);
            }

        } else {

            try {
                if (currentAPIVersion <= 28) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (permissions.size() > 0) {
                String[] stringArray = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    stringArray[i] = permissions.get(i);
                }
                requestPermissions(stringArray, 7);
            }
        }

        if (permissions.size() == 0)
            return true;
        else
            return false;

    }

    /**
     * Runs only when printWebView exists and no export is in progress. In every other case it just
     * shows a toast: please_wait if an export has started, error_msg otherwise.
     */
    public final void printPdf(boolean isMailShare)
    {
        if(printWebView != null && !printStarted) {
            pageHelper.showRipple();
            printStarted = true;
            if (pageTitle.equals(""))
                pageTitle = "Report";

            // Example: pageTitle "Sales Report: Q1" first becomes "Sales_Report:_Q1", then loses
            // ':' to give "Sales_Report_Q1". Any of - + . ^ : , are removed.
            String jobName = (pdfName.isEmpty() ? pageTitle.replaceAll(" ", "_").replaceAll("[-+.^:,]","") : pdfName.replaceAll(" ", "_").replaceAll("[-+.^:,]",""));

            // The current time in milliseconds and ".pdf" are appended after joinToBuilder, so
            // repeated exports of the same report get distinct names.
            String fileName = FormUtils.joinToBuilder(jobName, "_").append(System.currentTimeMillis()).append(".pdf").toString();

            Context context = getApplicationContext();
            WebView webView = printWebView;
            RequestSource onDone = new RequestSource(this, isMailShare, fileName, 2);
            // strip characters that are not allowed in file names
            String safeName = fileName.replaceAll("/", "_").replaceAll(":", " ").replaceAll(";", " ").replaceAll("\\*", " ")
                    .replaceAll("\\?", " ").replaceAll(",", " ").replaceAll("'", " ").replaceAll("!", " ")
                    .replaceAll("<", " ").replaceAll(">", " ").replaceAll("&", " ");
            File directory = new File(StringUtils.getAppDirectory(context));

			// Fixed A4 page at 600 by 600 dpi with no margins; the adapter lays out the content
			// against these attributes.
			PrintAttributes printAttrs = new PrintAttributes.Builder().
                    setMediaSize(PrintAttributes.MediaSize.ISO_A4).
                    setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                    setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

            FieldPickerListener picker = new FieldPickerListener(11);
            PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter("Report");
            OrderCallbackHandler handler = new OrderCallbackHandler(onDone, 28);
            // onLayout is called directly, with no previous attributes, cancellation signal or
            // extras. The FormDialog passed as the layout result callback receives the adapter,
            // target directory and safeName, and completion flows through OrderCallbackHandler
            // (code 28) to onDone.
            adapter.onLayout(null, printAttrs, null, new FormDialog(picker, adapter, directory, safeName, handler), null);
        }
        else
        {
            if(printStarted) {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.please_wait));
            } else {
                AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.error_msg));
            }
        }
    }

}
