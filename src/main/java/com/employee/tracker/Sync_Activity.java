/*
 * onCreate calls ActivityTracker.finishOthers, wipes every value in the Session_GENERAL
 * preferences, then sends a GET to a fixed address with empty headers and body. PasswordResponse
 * receives the reply along with this app's package name.
 */
package com.employee.tracker;

import app.net.ApiRequest;

import app.data.ActivityTracker;

import app.ui2.PasswordResponse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Sync_Activity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync);

		ActivityTracker.finishOthers(Sync_Activity.this);

		//Here remove all the stored data from preference-file.
		SharedPreferences.Editor Editor = getSharedPreferences("Session_GENERAL", Context.MODE_PRIVATE).edit();
		Editor.clear();
		// apply writes to disk in the background, but the in-memory values are already cleared
		// before the request is made.
		Editor.apply();

		ArrayList mapList = new ArrayList();
		String packgeName = getPackageName();

		ApiRequest ServiceHelper = new ApiRequest(getApplicationContext(), "https://vendor.example/company.txt", new HashMap(), "", new PasswordResponse(3, Sync_Activity.this, packgeName));
		ServiceHelper.get();
	}

}
