/*
 * Displays a web report whose title, URL and parameter needs are read from the static reportParams
 * map. onCreate sets up the WebView with a JavaScript bridge and a page-finished client, defaults
 * the date to today and the month to the current one, shows only the selectors that RequiredParam
 * names, and calls loadReport. loadReport appends the query parameters to PageURL, using a "###"
 * placeholder that stands where an "&" may be needed. printReport renders printWebView into an A4
 * PDF. The permission methods request storage access and show an alert that leads to the app
 * settings if any permission is denied.
 */
package com.employee.tracker;

import app.alert.AlertDialogBuilder;

import app.core.RequestSource;
import app.request.RequestParams;

import app.listener.MapUtils;

import app.listener2.OrderCallbackHandler;

import app.data.ActivityTracker;

import app.ui.OpenAppSettingsListener;

import app.ui2.ReportViewClickListener;
import app.ui2.PageFinishedClient;
import app.ui2.ReportJsBridge;

import app.util.AppUtils;
import app.util.RippleDialog;
import app.util.StringUtils;

import app.common.FieldPickerListener;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.order.ui.FormDialog;

import base.AlertParams;
import base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Report_View_Activity extends BaseActivity {
	
	/**
	 * Static, so all instances share it and it lives beyond the activity; the keys read here are
	 * MenuTitle, RequiredParam and PageURL, each read through StringUtils.toSafeString.
	 */
	public static HashMap reportParams = new HashMap();
	/**
	 * printWebView is never assigned in this class, and printReport exports only once it is
	 * non-null.
	 */
	public WebView webView, printWebView;
	public TextView monthText, dateText, statusText, footerText;
	public ImageView previousMonthButton, nextMonthButton;
	public RippleDialog requestHelper;
	public String selectedMonth = "", selectedDate = "";
	public RelativeLayout dateLayout;
	public CardView dateRangeCard;
	/** Show the chosen range's start and end (the range dialog's callback fills them). */
	public TextView startDateView, endDateView;
	/**
	 * Both dates stay null until the range dialog sets them; loadReport adds fromdate and todate
	 * only when both are set.
	 */
	public Date fromDate = null, toDate = null;
	/**
	 * printReport sets this flag when an export starts and does not clear it; while it is true,
	 * further export requests only show the in-progress toast.
	 */
	public boolean isPrinting = false;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_view);


		ActivityTracker.register(Report_View_Activity.this);
		
		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText(StringUtils.toSafeString(reportParams.get("MenuTitle")));
		
		Log.e("reportMap", "=" + reportParams.toString());
		
		webView = (WebView) findViewById(R.id.webView);
		monthText = (TextView) findViewById(R.id.tvMonth);
		dateText = (TextView) findViewById(R.id.tvDate);
		dateLayout = (RelativeLayout) findViewById(R.id.dateLayout);
		previousMonthButton = (ImageView) findViewById(R.id.previousMonth);
		nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
		dateRangeCard = (CardView) findViewById(R.id.dateRange);
		startDateView = (TextView) findViewById(R.id.tvStartDate);
		endDateView = (TextView) findViewById(R.id.tvEndDate);
		statusText = (TextView) findViewById(R.id.textStatus);
		footerText = (TextView) findViewById(R.id.textFooter);
		requestHelper = new RippleDialog(Report_View_Activity.this);
		
		// Every selector starts hidden and is revealed below only when RequiredParam asks for it.
		dateLayout.setVisibility(View.GONE);
		monthText.setVisibility(View.GONE);
		dateText.setVisibility(View.GONE);
		dateRangeCard.setVisibility(View.GONE);
		
		// Listener indexes for this screen: 0 previous month, 1 next month, 2 date text, 3 month
		// text, 4 range card.
		previousMonthButton.setOnClickListener(new ReportViewClickListener(Report_View_Activity.this, 0));
		nextMonthButton.setOnClickListener(new ReportViewClickListener(Report_View_Activity.this, 1));
		
	    WebSettings webSettings = webView.getSettings();
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    webSettings.setDomStorageEnabled(true);
	    webSettings.setAllowContentAccess(true);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(true);
		webView.getSettings().setDatabaseEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setUserAgentString("Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
		webView.setWebChromeClient(new WebChromeClient());
			
		// Page scripts can reach ReportJsBridge under the name NativeAndroid.
		webView.addJavascriptInterface(new ReportJsBridge(Report_View_Activity.this), "NativeAndroid");
		//Here set the web-view client.
		webView.setWebViewClient(new PageFinishedClient(Report_View_Activity.this, 0));
		
		// Defaults are set before loadReport runs, so the first load already has values for sdt
		// and smnth.
		this.selectedDate = AppUtils.formatDisplayDate(new Date());
		dateText.setText(this.selectedDate);
		dateText.setOnClickListener(new ReportViewClickListener(Report_View_Activity.this, 2));
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-yyyy", Locale.US);
	    this.selectedMonth = dateFormat.format(new Date());
	    monthText.setText(this.selectedMonth);
	    monthText.setOnClickListener(new ReportViewClickListener(Report_View_Activity.this, 3));
	    dateRangeCard.setOnClickListener(new ReportViewClickListener(Report_View_Activity.this, 4));
	    
		String requiredParam = StringUtils.toSafeString(reportParams.get("RequiredParam"));
		
		//Check whether required-param contains "sdt"
		if(requiredParam.toLowerCase(Locale.ROOT).contains("sdt"))
		{
			dateLayout.setVisibility(View.VISIBLE);
			dateText.setVisibility(View.VISIBLE);
		} 
		else if(requiredParam.toLowerCase(Locale.ROOT).contains("smnth"))
		{
			dateLayout.setVisibility(View.VISIBLE);
			monthText.setVisibility(View.VISIBLE);
		}
		
		// This check is separate from the two above, so the range card can appear alongside a date
		// or month selector; every match is a lowercase substring test.
		if(requiredParam.toLowerCase(Locale.ROOT).contains("fromtodate"))
		{
			dateRangeCard.setVisibility(View.VISIBLE);
		}
		
		loadReport();
	}
	
	
	/**
	 * Collects the storage permissions not yet granted for the running SDK level. Below 33 it
	 * checks READ_EXTERNAL_STORAGE, and also WRITE_EXTERNAL_STORAGE at 28 or lower; from 33 on it
	 * checks only READ_MEDIA_IMAGES. For example, on SDK 30 with read access already granted,
	 * nothing is requested and the method returns true. A check that throws is logged and that
	 * permission is not added.
	 */
	public final boolean requestStoragePermissions() 
	{
        int sdkBuild = Build.VERSION.SDK_INT;
        ArrayList permissionsList = new ArrayList();

        //Check whether sdk-version is less than 33
        if(sdkBuild < Build.VERSION_CODES.TIRAMISU)
        {
            //Check whether sdk-version is less than or equal to 28
            if(sdkBuild <= Build.VERSION_CODES.P)
            {
                try {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        	
            try {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
                {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else {
        	
        	try {
                if(checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                {
                    permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
                }

            } catch (Exception e)
        	{
                e.printStackTrace();
            }
        }


        if (permissionsList.size() > 0)
        {
            String[] permissionsListArray = new String[permissionsList.size()];
            // Copies the raw list into the String[] that requestPermissions needs.
            for (int i = 0; i < permissionsListArray.length; i++) {
                permissionsListArray[i] = (String) permissionsList.get(i);
            }

            // Request code 7; the answer arrives later in onRequestPermissionsResult.
            this.requestPermissions(permissionsListArray, 7);
        }

        // Returns false whenever a request was just sent, so the caller must not assume access
        // until the result callback has run.
        return (permissionsList.size() == 0);
    }
	
	
	//This method is responsible to save the report html-data in required format of file(pdf)
	public final void printReport(boolean isNeedToSend)
	{
		// Exports only when a print WebView exists and no export is running; otherwise a toast
		// says either that printing is already in progress or how to print.
		if(this.printWebView != null && !isPrinting)
		{
			requestHelper.showRipple();
			this.isPrinting = true;
			
			// The millisecond timestamp keeps each export's file name distinct.
			final String sFileName = "Report_" + System.currentTimeMillis() + ".pdf";
			Context context = getApplicationContext();
			WebView webViewToPrint = this.printWebView;
			// RequestSource gets the raw name and FormDialog the cleaned one; for names built as
			// above the two are identical, because they contain none of the replaced characters.
			RequestSource requestSource = new RequestSource(Report_View_Activity.this, isNeedToSend, sFileName, 1);
			
			//Replace the characters that are not allowed in a file name
			String safeFileName = sFileName.replaceAll("/", "_").replaceAll(":", " ").replaceAll(";", " ").replaceAll("\\*", " ")
					.replaceAll("\\?", " ").replaceAll(",", " ").replaceAll("'", " ").replaceAll("!", " ")
					.replaceAll("<", " ").replaceAll(">", " ").replaceAll("&", " ");
			File outputDir = new File(StringUtils.getPdfFolderPath(context));
			// A4 page, a 600x600 resolution tagged "pdf", and no minimum margins.
			PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
					.setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
					.setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
			FieldPickerListener pickerListener = new FieldPickerListener(11);
			PrintDocumentAdapter printAdapter = webViewToPrint.createPrintDocumentAdapter("Report");
			OrderCallbackHandler callbackHandler = new OrderCallbackHandler(requestSource, 28);
			// onLayout is called directly, with no old attributes, cancellation signal or extras;
			// the platform reports the layout result to its fourth argument, the FormDialog, which
			// also holds the adapter, output folder, file name and callback handler.
			printAdapter.onLayout(null, attributes, null, new FormDialog(pickerListener, printAdapter, outputDir, safeFileName, callbackHandler), null);
		}
		else
		{
			//Show a statement to user that how he can print the pdf.
			if(isPrinting)
			{
				AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.report_view_printing_in_process));
			}
			else
			{
				AppUtils.showToast(1, getApplicationContext(), getResources().getString(R.string.report_view_print_instruction_statement));
			}
		}

	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// The request code is not checked, so every permission result for this activity is handled
		// this way, and a single denial is enough to show the alert.
		boolean permissionDenied = false;
		try
		{
			//Check whether result has granted all other-type of permissions
			for(int grantResult : grantResults) 
			{
			    if(grantResult == PackageManager.PERMISSION_DENIED) 
			    {
			    	permissionDenied = true;
			    	break;
			    }
			}
		}catch (Exception exception)
		{
			exception.printStackTrace();
			// If reading the results throws, the method returns without showing the alert.
			return;
		}

		if(permissionDenied)
		{
			// The alert is built non-cancelable and has a single OK button handled by
			// OpenAppSettingsListener.
			AlertDialogBuilder builder = new AlertDialogBuilder(Report_View_Activity.this);
			String title = getResources().getString(R.string.alert_title_for_permissions);
			String message = getResources().getString(R.string.alert_message_for_permissions);
			String positiveButtonText = getResources().getString(R.string.dialog_button_title_ok);
			AlertParams params = builder.params;
			params.title = title;
			params.message = message;
			builder.setPositiveButton(positiveButtonText, new OpenAppSettingsListener(Report_View_Activity.this, 28));
			params.cancelable = false;
			builder.show();
		}
	}
	
	
	/**
	 * Each call starts again from PageURL, so calling it repeatedly after a selector change never
	 * stacks parameters.
	 */
	public final void loadReport()
	{
		requestHelper.showRipple();
		
		String reqParam = StringUtils.toSafeString(reportParams.get("RequiredParam"));
		String sPageURL = StringUtils.toSafeString(reportParams.get("PageURL"));
		
		// Ensures a "?" exists. An existing query gets a "###" marker, so the first appended
		// parameter is separated from it by "&".
		if(!sPageURL.contains("?"))
		{
			sPageURL = sPageURL +"?";
		}
		else if(!sPageURL.endsWith("?") && !sPageURL.endsWith("&"))
		{
			sPageURL = sPageURL + "###";
		}
		
		Log.e("sPageURL", "=" + sPageURL);
		Log.e("sRequiredParam", "=" + reqParam);
		
		// Each block turns a pending "###" into "&", appends name=value and leaves a new "###" for
		// the next block. For example, PageURL "r.aspx" with RequiredParam "empid,sdt" grows to
		// "r.aspx?empid=E###", then to "r.aspx?empid=E&sdt=D###".
		if(reqParam.toLowerCase(Locale.ROOT).contains("empid"))
		{
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "empid=").append(AppUtils.getPreferenceString(getApplicationContext(), "EmployeeID")).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
		}
		
		if(reqParam.toLowerCase(Locale.ROOT).contains("sid"))
		{
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "sid=").append(AppUtils.getPreferenceString(getApplicationContext(), "FStateID")).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
		}	
		
		if(reqParam.toLowerCase(Locale.ROOT).contains("smnth"))
		{
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "smnth=").append(this.selectedMonth).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
		}
		
		if(reqParam.toLowerCase(Locale.ROOT).contains("sdt"))
		{
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "sdt=").append(this.selectedDate).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
		}
		
		// The range is added only when both dates are set, even if RequiredParam asks for it.
		if(reqParam.toLowerCase(Locale.ROOT).contains("fromtodate") && this.fromDate != null && this.toDate != null)
		{
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "fromdate=").append(AppUtils.formatDisplayDate(this.fromDate)).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
			
			if(sPageURL.contains("###"))
				sPageURL = sPageURL.replace("###", "&");
			
			sPageURL = MapUtils.newBuilder(sPageURL, "todate=").append(AppUtils.formatDisplayDate(this.toDate)).toString();
			sPageURL = RequestParams.concat(sPageURL, "###");
		}
		
		// Spaces become %20 and any leftover "###" is dropped, including the marker added after an
		// existing query when no parameter followed it.
		sPageURL = sPageURL.replaceAll(" ", "%20").replaceAll("###", "");

		RequestParams.logValue("=", sPageURL, "FinalURL");
		
		webView.loadUrl(sPageURL);
	}
	
	
}
