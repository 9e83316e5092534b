/*
 * A diagnostic screen that reports, for five storage locations, whether each exists and its
 * absolute path, and then adds the device details. The first check creates a real temporary JPEG
 * file in the app's external Pictures folder. The other four only test folder paths from
 * StringUtils. Each check has its own try block, so a failure drops only that entry and the rest
 * still report.
 */
package com.employee.tracker;

import app.listener.ActionClickListener;
import app.listener.MapUtils;

import app.util.StringUtils;
import app.util.AppUtils;
import app.util.RippleDialog;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestActivity extends BaseActivity {
	
	public TextView resultText;
	public Button testButton;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		resultText = (TextView) findViewById(R.id.textResult);
		testButton = (Button) findViewById(R.id.testButton);
		new RippleDialog(TestActivity.this);
		
		testButton.setOnClickListener(new ActionClickListener(9));
		
		File file;
		String sMsg = "";
		
		//Report whether each storage location exists
		try {
			// createTempFile creates an empty file with a generated name in that folder, so a
			// successful call reports "exists"; an IOException leaves the message empty and skips
			// entry 1.
			file = File.createTempFile(MapUtils.joinStrings("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "_"), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
			if(file.exists()) {
				sMsg = "\n\n1) exists " + file.getAbsolutePath();
			} else {
				sMsg = "\n\n1) Not exists " + file.getAbsolutePath();
			}
			
		} catch (IOException e) {}
		
		try {
			file = new File(StringUtils.getPdfFolderPath(getApplicationContext()));
			if(file.exists()) {
				sMsg += "\n\n2) exists " + file.getAbsolutePath();
			} else {
				sMsg += "\n\n2) Not exists " + file.getAbsolutePath();
			}
		} catch (Exception e) {}
		
		try {
			file = new File(StringUtils.getMediaFolderPath(getApplicationContext()));
			if(file.exists()) {
				sMsg += "\n\n3) exists " + file.getAbsolutePath();
			} else {
				sMsg += "\n\n3) Not exists " + file.getAbsolutePath();
			}
		} catch (Exception e) {}
		
		try {
			file = new File(StringUtils.getCacheFolderPath(getApplicationContext()));
			if(file.exists()) {
				sMsg += "\n\n4) exists " + file.getAbsolutePath();
			} else {
				sMsg += "\n\n4) Not exists " + file.getAbsolutePath();
			}
		} catch (Exception e) {}
		
		try {
			file = new File(StringUtils.getDataFolderPath(getApplicationContext()));
			if(file.exists()) {
				sMsg += "\n\n5) exists " + file.getAbsolutePath();
			} else {
				sMsg += "\n\n5) Not exists " + file.getAbsolutePath();
			}
		} catch (Exception e) {}
		
		// The device details are appended after all five entries.
		sMsg = MapUtils.newBuilder(sMsg, "\n\nDevice Details: ").append(AppUtils.getDeviceDetails()).toString();
		resultText.setText(sMsg);
	}
}
